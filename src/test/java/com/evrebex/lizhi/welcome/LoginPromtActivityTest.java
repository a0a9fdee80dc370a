/*
 * Checks the ways out of LoginPromtActivity. The social sign-in button logs in, stores the account
 * and ends guest mode. The app's own buttons open RegisterActivity or LoginActivity, or close the
 * prompt. Each started() call takes the next started intent, so the second check sees only the
 * intent from the login button.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.module.welcome.LoginActivity;
import com.evrebex.lizhi.module.welcome.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login prompt: QQ sign-in through the social stand-in and the app's own login, register, log in, close. */
@RunWith(RobolectricTestRunner.class)
public class LoginPromtActivityTest {

    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void qqSignInLogsInAndCloses() {
        LoginPromtActivity prompt = Robolectric.buildActivity(LoginPromtActivity.class).setup().get();
        // The sign-in needs no further input, so the toast is awaited straight after the click.
        Screens.click(prompt, R.id.login_prompt_login_button_qq);

        Screens.assertToast(prompt, R.string.login_success);
        assertTrue(prompt.isFinishing());
        assertTrue(AccountManager.getInstance(prompt).hasAccount());
        // Being logged in also clears the application's guest flag.
        assertFalse(LiZhiApplication.getInstance().isGuest());
    }

    @Test
    public void registerLoginAndClose() {
        LoginPromtActivity prompt = Robolectric.buildActivity(LoginPromtActivity.class).setup().get();
        // A prompt started with no extras shows its close button.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.login_prompt_close_button).getVisibility());
        Screens.click(prompt, R.id.login_prompt_register_button);
        Screens.started(prompt, RegisterActivity.class);
        Screens.click(prompt, R.id.login_prompt_login_button);
        Screens.started(prompt, LoginActivity.class);
        Screens.click(prompt, R.id.login_prompt_close_button);
        assertTrue(prompt.isFinishing());
    }
}
