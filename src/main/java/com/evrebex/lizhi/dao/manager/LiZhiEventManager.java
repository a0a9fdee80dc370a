/*
 * Maintains the local LiZhiEvent table through a lazily created greenDAO DAO and converts between
 * events, Article models and Course2 rows. importEvents parses a server JSON array with
 * parseEvent, skips entries without a nested article id, and passes the rest to replaceEvents,
 * which empties the table and inserts the batch in one transaction. CourseManager.shouldRefresh
 * looks events up by course id through getEventById. eventsToArticles and articleToCourse chain,
 * so an event's enable value travels through Article.rank into Course2.enabled.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.LiZhiEvent;
import com.evrebex.lizhi.dao.LiZhiEventDao;
import com.evrebex.lizhi.dao.model.Article;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiZhiEventManager {
    private static LiZhiEventManager instance;
    private static Context appContext;
    /**
     * Package-visible so LiZhiEventInsertTask can write through it; set once, in getInstance.
     */
    LiZhiEventDao eventDao;

    private LiZhiEventManager() {
    }

    /**
     * Creates the single instance on the first call with that first context's DaoSession; later
     * calls return it and ignore their context.
     */
    public static LiZhiEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new LiZhiEventManager();
            if (appContext == null) {
                appContext = context;
            }

            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.eventDao = daoSession.getLiZhiEventDao();
        }
        return instance;
    }

    public void saveEvents(final List<LiZhiEvent> courses) {
        // A null or empty list returns early; otherwise LiZhiEventInsertTask writes every event in
        // one transaction.
        if (courses == null || courses.isEmpty()) {
            return;
        }
        eventDao.getSession().runInTx(new LiZhiEventInsertTask(this, courses));
    }

    public List<LiZhiEvent> getAllEvents() {
        return eventDao.loadAll();
    }

    public void replaceEvents(List<LiZhiEvent> events) {
        // deleteAll runs before the insert transaction and outside it, so importing an empty array
        // leaves the table empty.
        eventDao.deleteAll();
        saveEvents(events);
    }

    public LiZhiEvent getEventById(String id) {
        return eventDao.load(id);
    }

    public void importEvents(JSONArray array) throws JSONException {
        List<LiZhiEvent> events = new ArrayList<>();
        for (int index = 0, total = array.length(); index < total; index++) {
            LiZhiEvent event = parseEvent(array.getJSONObject(index));
            // Items rejected by parseEvent are skipped, not kept as nulls as in
            // CourseManager.parseCourses.
            if (event != null) {
                events.add(event);
            }
        }
        replaceEvents(events);
    }

    public LiZhiEvent parseEvent(JSONObject jsonObject) throws
            JSONException {
        LiZhiEvent liZhiEvent = new LiZhiEvent();

        // Title, thumbnail and description come from the top level, while id, counters and content
        // paths come from the nested article object.
        if (jsonObject.has(LiZhiEventDao.Properties.title.name)) {
            liZhiEvent.setTitle(jsonObject.getString(LiZhiEventDao.Properties.title
                    .name));
        }

        if (jsonObject.has(LiZhiEventDao.Properties.thumbnail.name)) {
            // The thumbnail is prefixed with the application's serverAddress, as in
            // CourseManager.parseCourse.
            liZhiEvent.setThumbnail(LiZhiApplication.getInstance().serverAddress
                    + jsonObject.getString(LiZhiEventDao.Properties.thumbnail.name));
        }

        if (jsonObject.has(LiZhiEventDao.Properties.description.name)) {
            liZhiEvent.setDescription(jsonObject.getString(LiZhiEventDao.Properties.description
                    .name));
        }

        if (jsonObject.has("article")) {
            JSONObject item = jsonObject.getJSONObject("article");
            if (item.has(LiZhiEventDao.Properties.id.name)) {
                liZhiEvent.setId(item.getString(LiZhiEventDao.Properties.id
                        .name));

                // Each counter defaults to 0 when its key is missing or not an int.
                try {
                    liZhiEvent.setView(item.getInt(LiZhiEventDao.Properties.view.name));
                } catch (Exception e) {
                    liZhiEvent.setView(0);
                }

                try {
                    liZhiEvent.setPraise(item.getInt(LiZhiEventDao.Properties.praise.name));
                } catch (Exception e) {
                    liZhiEvent.setPraise(0);
                }

                try {
                    liZhiEvent.setCommentNum(item.getInt(LiZhiEventDao.Properties.commentNum.name));
                } catch (Exception e) {
                    liZhiEvent.setCommentNum(0);
                }

                // Unlike parseCourse, a missing content, question or talk key leaves that field
                // unset instead of building a default path.
                if (item.has(LiZhiEventDao.Properties.content.name)) {
                    liZhiEvent.setContent(item.getString(LiZhiEventDao.Properties.content.name));
                }

                if (item.has(LiZhiEventDao.Properties.question.name)) {
                    liZhiEvent.setQuestion(item.getString(LiZhiEventDao.Properties.question.name));
                }

                if (item.has(LiZhiEventDao.Properties.talk.name)) {
                    liZhiEvent.setTalk(item.getString(LiZhiEventDao.Properties.talk.name));
                }
                // Every parsed event gets enable 1.
                liZhiEvent.setEnable(1);
            } else {
                // With no id inside article, or no article object at all, the partly filled event
                // is discarded and null is returned.
                liZhiEvent = null;
            }
        } else {
            liZhiEvent = null;
        }
        return liZhiEvent;
    }

    /**
     * Fills the same Course2 fields parseCourse uses, with rank into enabled.
     */
    public Course2 articleToCourse(Article lizhiEvent) {
        Course2 course2 = new Course2();
        course2.setId(lizhiEvent.courseId);
        course2.setThumbnail(lizhiEvent.thumbnail);
        course2.setDescription(lizhiEvent.description);
        course2.setTitle(lizhiEvent.title);
        course2.setContent(lizhiEvent.content);
        course2.setQuestion(lizhiEvent.question);
        course2.setTalk(lizhiEvent.talk);
        course2.setView(lizhiEvent.view);
        course2.setPraise(lizhiEvent.praise);
        course2.setCommentNum(lizhiEvent.commentNum);
        course2.setChannelIndex(lizhiEvent.channelIndex);
        course2.setHomeIndex(lizhiEvent.homeIndex);
        course2.setParentId(lizhiEvent.parentId);
        course2.setType(lizhiEvent.type);
        course2.setEnabled(lizhiEvent.rank);
        return course2;
    }

    public List<Article> eventsToArticles(List<LiZhiEvent> source) {
        List<Article> target = new ArrayList<>();
        for (LiZhiEvent liZhiEvent : source) {
            Article article = new Article();
            article.thumbnail = liZhiEvent.getThumbnail();
            article.description = liZhiEvent.getDescription();
            article.title = liZhiEvent.getTitle();
            article.content = liZhiEvent.getContent();
            article.question = liZhiEvent.getQuestion();
            article.talk = liZhiEvent.getTalk();
            article.courseId = liZhiEvent.getId();
            article.view = liZhiEvent.getView();
            article.praise = liZhiEvent.getPraise();
            article.commentNum = liZhiEvent.getCommentNum();

            // A null enable maps to rank 1, the same value parseEvent stores, and every article
            // gets type 1.
            if (liZhiEvent.getEnable() != null) {
                article.rank = liZhiEvent.getEnable();
            } else {
                article.rank = 1;
            }
            article.type = 1;
            target.add(article);
        }
        return target;
    }

    public void logEvent(LiZhiEvent liZhiEvent) {
        // Writes all event fields to a single warning-level log entry; shouldRefresh calls it when
        // a course id matches an event.
        Logger.logWarn("\n-- id = " + liZhiEvent.getId()
                + "\n-- content = " + liZhiEvent.getContent() + "\n-- title = " + liZhiEvent.getTitle() + "\n-- praise = " + liZhiEvent.getPraise()
                + "\n-- thumbnail = " + liZhiEvent.getThumbnail() + "\n-- talk = " + liZhiEvent.getTalk()
                + "\n-- description = " + liZhiEvent.getDescription() + "\n-- question = " + liZhiEvent.getQuestion()
                + "\n-- commentNum = " + liZhiEvent.getCommentNum()
                + "\n-- enable = " + liZhiEvent.getEnable()
                + "\n-- view = " + liZhiEvent.getView());
    }


}
