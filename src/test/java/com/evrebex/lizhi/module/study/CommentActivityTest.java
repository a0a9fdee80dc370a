/*
 * Drives CommentActivity for the RESUME course with a signed-in account from CourseTests. The test
 * writes a comment, replies to it, then uses the long-press menu to copy, report and delete, and
 * finally recreates the screen with the menu open. Server effects are checked by taking held(name)
 * as a count before an action and passing it to waitForNew, which returns a map for the new
 * record. The count also serves as a list index: the first comment sent ends up at index
 * held("comments").
 */
package com.evrebex.lizhi.module.study;

import static com.evrebex.lizhi.course.CourseTests.RESUME;
import static com.evrebex.lizhi.course.CourseTests.held;
import static com.evrebex.lizhi.course.CourseTests.waitFor;
import static com.evrebex.lizhi.course.CourseTests.waitForNew;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.course.CourseTests;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.request.PageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * WriteActivity is built separately, so its result never reaches the list; after sending, the
     * list's onActivityResult is called directly with RESULT_OK.
     */
    private static void write(CommentActivity list, Intent intent, String text) {
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        write.contentEdit.setText(text);
        write.functionText.performClick();
        list.onActivityResult(0, android.app.Activity.RESULT_OK, null);
    }

    /** The list's row for a comment. */
    private static View row(CommentActivity activity, int position) {
        // Idles first so rows are laid out. getChildAt counts only attached children from the
        // first visible one, headers included, so with one header and first visible 0, position 0
        // is child 1.
        ListView listView = activity.commentListView.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        return listView.getChildAt(listView.getHeaderViewsCount() + position - listView.getFirstVisiblePosition());
    }

    @Test
    public void writesRepliesCopiesReportsAndDeletes() {
        CourseTests.signIn();
        PageEvent.loadJsonFile(LiZhiApplication.getInstance(), RESUME);
        // The course must be stored locally before the activity opens, hence the wait.
        waitFor(() -> CourseManager.getInstance(LiZhiApplication.getInstance()).getCourseById(RESUME) != null);
        Intent intent = new Intent(LiZhiApplication.getInstance(), CommentActivity.class).putExtra("courseId", RESUME);
        ActivityController<CommentActivity> controller = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        CommentActivity activity = controller.get();

        // write a comment: it is sent, enabled, and listed
        int comments = held("comments");
        activity.findViewById(R.id.top_function_txt).performClick();
        write(activity, shadowOf(activity).getNextStartedActivity(), "写得真好");
        Map<String, Object> sent = waitForNew("comments", comments);
        waitFor(() -> activity.comments.size() == 1);
        assertEquals("写得真好", activity.comments.get(0).getContent());

        // reply to it
        row(activity, 0).findViewById(R.id.lizhiba_post_txt_comment).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        // The reply button's intent must carry type 4, and the reply is sent through the same
        // write helper.
        assertEquals(4, reply.getIntExtra("type", -1));
        write(activity, reply, "同意");
        Map<String, Object> replied = waitForNew("comments", comments + 1);
        // The reply record's "parent" map must point at the first comment through quoteId.
        assertEquals(sent.get("id"), ((Map<?, ?>) replied.get("parent")).get("quoteId"));

        // long press: copy, report, delete
        waitFor(() -> activity.comments.size() == 2);
        // The test does not rely on list order; it finds which of the two rows is the first
        // comment by id.
        int mine = activity.comments.get(0).getId().equals(sent.get("id")) ? 0 : 1;
        row(activity, mine).performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_long_click_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("写得真好", clipboard.getText().toString());
        int reports = held("reports");
        row(activity, mine).performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_long_click_report) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_long_click_report).performClick();
        waitForNew("reports", reports);
        row(activity, mine).performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_long_click_delete) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_long_click_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        // Deleting sets the server record's "enable" to 0 rather than removing it; String.valueOf
        // accepts either a number or text.
        waitFor(() -> "0".equals(String.valueOf(TestServer.get().list("comments").get(comments).get("enable"))));
        assertEquals(1, activity.comments.size());

        // a rotation while the menu shows brings the screen back without the menu
        row(activity, 0).performLongClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("longclickdialog") != null);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After a recreate the long-click menu, tag "longclickdialog", must not come back.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("longclickdialog"));
        CourseTests.signOut();
    }
}
