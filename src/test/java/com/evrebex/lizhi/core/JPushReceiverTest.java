/*
 * Sends JPush broadcasts through the application, so the receiver registered in the manifest
 * handles them, and then checks its effects. An update message lists tables and versions as
 * parallel semicolon-separated fields. A table is refetched only when its pushed version is newer
 * than the one in the table-version store. Opened notifications start a screen chosen by the
 * payload's type or id. Received notifications raise the message_status flag for some types and
 * not others.
 */
package com.evrebex.lizhi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.TableVersion;
import com.evrebex.lizhi.dao.manager.CityManager;
import com.evrebex.lizhi.dao.manager.MajorManager;
import com.evrebex.lizhi.dao.manager.TableVersionManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;
import com.evrebex.lizhi.module.study.CommentActivity;
import com.evrebex.lizhi.module.study.StudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/** Push broadcasts, delivered to the receiver the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private final LiZhiApplication app = LiZhiApplication.getInstance();

    /**
     * Idles the main looper so the receiver runs, then returns the next started activity, which is
     * null when none was started; calls for received notifications ignore it.
     */
    private Intent push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void updateMessageRefetchesTheTablesWhoseVersionIsNewer() throws Exception {
        DaoSession session = LiZhiApplication.getDaoSession(app);
        session.getMajorDao().deleteAll();
        session.getCityDao().deleteAll();
        session.getTableVersionDao().deleteAll();
        // City is stored at version 5 and major has no row, so the push of "major;city" with "2;5"
        // should fetch majors only: 2 is newer than nothing, and 5 is not newer than 5.
        session.getTableVersionDao().insert(new TableVersion(null, "city", 5));
        assertTrue(MajorManager.getInstance(app).isEmpty() && CityManager.getInstance(app).isEmpty());

        push(JPushInterface.ACTION_MESSAGE_RECEIVED,
                "{\"action\":\"update\",\"entity\":\"major;city\",\"version\":\"2;5\"}");

        AppCoreTest.await(() -> !MajorManager.getInstance(app).isEmpty());
        // Ten more rounds of 30 ms give any city fetch time to land, so the empty-city check below
        // is not passing merely because it runs early.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(CityManager.getInstance(app).isEmpty());
        // After the fetch, the pushed version 2 is saved for major.
        assertEquals(2, (int) TableVersionManager.getInstance(app).findByTableName("major").getVersion());
    }

    @Test
    public void openedNotificationStartsItsScreenAndAReceivedOneRaisesTheDot() {
        // Type 13 opens the comment screen, with the payload's articleId passed on as courseId.
        Intent comments = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"13\",\"articleId\":\"a1\"}");
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("a1", comments.getStringExtra("courseId"));

        Intent topic = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"22\",\"topicId\":\"t1\"}");
        assertEquals(PostActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t1", topic.getStringExtra("topicId"));

        // Type 30 opens the main screen with a "type" extra holding the literal "type".
        Intent personal = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"30\"}");
        assertEquals(MainActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals("type", personal.getStringExtra("type"));

        // A payload with no type but an id opens the course screen for that id.
        Intent course = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"c1\"}");
        assertEquals(StudyActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("courseId"));

        // Type 99 leaves the flag down; type 21 then raises it, so consumeFlag reads false and
        // then true.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"99\"}");
        assertFalse(app.consumeFlag("message_status"));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"21\"}");
        assertTrue(app.consumeFlag("message_status"));
    }
}
