/*
 * Singleton around QuestionResultDao that loads and saves QuestionResult records by key. It also
 * serializes a Questionnaire into the JSON object that Questionnaire's QuestionResult constructor
 * parses back. getInstance must be called first; it binds the dao from the application's
 * DaoSession once, using the first context it receives.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.QuestionResult;
import com.evrebex.lizhi.dao.QuestionResultDao;
import com.evrebex.lizhi.dao.model.Option;
import com.evrebex.lizhi.dao.model.Question;
import com.evrebex.lizhi.dao.model.Questionnaire;
import com.evrebex.lizhi.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultManager {

    private static ResultManager instance;
    private static Context appContext;
    private QuestionResultDao resultDao;

    private ResultManager() {
    }

    public static ResultManager getInstance(Context context) {
        if (instance == null) {
            instance = new ResultManager();
            if (appContext == null) {
                appContext = context;
            }
            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.resultDao = session.getQuestionResultDao();
        }
        return instance;
    }

    /**********************************
     ************ 访问数据库 **********
     **********************************/

    public QuestionResult loadResult(String category) {
        // The category is passed straight to the dao as the record key.
        return resultDao.load(category);
    }

    public long saveResult(QuestionResult questionResult) {
        return resultDao.insertOrReplace(questionResult);
    }

    /**********************************
     ************ 构建请求 ************
     **********************************/

    public JSONObject buildQuestionnaireJson(Questionnaire questionnaire) {
        // Writes {"articleId": id, "question": [{"name", "type", "option": [{"name", "score",
        // "selected"}]}]}, the same keys Question's JSON constructor reads, so a result built here
        // round-trips through Questionnaire(QuestionResult). Questions keep list order, which is
        // how index is restored on parsing, since index itself is not written.
        String articleId = questionnaire.articleId;
        List<Question> questionList = questionnaire.questions;

        JSONObject result_question = new JSONObject();

        try {
            result_question.put("articleId", articleId);

            JSONArray array = new JSONArray();
            for (Question question : questionList) {
                JSONObject obj = new JSONObject();
                obj.put("name", question.name);
                obj.put("type", question.type);
                JSONArray options_array = new JSONArray();
                // Only name, score and selected are written for each option, and a question with
                // no options gets an empty "option" array.
                for (Option option : question.options) {
                    JSONObject option_obj = new JSONObject();
                    option_obj.put("name", option.name);
                    option_obj.put("score", option.score);
                    option_obj.put("selected", option.selected);
                    options_array.put(option_obj);
                }
                obj.put("option", options_array);
                array.put(obj);
            }

            result_question.put("question", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result_question;
    }

    /**
     * Logs id, result and status together as one warning-level message.
     */
    public void logResult(QuestionResult result) {
        StringBuilder builder = new StringBuilder("\n");
        builder.append("-- id = ").append(result.getId()).append("\n")
                .append("-- result = ").append(result.getResult()).append("\n")
                .append("-- status = ").append(result.getStatus());
        Logger.logWarn(builder.toString());
    }
}
