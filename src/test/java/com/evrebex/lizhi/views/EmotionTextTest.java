/*
 * Exercises the emoticon text classes from both ends: an EmotionTextView given plain text, and an
 * EmotionEditText filled by clicks on a SmileyPicker's grid. Both tests read the result through
 * spannedTags, which lists the text covered by each DynamicDrawableSpan. A tag left as plain text
 * is therefore simply absent from that list. The picker test builds the picker's first page by
 * hand through the pager adapter and clicks cells made by that page's grid adapter.
 */
package com.evrebex.lizhi.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.evrebex.lizhi.customview.smileypicker.EmotionEditText;
import com.evrebex.lizhi.customview.smileypicker.EmotionTextView;
import com.evrebex.lizhi.customview.smileypicker.SmileyPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Emoticon tags: the picker writes them, the text views draw them as images, the text keeps them. */
@RunWith(RobolectricTestRunner.class)
public class EmotionTextTest {

    @Test
    public void registeredTagsBecomeImagesWhileTheTextKeepsTheTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmotionTextView view = new EmotionTextView(activity);
        // The text mixes two known tags, one unknown bracketed word, and a known tag after a stray
        // opening bracket, so each way a tag can match or fail to match is covered.
        String text = "看[哈哈]和[01]，[未知]与[a[嘻嘻]";
        view.setText(text);

        Spanned shown = (Spanned) view.getText();
        // Spans only change how the text is drawn: the characters, brackets included, must come
        // back unchanged.
        assertEquals(text, shown.toString());
        // "[未知]" is no tag, and a tag inside an unclosed "[" is skipped with it.
        assertEquals("[哈哈] [01]", spannedTags(shown));
    }

    @Test
    public void pickerInsertsAtTheCursorAndReplacesATagWhoseBracketIsSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        LinearLayout root = new LinearLayout(activity);
        EmotionEditText edit = new EmotionEditText(activity, attrs);
        SmileyPicker picker = new SmileyPicker(activity, attrs);
        root.addView(edit);
        root.addView(picker);
        activity.setContentView(root);
        // The picker is given the root and the edit field, so clicks on its cells write into this
        // edit.
        picker.init(activity, root, edit);
        ViewPager pager = (ViewPager) picker.getChildAt(0);
        // instantiateItem builds page 0 directly, so the test does not depend on the pager having
        // laid out its pages.
        GridView firstPage = (GridView) pager.getAdapter().instantiateItem(pager, 0);

        edit.setText("ab");
        // The cursor sits between the two letters, so the tag of cell 0 must go in at offset 1.
        edit.setSelection(1);
        firstPage.getAdapter().getView(0, null, firstPage).performClick();
        assertEquals("a[亲亲]b", edit.getText().toString());
        assertEquals("[亲亲]", spannedTags(edit.getText()));

        edit.setText("x[哈哈]y");
        // Only the opening bracket of the tag is selected (offsets 1 to 2), yet the click must
        // replace the whole tag with the tag of cell 1, not just that one character.
        edit.setSelection(1, 2);
        firstPage.getAdapter().getView(1, null, firstPage).performClick();
        assertEquals("x[减肥]y", edit.getText().toString());
    }

    private static String spannedTags(Spanned text) {
        StringBuilder tags = new StringBuilder();
        for (DynamicDrawableSpan span : text.getSpans(0, text.length(), DynamicDrawableSpan.class)) {
            // Covered texts are joined with single spaces, so an empty result means no span at
            // all.
            tags.append(tags.length() == 0 ? "" : " ")
                    .append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
        }
        return tags.toString();
    }
}
