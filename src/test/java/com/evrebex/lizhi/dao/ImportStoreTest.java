/*
 * Stores JSON shaped like server replies through CommentManager, AccountManager, SchoolManager and
 * CityManager, then reads it back with the queries the screens use. A plain Application means only
 * what each test writes is in the tables. A comment page replaces the page stored for its parent
 * and reads back newest first. An account's own comments keep the id of what they point at and a
 * type set by whether that is a topic or an article. Schools and cities gain pinyin and initials,
 * and an import whose first entry has no id leaves the stored rows alone.
 */
package com.evrebex.lizhi.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.CityManager;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.dao.manager.SchoolManager;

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

/** Server replies stored under the schema's keys and read back as the screens read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStore() {
        DaoSession session = LiZhiApplication.getDaoSession(app);
        session.getCommentInfoDao().deleteAll();
        session.getAccountDao().deleteAll();
        session.getSchoolDao().deleteAll();
        session.getCityDao().deleteAll();
    }

    /**
     * The author fields follow from the id: for c2, accountId "uc2", accountName "name c2" and sex
     * 1, as checked below.
     */
    private static JSONObject comment(String id, long time, String text) throws JSONException {
        return new JSONObject().put("id", id).put("createTime", time).put("content", text)
                .put("author", new JSONObject().put("accountId", "u" + id).put("accountName", "name " + id).put("sex", 1));
    }

    private static List<String> ids(List<CommentInfo> comments) {
        List<String> ids = new ArrayList<String>();
        for (CommentInfo comment : comments) {
            ids.add(comment.getId());
        }
        return ids;
    }

    @Test
    public void aTopicsCommentPageReplacesTheStoredPageNewestFirst() throws JSONException {
        CommentManager comments = CommentManager.getInstance(app);
        // Imported under parent t1 and read back below with the same parent and 0.
        comments.importParentComments(new JSONObject().put("list", new JSONArray()
                .put(comment("c1", 100, "first")).put(comment("c2", 200, "second")).put(comment("c3", 300, "third"))), "t1", 0, 2);

        List<CommentInfo> shown = comments.queryByParentId("t1", 0);
        // createTime 300, 200 and 100 put c3, c2 and c1 in that order.
        assertEquals(Arrays.asList("c3", "c2", "c1"), ids(shown));
        assertEquals("second", shown.get(1).getContent());
        assertEquals("name c2", shown.get(1).getAccountName());
        assertEquals("uc2", shown.get(1).getAccountId());
        assertEquals(1, shown.get(1).getSex());

        // A fresh first page: c1 and c2 were deleted on the server and c4 is new.
        comments.importParentComments(new JSONObject().put("list", new JSONArray()
                .put(comment("c3", 300, "third")).put(comment("c4", 400, "fourth"))), "t1", 0, 2);
        // c1 and c2 are gone, not kept beside the new page, and c4 (400) comes before c3 (300).
        assertEquals(Arrays.asList("c4", "c3"), ids(comments.queryByParentId("t1", 0)));

        // One account's own comments, on a topic and on an article.
        comments.importTopicComments(new JSONObject().put("list", new JSONArray()
                .put(new JSONObject().put("id", "m1").put("createTime", 10).put("topic", new JSONObject().put("id", "t9")))
                .put(new JSONObject().put("id", "m2").put("createTime", 20).put("article", new JSONObject().put("id", "a9")))), "me", 0);
        // m2 (time 20) comes before m1 (time 10), and m2's parent is the article's id a9; the
        // article comment gets type 3 and the topic comment type 2.
        List<CommentInfo> mine = comments.queryByAccountId("me", 0);
        assertEquals(Arrays.asList("m2", "m1"), ids(mine));
        assertEquals("a9", mine.get(0).getParentId());
        assertEquals(Integer.valueOf(3), mine.get(0).getType());
        assertEquals(Integer.valueOf(2), mine.get(1).getType());
    }

    @Test
    public void theLoginReplyBecomesTheStoredAccount() throws JSONException {
        AccountManager accounts = AccountManager.getInstance(app);
        // The medalsUrl array is stored as one string joined with ";", which gives
        // "/m/1.png;/m/2.png".
        LessonDetail parsed = accounts.parseAccount(new JSONObject().put("id", "u1").put("nickname", "Li")
                .put("account", "li@example.org").put("sex", 0).put("type", 0).put("school", "北京大学")
                .put("medalsUrl", new JSONArray().put("/m/1.png").put("/m/2.png")).put("accessToken", "tok"));
        accounts.saveAccount(parsed);

        LessonDetail account = accounts.getAccount();
        assertEquals("u1", account.getId());
        assertEquals("Li", account.getNickname());
        assertEquals(Integer.valueOf(0), account.getSex());
        assertEquals("北京大学", account.getSchool());
        assertEquals("/m/1.png;/m/2.png", account.getMedalsUrl());
        assertEquals("tok", account.getAccessToken());
        // The saved id counts as the current account.
        assertTrue(accounts.isCurrentAccount("u1"));
        // toJson writes the login's account field back out, so the stored entity kept it.
        assertEquals("li@example.org", accounts.toJson(account).getString("account"));
    }

    @Test
    public void schoolsAndCitiesAreStoredWithPinyinAndInitialsForTheSearch() throws JSONException {
        SchoolManager schools = SchoolManager.getInstance(app);
        // Priorities 2, 0 and 5 decide both which schools are picked and their order.
        schools.importSchools(new JSONObject("{\"list\":[{\"id\":\"1\",\"name\":\"北京大学\",\"priority\":2},"
                + "{\"id\":\"2\",\"name\":\"南京大学\",\"priority\":0},{\"id\":\"3\",\"name\":\"清华大学\",\"priority\":5}]}"));
        // Two of three come back: the priority-0 school is left out, and the others come highest
        // priority first, 清华大学 (5) then 北京大学 (2).
        List<School> picked = schools.querySchoolsExcludingDefault();
        assertEquals(2, picked.size());
        assertEquals("清华大学", picked.get(0).getName());
        // The search fields hold the full pinyin and its initials, "beijingdaxue" and "bjdx".
        assertEquals("beijingdaxue", picked.get(1).getPinyin());
        assertEquals("bjdx", picked.get(1).getInitials());
        assertEquals(3, schools.queryAllSchools().size());
        // A list that ends at once, its first entry having no id, keeps the stored schools.
        schools.importSchools(new JSONObject("{\"list\":[{\"name\":\"无名大学\"}]}"));
        // Still three stored schools after the import whose only entry lacks an id.
        assertEquals(3, schools.queryAllSchools().size());

        CityManager cities = CityManager.getInstance(app);
        cities.parseCities(new JSONObject("{\"list\":[{\"id\":\"10\",\"name\":\"上海\"}]}"));
        Resource city = cities.getAllCities().get(0);
        assertEquals("上海", city.getName());
        assertEquals("shanghai", city.getPinyin());
        assertEquals("sh", city.getPinyinHead());
        // The same rule holds for cities: one entry without an id leaves 上海 as the only city.
        cities.parseCities(new JSONObject("{\"list\":[{\"name\":\"无名\"}]}"));
        assertEquals(1, cities.getAllCities().size());
    }
}
