/*
 * Exercises the write screen in the modes chosen by its integer type extra: a new post in a region
 * (0), a comment (2) and a reply (1) on that post, and a region application (5). Each step first
 * checks the refusal toasts, then counts a server list with held, taps the action control and
 * waits for the new record with waitForNew. The steps depend on each other. The comment needs the
 * new topic stored locally, and the reply needs the comment, so the test waits on the local
 * managers between steps. Signing in and loading the default records come first so that the JOBS
 * region exists.
 */
package com.evrebex.lizhi.module.study;

import static com.evrebex.lizhi.course.CourseTests.held;
import static com.evrebex.lizhi.course.CourseTests.waitFor;
import static com.evrebex.lizhi.course.CourseTests.waitForNew;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.course.CourseTests;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.dao.manager.TopicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WriteActivityTest {
    /**
     * A region id that must appear among the default records; the test waits for it locally before
     * posting into it.
     */
    private static final String JOBS = "5410000000000000000000b1";

    /** The write screen of a type, with extras given as name, value pairs. */
    private static WriteActivity open(int type, String... extras) {
        Intent intent = new Intent(LiZhiApplication.getInstance(), WriteActivity.class).putExtra("type", type);
        // Extras are read as name, value pairs, so an odd number of strings makes extras[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
    }

    /**
     * Counts the server's comments, types the text, taps the action control and returns the first
     * comment stored after that count; comment and reply screens share this path.
     */
    private static Map<String, Object> publish(WriteActivity write, String text) {
        int comments = held("comments");
        write.contentEdit.setText(text);
        write.functionText.performClick();
        return waitForNew("comments", comments);
    }

    @Test
    public void postsInARegionWithEmoticonsAndAppliesForARegionWithAPicture() throws Exception {
        CourseTests.signIn();
        LiZhiApplication app = LiZhiApplication.getInstance();
        app.initDefaultRecords();
        // Default records load asynchronously, so the region must be stored before the post screen
        // is opened with its id.
        waitFor(() -> RegionManager.getInstance(app).getRegionById(JOBS) != null);

        // a new post: empty text gets its message, emoticons open, the post reaches the server
        WriteActivity post = open(0, "regionId", JOBS);
        // With no content typed, the send must be refused with the content-empty toast.
        post.functionText.performClick();
        assertEquals(post.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        post.emoticonButton.performClick();
        // The emoticon button must make the smiley picker visible.
        assertEquals(View.VISIBLE, post.smileyPicker.getVisibility());
        post.titleEdit.setText("求职经验");
        post.contentEdit.setText("多投简历");
        int topics = held("topics");
        post.functionText.performClick();
        // Returns the first topic past the earlier count, which must carry the typed title.
        Map<String, Object> topic = waitForNew("topics", topics);
        assertEquals("求职经验", topic.get("title"));
        String topicId = String.valueOf(topic.get("id"));
        // A successful post must finish the screen.
        assertTrue(post.isFinishing());

        // a comment on the topic, and a reply to that comment
        waitFor(() -> TopicManager.getInstance(app).findVisibleTopic(topicId) != null);
        Map<String, Object> comment = publish(open(2, "topicId", topicId), "顶");
        String commentId = String.valueOf(comment.get("id"));
        waitFor(() -> CommentManager.getInstance(app).getComment(commentId) != null);
        Map<String, Object> reply = publish(open(1, "topicId", topicId, "commentId", commentId), "同感");
        // The reply must carry its parent comment's id as parent.quoteId; String.valueOf lets the
        // comparison hold whatever type the map stores the id as.
        assertEquals(commentId, String.valueOf(((Map<?, ?>) reply.get("parent")).get("quoteId")));

        // a region application: the name is checked first, then a picture is required
        WriteActivity apply = open(5);
        apply.contentEdit.setText("读书的人");
        apply.functionText.performClick();
        assertEquals(apply.getString(R.string.title_empty), ShadowToast.getTextOfLatestToast());
        apply.titleEdit.setText("读书会");
        apply.functionText.performClick();
        assertEquals(apply.getString(R.string.picture_empty), ShadowToast.getTextOfLatestToast());

        // Writes a 40 by 30 PNG into the cache directory so the gallery result below points at a
        // real image file.
        File picture = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calls onActivityResult directly with a gallery result holding this file, which must add
        // exactly one entry to selectedFiles.
        apply.onActivityResult(WriteActivity.REQUEST_GALLERY, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, apply.selectedFiles.size());
        int regions = held("regions");
        apply.functionText.performClick();
        Map<String, Object> region = waitForNew("regions", regions);
        assertEquals("读书会", region.get("title"));
        // The region record's pictureId must name a picture the test server holds, so the picture
        // is uploaded as part of this send.
        assertTrue(TestServer.get().pictures.containsKey(String.valueOf(region.get("pictureId"))));
        // The result dialog appears asynchronously after the region is stored.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WriteResultDialog);
        CourseTests.signOut();
    }
}
