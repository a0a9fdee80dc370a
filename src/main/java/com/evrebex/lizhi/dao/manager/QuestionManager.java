/*
 * Singleton around QuestionDao that loads and saves Question records by key. It also has a static
 * helper that turns JSON text into a JSONObject and a method that logs a record. getInstance must
 * run before the dao methods; its first call binds the dao from the application's DaoSession using
 * the first context given, and later contexts are ignored.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Question;
import com.evrebex.lizhi.dao.QuestionDao;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionManager {

    private static QuestionManager instance;
    private static Context appContext;
    private QuestionDao questionDao;

    private QuestionManager() {
    }

    public static QuestionManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionManager();
            if (appContext == null) {
                appContext = context;
            }
            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.questionDao = session.getQuestionDao();
        }
        return instance;
    }

    /***********************************
     ********** 访问数据库 ***************
     ***********************************/

    public Question loadRecord(String category) {
        // The category string is used directly as the record key passed to the dao's load.
        return questionDao.load(category);
    }

    public long saveRecord(Question question) {
        return questionDao.insertOrReplace(question);
    }

    /***********************************
     ********** 解析数据 *****************
     ***********************************/

    public static JSONObject parseJson(String json) {
        // Starts from an empty object, so malformed text yields {} instead of an exception;
        // callers cannot tell a parse failure from an empty document.
        JSONObject object = new JSONObject();
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Writes the id, content and version as one warning-level log message.
     */
    public void logRecord(Question question) {
        StringBuilder builder = new StringBuilder("\n");
        builder.append("-- id = ").append(question.getId()).append("\n")
                .append("-- content = ").append(question.getContent()).append("\n")
                .append("-- version = ").append(question.getVersion());
        Logger.logWarn(builder.toString());
    }
}
