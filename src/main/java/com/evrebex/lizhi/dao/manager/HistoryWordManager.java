/*
 * Counts search words through a singleton that wraps the HistoryWord DAO from the application's
 * DaoSession. recordWord adds a word or raises its count, and getAllDesc lists words with the
 * most-used first.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.HistoryWord;
import com.evrebex.lizhi.dao.HistoryWordDao;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class HistoryWordManager {
    private HistoryWordDao historyWordDao;
    private Query<HistoryWord> listQuery;

    private static HistoryWordManager instance = null;
    private static Context appContext = null;

    private HistoryWordManager() {

    }

    public void buildQuery() {
        listQuery = historyWordDao.queryBuilder().build();
    }

    public static HistoryWordManager getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryWordManager();
            if (appContext == null) appContext = context;

            // db
            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.historyWordDao = session.getHistoryWordDao();
        }

        return instance;
    }

    /**
     * Sorted by count descending, so a word recorded three times comes before one recorded once.
     */
    public List<HistoryWord> getAllDesc() {
        return historyWordDao.queryBuilder().orderDesc(HistoryWordDao.Properties.count).list();
    }

    public void recordWord(String word) {
        // Rows are matched by word text, not by key; if several rows share the same word, only the
        // first one found is updated.
        List<HistoryWord> searchWords = historyWordDao.queryBuilder().where(HistoryWordDao.Properties.word.eq(word)).list();
        HistoryWord searchWord = new HistoryWord();

        // For a new word, a fresh entity gets count 1 and no id, so insertOrReplace adds a row.
        // For a known word, the loaded row's count goes up by one (for example 2 becomes 3) and
        // that row is rewritten.
        if (searchWords.size() == 0) {
            searchWord.setWord(word);
            searchWord.setCount(1);
        } else {
            searchWord = searchWords.get(0);
            searchWord.setCount(searchWord.getCount() + 1);
        }

        historyWordDao.insertOrReplace(searchWord);
    }

    /**
     * clear all history words in db
     */
    public void clearAll() {
        historyWordDao.deleteAll();
    }

    /**
     * Output a search word entity in log
     *
     * @param word target to print
     */
    public void logWord(HistoryWord word) {
        Logger.logWarn("\n-- id = " + word.getId()
                + "\n-- word = " + word.getWord()
                + "\n-- count = " + word.getCount());
    }
}
