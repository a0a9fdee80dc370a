/*
 * Filters a Notice list step by step as a query is typed, keeping one level per query on three
 * parallel stacks: the query, its length and its matches. A query that extends the top query is
 * matched only against that level's results. A query that no longer extends it pops levels back to
 * one it does extend, and reuses that level's result if the text equals it. setSourceList must be
 * called first; it pushes a base level with an empty query, which every text extends, so popping
 * always stops there.
 */
package com.evrebex.lizhi.util;

import com.evrebex.lizhi.dao.model.Notice;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SearchFilter {

    private Stack<Integer> lengthStack = new Stack<Integer>();
    private Stack<List<Notice>> resultStack = new Stack<List<Notice>>();
    private Stack<String> queryStack = new Stack<String>();
    private boolean refilter = true;

    public void setSourceList(List<Notice> sourceList) {
        queryStack.push("");
        lengthStack.push(0);
        resultStack.push(sourceList);
    }

    /**
     * Spaces are stripped and case is lowered first, so "A b" is stored as "ab". Typing "ab", then
     * "abc", then "x" filters the source, then the "ab" matches, then pops back to the base and
     * filters the source again; calling this before setSourceList throws from lastElement.
     */
    public List<Notice> filter(String queryText) {
        queryText = queryText.replaceAll(" ", "");
        queryText = queryText.toLowerCase();
        if (queryText.length() < lengthStack.lastElement() || !queryText.startsWith(queryStack.lastElement())) {
            // Go back to the last level whose query the text still starts with (the full list at
            // worst), however many characters went at once.
            while (!queryText.startsWith(queryStack.lastElement())) {
                queryStack.pop();
                lengthStack.pop();
                resultStack.pop();
            }
            if (queryText.equals(queryStack.lastElement())) {
                refilter = false;
            } else {
                refilter = true;
            }
        } else {
            refilter = true;
        }

        List<Notice> filterList;
        if (refilter) {
            filterList = new ArrayList<Notice>();
            // Letter-only queries match against description or type; any other query, including an
            // empty one, matches against url.
            if (isAlphabetic(queryText)) {
                for(Notice n:resultStack.lastElement()) {
                    if (n.description.contains(queryText) || n.type.contains(queryText)) {
                        filterList.add(n);
                    }
                }
            } else {
                for(Notice n:resultStack.lastElement()) {
                    if (n.url.contains(queryText)) {
                        filterList.add(n);
                    }
                }
            }
            queryStack.push(queryText);
            lengthStack.push(queryText.length());
            resultStack.push(filterList);
        } else {
            filterList = resultStack.lastElement();
        }

        return filterList;
    }

    private boolean isAlphabetic (String text) {
        return text.matches("[a-zA-Z]+");
    }
}
