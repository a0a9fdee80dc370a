/*
 * Builds one article's Question list from either a dao Question, whose content is a bare JSON
 * array, or a QuestionResult, whose result is an object holding a "question" array. articleId
 * comes from the record's id, and each question's index is its array position. Malformed JSON
 * leaves questions null rather than empty.
 */
package com.evrebex.lizhi.dao.model;

import com.evrebex.lizhi.dao.QuestionResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questionnaire {

    public List<Question> questions;
    public int total;
    public String articleId;

    /**
     * The dao Question is written fully qualified because this package's own Question class takes
     * the simple name.
     */
    public Questionnaire(com.evrebex.lizhi.dao.Question question) {
        articleId = question.getId();
        questions = parseQuestionArray(question.getContent());
    }

    public Questionnaire(QuestionResult questionResult) {
        articleId = questionResult.getId();
        questions = parseQuestionObject(questionResult.getResult());
    }

    /**
     * Expects text like {"question":[{...},{...}]}, which gives two questions with index 0 and 1.
     */
    private List<Question> parseQuestionObject(String resultJson) {
        List<Question> questionList;
        try {
            JSONObject result_object = new JSONObject(resultJson);
            questionList = new ArrayList<Question>();
            JSONArray array = result_object.getJSONArray("question");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                Question question = new Question(obj);
                question.index = i;
                questionList.add(question);
            }

        } catch (JSONException e) {
            questionList = null;
            e.printStackTrace();
        }
        return questionList;
    }

    private List<Question> parseQuestionArray(String contentArray) {
        List<Question> questionList = new ArrayList<Question>();
        try {
            JSONArray array = new JSONArray(contentArray);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                Question question = new Question(obj);
                question.index = i;
                questionList.add(question);
            }
        } catch (JSONException e) {
            // Any partly built list is dropped in favor of null.
            questionList = null;
            e.printStackTrace();
        }

        return questionList;
    }

}
