/*
 * Registers a new account through RegisterActivity with every field filled and an avatar picked,
 * then checks both sides. On the app side, an account must be held and guest mode left. On the
 * server side, TestServer's stored record must carry the nickname and the gender. The picture
 * count is taken after the avatar is chosen and before the submit, so a change in it shows the
 * upload came with registration.
 */
package com.evrebex.lizhi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.welcome.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Register with nickname, e-mail, password, gender and an avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    @After
    public void fresh() {
        Screens.fresh();
    }

    @Test
    public void registerWithAvatarLogsInAndUploadsIt() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Screens.type(register, R.id.register_nick_combotextview, "荔枝");
        Screens.type(register, R.id.register_account_combotextview, "new@lizhi.cn");
        Screens.type(register, R.id.register_password_combotextview, "secret1");
        // The female button must make the server record hold sex 1, as asserted below.
        Screens.click(register, R.id.register_female_button);

        // Request code 1 hands the picture to the screen as if it had been chosen from the
        // gallery.
        shadowOf(register).callOnActivityResult(1, Activity.RESULT_OK, Screens.galleryResult(register));
        int pictures = TestServer.get().pictures.size();
        Screens.click(register, R.id.register_enter_button);

        Screens.started(register, MainActivity.class);
        assertTrue(AccountManager.getInstance(register).hasAccount());
        assertFalse(LiZhiApplication.getInstance().isGuest());
        Map<String, Object> account = Screens.findServerAccount("new@lizhi.cn");
        assertEquals("荔枝", account.get("nickname"));
        assertEquals(1, ((Number) account.get("sex")).intValue());
        // Counts are compared instead of keys, since the upload path is not known to this test.
        assertFalse(TestServer.get().pictures.size() == pictures);
    }
}
