/*
 * Drives the login, register and reset screens through Screens against accounts placed on
 * TestServer, and checks which error toast each refusal shows. Some refusals come from a field's
 * own check before any request is sent; others come only from the server's answer. assertToast
 * waits for the toast in either case.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertNull;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.module.welcome.LoginActivity;
import com.evrebex.lizhi.module.welcome.RegisterActivity;
import com.evrebex.lizhi.module.welcome.ResetPasswordActivity;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The messages of login, register and reset for what the user or the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void loginMalformedAccountWrongPasswordUnknownAccount() {
        Screens.serverAccount("known@lizhi.cn", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An account without an @ must be refused by the screen with the e-mail format message.
        Screens.type(login, R.id.login_account_combotextview, "known-at-lizhi");
        Screens.type(login, R.id.login_password_combotextview, "secret1");
        Screens.click(login, R.id.login_enter_button);
        Screens.assertToast(login, R.string.email_format_error);

        // The same screen is reused: each retype replaces the field's text and has it checked
        // again.
        Screens.type(login, R.id.login_account_combotextview, "known@lizhi.cn");
        Screens.type(login, R.id.login_password_combotextview, "wrong12");
        Screens.click(login, R.id.login_enter_button);
        Screens.assertToast(login, R.string.password_error);

        // The password field keeps its last text, so only the account changes here.
        Screens.type(login, R.id.login_account_combotextview, "unknown@lizhi.cn");
        Screens.click(login, R.id.login_enter_button);
        Screens.assertToast(login, R.string.account_not_find);
    }

    @Test
    public void registerExistingAccount() {
        Screens.serverAccount("taken@lizhi.cn", "secret1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Every field gets text that passes its check, so the only refusal left is the server's
        // existing account.
        Screens.type(register, R.id.register_nick_combotextview, "taken");
        Screens.type(register, R.id.register_account_combotextview, "taken@lizhi.cn");
        Screens.type(register, R.id.register_password_combotextview, "secret1");
        Screens.click(register, R.id.register_enter_button);
        Screens.assertToast(register, R.string.account_exist);
    }

    @Test
    public void resetWithWrongCode() {
        Screens.serverAccount("code@lizhi.cn", "secret1");
        // Sets the code the server expects; the code typed below has the same length but differs
        // from it.
        TestServer.get().resetCodes.put("code@lizhi.cn", "123456");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("email", "code@lizhi.cn")).setup().get();
        Screens.type(reset, R.id.verify_code, "654321");
        Screens.type(reset, R.id.new_password, "secret2");
        // Clicked directly rather than through Screens.click, so the main looper is not run before
        // the null check below.
        reset.findViewById(R.id.confirm_btn).performClick();
        assertNull(ShadowToast.getTextOfLatestToast()); // the code passed the field's check: the server refused it
        Screens.assertToast(reset, R.string.auth_code_error);
    }
}
