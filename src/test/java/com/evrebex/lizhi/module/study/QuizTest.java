/*
 * Covers the quiz for the RESUME course: answering in QuestionActivity's pager, the result
 * screen's count, animated score and picture, the read-only review and the share text. Each next
 * screen is built from the intent the previous one started (next). The second test bypasses
 * answering; it saves a QuestionResult directly and checks the counting rule and both derived
 * numbers.
 */
package com.evrebex.lizhi.module.study;

import static com.evrebex.lizhi.course.CourseTests.RESUME;
import static com.evrebex.lizhi.course.CourseTests.held;
import static com.evrebex.lizhi.course.CourseTests.waitFor;
import static com.evrebex.lizhi.course.CourseTests.waitForNew;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.course.CourseTests;
import com.evrebex.lizhi.dao.QuestionResult;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.QuestionManager;
import com.evrebex.lizhi.dao.manager.ResultManager;
import com.evrebex.lizhi.request.PageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** The radio groups of the pager's pages, by question index. */
    private static List<RadioGroup> groups(View view, List<RadioGroup> found) {
        if (view instanceof RadioGroup) found.add((RadioGroup) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) groups(((ViewGroup) view).getChildAt(i), found);
        }
        found.sort((a, b) -> (Integer) a.getTag() - (Integer) b.getTag());
        return found;
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the score animation's thread to end (else it posts into the next test), then for its last score. */
    private static void waitForScore(QuestionResultActivity result, int point) {
        // Polls every live thread's stack for a ProgressRunnable frame; only when none remains
        // does it wait for the final point.
        waitFor(() -> {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
                for (StackTraceElement frame : stack)
                    if (frame.getClassName().equals(ProgressRunnable.class.getName())) return false;
            return true;
        });
        waitFor(() -> result.point == point);
    }

    @Test
    public void answersScoresReviewsAndShares() {
        CourseTests.signIn();
        Intent intent = new Intent(LiZhiApplication.getInstance(), StudyActivity.class).putExtra("courseId", RESUME);
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
        waitFor(() -> QuestionManager.getInstance(study).loadRecord(RESUME) != null);
        // Calls the page's bridge method directly, opening the quiz at index 0.
        study.new JsBridge().goToExam(0);

        QuestionActivity quiz = next(study, QuestionActivity.class);
        List<RadioGroup> pages = groups(quiz.viewPager, new ArrayList<>());
        pages.get(0).getChildAt(1).performClick();   // the right answer
        pages.get(1).getChildAt(3).performClick();   // a wrong one
        int answers = held("answers");
        quiz.submitText.performClick();
        waitForNew("answers", answers);

        QuestionResultActivity result = next(quiz, QuestionResultActivity.class);
        assertEquals(1, result.correctCount);
        // One right out of two gives 1 * 100 / 2 = 50.
        waitForScore(result, 50);

        // review, and back to the score of the same course
        result.findViewById(R.id.question_result_info_btn).performClick();
        QuestionActivity review = next(result, QuestionActivity.class);
        // Review mode clears isQuestion and disables the options, so the first question's choice
        // can no longer be changed.
        assertFalse(review.isQuestion);
        assertFalse(groups(review.viewPager, new ArrayList<>()).get(0).getChildAt(1).isEnabled());
        review.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back in review must start an activity for the same course, read here by its courseId
        // extra.
        assertEquals(RESUME, shadowOf(review).getNextStartedActivity().getStringExtra("courseId"));

        // share the score
        result.findViewById(R.id.question_result_share_btn).performClick();
        // The share dialog's "share_content" argument must include the course title text.
        assertTrue(result.shareDialog.getArguments().getString("share_content").contains("简历怎么写"));
        CourseTests.signOut();
    }

    /** A question counts once when a chosen option is right; the picture follows right x 5 / all. */
    @Test
    public void scoresOneRightChoicePerQuestion() {
        PageEvent.loadJsonFile(LiZhiApplication.getInstance(), RESUME);
        waitFor(() -> CourseManager.getInstance(LiZhiApplication.getInstance()).getCourseById(RESUME) != null);
        QuestionResult saved = new QuestionResult();
        saved.setId(RESUME);
        saved.setResult("{\"articleId\":\"" + RESUME + "\",\"question\":["
                + "{\"name\":\"q1\",\"type\":\"radio\",\"option\":[{\"name\":\"a\",\"score\":1,\"selected\":true},{\"name\":\"b\",\"score\":1,\"selected\":true}]},"
                + "{\"name\":\"q2\",\"type\":\"radio\",\"option\":[{\"name\":\"a\",\"score\":1,\"selected\":false},{\"name\":\"b\",\"score\":0,\"selected\":true}]},"
                + "{\"name\":\"q3\",\"type\":\"radio\",\"option\":[{\"name\":\"a\",\"score\":0,\"selected\":false},{\"name\":\"b\",\"score\":2,\"selected\":true}]}]}");
        ResultManager.getInstance(LiZhiApplication.getInstance()).saveResult(saved);
        Intent intent = new Intent(LiZhiApplication.getInstance(), QuestionResultActivity.class).putExtra("courseId", RESUME);
        QuestionResultActivity result = Robolectric.buildActivity(QuestionResultActivity.class, intent).setup().get();
        // q1 has two selected options with score 1, yet counts once; q2's selected option scores
        // 0, so it does not count; q3's selected b scores 2 and counts once, giving 2.
        assertEquals(2, result.correctCount);
        // With integer math, 2 right of 3 gives 2 * 5 / 3 = 3, hence question_result_3.
        assertEquals(R.drawable.question_result_3,
                shadowOf(((android.widget.ImageView) result.findViewById(R.id.question_lizhi_img)).getDrawable()).getCreatedFromResId());
        // The score is 2 * 100 / 3 = 66 after integer division.
        waitForScore(result, 66);
    }
}
