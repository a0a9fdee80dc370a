/*
 * Keeps the search-history table through a lazily created singleton that holds the History DAO
 * from the application's DaoSession. Its methods load rows by keyword, insert or overwrite them,
 * and clear the table. importFromJson turns a server list into History rows and passes them to
 * replaceAll, which writes them in one transaction through HistoryInsertTask. buildArticleRequest
 * reads the context stored by getInstance, so getInstance must have run before it.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.History;
import com.evrebex.lizhi.dao.HistoryDao;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryManager {
    HistoryDao historyDao;

    private static HistoryManager instance = null;
    private static Context appContext = null;

    private HistoryManager() {
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static HistoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryManager();

            if (appContext == null) {
                appContext = context;
            }

            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.historyDao = session.getHistoryDao();
        }

        return instance;
    }

    /**
     * Returns the row id reported by insertOrReplace; an existing row with the same keyword is
     * overwritten, not duplicated.
     */
    public long insert(History entity) {
        return historyDao.insertOrReplace(entity);
    }

    public boolean hasHistory(String keyword) {
        History entity = historyDao.load(keyword);
        return entity != null;
    }

    public History findById(String keyword) {
        History entity = historyDao.load(keyword);
        return entity;
    }



    /**
     * clear all history entities in db
     */
    public void clearAll() {
        historyDao.deleteAll();
    }

    /**
     * @return true if history table is empty
     */
    public boolean isEmpty() {
        List<History> list = historyDao.loadAll();
        return list == null || list.size() == 0;
    }

    /**
     * Nothing is deleted first: rows with new keys are added and rows with existing keys are
     * overwritten, all in one transaction. Null or empty input returns at once.
     */
    public void replaceAll(final List<History> searchHistories) {
        if (searchHistories == null || searchHistories.isEmpty()) return;

        historyDao.getSession().runInTx(new HistoryInsertTask(this, searchHistories));
    }

    public static JSONObject buildArticleRequest(String articleId, String accountId) {
        JSONObject json = new JSONObject();
        try {
            json.put("articleId", articleId);
            // The second argument is stored under accountId when an account exists and under udid
            // otherwise.
            if (AccountManager.getInstance(appContext).hasAccount()) json.put("accountId", accountId);
            else json.put("udid", accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public static JSONObject buildAccountRequest(String accountId) {
        JSONObject json = new JSONObject();
        try {
            json.put("accountId", accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Update or insert visit histories from a Json Object
     * @param json Json data containing a list
     */
    public void importFromJson(JSONObject json) {
        try {
            JSONArray jsonArray = json.getJSONArray("list");

            int length = jsonArray.length();

            // An empty list returns before replaceAll, and a missing list key throws into the
            // catch below; in both cases the table is left as it was.
            if (length == 0) return;

            List<History> dataList = new ArrayList<History>();
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                History entity = new History();

                // Entries without the id property are skipped and the loop goes on; the id value
                // becomes the keyword, which is the key that load uses in hasHistory and findById.
                if (object.has(HistoryDao.Properties.id.name))
                    entity.setKeyword(object.getString(HistoryDao.Properties.id.name));
                else
                    continue;

                dataList.add(entity);
            }
            this.replaceAll(dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Output a history entity in log
     *
     * @param history target to print
     */
    public void logHistory(History history) {
        Logger.logWarn("\n-- id = " + history.getKeyword());
    }
}
