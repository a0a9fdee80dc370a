/*
 * Covers a region's screens against the test server's records. The first test pages a region's
 * topics, refreshes them, follows and unfollows, posts through the follow prompt, and then opens
 * the members and best-topic screens. The second test has the region admin pin a topic, mark it
 * best and delete it. The third test loads a 25-row best list and checks that opening a topic from
 * it leaves those rows alone. Each test begins with Forum.fresh so that no account or EventBus
 * subscriber from an earlier test remains.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.module.study.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** A region — its topics paged, follow and unfollow, a new topic, members, best topics, an admin's moderation. */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    /**
     * The first test and following() share this id; following() looks only for this region.
     */
    private static final String REGION = "lzb-reg-r";

    @Test
    public void topicsFollowPostMembersBest() {
        Forum.fresh();
        Forum.signIn("lzb-reg-me");
        // Twenty-two topics: only t100 (i == 0) is best, which the best-topic check relies on.
        for (int i = 0; i < 22; i++) Forum.topic("lzb-reg-t" + (100 + i), REGION, "lzb-reg-other", i == 0 ? 1 : 0);
        // The locally held region has an empty admin, so the signed-in account is not its admin.
        Forum.localRegion(REGION, "区一", "");
        Intent open = new Intent().putExtra("regionId", REGION);
        TopicActivity region = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        // The first page holds 20 of the 22 topics.
        Forum.waitFor(() -> region.adapter.getCount() == 20);
        assertEquals(20, region.adapter.getCount());
        assertEquals("区一", ((TextView) region.findViewById(R.id.top_title_txt)).getText().toString());

        // Load more at the list's end, then pull to refresh from the first page.
        ListView list = region.listView.getRefreshableView();
        // Reporting the last item as visible and then the idle scroll state (0) triggers
        // load-more, so 20 + 2 = 22 rows.
        region.listView.onScroll(list, 0, list.getCount(), list.getCount());
        region.listView.onScrollStateChanged(list, 0);
        Forum.waitFor(() -> region.adapter.getCount() == 22);
        assertEquals(22, region.adapter.getCount());
        // createTime a minute ahead makes this the newest topic, so a refresh puts it at row 0.
        Forum.topic("lzb-reg-t122", REGION, "lzb-reg-other", 0).put("createTime", System.currentTimeMillis() + 60000);
        Forum.pull(region.listView);
        Forum.waitFor(() -> "lzb-reg-t122".equals(((Course) region.adapter.getItem(0)).getId()));
        assertEquals("lzb-reg-t122", ((Course) region.adapter.getItem(0)).getId());

        // Follow, then unfollow: the account's regions on the server follow suit.
        region.findViewById(R.id.region_header_concern_button).performClick();
        // following() reads the account's forums from the server record, so the wait lasts until
        // the follow request has landed.
        Forum.waitFor(() -> following());
        assertTrue(following());
        region.findViewById(R.id.region_header_release_concern_button).performClick();
        Forum.waitFor(() -> !following());
        assertTrue(!following());

        // Post: not following, so the prompt follows first, then the write screen posts the topic.
        region.findViewById(R.id.top_function_txt).performClick();
        // Because the account is not following, posting first shows a prompt; confirming it
        // follows the region and starts WriteActivity with type 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Intent write = Forum.started(region, WriteActivity.class);
        assertEquals(0, write.getIntExtra("type", -1));
        WriteActivity writer = Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        ((TextView) writer.findViewById(R.id.content_edt)).setText("新帖子lzb");
        Region stored = RegionManager.getInstance(writer).getRegionById(REGION);
        // Both counts are read before posting so that the increments can be compared.
        int follows = stored.getAccountNum(), posts = stored.getTopicSum();
        writer.findViewById(R.id.top_function_txt).performClick();
        // the post raises the region's post counts, not its follower count
        stored = RegionManager.getInstance(writer).getRegionById(REGION);
        assertEquals(follows, (int) stored.getAccountNum());
        assertEquals(posts + 1, (int) stored.getTopicSum());
        // The new topic reaches the server asynchronously; posted() finds it by its content.
        Forum.waitFor(() -> posted() != null);
        assertEquals(REGION, posted().get("parentId"));
        // Following again results from the confirmed prompt above.
        assertTrue(following());

        // Members: the screen lists who follows the region.
        region.findViewById(R.id.region_header_member_layout).performClick();
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class, Forum.started(region, MemberActivity.class)).setup().get();
        // The only follower is the signed-in account, which signed in with no regions and followed
        // through the prompt.
        Forum.waitFor(() -> members.adapter.getCount() == 1);
        assertEquals("lzb-reg-me", ((OtherAccount) members.adapter.getItem(0)).getId());

        // Best topics: only the region's best one.
        region.findViewById(R.id.region_header_essence_layout).performClick();
        BestTopicActivity best = Robolectric.buildActivity(BestTopicActivity.class, Forum.started(region, BestTopicActivity.class)).setup().get();
        Forum.waitFor(() -> best.adapter.getCount() == 1);
        // t100 is the single best topic of the 22.
        assertEquals("lzb-reg-t100", ((Course) best.adapter.getItem(0)).getId());
    }

    @Test
    public void adminPinsMarksBestAndDeletes() {
        Forum.fresh();
        Forum.signIn("lzb-reg-admin");
        Forum.topic("lzb-reg-a1", "lzb-reg-ra", "lzb-reg-other", 0);
        Forum.localRegion("lzb-reg-ra", "区二", "lzb-reg-admin").setTopicSum(1);
        TopicActivity region = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("regionId", "lzb-reg-ra")).setup().get();
        Forum.waitFor(() -> region.adapter.getCount() == 1);

        // Each menu call long-presses row 0 again and opens a fresh menu, so pin and best are two
        // separate taps.
        menu(region, R.id.dialog_long_click_top);
        menu(region, R.id.dialog_long_click_best);
        // The wait is on best, the later request; top is checked once best has landed.
        Forum.waitFor(() -> "1".equals(Forum.field("topics", "lzb-reg-a1", "best")));
        assertEquals("1", Forum.field("topics", "lzb-reg-a1", "top"));
        assertEquals("1", Forum.field("topics", "lzb-reg-a1", "best"));

        menu(region, R.id.dialog_long_click_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Forum.waitFor(() -> "0".equals(Forum.field("topics", "lzb-reg-a1", "enable")));
        assertEquals("0", Forum.field("topics", "lzb-reg-a1", "enable"));
        // The deleted topic also disappears from the region's list.
        assertEquals(0, region.adapter.getCount());
    }

    @Test
    public void bestListKeepsItsRowsWhenATopicOpensFromIt() {
        Forum.fresh();
        // All 25 topics are best, so the best list loads a first page of 20 and then 5 more.
        for (int i = 0; i < 25; i++) Forum.topic("lzb-best-t" + (100 + i), "lzb-best-r", "lzb-reg-other", 1);
        BestTopicActivity best = Robolectric.buildActivity(BestTopicActivity.class, new Intent().putExtra("regionId", "lzb-best-r")).setup().get();
        ListView list = best.listView.getRefreshableView();
        Forum.waitFor(() -> best.adapter.getCount() == 20);
        best.listView.onScroll(list, 0, list.getCount(), list.getCount());
        best.listView.onScrollStateChanged(list, 0);
        Forum.waitFor(() -> best.adapter.getCount() == 25);

        // The topic screen's own reply (kind 3) is not a best-list page.
        PostActivity post = TopicTest.open("lzb-best-t100", "lzb-reg-other");
        // The wait lasts until the topic screen has finished its own load: no comments and not
        // refreshing.
        Forum.waitFor(() -> post.adapter.getCount() == 0 && !post.listView.isRefreshing());
        // Two more seconds of looper time let any late reply land before the best list's rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(25, best.adapter.getCount());
    }

    /** Long-presses the first row and taps one item of the moderation menu. */
    private static void menu(TopicActivity region, int item) {
        // Builds row 0 outside the list and long-presses it, which opens TopicDeleteDialog under
        // "longclickdialog".
        region.adapter.getView(0, null, region.listView.getRefreshableView()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        TopicDeleteDialog menu = (TopicDeleteDialog) region.getSupportFragmentManager().findFragmentByTag("longclickdialog");
        menu.getDialog().findViewById(item).performClick();
        // Idling lets the work started by the tap run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean following() {
        // True when any entry in the server account's forums has REGION as its forumId.
        for (Object forum : (List<?>) Forum.record("accounts", "lzb-reg-me").get("forums")) {
            if (REGION.equals(((Map<?, ?>) forum).get("forumId"))) return true;
        }
        return false;
    }

    private static Map<String, Object> posted() {
        // Finds the posted topic by its content; null until it arrives.
        for (Map<String, Object> t : TestServer.get().list("topics")) if ("新帖子lzb".equals(t.get("content"))) return t;
        return null;
    }
}
