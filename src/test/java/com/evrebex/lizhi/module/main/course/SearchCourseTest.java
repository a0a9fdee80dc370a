/*
 * Drives the course search screen under Robolectric: it seeds categories, waits for the hot-word
 * import, then searches from a hot word, opens a result, returns to the history list and clears
 * it, and finally submits a typed query that finds nothing. Every step uses the one activity, so
 * each depends on the state the step before it left. The history row checked after clearing the
 * text exists only because the hot-word search ran first.
 */
package com.evrebex.lizhi.module.main.course;

import static com.evrebex.lizhi.course.CourseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.HotWord;
import com.evrebex.lizhi.dao.manager.HotWordManager;
import com.evrebex.lizhi.module.study.StudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchCourseTest {

    @Test
    public void searchesFromHotWordsKeepsHistoryAndFindsNothing() {
        LiZhiApplication app = LiZhiApplication.getInstance();
        app.seedCategories();
        // The activity is built only after this wait, so its hot-word grid is filled from the
        // imported rows, where position 0 is "简历".
        waitFor(() -> {
            // read once: the import replaces the rows on a worker thread
            List<HotWord> top = HotWordManager.getInstance(app).getTopWords();
            return !top.isEmpty() && "简历".equals(top.get(0).getWord());
        });
        SearchCourseActivity activity = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        GridView hot = (GridView) activity.findViewById(R.id.hot_search_gv);
        ListView history = (ListView) activity.findViewById(R.id.history_search_lv);
        ListView results = (ListView) activity.findViewById(R.id.search_result_lv);

        // a hot word searches at once
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        // The result list turns visible only once the search completes, so the title check waits
        // for it.
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals("简历怎么写", activity.results.get(0).getTitle());
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // Robolectric records a started intent without launching it, so the test reads it back to
        // see that a result opens StudyActivity.
        assertEquals(StudyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // clearing the text goes back to the history, which clears
        activity.findViewById(R.id.clear_edt_btn).performClick();
        // Emptying the search text swaps the result list for the history list, whose first row is
        // the hot word searched above.
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("简历", ((com.evrebex.lizhi.dao.HistoryWord) history.getAdapter().getItem(0)).getWord());
        activity.findViewById(R.id.clear_history_btn).performClick();
        // The clear-history button leaves the history adapter with zero rows.
        assertEquals(0, history.getAdapter().getCount());

        // a typed search that finds nothing
        activity.searchEdit.setText("火星");
        // Sending IME_ACTION_SEARCH to the edit text runs the same path as the keyboard's search
        // key.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "没有找到相关文章".equals(ShadowToast.getTextOfLatestToast()));
        // The no-results case shows the toast checked above and leaves the result list GONE.
        assertEquals(View.GONE, results.getVisibility());
    }
}
