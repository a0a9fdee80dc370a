/*
 * Drives the chat screen against the test server. Text goes in through the edit field and send
 * button, the server's answer is appended to the list, and the history is kept in the local
 * talking table so a reopened screen shows it. Each test starts with that table emptied, and close
 * tears down the open activity so the next open builds a new one. Questions that reach the server
 * are counted through its chats list, which lets a test prove that an empty text or a command was
 * never sent.
 */
package com.evrebex.lizhi.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.TalkingInfo;
import com.evrebex.lizhi.dao.manager.TalkingInfoManager;
import com.evrebex.lizhi.module.main.setting.TalkingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Chat with the mascot: questions go to the server, answers and history show on the screen. */
@RunWith(RobolectricTestRunner.class)
public class TalkingTest {

    /**
     * Null while no screen is open, so close can run both inside a test and again afterwards.
     */
    private ActivityController<TalkingActivity> controller;

    @Before
    public void clearHistory() {
        LiZhiApplication.getDaoSession(LiZhiApplication.getInstance()).getTalkingInfoDao().deleteAll();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private TalkingActivity open() {
        controller = Robolectric.buildActivity(TalkingActivity.class).setup();
        // Runs the looper once so history loaded after setup is in the list before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void send(TalkingActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.feedback_edt)).setText(text);
        activity.findViewById(R.id.feedback_btn_send).performClick();
    }

    private static TalkingInfo lastInfo(TalkingActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.feedback_list)).getAdapter();
        // The list must hold at least one row, since otherwise the index is -1.
        return (TalkingInfo) adapter.getItem(adapter.getCount() - 1);
    }

    private static String last(TalkingActivity activity) {
        return lastInfo(activity).getContent();
    }

    private static int rows(TalkingActivity activity) {
        return ((ListView) activity.findViewById(R.id.feedback_list)).getAdapter().getCount();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about 5 seconds, running queued main-looper
        // work each round; the assertion then fails if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<Map<String, Object>> chats() {
        // Creates the chats list if absent, so a count taken before any question is zero.
        return TestServer.get().store.computeIfAbsent("chats", k -> new java.util.ArrayList<>());
    }

    @Test
    public void questionIsAnsweredByTheServerAndKeptForTheNextVisit() throws Exception {
        TalkingActivity activity = open();
        // A fresh screen already shows a greeting row containing this text.
        assertTrue(last(activity).contains("小荔枝"));
        int asked = chats().size();

        send(activity, "");
        // Empty text is not sent, so the server's chats count stays the same.
        assertEquals(asked, chats().size());

        send(activity, "简历怎么写才好");
        // The question shows as the last row at once, before the answer arrives.
        assertEquals("简历怎么写才好", last(activity));
        await(() -> last(activity).equals("简历怎么写"));
        assertEquals("简历怎么写才好", chats().get(chats().size() - 1).get("question"));
        // This server answer is stored with owner 2, unlike the text answers below, which use
        // owner 1.
        assertEquals(2, (int) lastInfo(activity).getOwner());

        close();
        TalkingActivity again = open();
        // The reopened screen reads the stored history, so the last answer is still the bottom
        // row.
        assertEquals("简历怎么写", last(again));

        // an operator's answer comes as a text bubble; an unmatched question gets the app's own text
        send(again, "你好");
        await(() -> last(again).startsWith("你好，"));
        assertEquals(1, (int) lastInfo(again).getOwner());
        send(again, "zzz");
        // The unmatched question must end in an owner 1 row whose text is not the greeting reply.
        await(() -> lastInfo(again).getOwner() == 1 && !last(again).startsWith("你好，"));
    }

    @Test
    public void answersStillArriveAfterLeavingAndComingBack() throws Exception {
        TalkingActivity activity = open();
        // The activity goes through pause, stop, restart and resume before sending, so the answer
        // must still reach the screen after that round trip.
        controller.pause().stop().restart().resume();
        send(activity, "怎么准备面试");
        await(() -> last(activity).equals("面试前的准备"));
    }

    @Test
    public void olderMessagesLoadTenAtATime() {
        for (int i = 0; i < 25; i++) {
            TalkingInfo info = new TalkingInfo();
            info.setUserId("0");
            info.setName("user");
            info.setOwner(0);
            info.setTime("01月01日");
            info.setContent("line " + i);
            TalkingInfoManager.getInstance(LiZhiApplication.getInstance()).saveTalkingInfo(info);
        }
        TalkingActivity activity = open();
        assertEquals(10, rows(activity));
        assertEquals("line 24", last(activity));
    }

    @Test
    public void serverAddressCommandChangesAndShowsTheAddress() {
        TalkingActivity activity = open();
        int asked = chats().size();
        send(activity, "1147;127.0.0.1:9;123456789");
        assertEquals("服务器地址改为：127.0.0.1:9 重新启动应用吧。", last(activity));
        assertEquals("http://127.0.0.1:9", LiZhiApplication.getInstance()
                .getSharedPreferences("LiZhi_Share", 0).getString("server_address", null));
        send(activity, "7411;123456789");
        // The second command reads the stored address back into the chat.
        assertEquals("当前服务器地址为：http://127.0.0.1:9", last(activity));
        // Neither command reaches the server's chats list.
        assertEquals(asked, chats().size());
    }
}
