/*
 * Drives the study screen for one course, first as a guest and then signed in, against the test
 * server: it loads the course page, praises, favours, changes text size and brightness, shares,
 * and jumps to a second course. Effects on the server are checked by reading a stored list's size
 * with held before an action and then waiting for an entry past that size with waitForNew. Because
 * of this, each count must be taken right before the click it measures. The test signs out at its
 * start and again at its end.
 */
package com.evrebex.lizhi.module.study;

import static com.evrebex.lizhi.course.CourseTests.RESUME;
import static com.evrebex.lizhi.course.CourseTests.SPEECH;
import static com.evrebex.lizhi.course.CourseTests.held;
import static com.evrebex.lizhi.course.CourseTests.waitFor;
import static com.evrebex.lizhi.course.CourseTests.waitForNew;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.SeekBar;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.course.CourseTests;
import com.evrebex.lizhi.module.main.LoginPromtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    @Test
    public void readsPraisesFavoursSetsSharesAndJumps() throws Exception {
        CourseTests.signOut();
        // Puts the system brightness mode into automatic before the screen opens, so the seek bar
        // step later starts from this mode and must still write a brightness value.
        Settings.System.putInt(LiZhiApplication.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Intent intent = new Intent(LiZhiApplication.getInstance(), StudyActivity.class).putExtra("courseId", RESUME);
        // setup() runs the activity through create, start and resume, but the course arrives
        // asynchronously, so activity.course is only read after the wait below.
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
        waitFor(() -> activity.course != null);
        // The web view must have loaded the course's content path appended to the test server
        // address.
        assertEquals(TestServer.address() + activity.course.getContent(),
                shadowOf(activity.contentWebView).getLastLoadedUrl());

        // a guest is sent to the login prompt; with an account the praise reaches the server
        activity.praiseButton.performClick();
        assertEquals(LoginPromtActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CourseTests.signIn();
        // Counted after signing in and just before the click, so waitForNew can only return the
        // praise this click sends.
        int praises = held("praises");
        activity.praiseButton.performClick();
        assertEquals(RESUME, waitForNew("praises", praises).get("articleId"));
        // After one praise the counter on screen must read 1.
        assertEquals("1", activity.praiseCountView.getText().toString());

        // settings: favourite, text size, brightness
        activity.findViewById(R.id.study_settings_imageview).performClick();
        // The settings dialog creates its views only once it is shown, so saveTextView stays null
        // until then.
        waitFor(() -> activity.settingsDialog.saveTextView != null);
        int favorites = held("favorites");
        activity.settingsDialog.saveTextView.performClick();
        assertEquals(RESUME, waitForNew("favorites", favorites).get("articleId"));
        // After favouring, the same button must switch to the cancel-favourite text.
        assertEquals(activity.getString(R.string.cancle_favor), activity.settingsDialog.saveTextView.getText().toString());
        activity.settingsDialog.getDialog().findViewById(R.id.dialog_setting_size_big_button).performClick();
        // The big size button must store text size setting 2.
        assertEquals(2, activity.getTextSizeSetting());
        ((SeekBar) activity.settingsDialog.getDialog().findViewById(R.id.dialog_settings_seekbar)).setProgress(40);
        // 102 is 40 × 255 / 100 rounded down, so seek bar progress 40 must become 40 percent of
        // the 0 to 255 system brightness range.
        assertEquals(102, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        // share to Weibo
        activity.findViewById(R.id.study_share_imageview).performClick();
        // The share dialog is shown asynchronously, so its Dialog is null until then.
        waitFor(() -> activity.shareDialog.getDialog() != null);
        activity.shareDialog.getDialog().findViewById(R.id.share_sina_icon).performClick();
        // Sharing is checked through the first log line under the share service tag, which must
        // contain the course title.
        assertTrue(ShadowLog.getLogsForTag("UMSocialService").get(0).msg.contains(activity.course.getTitle()));

        // the page jumps to another course; the comments then belong to that course
        activity.new JsBridge().jumpOtherCourse(SPEECH);
        waitFor(() -> SPEECH.equals(activity.course.getId()));
        activity.findViewById(R.id.study_comment_imageview).performClick();
        // The comment screen must receive the new course id, not RESUME.
        assertEquals(SPEECH, shadowOf(activity).getNextStartedActivity().getStringExtra("courseId"));
        CourseTests.signOut();
    }
}
