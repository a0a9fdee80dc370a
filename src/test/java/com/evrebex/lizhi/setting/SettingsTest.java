/*
 * Opens the main screen, switches to its settings tab and drives one settings row per test. It
 * checks the screen each row starts, the toasts and dialogs it shows, and what it writes to shared
 * preferences. openSettings builds a fresh MainActivity and tears down any earlier one first, so a
 * test can reopen the tab to see stored state read back. close tears down whichever activity is
 * current. Clicks are followed by idle, which runs work queued on the main looper, before results
 * are checked.
 */
package com.evrebex.lizhi.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.BackgroundService;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.TalkingInfo;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.main.setting.AboutActivity;
import com.evrebex.lizhi.module.main.setting.FeedBackActivity;
import com.evrebex.lizhi.module.main.setting.ScoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The settings tab of the main screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final LiZhiApplication app = LiZhiApplication.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void close() {
        // Every test calls openSettings, so controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    private void openSettings() {
        // Reopening tears down the previous activity first, so only one MainActivity is live and
        // the @After close acts on the newest.
        if (controller != null) {
            close();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.study_tab_settings_button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent the main activity started, asserts its target class, and starts that
     * activity from the same intent so its extras carry over; if nothing was started, intent is
     * null and the lookup throws.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search of the view tree for a shown TextView with exactly this text; isShown
     * also requires every ancestor to be visible, so hidden copies do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The push switch and log-off are checked through this preferences file.
     */
    private SharedPreferences push() {
        return app.getSharedPreferences("jpush", 0);
    }

    @Test
    public void pushSwitchStopsAndResumesPushAndShowsTheStoredState() {
        openSettings();
        CompoundButton sms = main.findViewById(R.id.setting_sms_view).findViewById(R.id.combo_setting_switch);
        // The switch starts checked when nothing is stored.
        assertTrue(sms.isChecked());
        sms.performClick();
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the check.
        assertTrue(push().getBoolean("stopped", false));
        openSettings();
        sms = main.findViewById(R.id.setting_sms_view).findViewById(R.id.combo_setting_switch);
        // The reopened tab must read the stored stopped flag back as unchecked.
        assertFalse(sms.isChecked());
        sms.performClick();
        assertFalse(push().getBoolean("stopped", true));
    }

    @Test
    public void scoreRulesPageOpens() {
        openSettings();
        main.findViewById(R.id.setting_score_view).performClick();
        ScoreActivity score = next(ScoreActivity.class);
        assertTrue(shows(score.getWindow().getDecorView(), "积分规则"));
    }

    @Test
    public void updateCheckSaysThisIsTheNewestVersion() {
        openSettings();
        main.findViewById(R.id.setting_update_view).performClick();
        idle();
        // The update check must end in the newest-version toast once queued work runs.
        assertEquals("您使用的是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentRepliesShowAndTheSettingsDotTellsOfThem() {
        openSettings();
        View dot = main.findViewById(R.id.setting_feedback_view).findViewById(R.id.combo_setting_point);
        // A developer reply is written straight into the feedback preferences with commit, so it
        // is on disk before the service starts.
        app.getSharedPreferences("umeng_feedback", 0).edit().putString("dev_reply", "已经修好了").commit();
        Robolectric.buildService(BackgroundService.class).create();
        // Advancing the main looper's clock by 11 seconds lets delayed work posted by the service
        // run, after which the feedback row's dot must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(dot.isShown());

        main.findViewById(R.id.setting_feedback_view).performClick();
        // Tapping the row must hide the dot before the feedback screen is built.
        assertFalse(dot.isShown());
        FeedBackActivity feedback = next(FeedBackActivity.class);
        idle();
        ((EditText) feedback.findViewById(R.id.feedback_edt)).setText("闪退了");
        feedback.findViewById(R.id.feedback_btn_send).performClick();
        idle();
        ListAdapter list = ((ListView) feedback.findViewById(R.id.feedback_list)).getAdapter();
        // Joins each row's content with a bar, so the checks can demand the stored reply anywhere
        // and, as the last two rows, the sent text followed by the automatic thanks.
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            lines.append(((TalkingInfo) list.getItem(i)).getContent()).append('|');
        }
        assertTrue(lines.toString(), lines.toString().contains("已经修好了|"));
        assertTrue(lines.toString(), lines.toString().endsWith("闪退了|非常感谢您的反馈，我们会尽快处理|"));
    }

    @Test
    public void shareDialogOpensAndSharesToWeibo() {
        openSettings();
        main.findViewById(R.id.setting_share_view).performClick();
        idle();
        // The share dialog is a support DialogFragment found by its tag.
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sharesettingsdialog");
        assertTrue(share.getDialog().isShowing());
        share.getDialog().findViewById(R.id.share_sina_icon).performClick();
        idle();
        // After sharing, the fragment must be removed, so the tag lookup finds nothing.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("sharesettingsdialog"));
    }

    @Test
    public void aboutPageShowsTheVersion() {
        openSettings();
        main.findViewById(R.id.setting_about_view).performClick();
        AboutActivity about = next(AboutActivity.class);
        assertTrue(shows(about.getWindow().getDecorView(), "关于立知"));
        // Both texts must be visible on the about screen, not just present in its layout.
        assertTrue(shows(about.getWindow().getDecorView(), "版本 1.0"));
    }

    @Test
    public void logOffClearsTheAccountStopsPushAndOffersLogin() {
        // A stored account must make the log-off row visible.
        LessonDetail account = new LessonDetail();
        account.setId("u1");
        account.setNickname("荔枝");
        AccountManager.getInstance(app).saveAccount(account);
        openSettings();
        View logoff = main.findViewById(R.id.settings_logoff_view);
        assertTrue(logoff.isShown());
        logoff.performClick();
        idle();
        assertTrue(AccountManager.getInstance(app).isEmpty());
        // Log-off must clear the account, set the push stopped flag and store this alias value.
        assertTrue(push().getBoolean("stopped", false));
        assertEquals("1234567890", push().getString("alias", null));
        // The row must hide once no account remains.
        assertFalse(logoff.isShown());
        // next asserts that the login prompt was started.
        next(LoginPromtActivity.class);
    }
}
