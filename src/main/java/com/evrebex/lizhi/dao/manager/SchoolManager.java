/*
 * Keeps the local School table and answers school lookups through a lazily built singleton holding
 * the SchoolDao. importSchools turns a server JSON list into School entities, adding pinyin and
 * head strings derived from each name. It then deletes all stored schools and writes the new ones
 * in one transaction through SchoolInsertTask. The query methods sort by Priority, highest first,
 * and keep the last query they build in schoolQuery.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.School;
import com.evrebex.lizhi.dao.SchoolDao;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.util.PinyinHelper;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作 {@link School} 的操作者
 */
public class SchoolManager {
    private static Context         appContext;
    /**
     * Package-private so SchoolInsertTask can write through it; it is set only by getInstance.
     */
    SchoolDao schoolDao;
    /**
     * Holds the query built most recently by resetQuery or a query method; each query method
     * rebuilds it before listing.
     */
    private        Query<School>   schoolQuery;
    private static SchoolManager instance = null;
    
    private SchoolManager() {
    }
    
    /**
     * 重置查询，将之前的查询缓存清除
     */
    public void resetQuery() {
        schoolQuery = schoolDao.queryBuilder().build();
    }
    
    /**
     * 获取具有上下文的 {@link SchoolManager} 单例
     *
     * @param context 上下文
     *
     * @return 操作 {@link School} 的 {@link SchoolManager} 实例
     */
    public static SchoolManager getInstance(Context context) {
        // Only the first call creates the instance and picks the context; contexts passed later
        // are ignored.
        if (null == instance) {
            instance = new SchoolManager();
            
            if (null == appContext) {
                appContext = context;
            }
            
            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.schoolDao = daoSession.getSchoolDao();
        }
        
        return instance;
    }
    
    
    /**
     * 请查询所有数据库中的学校，以 {@link List} 返回
     *
     * @return 以 {@link List} 衍生返回的数据库中所有的学校
     */
    public List<School> queryAllSchools() {
        schoolQuery = schoolDao.queryBuilder()
                .orderDesc(SchoolDao.Properties.Priority)
                .build();
        return schoolQuery.list();
    }
    
    /**
     * 查询优先级不为 0 的学校，以 {@link List} 形式返回；若没有，则返回所有学校
     *
     * @return 优先级不为 0 的学校，或数据库中所有的学校
     */
    public List<School> querySchoolsExcludingDefault() {
        // If no school has a Priority other than 0, this falls back to all schools, so the result
        // is empty only when the table is empty.
        schoolQuery = schoolDao.queryBuilder()
                               .where(SchoolDao.Properties.Priority.notEq(0))
                               .orderDesc(SchoolDao.Properties.Priority).build();
        List<School> schoolList = schoolQuery.list();
        
        if (schoolList.size() == 0) {
            schoolQuery = schoolDao.queryBuilder().orderDesc(SchoolDao.Properties.Priority).build();
            schoolList = schoolQuery.list();
        }
        return schoolList;
    }
    
    /**
     * 保存指定的 {@link School} List
     *
     * @param schoolList 要保存的 {@link School} List
     */
    public void saveSchools(List<School> schoolList) {
        // Null or empty lists are skipped; otherwise every insert runs in one transaction.
        if ((schoolList != null) && !schoolList.isEmpty()) {
            AbstractDaoSession daoSession = schoolDao.getSession();
            daoSession.runInTx(new SchoolInsertTask(this, schoolList));
        }
    }
    
    /**
     * 删除所有的 {@link School}
     */
    public void deleteAllSchools() {
        schoolDao.deleteAll();
    }
    
    public boolean isSchoolListEmpty() {
        // Runs the full sorted query just to test whether any row exists.
        List<School> schoolList = queryAllSchools();
        return (schoolList == null) || (schoolList.size() == 0);
    }
    
    /**
     * 导入 json 中的所有学校
     *
     * @param schoolsJson 要导入学校的json
     */
    public void importSchools(JSONObject schoolsJson) {
        try {
            JSONArray schoolArray = schoolsJson.getJSONArray("list");
            int length = schoolArray.length();
            
            // An empty list array leaves the stored schools untouched.
            if (length != 0) {
                List<School> schoolList = new ArrayList<>();
                
                for (int i = 0; i < length; i++) {
                    JSONObject schoolJson = schoolArray.getJSONObject(i);
                    School school = new School();
                    
                    // A missing id, or below a missing name, ends the loop with break, so that
                    // entry and all later ones are dropped while earlier ones are kept.
                    if (schoolJson.has(SchoolDao.Properties.Id.name)) {
                        school.setId(schoolJson.getString(SchoolDao.Properties.Id.name));
                    } else {
                        break;
                    }
                    
                    if (schoolJson.has(SchoolDao.Properties.Name.name)) {
                        String schoolName = schoolJson.getString(SchoolDao.Properties.Name.name);
                        school.setName(schoolName);
                        // Uses the first two elements of PinyinHelper's result, so that array must
                        // hold at least two.
                        String[] result = PinyinHelper.getInstance().getPinyinAndHead(schoolName);
                        school.setPinyin(result[0]);
                        school.setHead(result[1]);
                    } else {
                        break;
                    }
                    
                    try {
                        // Priority stays unset when absent; a value that getInt cannot read as an
                        // int sets 0.
                        if (schoolJson.has(SchoolDao.Properties.Priority.name)) {
                            school.setPriority(schoolJson.getInt(SchoolDao.Properties.Priority.name));
                        }
                    } catch (Exception e) {
                        school.setPriority(0);
                    }
                    
                    schoolList.add(school);
                }
                
                // The delete runs only after the loop finishes without a JSONException. The delete
                // is outside the insert transaction. If no entry is usable, the stored schools
                // are kept.
                if (!schoolList.isEmpty()) {
                    deleteAllSchools();
                    saveSchools(schoolList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 打印 LogCat 中 {@link School} 的具体信息
     *
     * @param school 要打印的 {@link School}
     */
    public void logSchool(School school) {
        String logInfo = "\n" + "-- id = " + school.getId() +
                "\n" + "-- name = " + school.getName() +
                "\n" + "-- head = " + school.getHead() +
                "\n" + "-- pinyin = " + school.getPinyin();
        Logger.logWarn(logInfo);
    }
}
