/*
 * Keeps one millisecond timestamp per string key in a greenDAO table and uses it to throttle
 * refreshes. refreshIfDue returns true when a key is new or its stored time is at least 15 minutes
 * old, and writes the current time whenever it returns true. recordTime also writes the current
 * time, so either method restarts a key's window.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.DiffTime;
import com.evrebex.lizhi.dao.DiffTimeDao;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.dao.query.Query;

import java.util.Date;

public class DiffTimeManager {
    private static Context appContext;
    private static DiffTimeManager instance;
    private DiffTimeDao diffTimeDao;
    /**
     * Built by buildQuery over the whole table, with no conditions.
     */
    private Query<DiffTime> query;

    private DiffTimeManager() {
    }

    public void buildQuery() {
        query = diffTimeDao.queryBuilder().build();
    }

    /**
     * Returns the stored timestamp in milliseconds, or 0 when the key has never been recorded.
     */
    public long getDiffTime(String key) {
        DiffTime diffTime = diffTimeDao.load(key);
        if (diffTime != null) {
            return diffTime.getDiffTime();
        }
        return 0;
    }

    public void recordTime(String key) {
        // A null key is ignored; otherwise the current time replaces any earlier value for that
        // key.
        if (key != null) {
            DiffTime item = new DiffTime(key, new Date().getTime());
            diffTimeDao.insertOrReplace(item);
        }
    }

    /**
     * Creates the single instance on the first call with that first context's DaoSession; later
     * calls return it and ignore their context.
     */
    public static DiffTimeManager getInstance(Context context) {
        if (instance == null) {
            instance = new DiffTimeManager();
            if (appContext == null) {
                appContext = context;
            }

            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.diffTimeDao = daoSession.getDiffTimeDao();
        }
        return instance;
    }

    public boolean refreshIfDue(String key) {
        long currentTime = new Date().getTime();
        DiffTime diffTime = diffTimeDao.load(key);
        if (diffTime != null) {
            // Compares whole minutes, after integer division, with 15: 14 min 59 s gives 14 and
            // returns false, while 15 min gives 15, stores the new time and returns true.
            if(((currentTime - diffTime.getDiffTime()) / 60000) >= 15) {
                   diffTime.setDiffTime(currentTime);
                diffTimeDao.insertOrReplace(diffTime);
                return true;
            }else{
                return false;
            }
        } else {
            // A key seen for the first time counts as due and starts its window now.
            diffTime = new DiffTime(key, currentTime);
            diffTimeDao.insertOrReplace(diffTime);
            return true;
        }
    }

    public void logDiffTime(DiffTime diffTime) {
        Logger.logWarn("\n-- id = " + diffTime.getKey()
                + "\n-- time = " + diffTime.getDiffTime());
    }

}
