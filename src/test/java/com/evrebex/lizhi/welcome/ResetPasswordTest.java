/*
 * Follows the reset flow across two screens. FindPasswordActivity asks TestServer for a code and
 * starts ResetPasswordActivity with the e-mail in its intent. That screen then takes the code and
 * a new password. The code typed is read from TestServer's resetCodes after the first step, so the
 * test works with whatever code the server made.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.module.welcome.FindPasswordActivity;
import com.evrebex.lizhi.module.welcome.ResetPasswordActivity;
import com.evrebex.lizhi.util.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Send the code to the e-mail, then set a new password with it. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void codeByMailThenNewPassword() {
        Screens.serverAccount("forgot@lizhi.cn", "secret1");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        Screens.type(find, R.id.findpassword_account_combotextview, "forgot@lizhi.cn");
        Screens.click(find, R.id.findpassword_next_button);

        // started waits for the request's answer, so the code exists on the server before it is
        // read below.
        Intent next = Screens.started(find, ResetPasswordActivity.class);
        assertEquals("forgot@lizhi.cn", next.getStringExtra("email"));
        // The captured intent is fed to a new activity, as the system would do on start.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        Screens.type(reset, R.id.verify_code, TestServer.get().resetCodes.get("forgot@lizhi.cn"));
        Screens.type(reset, R.id.new_password, "secret2");
        Screens.click(reset, R.id.confirm_btn);

        Screens.assertToast(reset, R.string.reset_password_success);
        assertTrue(reset.isFinishing());
        // The stored password is compared with Md5Utils.md5 of the new one, the same form
        // serverAccount uses when it places an account.
        assertEquals(Md5Utils.md5("secret2"), Screens.findServerAccount("forgot@lizhi.cn").get("password"));
    }
}
