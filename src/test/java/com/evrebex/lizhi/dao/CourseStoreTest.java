/*
 * Tests the course tab's store through CourseManager, SubjectManager and ChannelManager. It runs
 * with a plain Application, so LiZhiApplication's startup code does not run and the tables hold
 * only what each test writes. Article pages are synced per subject at an offset and read back up
 * to an offset. The home list and channel lists stay separate even when they hold the same
 * article. A channel sync merges the server's subject tree into the stored subjects without
 * undoing the user's choices.
 */
package com.evrebex.lizhi.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.manager.ChannelManager;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.SubjectManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The course tab's store: article pages per subject and home, and the subjects the user chose. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStore() {
        DaoSession session = LiZhiApplication.getDaoSession(app);
        session.getCourseDao().deleteAll();
        session.getSubjectDao().deleteAll();
        session.getChannelDao().deleteAll();
    }

    /** A server page of n articles with ids prefix0, prefix1, … */
    private static JSONArray page(String prefix, int n) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < n; i++) {
            // Each article i gets id prefix+i, title "prefix i" and praise i, so a3 has title "a
            // 3" and praise 3.
            array.put(new JSONObject().put("id", prefix + i).put("title", prefix + " " + i).put("praise", i));
        }
        return array;
    }

    private static List<String> ids(List<Course2> courses) {
        List<String> ids = new ArrayList<String>();
        for (Course2 course : courses) {
            ids.add(course.getId());
        }
        return ids;
    }

    @Test
    public void channelPagesStayInOrderAndARefreshDropsOnlyTheRowsPastIt() throws JSONException {
        CourseManager courses = CourseManager.getInstance(app);
        // The second page starts at offset 20 because the first page holds 20 articles.
        courses.syncChannelCourses(page("a", 20), "s1", 0);
        courses.syncChannelCourses(page("b", 5), "s1", 20);
        courses.syncChannelCourses(page("x", 3), "s2", 0);

        // Reading at offset 20 returns every row up to the end of that page: 20 from page 1 plus 5
        // from page 2 gives 25, while offset 0 gives only the first 20.
        List<Course2> shown = courses.getChannelCoursePage("s1", 20);
        assertEquals(25, shown.size());
        assertEquals("a0", shown.get(0).getId());
        assertEquals("b4", shown.get(24).getId());
        assertEquals(20, courses.getChannelCoursePage("s1", 0).size());
        assertEquals("a 3", courses.getCourseById("a3").getTitle());
        assertEquals(Integer.valueOf(3), courses.getCourseById("a3").getPraise());

        // Pulling page 1 again brings new articles: they take its slots and the older rows past
        // them leave the list until page 2 is fetched again.
        courses.syncChannelCourses(page("c", 20), "s1", 0);
        // After page 1 is refreshed with c0 to c19, the b rows past it are gone, so offset 20 now
        // gives 20 rows; subject s2 is untouched.
        shown = courses.getChannelCoursePage("s1", 20);
        assertEquals(20, shown.size());
        assertEquals("c0", shown.get(0).getId());
        assertEquals("c19", shown.get(19).getId());
        assertEquals(Arrays.asList("x0", "x1", "x2"), ids(courses.getChannelCoursePage("s2", 0)));
    }

    @Test
    public void homeListKeepsItsSlotsWhenAChannelSyncBringsTheSameArticle() throws JSONException {
        CourseManager courses = CourseManager.getInstance(app);
        courses.syncHomeCourses(page("h", 3), 0);
        // The channel page carries only an id, for an article the home list already holds.
        courses.syncChannelCourses(new JSONArray().put(new JSONObject().put("id", "h1")), "s1", 0);

        // The home list keeps h1 in its second slot after the channel sync, and the channel list
        // holds h1 on its own.
        assertEquals(Arrays.asList("h0", "h1", "h2"), ids(courses.getCoursePage(0)));
        assertEquals(Arrays.asList("h1"), ids(courses.getChannelCoursePage("s1", 0)));
    }

    @Test
    public void channelSyncKeepsTheSubjectsTheUserChose() throws JSONException {
        SubjectManager subjects = SubjectManager.getInstance(app);
        // The default subject has id "0" and is listed first among the visible subjects below.
        subjects.insertDefaultSubject();
        subjects.saveSubjects(Arrays.asList(
                new Subject("s1", "A", "/c1/s1", 0, 1, 1, "c1"),
                new Subject("s2", "B", "/c1/s2", 1, 2, 1, "c1")));
        // In the subject editor the user drops A and B moves up.
        Subject a = subjects.getSubjectById("s1");
        // Unselecting A in the store is what the later channel sync must not undo.
        a.setSelected(0);
        subjects.saveSubject(a);
        Subject b = subjects.getSubjectById("s2");
        b.setSelectedIndex(1);
        subjects.saveSubject(b);

        // The server's tree renames s2 to B2 and adds a new subject s3 under c1.
        ChannelManager.getInstance(app).parseChannels(new JSONArray(
                "[{\"id\":\"c1\",\"name\":\"Channel\",\"url\":\"/c1\",\"children\":["
                        + "{\"id\":\"s1\",\"name\":\"A\"},{\"id\":\"s2\",\"name\":\"B2\"},{\"id\":\"s3\",\"name\":\"C\"}]}]"));

        List<String> visible = new ArrayList<String>();
        for (Subject subject : subjects.getVisibleSubjects()) {
            visible.add(subject.getId());
        }
        // Only the default and s2 stay visible: s1 stays unselected after the sync, and the new s3
        // is not added.
        assertEquals(Arrays.asList("0", "s2"), visible);
        assertEquals("B2", subjects.getSubjectName("s2"));
        List<String> more = new ArrayList<String>();
        for (Subject subject : subjects.getSubjectsByParent("c1")) {
            more.add(subject.getId());
        }
        // The two subjects not shown are listed, the new s3 ahead of s1.
        assertEquals(Arrays.asList("s3", "s1"), more);
        assertEquals("Channel", ChannelManager.getInstance(app).getAllChannels().get(0).getName());
    }
}
