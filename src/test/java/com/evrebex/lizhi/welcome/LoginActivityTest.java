/*
 * Logs in through LoginActivity with an account placed on TestServer, then checks the success
 * path. MainActivity must be started, the login screen must finish, and AccountManager must then
 * hold an account. Screens.started polls because the answer arrives asynchronously, and the later
 * asserts rely on that wait having let the login complete.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertTrue;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.welcome.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in with account and password; success opens the main screen with the account stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void loginStoresAccountAndOpensMain() {
        Screens.serverAccount("login@lizhi.cn", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.login_account_combotextview, "login@lizhi.cn");
        Screens.type(login, R.id.login_password_combotextview, "secret1");
        Screens.click(login, R.id.login_enter_button);

        Screens.started(login, MainActivity.class);
        // Checked only after started(), whose wait gives the screen time to finish itself.
        assertTrue(login.isFinishing());
        assertTrue(AccountManager.getInstance(login).hasAccount());
    }
}
