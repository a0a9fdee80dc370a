/*
 * Keeps the local Course2 table behind a home recommendation list and per-subject channel lists,
 * through one lazily created greenDAO CourseDao shared by all callers. Server JSON enters through
 * parseCourse. syncHomeCourses and syncChannelCourses give each parsed course a slot (homeIndex or
 * channelIndex counted from the given offset), clear any stored rows that held that slot, and then
 * write the batch in one transaction. getCoursePage and getChannelCoursePage read those lists back
 * ordered by slot and cut them with paginate. The other methods load rows by id, update counters,
 * and ask LiZhiEventManager before deciding whether a course should refresh.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.CourseDao;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.LiZhiEvent;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseManager {
    private static CourseManager instance;
    private static Context appContext;
    /**
     * Package-visible so CourseInsertTask can write through it; set once, in getInstance.
     */
    CourseDao courseDao;

    /**
     * Creates the single instance on the first call, keeps that first context and takes the DAO
     * from the application's DaoSession; later calls return the same instance and ignore their
     * context.
     */
    public static CourseManager getInstance(Context context) {
        if (instance == null) {
            instance = new CourseManager();
            if (appContext == null) {
                appContext = context;
            }

            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.courseDao = daoSession.getCourseDao();
        }
        return instance;
    }

    private CourseManager() {
    }

    public Course2 getCourseById(String id) {
        return courseDao.load(id);
    }

    public List<Course2> getAllCourses() {
        return courseDao.loadAll();
    }

    /**
     * 获取推荐列表
     */
    public List<Course2> getCoursePage(int index) {
        // Only rows with home 1 are returned, ordered by homeIndex ascending, so rows cleared by
        // resetHomeIndex (home 0) drop out before paginate trims the sorted list.
        List<Course2> courses = courseDao.queryBuilder().where(CourseDao.Properties.home.eq(1))
                .orderAsc(CourseDao.Properties.homeIndex)
                .where(CourseDao.Properties.homeIndex.notEq("null"))
                .list();
        return paginate(courses, index);
    }

    public List<Course2> getChannelCoursePage(String subjectId, int index) {
        // Returns one subject's rows whose parentId matches and whose enabled is 1, ordered by
        // channelIndex; rows detached by resetChannelIndex or trimChannelOverflow fail the enabled
        // filter.
        List<Course2> courses = courseDao.queryBuilder()
                .where(CourseDao.Properties.parentId.eq(subjectId))
                .where(CourseDao.Properties.enabled.eq(1))
                .where(CourseDao.Properties.channelIndex.notEq("null"))
                .orderAsc(CourseDao.Properties.channelIndex)
                .list();
        return paginate(courses, index);
    }

    public List<Course2> getCoursesByParent(String parentId) {
        // Unlike getChannelCoursePage, this keeps disabled rows and does not paginate, so it
        // returns every row with this parentId.
        List<Course2> courses = courseDao.queryBuilder()
                .where(CourseDao.Properties.parentId.eq(parentId))
                .orderAsc(CourseDao.Properties.channelIndex)
                .list();
        return courses;
    }

    /**
     * Clears whatever rows currently hold home slot index, so a newly synced course can take that
     * slot. home is set to 1 by syncHomeCourses and to 0 here.
     */
    public void resetHomeIndex(int index) {
        List<Course2> resetList = courseDao.queryBuilder()
                .where(CourseDao.Properties.home.eq(1))
                .where(CourseDao.Properties.homeIndex.eq(index))
                .list();
        if (resetList.size() != 0) {
            for (Course2 course : resetList) {
                course.setHome(0);
                // MAX_VALUE in homeIndex sorts such rows after every real position.
                course.setHomeIndex(Integer.MAX_VALUE);
                saveCourse(course);
            }
        }
    }

    /**
     * True when an event with this id exists (it is logged first), when the course is not stored,
     * or when its enabled is null or nonzero. Only a stored enabled of exactly 0 returns false.
     */
    public boolean shouldRefresh(String courseId) {
        LiZhiEvent event = LiZhiEventManager.getInstance(appContext).getEventById(courseId);
        if (event != null) {
            LiZhiEventManager.getInstance(appContext).logEvent(event);
            return true;
        }

        Course2 course2 = courseDao.load(courseId);
        return course2 == null || (course2.getEnabled() == null || course2.getEnabled() != 0);
    }

    public void resetChannelIndex(String parentId, int index) {
        // Detaches each stored row of this parent that holds channel slot index: enabled 0 and a
        // null parentId drop it from getChannelCoursePage, and MAX_VALUE sorts it last, so the
        // incoming course from syncChannelCourses takes the slot.
        List<Course2> resetList = courseDao.queryBuilder()
                .where(CourseDao.Properties.parentId.eq(parentId))
                .where(CourseDao.Properties.channelIndex.eq(index))
                .list();
        if (resetList.size() != 0) {
            for (Course2 course : resetList) {
                course.setEnabled(0);
                course.setParentId(null);
                course.setChannelIndex(Integer.MAX_VALUE);
                saveCourse(course);
            }
        }
    }

    public void trimChannelOverflow(String subjectId, int index) {
        // Disables every enabled row of the subject from list position index onward, in
        // channelIndex order. Positions are counted in the sorted result, not taken from
        // channelIndex values: with index 40 and 43 matching rows, the rows at positions 40, 41
        // and 42 get enabled 0, parentId "null" and channelIndex MAX_VALUE.
        List<Course2> list = courseDao.queryBuilder()
                .where(CourseDao.Properties.parentId.eq(subjectId))
                .where(CourseDao.Properties.enabled.eq(1))
                .where(CourseDao.Properties.channelIndex.notEq("null"))
                .orderAsc(CourseDao.Properties.channelIndex)
                .list();
        if (list != null && list.size() > index) {
            for (int i = index; i < list.size(); i++) {
                Course2 course = list.get(i);
                course.setEnabled(0);
                course.setParentId("null");
                course.setChannelIndex(Integer.MAX_VALUE);
                saveCourse(course);
            }
        }
    }

    public long saveCourse(Course2 course2) {
        // insertOrReplace keys on the course id, so saving an id that is already stored overwrites
        // the whole row.
        return courseDao.insertOrReplace(course2);
    }

    /**
     * 收藏或者取消收藏
     *
     * @param favorite true or false
     */
    public void updatePraise(Course2 course, boolean favorite) {
        // A missing praise counts as 0, and the result never goes below 0: unfavoriting a course
        // with praise 0 gives -1, which is stored as 0.
        int num = (course.getPraise() != null) ? course.getPraise() : 0;
        if (favorite) {
            num++;
        } else {
            num--;
        }
        if(num < 0){
            num = 0;
        }
        course.setPraise(num);
        courseDao.insertOrReplace(course);
    }

    /**
     * 浏览次数
     */
    public void incrementView(Course2 course) {
        // Reads the count, adds one and writes the full row back, so every other field of this
        // object also replaces the stored values.
        int num = course.getView();
        num++;
        course.setView(num);
        courseDao.insertOrReplace(course);
    }

    public void syncHomeCourses(JSONArray courses, int index) throws JSONException {
        // Assigns home slots index, index+1, … in array order; for example, index 20 with three
        // courses gives homeIndex 20, 21 and 22. The loop stops at the first item without a course
        // id, and later items are not read.
        List<Course2> courseList = new ArrayList<>();
        for (int i = 0, total = courses.length(); i < total; i++) {
            Course2 course = parseCourse(courses.getJSONObject(i));
            if (course != null) {
                // Carries over the stored channelIndex so that syncing the home list keeps the
                // course's channel position.
                Course2 course1 = getCourseById(course.getId());
                if (course1 != null) {
                    course.setChannelIndex(course1.getChannelIndex());
                }
                course.setHome(1);
                course.setHomeIndex(i + index);
                courseList.add(course);
                // The slot is cleared before the batch save. If this same course already held the
                // slot, its reset row is then overwritten by the new home=1 copy; saving first
                // would let the reset undo the new assignment.
                resetHomeIndex(i + index);
            } else {
                break;
            }
        }
        saveCourses(courseList);
    }

    /**
     * Channel positions start at index; parentId gets the subject id, matching the parentId column
     * the channel queries filter on.
     */
    public void syncChannelCourses(JSONArray courses, String subjectId, int index) throws JSONException {
        List<Course2> articles = new ArrayList<>();
        for (int j = 0, total = courses.length(); j < total; j++) {
            Course2 course2 = parseCourse(courses.getJSONObject(j));
            if (course2 != null) {
                course2.setParentId(subjectId);
                course2.setChannelIndex(j + index);
                // mergeLocalState copies home and homeIndex from the stored row, so a channel sync
                // does not remove the course from the home list.
                articles.add(mergeLocalState(course2));
                // Same order as in syncHomeCourses: clear the slot now, and the later batch save
                // overwrites any reset copy of this course.
                resetChannelIndex(subjectId, j + index);
            } else {
                break;
            }
        }
        saveCourses(articles);

        // Keeps only the first index + courses.length() enabled rows of the subject; for example,
        // index 0 with 20 items disables every enabled row after the first 20 in channel order.
        trimChannelOverflow(subjectId, index + courses.length());
    }

    public void saveFirstCourse(JSONArray first) throws JSONException {
        // Stores only the first element of the array, and only if it has a course id; an empty
        // array or an item without an id writes nothing.
        if (first.length() != 0) {
            JSONObject sample = first.getJSONObject(0);
            Course2 recommendCourse = new Course2();
            if (sample.has(CourseDao.Properties.courseId.name)) {
                recommendCourse.setId(sample.getString(CourseDao.Properties.courseId.name));
                if (sample.has(CourseDao.Properties.title.name)) {
                    recommendCourse.setTitle(sample.getString(CourseDao.Properties.title.name));
                }
                if (sample.has(CourseDao.Properties.description.name)) {
                    recommendCourse.setDescription(sample.getString(CourseDao.Properties.description.name));
                }
                if (sample.has(CourseDao.Properties.thumbnail.name)) {
                    // Unlike parseCourse, the thumbnail here is a nested object whose id is
                    // appended to Constants.WCM_FILE_URL.
                    JSONObject object = sample.getJSONObject(CourseDao.Properties.thumbnail.name);
                    if (object.has("id")) {
                        recommendCourse.setThumbnail(Constants.WCM_FILE_URL + object.getString("id"));
                    }
                }
                // Content, question and talk paths are always built from the id here and never
                // read from the item.
                recommendCourse.setContent("/litchi/api/kxzcsc/wcm/v2/article/content/"
                        + recommendCourse.getId() + ".html");
                recommendCourse.setQuestion("/litchi/api/kxzcsc/wcm/v2/article/question/"
                        + recommendCourse.getId() + ".json");
                recommendCourse.setTalk("/litchi/api/kxzcsc/wcm/v2/article/talk/"
                        + recommendCourse.getId() + ".json");
                // Each counter falls back to 0, and enabled falls back to 1, when the key is
                // missing or not an int, because getInt then throws JSONException.
                try {
                    recommendCourse.setView(sample.getInt(CourseDao.Properties.view.name));
                } catch (Exception e) {
                    recommendCourse.setView(0);
                }
                try {
                    recommendCourse.setPraise(sample.getInt(CourseDao.Properties.praise.name));
                } catch (Exception e) {
                    recommendCourse.setPraise(0);
                }
                try {
                    recommendCourse.setCommentNum(sample.getInt(CourseDao.Properties.commentNum.name));
                } catch (Exception e) {
                    recommendCourse.setCommentNum(0);
                }
                try {
                    recommendCourse.setEnabled(sample.getInt(CourseDao.Properties.enabled.name));
                } catch (Exception e) {
                    recommendCourse.setEnabled(1);
                }
                saveCourse(recommendCourse);
            }
        }
    }

    public List<Course2> parseCourses(JSONArray courses) throws JSONException {
        List<Course2> courseList = new ArrayList<>();
        // Items without a course id become null entries and stay at their position in the returned
        // list.
        for (int i = 0, total = courses.length(); i < total; i++) {
            courseList.add(parseCourse(courses.getJSONObject(i)));
        }
        return courseList;
    }

    public Course2 parseCourse(JSONObject item) throws JSONException {

        Course2 course2;
        // Returns null when the item has no course id key; syncHomeCourses and syncChannelCourses
        // stop their loops at that null.
        if (item.has(CourseDao.Properties.courseId.name)) {

            course2 = new Course2();

            course2.setId(item.getString(CourseDao.Properties.courseId.name));
            if (item.has(CourseDao.Properties.title.name)) {
                course2.setTitle(item.getString(CourseDao.Properties.title.name));
            }

            if (item.has(CourseDao.Properties.description.name)) {
                course2.setDescription(item.getString(CourseDao.Properties.description.name));
            }

            // Missing content, question and talk keys fall back to server paths built from the id;
            // for example, id 42 gives a content path ending in content/42.html.
            if (item.has(CourseDao.Properties.content.name)) {
                course2.setContent(item.getString(CourseDao.Properties.content.name));
            } else {
                course2.setContent("/litchi/api/kxzcsc/wcm/v2/article/content/"
                        + course2.getId() + ".html");
            }

            if (item.has(CourseDao.Properties.question.name)) {
                course2.setQuestion(item.getString(CourseDao.Properties.question.name));
            } else {
                course2.setQuestion("/litchi/api/kxzcsc/wcm/v2/article/question/"
                        + course2.getId() + ".json");
            }

            if (item.has(CourseDao.Properties.talk.name)) {
                course2.setTalk(item.getString(CourseDao.Properties.talk.name));
            } else {
                course2.setTalk("/litchi/api/kxzcsc/wcm/v2/article/talk/"
                        + course2.getId() + ".json");
            }

            if (item.has(CourseDao.Properties.thumbnail.name)) {
                // This thumbnail is a relative path, prefixed with the application's
                // serverAddress.
                course2.setThumbnail(LiZhiApplication.getInstance().serverAddress
                         + item.getString(CourseDao.Properties.thumbnail.name));
            }

            // Type, view, praise and comment count default to 0, and enabled defaults to 1, when
            // the key is missing or not an integer.
            try {
                course2.setType(item.getInt(CourseDao.Properties.type.name));
            } catch (Exception e) {
                course2.setType(0);
            }

            try {
                course2.setView(item.getInt(CourseDao.Properties.view.name));
            } catch (Exception e) {
                course2.setView(0);
            }
            try {
                course2.setPraise(item.getInt(CourseDao.Properties.praise.name));
            } catch (Exception e) {
                course2.setPraise(0);
            }
            try {
                course2.setCommentNum(item.getInt(CourseDao.Properties.commentNum.name));
            } catch (Exception e) {
                course2.setCommentNum(0);
            }
            try {
                course2.setEnabled(item.getInt(CourseDao.Properties.enabled.name));
            } catch (Exception e) {
                course2.setEnabled(1);
            }

            if (item.has(CourseDao.Properties.createTime.name)) {
                course2.setCreateTime(item.getLong(CourseDao.Properties.createTime.name));
            }
            if (item.has(CourseDao.Properties.date.name)) {
                course2.setDate(item.getString(CourseDao.Properties.date.name));
            }
            if (item.has("areaId")) {
                // areaId becomes parentId, the column the channel queries filter on;
                // syncChannelCourses then replaces it with the subject id.
                course2.setParentId(item.getString("areaId"));
            }
            return course2;
        }
        return null;
    }

    public void saveCourses(final List<Course2> courses) {
        // A null or empty list returns before any transaction is opened.
        if (courses == null || courses.isEmpty()) {
            return;
        }
        // runInTx runs all the inserts in one database transaction, so an exception from any
        // insert rolls back the whole batch.
        courseDao.getSession().runInTx(new CourseInsertTask(this, courses));
    }

    public boolean isEmpty() {
        // Loads every row just to test whether there are any.
        List<Course2> courses = getAllCourses();
        return courses == null || courses.size() == 0;
    }

    /**
     * 生成关联JSON
     */
    public static JSONObject buildEnabledJson() {
        // Produces a JSON object whose enabled key holds the string "1", not a number.
        JSONObject selectJson = new JSONObject();
        try {
            selectJson.put("enabled", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return selectJson;
    }


    /**
     * 合并返回的内容
     */
    private Course2 mergeLocalState(Course2 source) {
        // Looks up the stored copy of the incoming course; if there is none, or its home is null,
        // the server copy is returned unchanged.
        Course2 course = CourseManager.getInstance(appContext).getCourseById(source.getId());
        if (course == null || course.getHome() == null) {
            return source;
        }
        // Otherwise the incoming object is changed in place, taking the stored home flag and, when
        // present, the stored homeIndex, and that same object is returned.
        source.setHome(course.getHome());
        if (course.getHomeIndex() != null) {
            source.setHomeIndex(course.getHomeIndex());
        }

        return source;
    }

    /**
     * 分页方法
     */
    private List<Course2> paginate(List<Course2> list, int index) {
        // Returns a prefix, not a single page: the first min(index + 20, size) rows. For example,
        // index 20 with 35 rows gives end 40 and realEnd 35, so rows 0 to 34 come back.
        int size = list.size();
        // An empty list is returned as it is.
        if (size != 0) {
            int start = index;
            int end = start + 20;
            Logger.logWarn("start = " + start + "  end=" + end + "  size=" + size);
            int realEnd = (end <= size) ? end : size;
            Logger.logWarn("finally index=" + realEnd);
            // subList returns a view backed by the query result, not a copy.
            list = list.subList(0, realEnd);
        }
        return list;
    }

    public void logCourse(Course2 course2) {
        // Writes every column of one course to a single warning-level log entry.
        Logger.logWarn("\n-- id = " + course2.getId()
                + "\n-- thumbnail = " + course2.getThumbnail()
                + "\n-- content = " + course2.getContent()
                + "\n-- view = " + course2.getView() + "\n-- title = " + course2.getTitle()
                + "\n-- homeIndex = " + course2.getHomeIndex() + "\n-- description = " + course2.getDescription()
                + "\n-- parentid = " + course2.getParentId()
                + "\n-- question = " + course2.getQuestion() + "\n-- talk = " + course2.getTalk()
                + "\n-- type = " + course2.getType() + "\n-- createTime = " + course2.getCreateTime()
                + "\n-- channelIndex = " + course2.getChannelIndex()
                + "\n-- commentNum = " + course2.getCommentNum()
                + "\n-- enabled = " + course2.getEnabled()
                + "\n-- praise = " + course2.getPraise());
    }


}
