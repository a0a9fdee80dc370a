/*
 * Keeps the local table of majors through a singleton that holds the Major DAO from the
 * application's DaoSession. importFromJson parses a server list into entities and adds pinyin
 * spellings of each name. It then clears the table and writes the new rows in one transaction
 * through MajorInsertTask. getAll and isEmpty read the table back.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.MajorDao;
import com.evrebex.lizhi.dao.MajorEntity;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.util.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MajorManager {
    MajorDao majorDao;

    private static MajorManager instance = null;
    private static Context appContext = null;

    private MajorManager() {

    }

    public static MajorManager getInstance(Context context) {
        if (instance == null) {
            instance = new MajorManager();
            if (appContext == null) appContext = context;

            // db
            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.majorDao = session.getMajorDao();
        }

        return instance;
    }

    public List<MajorEntity> getAll() {
        return majorDao.loadAll();
    }

    /**
     * Writes with insertOrReplace only; a caller that wants the table to hold just this list must
     * call clearAll first, as importFromJson does.
     */
    public void replaceAll(final List<MajorEntity> majors) {
        if (majors == null || majors.isEmpty()) return;

        majorDao.getSession().runInTx(new MajorInsertTask(this, majors));
    }

    /**
     * clear all majors in db
     */
    public void clearAll() {
        majorDao.deleteAll();
    }

    /**
     * check if major table has no item
     * @return true if it's empty
     */
    public boolean isEmpty() {
        List<MajorEntity> list = getAll();
        return list == null || list.size() == 0;
    }

    /**
     * Replace majors with the entries of a Json Object
     * @param json Json data containing a list
     */
    public void importFromJson(JSONObject json) {
        try {
            JSONArray jsonArray = json.getJSONArray("list");

            int length = jsonArray.length();
            // An empty list returns before clearAll, so the old majors stay. A JSONException
            // anywhere in the loop also skips clearAll.
            if (length == 0) return;

            List<MajorEntity> dataList = new ArrayList<MajorEntity>();
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                MajorEntity entity = new MajorEntity();

                // A missing id or name ends the whole loop, not just this entry. Rows parsed
                // before it are still saved and all later entries are dropped; if the third of
                // five entries lacks a name, only the first two are kept.
                if (object.has(MajorDao.Properties.id.name))
                    entity.setId(object.getString(MajorDao.Properties.id.name));
                else
                    break;

                if (object.has(MajorDao.Properties.name.name)) {
                    String name = object.getString(MajorDao.Properties.name.name);
                    entity.setName(name);

                    // Index 0 of the returned array is stored as pinyin and index 1 as pinyinHead.
                    String[] pinyin = PinyinHelper.getInstance().getPinyinAndHead(name);
                    entity.setPinyin(pinyin[0]);
                    entity.setPinyinHead(pinyin[1]);
                }
                else
                    break;

                dataList.add(entity);
            }
            this.clearAll();
            this.replaceAll(dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Output a major entity in log
     *
     * @param major target to print
     */
    public void logMajor(MajorEntity major) {
        Logger.logWarn("\n-- id = " + major.getId()
                + "\n-- name = " + major.getName()
                + "\n-- head = " + major.getPinyinHead()
                + "\n-- pinyin = " + major.getPinyin());
    }
}
