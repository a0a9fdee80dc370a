/*
 * Calls the request layer directly against the test server and checks three things: what it sends,
 * what it stores through the managers, and which events it posts on EventBus. The test registers
 * itself as a subscriber, so every posted event lands in events. await polls that list, idling the
 * main looper, until an event of a given class matches a predicate. setUp empties the account,
 * other-account, message, question and subject tables, so each test starts with an empty local
 * store. tearDown unregisters the test and resets the server address to the test server's.
 */
package com.evrebex.lizhi.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.dao.manager.OtherAccountManager;
import com.evrebex.lizhi.dao.manager.QuestionManager;
import com.evrebex.lizhi.server.ContentServer;
import com.evrebex.lizhi.util.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the request layer sends to the server stand-in, and how it stores and posts the replies. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * await iterates this list while events may still be added, and a copy-on-write list lets that
     * loop run without a ConcurrentModificationException.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private Context context;
    private ContentServer server;

    /**
     * EventBus finds this subscriber method by its onEvent name; with Object as the parameter type
     * it receives every event posted while the test is registered.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = TestServer.get();
        DaoSession store = LiZhiApplication.getDaoSession(context);
        store.getAccountDao().deleteAll();
        store.getOtherAccountDao().deleteAll();
        store.getMessageDao().deleteAll();
        store.getQuestionDao().deleteAll();
        store.getSubjectDao().deleteAll();
        // Registered only after the tables are cleared, so events from earlier tests cannot arrive
        // before the store is empty.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Constants.setServerAddress(TestServer.address());
    }

    @Test
    public void loginStoresTheAccountAndAWrongPasswordStoresNothing() {
        // The account is put straight into the server's accounts list as a plain map of fields.
        server.list("accounts").add(record("id", "a1", "account", "request-reader@example.com", "password", "pw", "nickname", "Reader"));

        AccountApi.login(context, typed("request-reader@example.com", "wrong"), 1);
        // A wrong password must produce an AccountApi event of kind 2 and code 461 and leave no
        // account stored.
        await(AccountApi.class, e -> e.kind == 2 && e.code == 461);
        assertNull(AccountManager.getInstance(context).getAccount());

        AccountApi.login(context, typed("request-reader@example.com", "pw"), 1);
        // The right password gives kind 2 with code 1, and the stored account must carry the
        // server's id.
        await(AccountApi.class, e -> e.kind == 2 && e.code == 1);
        LessonDetail stored = AccountManager.getInstance(context).getAccount();
        assertEquals("a1", stored.getId());

        // Cleared so the kind 3 event awaited next can only come from fetchUser.
        events.clear();
        AccountApi.fetchUser(context, stored);
        await(AccountApi.class, e -> e.kind == 3 && e.code == 200);
    }

    @Test
    public void memberPagesFollowTheStartSizeAndOrderHeadersAndEndIn404() {
        for (int i = 0; i < 25; i++) {
            // Each member belongs to forum members-r1 with createTime i, so m24 is the newest and
            // m0 the oldest.
            List<Object> forums = Collections.singletonList(record("forumId", "members-r1", "admin", 0, "createTime", i));
            server.list("accounts").add(record("id", "m" + i, "account", "m" + i + "@example.com", "forums", forums));
        }

        AccountApi.fetchList(context, "members-r1", 20);
        // With 25 members and start 20, the reply is expected as kind 200 with flag 20 and code 2.
        await(AccountApi.class, e -> e.kind == 200 && e.flag == 20 && e.code == 2);
        OtherAccountManager members = OtherAccountManager.getInstance(context);
        // Only positions 20 to 24 remain, and only m0 to m4 may be stored, so the list must come
        // newest first by createTime.
        for (int i = 0; i < 5; i++) assertNotNull("oldest five are the last page", members.loadAccount("m" + i));
        assertNull(members.loadAccount("m5"));

        AccountApi.fetchList(context, "members-r1", 40);
        // Start 40 is past the 25 members and must end in kind 404.
        await(AccountApi.class, e -> e.kind == 404 && e.flag == 40 && e.code == 2);
    }

    @Test
    public void aFailedForumApplicationIsReportedAsAFailure() {
        // Points the forum address at a path the test server does not serve, so the submit request
        // fails.
        Constants.FORUM_URL = TestServer.address() + "/no/such/path";
        Region region = new Region();
        region.setTitle("Chess");
        RecordLoader.submitRecord(region);
        // Even on failure a RecordLoader event must be posted, and it must carry status 0.
        assertEquals(0, await(RecordLoader.class, e -> true).status);
    }

    @Test
    public void theNewMessageCheckReloadsWhenNoMessageIsStored() {
        server.list("messages").add(record("id", "n1", "accountId", "a1", "accountName", "Reader", "content", "hi",
                "createTime", 1000L, "type", 21, "metadata", ""));

        // No message is stored locally, so the check must fetch from the server and post type 200
        // at position 0.
        DetailLoader.updateDetail(context, "a1");
        await(DetailLoader.class, e -> e.type == 200 && e.position == 0);
        // The fetched message must now be the latest one stored.
        assertEquals("n1", MessageManager.getInstance(context).getLatest().getId());
    }

    @Test
    public void reportsGoToTheirTargetsUrl() {
        LessonDetail account = typed("request-reader@example.com", "pw");
        account.setId("a1");
        // The account is stored first because each report must carry its id.
        AccountManager.getInstance(context).saveAccount(account);

        // Counts the existing reports so only the two sent here are checked.
        int before = server.list("reports").size();
        ArticleActions.submitComment(context, Constants.ModerationTarget.TOPIC, "t1");
        ArticleActions.submitComment(context, Constants.ModerationTarget.COMMENT_TOPIC, "c1");
        until(() -> server.list("reports").size() == before + 2);
        for (Map<String, Object> report : server.list("reports").subList(before, before + 2)) {
            assertEquals("a1", report.get("accountId"));
            // Each report fills only the id field for its own target: topic reports set topicId,
            // topic_comment reports set topicCommentId, and the other field stays null.
            assertEquals(report.get("target").equals("topic") ? "t1" : null, report.get("topicId"));
            assertEquals(report.get("target").equals("topic_comment") ? "c1" : null, report.get("topicCommentId"));
        }
    }

    @Test
    public void arrayRepliesAreStored() {
        CategoryLoader.loadCategories(context);
        await(CategoryLoader.class, e -> true);
        // The categories reply must leave a subject with this id in the store.
        assertNotNull(LiZhiApplication.getDaoSession(context).getSubjectDao().load("53ea109ee4b0076f61e3ada3"));

        Course2 course = new Course2("5400000000000000000000a1");
        course.setQuestion("/litchi/api/kxzcsc/wcm/v2/article/question/5400000000000000000000a1.json");
        ProfileApi.loadRecord(context, course);
        // loadRecord must store the course's question under the course id; no event is awaited, so
        // the store is polled instead.
        until(() -> QuestionManager.getInstance(context).loadRecord("5400000000000000000000a1") != null);
    }

    private static LessonDetail typed(String account, String password) {
        LessonDetail typed = new LessonDetail();
        typed.setAccount(account);
        typed.setPassword(password);
        return typed;
    }

    /**
     * Builds a map from alternating keys and values in insertion order; every key must be a String
     * or the cast throws.
     */
    private static Map<String, Object> record(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /**
     * found is filled only inside the polling loop, and the loop stops after the first scan that
     * matches, so the returned event is the earliest match in list order.
     */
    private <T> T await(Class<T> type, Predicate<T> match) {
        List<T> found = new ArrayList<>();
        until(() -> {
            for (Object e : events) if (type.isInstance(e) && match.test(type.cast(e))) found.add(type.cast(e));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Fails after 10 seconds of wall time; each round runs the main looper's queued work so posted
     * callbacks can fire, then sleeps 10 ms to let request threads progress.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the test fails instead of polling on.
                throw new AssertionError(e);
            }
        }
    }
}
