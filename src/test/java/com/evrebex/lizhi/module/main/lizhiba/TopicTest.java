/*
 * Covers the topic screen against the test server's records. The first test reads a topic with 22
 * comments in two pages, likes and unlikes it, and opens the author's profile. It then comments
 * through the write screen, copies and reports the topic through its long-press menu, and reports
 * one comment and deletes its own. The second test has an author delete their own topic, which
 * closes the screen and hides the topic locally. open, menu, row and header are shared with the
 * other forum tests: open saves the topic locally before building PostActivity.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.module.main.personal.OthersInfoActivity;
import com.evrebex.lizhi.module.study.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A topic — read it with its comments paged, like, comment, the author, the topic's and a comment's menus. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void readLikeCommentAndMenus() {
        Forum.fresh();
        Forum.signIn("lzb-post-me");
        Forum.topic("lzb-post-t", "lzb-post-r", "lzb-post-other", 0);
        for (int i = 0; i < 22; i++) {
            // Twenty-two comments, with only c100 (i == 0) written by the signed-in account, so it
            // can be deleted later; createTime falls by i, which makes c100 the newest.
            Forum.record("comments", "id", "lzb-post-c" + (100 + i), "kind", "topic", "parentId", "lzb-post-t", "content", "评论" + i,
                    "author", Forum.map("accountId", i == 0 ? "lzb-post-me" : "lzb-post-other", "accountName", "读者"),
                    "createTime", System.currentTimeMillis() - i);
        }
        PostActivity post = open("lzb-post-t", "lzb-post-other");
        // The first page holds 20 of the 22 comments.
        Forum.waitFor(() -> post.adapter.getCount() == 20);
        assertEquals(20, post.adapter.getCount());
        assertEquals("作者lzb-post-other", ((TextView) post.findViewById(R.id.lizhiba_post_txt_name)).getText().toString());
        ListView list = post.listView.getRefreshableView();
        // Reporting the last item as visible and then the idle state triggers load-more, so 20 + 2
        // = 22 rows.
        post.listView.onScroll(list, 0, list.getCount(), list.getCount());
        post.listView.onScrollStateChanged(list, 0);
        Forum.waitFor(() -> post.adapter.getCount() == 22);
        assertEquals(22, post.adapter.getCount());

        // Like, then unlike.
        post.findViewById(R.id.lizhiba_post_txt_like).performClick();
        // liked() looks for a praise record for this topic and account, so the wait lasts until
        // the request lands.
        Forum.waitFor(() -> liked());
        assertEquals("1", ((TextView) post.findViewById(R.id.lizhiba_post_txt_like)).getText().toString());
        post.findViewById(R.id.lizhiba_post_txt_like).performClick();
        Forum.waitFor(() -> !liked());
        assertTrue(!liked());

        // The author's profile.
        post.findViewById(R.id.lizhiba_post_avatar).performClick();
        // Tapping the avatar starts OthersInfoActivity with the topic author's id.
        assertEquals("lzb-post-other", Forum.started(post, OthersInfoActivity.class).getStringExtra("accountId"));

        // Comment through the write screen.
        post.findViewById(R.id.lizhiba_post_txt_comment).performClick();
        Intent write = Forum.started(post, WriteActivity.class);
        // Commenting opens WriteActivity with type 2.
        assertEquals(2, write.getIntExtra("type", -1));
        WriteActivity writer = Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        ((TextView) writer.findViewById(R.id.content_edt)).setText("我的评论lzb");
        writer.findViewById(R.id.top_function_txt).performClick();
        Forum.waitFor(() -> find("comments", "我的评论lzb") != null);
        assertEquals("lzb-post-t", find("comments", "我的评论lzb").get("parentId"));

        // The topic's menu: copy its text, report it.
        menu(post, () -> header(post).performLongClick(), R.id.dialog_long_click_copy);
        ClipboardManager clipboard = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("内容lzb-post-t", clipboard.getText().toString());
        menu(post, () -> header(post).performLongClick(), R.id.dialog_long_click_report);
        // A report counts as found when any field of a reports record equals the topic id.
        Forum.waitFor(() -> find("reports", "lzb-post-t") != null);
        assertNotNull(find("reports", "lzb-post-t"));

        // A comment's menu: report it (its own id goes out), then delete one's own.
        int last = post.adapter.getCount() - 1;
        menu(post, () -> row(post, last).performLongClick(), R.id.dialog_long_click_report);
        // The reported comment's id is read from the adapter so the test can look for it among the
        // reports.
        String reported = ((com.evrebex.lizhi.dao.CommentInfo) post.adapter.getItem(last)).getId();
        Forum.waitFor(() -> find("reports", reported) != null);
        assertNotNull(find("reports", reported));
        // c100 is located in post.comments, because loading may place it anywhere in the list.
        int mine = index(post, "lzb-post-c100");
        menu(post, () -> row(post, mine).performLongClick(), R.id.dialog_long_click_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Forum.waitFor(() -> "0".equals(Forum.field("comments", "lzb-post-c100", "enable")));
        assertEquals("0", Forum.field("comments", "lzb-post-c100", "enable"));
        // The deleted comment is disabled on the server and also removed from the screen's list.
        assertEquals(-1, index(post, "lzb-post-c100"));
    }

    @Test
    public void authorDeletesOwnTopic() {
        Forum.fresh();
        Forum.signIn("lzb-post-me");
        Forum.topic("lzb-post-mine", "lzb-post-r", "lzb-post-me", 0);
        PostActivity post = open("lzb-post-mine", "lzb-post-me");
        menu(post, () -> header(post).performLongClick(), R.id.dialog_long_click_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Forum.waitFor(() -> "0".equals(Forum.field("topics", "lzb-post-mine", "enable")));
        assertEquals("0", Forum.field("topics", "lzb-post-mine", "enable"));
        // Deleting one's own topic finishes the screen and leaves no visible local copy.
        assertTrue(post.isFinishing());
        assertNull(TopicManager.getInstance(post).findVisibleTopic("lzb-post-mine"));
    }

    /** Opens the topic as the app does once it holds it (from a list reply). */
    static PostActivity open(String topicId, String authorId, String... pictures) {
        // Builds the topic as a list reply would leave it: enabled, with zero likes and comments,
        // in region "lzb-post-r".
        Course topic = new Course();
        topic.setId(topicId);
        topic.setTitle("标题" + topicId);
        topic.setContent("内容" + topicId);
        topic.setParentId("lzb-post-r");
        topic.setAccountId(authorId);
        topic.setAccountName("作者" + authorId);
        topic.setSex(0);
        topic.setVip(0);
        topic.setEnable(1);
        topic.setPraiseCount(0);
        topic.setCommentCount(0);
        topic.setCreateTime(System.currentTimeMillis());
        // Pictures are saved joined with ";"; with no pictures the field is left unset.
        if (pictures.length > 0) topic.setPictureId(String.join(";", pictures));
        TopicManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveTopic(topic);
        // PostActivity is given only the topic id, so the topic must already be saved locally.
        return Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("topicId", topicId)).setup().get();
    }

    /** Long-presses, then taps one item of the menu that opens. */
    static void menu(PostActivity post, Runnable longPress, int item) {
        // Idling first settles earlier work, so the long press lands on the current views.
        shadowOf(Looper.getMainLooper()).idle();
        longPress.run();
        // Idling commits the dialog fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v4.app.DialogFragment) post.getSupportFragmentManager().findFragmentByTag("longclickdialog"))
                .getDialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A comment's row as the list shows it. */
    static android.view.View row(PostActivity post, int position) {
        // A null convertView makes the adapter build a fresh row for the position.
        android.view.View row = post.adapter.getView(position, null, post.listView.getRefreshableView());
        // The detached row is given a FrameLayout parent before it is returned.
        new android.widget.FrameLayout(post).addView(row);
        return row;
    }

    /** The topic's header row of the comment list. */
    static android.view.View header(PostActivity post) {
        android.view.View view = post.findViewById(R.id.lizhiba_post_txt_name);
        while (view.getParent() != post.listView.getRefreshableView()) view = (android.view.View) view.getParent();
        return view;
    }

    private static boolean liked() {
        // True when a praise record links this topic to the signed-in account.
        for (Map<String, Object> p : TestServer.get().list("praises")) {
            if ("lzb-post-t".equals(p.get("topicId")) && "lzb-post-me".equals(p.get("accountId"))) return true;
        }
        return false;
    }

    /** A record of a kind with a field equal to the value. */
    static Map<String, Object> find(String kind, String value) {
        // containsValue matches any field, so a record is found by a value it holds under whatever
        // key.
        for (Map<String, Object> r : TestServer.get().list(kind)) if (r.containsValue(value)) return r;
        return null;
    }

    private static int index(PostActivity post, String commentId) {
        // Scans the screen's comments by id and returns -1 when the id is absent.
        for (int i = 0; i < post.comments.size(); i++) if (commentId.equals(post.comments.get(i).getId())) return i;
        return -1;
    }
}
