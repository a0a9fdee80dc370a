/*
 * Gives a topic two pictures, both on the server record and in the locally saved copy, opens its
 * screen, checks that the grid shows both, taps the second, and checks that the gallery dialog
 * opens on page 1 of 2.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.evrebex.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A topic's pictures open full screen at the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    @Test
    public void tappedPictureOpensFullScreen() {
        Forum.fresh();
        // The server record holds the picture ids as a list, while TopicTest.open saves them
        // locally joined with ";".
        Forum.topic("lzb-pic-t", "lzb-post-r", "lzb-pic-other", 0, "pictureId", java.util.Arrays.asList("pic-region-job", "pic-region-books"));
        PostActivity post = TopicTest.open("lzb-pic-t", "lzb-pic-other", "pic-region-job", "pic-region-books");
        GridView grid = (GridView) post.findViewById(R.id.lizhiba_post_picture_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // The second cell is tapped (position 1), so the gallery should start on page 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        // Idling commits the dialog fragment so findFragmentByTag can return it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment gallery = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("gallery_dialog_fragment");
        ViewPager pager = (ViewPager) gallery.getDialog().findViewById(R.id.gallery);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
