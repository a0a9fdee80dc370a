package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.FavorCourse;
import com.evrebex.lizhi.dao.FavorCourseDao;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton wrapper around the favorite-course table. Every method calls the DAO directly on the
 * caller's thread.
 */
public class FavorCourseManager {
    FavorCourseDao favorCourseDao;

    private static FavorCourseManager instance = null;
    private static Context appContext = null;

    private FavorCourseManager() {
    }

    /**
     * The first caller's context picks the DaoSession for the life of the process. Later calls
     * ignore the context they pass.
     */
    public static FavorCourseManager getInstance(Context context) {
        if (instance == null) {
            instance = new FavorCourseManager();

            if (appContext == null) {
                appContext = context;
            }

            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.favorCourseDao = session.getFavorCourseDao();
        }

        return instance;
    }

    /**
     * check if an entry is stored as favorite already
     *
     * @param packageName key of the entry
     * @return is or not
     */
    public boolean isFavorited(String packageName) {
        // load looks up by primary key, so the argument must be the stored entity's key value.
        FavorCourse app = favorCourseDao.load(packageName);
        return app != null;
    }

    /**
     * get all favorites in db
     *
     * @return list
     */
    public List<FavorCourse> getAll() {
        return favorCourseDao.loadAll();
    }

    /**
     * get all favorites in db, sorted by creation time, newest first
     *
     * @return List
     */
    public List<FavorCourse> getAllDesc() {
        return favorCourseDao.queryBuilder().orderDesc(FavorCourseDao.Properties.createTime).list();
    }

    /**
     * check if db is empty
     *
     * @return false if it has favorites; true if there is none in db
     */
    public boolean isEmpty() {
        List<FavorCourse> list = getAll();
        // The whole table is loaded just to test for emptiness, so the cost grows with the number
        // of rows.
        return list == null || list.size() == 0;
    }

    public void replaceAll(final List<FavorCourse> favorCourses) {
        // A null or empty list leaves the table untouched. It does not clear it.
        if (favorCourses == null || favorCourses.isEmpty()) return;

        // All rows are written in one transaction, so a failure part way stores none of this
        // batch. Entries whose key already exists overwrite the stored row.
        favorCourseDao.getSession().runInTx(new FavorCourseInsertTask(this, favorCourses));
    }

    /**
     * check if article has topic id, topic id used like foreign key in table
     *
     * @param articleId id of article
     * @return true if it has one or the article is not stored, else false
     */
    public boolean hasResponse(String articleId) {
        // A key with no stored row counts as having a response (true). Only a stored row with a
        // null responseId returns false.
        FavorCourse articleFavor = favorCourseDao.load(articleId);
        return articleFavor != null ? articleFavor.getResponseId() != null : true;
    }

    /**
     * Does nothing when no row has this key. Otherwise it overwrites the responseId and rewrites
     * the row.
     */
    public void updateResponseId(String articleId, String responseId) {
        FavorCourse articleFavor = favorCourseDao.load(articleId);

        if (articleFavor != null) {
            articleFavor.setResponseId(responseId);
            favorCourseDao.insertOrReplace(articleFavor);
        }
    }

    /**
     * This and toEntity copy the same fields in opposite directions. Change both together. The
     * entity's createTime is not carried back.
     */
    public Course2 toDisplayItem(FavorCourse star) {
        Course2 bean = new Course2();
        bean.setId(star.getId());
        bean.setPraise(star.getPraise());
        bean.setQuestion(star.getQuestion());
        bean.setContent(star.getContent());
        bean.setDescription(star.getDescription());
        bean.setParentId(star.getParentId());
        bean.setTalk(star.getTalk());
        bean.setTitle(star.getTitle());
        bean.setView(star.getView());
        bean.setCommentNum(star.getCommentNum());
        return bean;
    }

    public FavorCourse toEntity(Course2 star) {
        FavorCourse entity = new FavorCourse();
        entity.setId(star.getId());
        entity.setTitle(star.getTitle());
        // Filled with the current time in milliseconds, so two calls for the same course give
        // different values here.
        entity.setCreateTime(new Date().getTime());
        entity.setCommentNum(star.getCommentNum());
        entity.setContent(star.getContent());
        entity.setDescription(star.getDescription());
        entity.setParentId(star.getParentId());
        entity.setView(star.getView());
        entity.setQuestion(star.getQuestion());
        entity.setTalk(star.getTalk());
        entity.setParentId(star.getParentId());
        entity.setPraise(star.getPraise());
        return entity;
    }

    public void save(Course2 star) {
        FavorCourse entity = this.toEntity(star);
        // Overwrites any stored row with the same key.
        favorCourseDao.insertOrReplace(entity);
    }

    public void remove(Course2 star) {
        // The entity is rebuilt from the course rather than loaded, so only its key has to match
        // the stored row.
        FavorCourse entity = this.toEntity(star);
        favorCourseDao.delete(entity);
    }


    /**
     * clear all entries of table in db
     */
    public void clearAll() {
        favorCourseDao.deleteAll();
    }

    /**
     * Replace all favorites with the entries of a Json Object
     *
     * @param json Json data containing a list
     */
    public void importFromJson(JSONObject json) throws JSONException {
        // Throws when "list" is missing or not an array. The table is untouched because clearing
        // happens only after parsing.
        JSONArray jsonArray = json.getJSONArray("list");

        int length = jsonArray.length();

        List<FavorCourse> dataList = new ArrayList<FavorCourse>();
        for (int i = 0; i < length; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            FavorCourse entity = new FavorCourse();

            if (object.has("articleId"))
                entity.setId(object.getString("articleId"));

            // An item without this field stops the loop. Earlier items are still imported and all
            // later ones are dropped.
            if (object.has(FavorCourseDao.Properties.responseId.name))
                entity.setResponseId(object.getString(FavorCourseDao.Properties.responseId.name));
            else
                break;

            if (object.has(FavorCourseDao.Properties.content.name))
                entity.setContent(object.getString(FavorCourseDao.Properties.content.name));

            if (object.has(FavorCourseDao.Properties.title.name))
                entity.setTitle(object.getString(FavorCourseDao.Properties.title.name));

            if (object.has(FavorCourseDao.Properties.thumbnail.name))
                entity.setThumbnail(object.getString(FavorCourseDao.Properties.thumbnail.name));

            if (object.has(FavorCourseDao.Properties.description.name))
                entity.setDescription(object.getString(FavorCourseDao.Properties.description.name));

            // getInt throws when the field is missing or not numeric. Any failure stores 0, and
            // the same holds for the two fields below.
            try {
                entity.setPraise(object.getInt(FavorCourseDao.Properties.praise.name));
            } catch (Exception e) {
                entity.setPraise(0);
            }

            try {
                entity.setView(object.getInt(FavorCourseDao.Properties.view.name));
            } catch (Exception e) {
                entity.setView(0);
            }

            try {
                entity.setCommentNum(object.getInt(FavorCourseDao.Properties.commentNum.name));
            } catch (Exception e) {
                entity.setCommentNum(0);
            }

            if (object.has(FavorCourseDao.Properties.question.name))
                entity.setQuestion(object.getString(FavorCourseDao.Properties.question.name));

            if (object.has(FavorCourseDao.Properties.talk.name))
                entity.setTalk(object.getString(FavorCourseDao.Properties.talk.name));

            // Without createTime, the import time in milliseconds is used.
            if (object.has(FavorCourseDao.Properties.createTime.name))
                entity.setCreateTime(object.getLong(FavorCourseDao.Properties.createTime.name));
            else
                entity.setCreateTime(new Date().getTime());

            dataList.add(entity);
        }

        // Runs only after the whole list has parsed, so a parse error keeps the old favorites. An
        // empty list leaves the table empty, because replaceAll skips empty input.
        this.clearAll();
        this.replaceAll(dataList);
    }

    /**
     * Output a favorite entry in log
     *
     * @param app target to print
     */
    public void logFavorCourse(FavorCourse app) {
        Logger.logWarn("\n-- id = " + app.getId()
                + "\n-- view = " + app.getView()
                + "\n-- question = " + app.getQuestion()
                + "\n-- description = " + app.getDescription()
                + "\n-- talk = " + app.getTalk()
                + "\n-- title = " + app.getTitle()
                + "\n-- content = " + app.getContent()
                + "\n-- parentId = " + app.getParentId()
                + "\n-- commentNum = " + app.getCommentNum()
                + "\n-- responseId = " + app.getResponseId()
                + "\n-- createTime = " + app.getCreateTime());
    }
}
