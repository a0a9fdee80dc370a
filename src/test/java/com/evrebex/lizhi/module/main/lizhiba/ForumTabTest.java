/*
 * Exercises the forum tab of MainActivity against the test server's records. It seeds two regions,
 * signs in following both, and adds one featured topic by another author and one post by the
 * signed-in account. It then waits for the tab's lists, pulls the featured feed, reorders regions
 * by a drag drop, opens a region, and deletes the featured topic through the admin's long-press
 * menu. The reorder changes which region is row 0, so the open check compares with the saved order
 * rather than with a fixed id.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The forum tab — my regions (open, reorder), the featured feed, my posts, an admin's delete. */
@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {

    @Test
    public void myRegionsFeaturedMyPostsAndAdminDelete() {
        Forum.fresh();
        // The signed-in account is admin of r1, which is what lets it delete r1's topic at the
        // end; r2 has an empty admin.
        Forum.record("regions", "id", "lzb-tab-r1", "title", "吧一", "admin", "lzb-tab-me", "forumType", 2, "priority", 0);
        Forum.record("regions", "id", "lzb-tab-r2", "title", "吧二", "admin", "", "forumType", 2, "priority", 0);
        // Following both regions makes the tab list two regions.
        Forum.signIn("lzb-tab-me", "lzb-tab-r1", "lzb-tab-r2");
        // t1 is marked best and written by another account; its createTime is a minute ahead,
        // which makes it the newest topic.
        Forum.topic("lzb-tab-t1", "lzb-tab-r1", "lzb-tab-other", 1).put("createTime", System.currentTimeMillis() + 60000);
        // t2 is written by the signed-in account, so it is the single row under my posts.
        Forum.topic("lzb-tab-t2", "lzb-tab-r2", "lzb-tab-me", 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.study_tab_lizhi_button).performClick();
        // Idling commits the fragment transaction started by the tab click, so findFragmentById
        // below can find the fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LiZhiBaFragment tab = (LiZhiBaFragment) main.getSupportFragmentManager().findFragmentById(R.id.study_content_layout);
        Forum.waitFor(() -> tab.regions.size() == 2 && tab.myPostsAdapter.getCount() == 1);
        assertEquals(2, tab.regions.size());
        // The featured feed: a pull brings the first page.
        Forum.pull(tab.topicPullList);
        Forum.waitFor(() -> contains(tab.topics, "lzb-tab-t1"));
        assertTrue(contains(tab.topics, "lzb-tab-t1"));
        assertEquals("lzb-tab-t2", ((Course) tab.myPostsAdapter.getItem(0)).getId());

        // Reorder by drag: the list's drop moves the first region below the second, and the order stays.
        DragSortListView regionList = Forum.find(tab.getView(), DragSortListView.class);
        String first = tab.regions.get(0).getId();
        // moveItem(0, 1) is the list's drop callback; the new order is both saved and applied to
        // tab.regions.
        regionList.moveItem(0, 1);
        // Reading back through RegionManager checks that the order was stored, not only that the
        // in-memory list changed.
        List<Region> saved = RegionManager.getInstance(main).querySavedRegions();
        assertEquals(first, saved.get(1).getId());
        assertEquals(first, tab.regions.get(1).getId());

        // Open one: the row opens that region's screen.
        regionList.performItemClick(regionList.getChildAt(0), 0, 0);
        // After the move, saved index 0 is the region that was second, and tapping row 0 opens
        // TopicActivity with that id.
        assertEquals(saved.get(0).getId(), Forum.started(main, TopicActivity.class).getStringExtra("regionId"));

        // The region admin long-presses the featured topic and deletes it.
        ListView featured = tab.topicPullList.getRefreshableView();
        // The row is looked up in the live list, because the feed's order comes from the reply.
        int row = index(tab.topics, "lzb-tab-t1");
        // getView builds the row outside the list; a long press on it opens DeleteTopicDialog
        // under the tag "longclickdialog".
        tab.topicAdapter.getView(row, null, featured).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DeleteTopicDialog menu = (DeleteTopicDialog) main.getSupportFragmentManager().findFragmentByTag("longclickdialog");
        menu.getDialog().findViewById(R.id.dialog_long_click_delete).performClick();
        // Deleting takes two taps: the menu item, then the confirm dialog's button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        // Deletion sets the server record's enable to 0 rather than removing it; field reports
        // that number as "0".
        Forum.waitFor(() -> "0".equals(Forum.field("topics", "lzb-tab-t1", "enable")));
        assertEquals("0", Forum.field("topics", "lzb-tab-t1", "enable"));
        assertTrue(index(tab.topics, "lzb-tab-t1") < 0);
    }

    static boolean contains(List<Course> topics, String id) {
        // True when index finds the id.
        return index(topics, id) >= 0;
    }

    static int index(List<Course> topics, String id) {
        // A linear scan by id that returns the first match, or -1 if none matches.
        for (int i = 0; i < topics.size(); i++) if (id.equals(topics.get(i).getId())) return i;
        return -1;
    }
}
