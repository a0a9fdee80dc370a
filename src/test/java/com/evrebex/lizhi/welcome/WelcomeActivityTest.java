/*
 * Drives the welcome guide under Robolectric: after setup it expects three pages in the guide
 * layout, then clicks register, log in and look around on the same activity, each time passing
 * Screens the activity that click should start, and expects the look-around click to also finish
 * the guide.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.welcome.LoginActivity;
import com.evrebex.lizhi.module.welcome.RegisterActivity;
import com.evrebex.lizhi.module.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three-page guide; register, log in, or look around. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Both annotations run this method before and after every test, so each test starts and ends
     * with Screens.fresh().
     */
    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void guideLeadsToRegisterLoginOrMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(3, ((ViewGroup) welcome.findViewById(R.id.combo_welcome_layout)).getChildCount());

        Screens.click(welcome, R.id.welcome_register_button);
        Screens.started(welcome, RegisterActivity.class);

        Screens.click(welcome, R.id.welcome_login_button);
        Screens.started(welcome, LoginActivity.class);

        Screens.click(welcome, R.id.welcome_around_textview);
        Screens.started(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }
}
