package com.evrebex.lizhi.module.main.lizhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.module.study.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search regions by name; create one through the write screen, guests get the login prompt. */
@RunWith(RobolectricTestRunner.class)
public class SearchRegionTest {

    @Test
    public void searchOpenAndCreate() {
        Forum.fresh();
        Forum.localRegion("lzb-srch-1", "荔枝读书lzb", "");
        Forum.localRegion("lzb-srch-2", "荔枝跑步lzb", "");
        SearchRegionActivity search = Robolectric.buildActivity(SearchRegionActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.top_search_edittext);
        ListView results = (ListView) search.findViewById(R.id.search_region_result_listview);

        // Typing narrows the list; a tap opens the region.
        box.setText("读书LZB");
        assertEquals(1, search.regions.size());
        assertEquals("荔枝读书lzb", search.regions.get(0).getTitle());
        results.performItemClick(null, 0, 0);
        assertEquals("lzb-srch-1", Forum.started(search, TopicActivity.class).getStringExtra("regionId"));

        // Clearing puts every region back.
        search.findViewById(R.id.top_search_clear_button).performClick();
        assertTrue(search.regions.size() >= 2);

        // Nothing found: a guest's tap on "create" goes to the login prompt.
        box.setText("没有这个圈子lzb");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, search.regions.size());
        results.performItemClick(null, 0, 0);
        Forum.started(search, LoginPromtActivity.class);

        // Signed in, the same tap opens the write screen to create a region.
        Forum.signIn("lzb-srch-me");
        results.performItemClick(null, 0, 0);
        assertEquals(5, Forum.started(search, WriteActivity.class).getIntExtra("type", -1));
    }
}
