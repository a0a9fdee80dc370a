/*
 * Checks LiZhiApplication's own work under Robolectric: the server address setting that rebuilds
 * the URL constants, first-start seeding of channels, subjects and hot words, and the background
 * service's periodic check. Before each test, five tables are emptied so that counts come only
 * from that test. Results that depend on network replies are polled with await, which drains the
 * main looper between sleeps. The background test registers an EventBus subscriber, lets ten
 * seconds of looper time pass, then checks the events and the flags the application raised. At the
 * end it undoes its subscriber, service and test-server message.
 */
package com.evrebex.lizhi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrebex.lizhi.BackgroundService;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.ChannelManager;
import com.evrebex.lizhi.dao.manager.HotWordManager;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.dao.manager.SubjectManager;
import com.evrebex.lizhi.request.DetailLoader;
import com.evrebex.lizhi.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/** The application object's own jobs: server address, seeding, the periodic background check. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    /**
     * The application singleton; its methods are called directly rather than through an Activity.
     */
    private final LiZhiApplication app = LiZhiApplication.getInstance();

    /** Runs the main looper until the condition holds (replies come from the network threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, and the assert after the loop turns a
        // timeout into a failure instead of a silent pass.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Replies posted from worker threads to the main looper run only when it is idled
            // here; sleeping alone would never deliver them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void emptyStore() {
        // Cleared first so that, for example, the single seeded channel counted later is the only
        // one in the table.
        DaoSession session = LiZhiApplication.getDaoSession(app);
        session.getChannelDao().deleteAll();
        session.getSubjectDao().deleteAll();
        session.getHotWordDao().deleteAll();
        session.getAccountDao().deleteAll();
        session.getMessageDao().deleteAll();
    }

    @Test
    public void urlsFollowTheServerAddressSetting() {
        // Before any change, the URL constants are built on the test server's address.
        assertTrue(Constants.ACCOUNTS_URL.startsWith(TestServer.address() + "/"));
        // Setting the address rewrites the constants at once, as the next assert shows; the
        // address is only compared as a string.
        app.setServerAddress("127.0.0.1:1");
        assertEquals("http://127.0.0.1:1/litchi/api/kxzcsc/wcm/v2/channels.json", Constants.CHANNELS_URL);
        // Reading the saved setting back keeps the new address rather than returning to the test
        // server's.
        app.loadServerAddress();
        assertTrue(Constants.CHANNELS_URL.startsWith("http://127.0.0.1:1/"));
    }

    @Test
    public void seedsChannelSubjectsAndHotWordsOnceThenTakesTheServersHotWords() throws Exception {
        // Seeding twice still leaves one channel and six subjects, so a repeated start does not
        // duplicate rows.
        app.seedChannels();
        app.seedChannels();
        assertEquals(1, ChannelManager.getInstance(app).getAllChannels().size());
        assertEquals(6, SubjectManager.getInstance(app).getAllSubjects().size());

        // The seeded word is there at once; the server's list replaces it later, which await polls
        // for.
        app.seedCategories();
        assertEquals("沟通", HotWordManager.getInstance(app).getTopWords().get(0).getWord());
        await(() -> "简历".equals(HotWordManager.getInstance(app).getTopWords().get(0).getWord()));
    }

    /**
     * EventBus delivers each post to the onEvent method whose parameter type matches, so loader
     * events and service events land in separate fields.
     */
    public static class Events {
        DetailLoader messages;
        boolean feedback;

        public void onEvent(DetailLoader event) {
            messages = event;
        }

        public void onEvent(BackgroundService event) {
            feedback = true;
        }
    }

    @Test
    public void checkAfterTenSecondsImportsNewMessagesAndFeedbackReplies() throws Exception {
        // The saved account's id u1 is the accountId of the message added to the test server
        // below.
        LessonDetail account = new LessonDetail();
        account.setId("u1");
        AccountManager.getInstance(app).saveAccount(account);
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("id", "m1");
        message.put("accountId", "u1");
        message.put("content", "新回复");
        message.put("createTime", 1L);
        TestServer.get().list("messages").add(message);
        // commit writes the reply synchronously, so it is in place before the service is created.
        app.getSharedPreferences("umeng_feedback", 0).edit().putString("dev_reply", "谢谢反馈").commit();
        Events events = new Events();
        EventBus.getDefault().register(events);

        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
        // Moving the looper clock ten seconds fires the delayed check without a real wait; its
        // replies come from network threads, hence the await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> events.messages != null);

        assertEquals(200, events.messages.type);
        assertEquals("m1", MessageManager.getInstance(app).getLatest().getId());
        assertTrue(app.consumeFlag("message_status"));
        assertTrue(events.feedback);
        assertTrue(app.consumeFlag("feedback_button_status"));
        // Cleanup so later tests in the run get neither this subscriber's events nor the added
        // message.
        service.destroy();
        EventBus.getDefault().unregister(events);
        TestServer.get().list("messages").remove(message);
    }
}
