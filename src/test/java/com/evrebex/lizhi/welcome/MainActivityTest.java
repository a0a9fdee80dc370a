/*
 * Runs MainActivity through its tab bar and life cycle, checking each step by the fragment in
 * study_content_layout. The first test chains several steps on one controller: tab switches, a
 * recreate, unread dots set by an application flag and by an EventBus post, a push intent, and
 * double Back. Each step therefore starts from the state the previous one left. The other two
 * tests reach PersonalFragment by logging in first, once through AccountApi and once through the
 * sign-in button on the personal tab's prompt.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evrebex.lizhi.BackgroundService;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.main.course.CourseFragment;
import com.evrebex.lizhi.module.main.lizhiba.LiZhiBaFragment;
import com.evrebex.lizhi.module.main.personal.LoginPromptFragment;
import com.evrebex.lizhi.module.main.personal.PersonalFragment;
import com.evrebex.lizhi.module.main.setting.SettingsFragment;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.Md5Utils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The four tabs, the unread dots, double Back to exit and the push that opens the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void tabsDotsPushAndDoubleBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The course tab is the one shown on start.
        assertShown(main, CourseFragment.class);
        Screens.click(main, R.id.study_tab_lizhi_button);
        assertShown(main, LiZhiBaFragment.class);
        Screens.click(main, R.id.study_tab_personal_button);
        // With no account, the personal tab shows the login prompt rather than PersonalFragment.
        assertShown(main, LoginPromptFragment.class);
        // recreated, as after a rotation: one tab shows, no restored one is left over it
        main = controller.recreate().get();
        // Counts by view visibility rather than by fragment, so a restored fragment's view still
        // in the layout is counted too.
        ViewGroup content = (ViewGroup) main.findViewById(R.id.study_content_layout);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(1, shown);

        // a new message seen on resume, and a feedback reply from the background service
        LiZhiApplication.getInstance().setFlag("message_status");
        Screens.click(main, R.id.study_tab_course_button);
        // The flag is read on resume, so this pause and resume is what makes the personal dot
        // appear.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.study_tab_personal_point).getVisibility());
        // No looper is run after the post, so the dot must be set during the post itself.
        EventBus.getDefault().post(new BackgroundService());
        assertEquals(View.VISIBLE, main.findViewById(R.id.study_tab_settings_point).getVisibility());
        Screens.click(main, R.id.study_tab_settings_button);
        assertShown(main, SettingsFragment.class);
        // Opening the settings tab clears its dot to INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.study_tab_settings_point).getVisibility());

        // An intent with a type extra, sent to the running activity, must switch it to the
        // personal tab.
        controller.newIntent(new Intent().putExtra("type", "type"));
        assertTrue(((RadioButton) main.findViewById(R.id.study_tab_personal_button)).isChecked());

        // The first Back must leave the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        // A second Back, with almost no time between the two, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void personalBackgroundFromGalleryIsUploaded() {
        // The id of the placed account names the upload path checked at the end.
        String id = Screens.serverAccount("background@lizhi.cn", "secret1");
        LessonDetail account = new LessonDetail();
        account.setAccount("background@lizhi.cn");
        account.setPassword(Md5Utils.md5("secret1"));
        // Logs in without a screen, then waits until AccountManager holds the account, so the
        // personal tab opens on PersonalFragment.
        AccountApi.login(RuntimeEnvironment.getApplication(), account, 1);
        Screens.waitFor(() -> AccountManager.getInstance(RuntimeEnvironment.getApplication()).hasAccount());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.study_tab_personal_button);
        assertShown(main, PersonalFragment.class);
        // Delivers a gallery answer with a picture Uri under request code 1 straight to the
        // activity.
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, Screens.galleryResult(main));
        // The upload runs asynchronously, so the picture is looked for under the account's id only
        // after polling.
        Screens.waitFor(() -> TestServer.get().pictures.containsKey("upload/background/" + id));
        assertTrue(TestServer.get().pictures.containsKey("upload/background/" + id));
    }

    @Test
    public void qqSignInOnPersonalTabShowsPersonalPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.study_tab_personal_button);
        // This button belongs to the login prompt fragment shown inside the main screen.
        Screens.click(main, R.id.login_prompt_login_button_qq);
        Screens.assertToast(main, R.string.login_success);
        // After sign-in, the personal tab replaces the prompt with PersonalFragment.
        assertShown(main, PersonalFragment.class);
    }

    /** The fragment the tab added last is of this class and shows. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> expected) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.study_content_layout);
        // The class must match exactly, so a subclass of the expected fragment fails.
        assertEquals(expected, fragment.getClass());
        // isVisible also needs the fragment added, not hidden and attached to a shown view, so a
        // hidden tab fragment fails here.
        assertTrue(fragment.isVisible());
    }
}
