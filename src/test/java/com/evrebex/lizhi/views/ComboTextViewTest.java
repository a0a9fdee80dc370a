/*
 * Checks that a ComboTextView, placed in an activity beside a focusable button, reports itself
 * initialized only after its inner EditText loses focus while holding text that suits the kind set
 * on it. The single test walks five kinds, each with one accepted and one refused text, on the
 * same field. Each case therefore depends on the flag being worked out again on every leave: a
 * true from the case before must turn back to false.
 */
package com.evrebex.lizhi.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ComboTextView;
import com.evrebex.lizhi.util.Constants.AccountField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account form field: it is valid only once left with a text of its kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComboTextViewTest {
    private ComboTextView field;
    private Button next;

    @Test
    public void becomesValidWhenLeftWithATextOfItsKindAndInvalidAgainOtherwise() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        field = new ComboTextView(activity, Robolectric.buildAttributeSet().build());
        next = new Button(activity);
        // Without focusable-in-touch-mode the button could not take focus in leave(), so the input
        // would never lose focus and the field would never judge its text.
        next.setFocusableInTouchMode(true);
        root.addView(field);
        root.addView(next);
        activity.setContentView(root);

        // A new field starts not initialized, before any text has been left in it.
        assertFalse(field.initialized);
        assertTrue(leave(AccountField.ACCOUNT, "li@example.com"));
        assertFalse(leave(AccountField.ACCOUNT, "li.example.com"));
        assertTrue(leave(AccountField.EMAIL, "li.zhi@mail.example.cn"));
        assertFalse(leave(AccountField.EMAIL, "li@example"));
        assertTrue(leave(AccountField.NAME, "小荔枝_1"));
        assertFalse(leave(AccountField.NAME, "小 荔枝"));
        assertTrue(leave(AccountField.PASSWORD, "secret1"));
        assertFalse(leave(AccountField.PASSWORD, "12345"));
        assertTrue(leave(AccountField.VERIFY, "a1b2"));
        assertFalse(leave(AccountField.VERIFY, "a1"));
    }

    /** Types the text into the field, then moves the focus on, as the forms' buttons do. */
    private boolean leave(AccountField kind, String text) {
        // The kind is set first, so the leave below is judged against this kind and not the one
        // from the case before.
        field.setInputKind(kind);
        EditText input = (EditText) field.findViewById(R.id.combo_textview_content_edittext);
        // Focus has to be on the input first, so that moving it to the button below is a real loss
        // of focus.
        input.requestFocus();
        input.setText(text);
        next.requestFocus();
        // The result is read from the flag the field set when the focus left it.
        return field.initialized;
    }
}
