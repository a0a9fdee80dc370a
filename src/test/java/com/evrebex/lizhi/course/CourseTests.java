package com.evrebex.lizhi.course;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the course tests: wait for the server stand-in's replies, sign in. */
public final class CourseTests {
    public static final String RESUME = "5400000000000000000000a1";
    public static final String SPEECH = "5400000000000000000000a4";

    private CourseTests() {
    }

    /** Runs the main looper until the condition holds (the app's requests go to real threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** How many records of a kind the server stand-in holds. */
    public static int held(String kind) {
        return TestServer.get().list(kind).size();
    }

    /** Waits until the server stand-in holds one more record of the kind than before, and returns it. */
    public static Map<String, Object> waitForNew(String kind, int before) {
        waitFor(() -> held(kind) > before);
        return TestServer.get().list(kind).get(before);
    }

    /** The subjects as a first start leaves them (other tests may have edited them). */
    public static void seedSubjects() {
        LiZhiApplication app = LiZhiApplication.getInstance();
        LiZhiApplication.getDaoSession(app).getSubjectDao().deleteAll();
        app.seedChannels();
    }

    /** Drops the stored account, so later tests start as a guest. */
    public static void signOut() {
        AccountManager.getInstance(LiZhiApplication.getInstance()).clearAccounts();
    }

    /** Stores an enabled, non-guest account, as a login does. */
    public static LessonDetail signIn() {
        LessonDetail account = new LessonDetail();
        account.setId("acc-1");
        account.setNickname("小荔");
        account.setSex(1);
        account.setSchool("武汉大学");
        account.setType(0);
        account.setEnable(1);
        AccountManager.getInstance(LiZhiApplication.getInstance()).saveAccount(account);
        return account;
    }
}
