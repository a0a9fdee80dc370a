package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.HotWord;
import com.evrebex.lizhi.dao.HotWordDao;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton over the hot-search-word table.
 */
public class HotWordManager {
    HotWordDao hotWordDao;
    private Query<HotWord> listQuery;

    private static HotWordManager instance = null;
    private static Context appContext = null;

    private HotWordManager() {

    }

    public void buildQuery() {
        listQuery = hotWordDao.queryBuilder().build();
    }

    /**
     * The first caller's context picks the DaoSession. Later contexts are ignored.
     */
    public static HotWordManager getInstance(Context context) {
        if (instance == null) {
            instance = new HotWordManager();
            if (appContext == null) appContext = context;

            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.hotWordDao = session.getHotWordDao();
        }

        return instance;
    }

    /**
     * @return hot words, limit of 6
     */
    public List<HotWord> getTopWords() {
        // At most 6 rows. No order is requested, so the order is whatever the query returns.
        return hotWordDao.queryBuilder().limit(6).list();
    }

    /**
     * check if hot words table has no item
     * @return true if it's empty
     */
    public boolean isEmpty() {
        List<HotWord> list = hotWordDao.loadAll();
        return list == null || list.size() == 0;
    }

    public void replaceAll(final List<HotWord> hotWords) {
        if (hotWords == null || hotWords.isEmpty()) return;

        hotWordDao.getSession().runInTx(new HotWordInsertTask(this, hotWords));
    }

    /**
     * clear all hot words in db
     */
    public void clearAll() {
        hotWordDao.deleteAll();
    }



    /**
     * Replace hot search words with the words from a Json Object
     * @param json Json data with a result flag and a data array
     */
    public void importFromJson(JSONObject json) {
        try {
            // Any result other than "success" leaves the table untouched. A missing or empty data
            // array also returns before clearing, so the old words stay.
            if (json.has("result") && "success".equals(json.getString("result"))) {
                if (!json.has("data")) return;

                JSONArray jsonArray = json.getJSONArray("data");
                int length = jsonArray.length();
                if (length == 0) return;

                List<HotWord> dataList = new ArrayList<HotWord>();
                for (int i = 0; i < length; i++) {
                    String object = jsonArray.getString(i);

                    if (object == null) continue;

                    HotWord entity = new HotWord();
                    entity.setWord(object);

                    dataList.add(entity);
                }

                // Clearing happens only after every element has been read. A JSON error raised
                // earlier keeps the old words.
                this.clearAll();
                this.replaceAll(dataList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Output a hot search word entity in log
     *
     * @param word target to print
     */
    public void logHotWord(HotWord word) {
        Logger.logWarn("\n-- id = " + word.getId()
                + "\n-- word = " + word.getWord());
    }
}
