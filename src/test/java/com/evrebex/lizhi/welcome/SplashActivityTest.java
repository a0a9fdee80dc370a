/*
 * Covers SplashActivity's two launch paths and its Back key. The first launch goes to
 * WelcomeActivity and has the app fetch subjects and a splash schedule from TestServer. The test
 * polls until both are stored, so the second launch in the same test finds a current splash
 * picture and goes to MainActivity. The Back test writes the first-time flag as false into the
 * shared preferences to take the main path, then expects that no activity starts.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Splash;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.manager.SplashManager;
import com.evrebex.lizhi.dao.manager.SubjectManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.welcome.SplashActivity;
import com.evrebex.lizhi.module.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** The splash shows the current picture, opens the guide on the first launch, else the main screen; Back ends it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void firstLaunchOpensWelcomeLaterLaunchesOpenMain() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.started(first, WelcomeActivity.class);
        assertTrue(first.isFinishing());
        // the start seeded the built-in subjects, then a worker thread replaces them with the stand-in's list
        SubjectManager subjects = SubjectManager.getInstance(first);
        // These are the names the server returns; a TreeSet makes the comparison ignore order and
        // duplicates.
        Set<String> served = new TreeSet<String>(Arrays.asList("全部", "求职宝典", "形象礼仪", "沟通表达"));
        // Polls until the stored names equal the server's set exactly.
        Screens.waitFor(() -> served.equals(names(subjects)));
        assertEquals(served, names(subjects));

        // it also fetched the splash schedule and picture: the next start shows that picture
        SplashManager splashes = SplashManager.getInstance(first);
        Screens.waitFor(() -> {
            // read once: the download replaces the rows on a worker thread
            Splash current = splashes.getCurrentSplash();
            return current != null && new File(current.getFilePath()).exists();
        });
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A background on the image view shows the downloaded picture was loaded.
        assertNotNull(second.findViewById(R.id.splash_imageview).getBackground());
        Screens.started(second, MainActivity.class);
    }

    private static Set<String> names(SubjectManager subjects) {
        // Keeps names only, sorted, so two lists with the same names in another order compare
        // equal.
        Set<String> names = new TreeSet<String>();
        for (Subject subject : subjects.getAllSubjects()) {
            names.add(subject.getName());
        }
        return names;
    }

    @Test
    public void backOnSplashEndsTheApp() {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the splash reads false when it
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("LiZhi_Share", 0).edit()
                .putBoolean("firsttime_status", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With a condition that never holds, waitFor runs all 150 rounds of 100 ms looper time
        // each, so 15 seconds pass and any delayed start would have fired.
        Screens.waitFor(() -> false);
        assertTrue(splash.isFinishing());
        // Nothing has started even after that wait, so Back must keep the splash from opening
        // another screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
