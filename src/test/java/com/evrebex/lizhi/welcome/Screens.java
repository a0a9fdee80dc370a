package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.util.Md5Utils;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives the welcome part's screens in tests: typing, waiting for the server stand-in, toasts. */
final class Screens {

    private Screens() {
    }

    /**
     * Before and after each test: no account left in the static store (each test's app gets a
     * new default EventBus from TestApplication).
     */
    static void fresh() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccounts();
    }

    /** Types into a ComboTextView's field and leaves it, as a user moving to the next field. */
    static void type(Activity activity, int comboId, String text) {
        EditText field = (EditText) activity.findViewById(comboId).findViewById(R.id.combo_textview_content_edittext);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    /** Runs the main looper (its clock too) until done, while the server stand-in answers. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the toast with this text and fails if it does not come. */
    static void assertToast(Activity activity, int stringId) {
        String text = activity.getString(stringId);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the screen to start the expected activity and hands back its intent. */
    static Intent started(Activity activity, Class<?> expected) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent[0]);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** A server account (as the stand-in stores a registered one) with this password; its id. */
    static String serverAccount(String account, String password) {
        String id = "u" + Integer.toHexString(account.hashCode());
        Map<String, Object> record = new HashMap<String, Object>();
        record.put("id", id);
        record.put("account", account);
        record.put("password", Md5Utils.md5(password));
        record.put("nickname", "lizhi");
        record.put("sex", 0);
        record.put("forums", new ArrayList<Object>());
        TestServer.get().list("accounts").add(record);
        return id;
    }

    static Map<String, Object> findServerAccount(String account) {
        for (Map<String, Object> record : TestServer.get().list("accounts")) {
            if (account.equals(record.get("account"))) {
                return record;
            }
        }
        return null;
    }

    /** A small picture file, as the gallery hands back (its Uri in the result's data). */
    static Intent galleryResult(Activity activity) {
        File picture = new File(activity.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Intent().setData(Uri.fromFile(picture));
    }

    static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
