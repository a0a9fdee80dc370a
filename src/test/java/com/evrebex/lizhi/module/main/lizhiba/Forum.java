package com.evrebex.lizhi.module.main.lizhiba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.RegionManager;

import de.greenrobot.event.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Forum test helper: this part's records on the server stand-in, the signed-in account, waiting. */
final class Forum {

    private Forum() {
    }

    /** No screen of an earlier test left on the static EventBus, no account left in the store. */
    static void fresh() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccounts();
    }

    static Map<String, Object> record(String kind, String id) {
        for (Map<String, Object> r : TestServer.get().list(kind)) {
            if (id.equals(r.get("id"))) return r;
        }
        return null;
    }

    /** A record of the server's store (made once per sandbox), from key/value pairs; "id" first. */
    static Map<String, Object> record(String kind, Object... pairs) {
        Map<String, Object> r = record(kind, (String) pairs[1]);
        if (r == null) {
            r = new LinkedHashMap<>();
            for (int i = 0; i < pairs.length; i += 2) r.put((String) pairs[i], pairs[i + 1]);
            r.putIfAbsent("enable", 1);
            r.putIfAbsent("createTime", System.currentTimeMillis());
            TestServer.get().list(kind).add(r);
        }
        return r;
    }

    /** Signs in as an account the server knows, following the given regions. */
    static void signIn(String id, String... regionIds) {
        List<Object> forums = new ArrayList<>();
        for (String regionId : regionIds) forums.add(map("forumId", regionId));
        record("accounts", "id", id, "account", id + "@lizhi.cn", "nickname", "荔枝" + id.length()).put("forums", forums);
        LessonDetail account = new LessonDetail();
        account.setId(id);
        account.setNickname("荔枝" + id.length());
        account.setType(0);
        account.setSex(0);
        account.setSchool("北京大学");
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveAccount(account);
    }

    static Map<String, Object> topic(String id, String regionId, String authorId, int best, Object... more) {
        Map<String, Object> t = record("topics", "id", id, "title", "标题" + id, "content", "内容" + id, "parentId", regionId,
                "author", map("accountId", authorId, "accountName", "作者" + authorId, "sex", 0), "top", 0, "best", best);
        for (int i = 0; i < more.length; i += 2) t.put((String) more[i], more[i + 1]);
        return t;
    }

    /** A region the app already holds, as after a region list reply. */
    static Region localRegion(String id, String title, String admin) {
        Region region = new Region(id, title, "简介" + title, "pic-region-job", 1, 2, 0, null, 0L, 0, null, 0, admin, 0, 0);
        RegionManager.getInstance(RuntimeEnvironment.getApplication()).saveRegion(region);
        return region;
    }

    /** A field of a server record as text (numbers as whole numbers). */
    static String field(String kind, String id, String key) {
        Map<String, Object> r = record(kind, id);
        Object v = r == null ? null : r.get(key);
        return v instanceof Number ? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** Runs the main looper (its clock too) until done, while the server stand-in answers. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Pulls the list down from its top with a finger, step by step, and lets go. */
    static void pull(View list) {
        if (list.getHeight() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        long t = android.os.SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, 10);
        for (int y = 12; y <= 800; y += 4) touch(list, t, MotionEvent.ACTION_MOVE, y);
        touch(list, t, MotionEvent.ACTION_UP, 800);
    }

    private static void touch(View view, long downTime, int action, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, downTime + (long) y, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** The first view of a type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
