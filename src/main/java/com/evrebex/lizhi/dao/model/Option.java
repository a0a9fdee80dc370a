package com.evrebex.lizhi.dao.model;

/** One option of a quiz question: its text, its score, whether the user chose it and whether it is right. */
public class Option {
    public String name;
    public int score;
    public boolean selected;
    public boolean correct;

    public Option(String name, int score, boolean selected, boolean correct) {
        this.name = name;
        this.score = score;
        this.selected = selected;
        this.correct = correct;
    }
}
