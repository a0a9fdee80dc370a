/*
 * Course search screen whose home view lists hot words in a grid and past searches in a list, and
 * whose result view lists matching courses. A search lowercases the box text, records it as a
 * history word and asks CourseSearchResult to query the server. The reply arrives as an EventBus
 * event at getMessageFromSearchServer, which swaps in the results and then picks the view. An
 * empty result falls back to the home view, which reloads history and hot words each time it is
 * shown. The three adapters read the activity's lists directly, so replacing a list and notifying
 * its adapter is enough to redraw it.
 */
package com.evrebex.lizhi.module.main.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.HistoryWord;
import com.evrebex.lizhi.dao.HotWord;
import com.evrebex.lizhi.dao.manager.HistoryWordManager;
import com.evrebex.lizhi.dao.manager.HotWordManager;
import com.evrebex.lizhi.request.CourseSearchResult;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseActivity extends NoTitleActivity {

    private LayoutInflater inflater;

    private ImageView backImage;
    private TextView titleText;

    EditText searchEdit;
    private ImageButton clearButton;

    /**
     * Replaced whole by each status-200 reply; it starts empty so the result list has nothing to
     * draw before the first reply.
     */
    List<Course2> results = new ArrayList<Course2>();
    private ListView resultList;
    private SearchResultAdapter resultAdapter;

    private LinearLayout hotSearchLayout;
    private GridView hotSearchGrid;
    private HotAdapter hotAdapter;
    private LinearLayout historyLayout;
    private ListView historyList;
    HistoryAdapter historyAdapter;
    private Button clearHistoryButton;

    List<HistoryWord> historyItems = new ArrayList<HistoryWord>();
    List<HotWord> hotItems = new ArrayList<HotWord>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers getMessageFromSearchServer by name as the handler for CourseSearchResult
        // events; onDestroy removes the registration.
        EventBus.getDefault().register(this,
                "getMessageFromSearchServer", CourseSearchResult.class);
        setContentView(R.layout.lizhi_activity_course);
        // Runs before initViews so the lists already hold data when the adapters are attached.
        // historyAdapter is still null on this first call, so no notify happens here.
        loadHistoryAndHot();
        initViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("SearchCourseActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("SearchCourseActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish call, so the screen always slides out to the right.
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    private void loadHistoryAndHot() {
        historyItems = HistoryWordManager.getInstance(this).getAllDesc();
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
        hotItems = HotWordManager.getInstance(this).getTopWords();
    }

    private void initViews() {
        inflater = LayoutInflater.from(this);
        backImage = (ImageView) findViewById(R.id.top_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);

        titleText.setText(getString(R.string.search_article));
        searchEdit = (EditText) findViewById(R.id.search_edt);
        clearButton = (ImageButton) findViewById(R.id.clear_edt_btn);
        hotSearchLayout = (LinearLayout) findViewById(R.id.hot_search_layout);
        hotSearchGrid = (GridView) findViewById(R.id.hot_search_gv);
        hotAdapter = new HotAdapter();
        hotSearchGrid.setAdapter(hotAdapter);

        historyLayout = (LinearLayout) findViewById(R.id.history_search_layout);
        historyList = (ListView) findViewById(R.id.history_search_lv);
        historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);
        clearHistoryButton = (Button) findViewById(R.id.clear_history_btn);

        resultList = (ListView) findViewById(R.id.search_result_lv);
        resultAdapter = new SearchResultAdapter();
        resultList.setAdapter(resultAdapter);
    }

    /**
     * Called after initViews because every listener is attached to a view found there.
     */
    private void setListeners() {
        backImage.setOnClickListener(new SearchBackClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(
                this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        hotSearchGrid.setOnItemClickListener(new SearchHistoryClickListener(
                this));
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(
                this));
        historyList.setOnItemClickListener(new SearchSuggestClickListener(this));
        historyList.setOnScrollListener(new SearchResultScrollListener(this));
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
        resultList.setOnScrollListener(new SearchScrollListener(this));
    }

    final void performSearch() {
        com.umeng.analytics.MobclickAgent.onEvent(this, "do_course_search");
        // The keyword is lowercased before it is recorded and sent, while result rows highlight
        // against the raw box text.
        String keyword = searchEdit.getText().toString().toLowerCase();
        HistoryWordManager.getInstance(this).recordWord(keyword);
        CourseSearchResult.searchCourses(this, keyword);
    }

    public void getMessageFromSearchServer(CourseSearchResult event) {
        // Status 200 carries results, and status 0 only shows the server-null toast. Any other
        // status leaves results as they were. In each case the view is then chosen again from the
        // current results.
        if (200 == event.status) {
            results = event.courses;
            if (results.size() == 0) {
                ToastUtil.show(this, "没有找到相关文章");
            }
            resultAdapter.notifyDataSetChanged();
        } else if (event.status == 0) {
            ToastUtil.show(this, getResources().getString(R.string.server_null));
        }
        updateViewState();
    }

    private void updateViewState() {
        // For example, a 200 reply with no courses empties results, shows the not-found toast and
        // returns to the home view.
        if (results.size() == 0) {
            showHomeView();
        } else {
            showResultView();
        }
    }

    private void showResultView() {
        clearButton.setVisibility(View.VISIBLE);
        hotSearchLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    final void showHomeView() {
        // Reloading first lets a word recorded by the last search appear in the history list.
        loadHistoryAndHot();
        clearButton.setVisibility(View.GONE);
        hotSearchLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    private class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The size is read on each call, so after results is replaced a notify is enough.
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Course2 result = results.get(position);
            // A fresh row is inflated on every call and convertView is not reused, so nothing from
            // an earlier row carries over.
            View resultView = inflater.inflate(R.layout.search_result_lv_item,
                    null);
            TextView title = (TextView) resultView
                    .findViewById(R.id.result_txt_title);
            // Matches are highlighted against the current box text, not the lowercased keyword
            // that was sent.
            title.setText(ViewUtils.highlightMatches(searchEdit.getText()
                    .toString(), result.getTitle()));
            TextView content = (TextView) resultView
                    .findViewById(R.id.result_txt_content);
            String tag = result.getDescription();
            // The description line is made visible only when the description is non-null and non-empty.
            // Otherwise it keeps the visibility set in the row layout.
            if (tag != null && !tag.equals("")) {
                content.setVisibility(View.VISIBLE);
                content.setText(ViewUtils.highlightMatches(searchEdit.getText()
                        .toString(), tag));
            }
            return resultView;
        }

    }

    class HistoryAdapter extends BaseAdapter {

        private HistoryAdapter() {
        }

        @Override
        public int getCount() {
            return historyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return historyItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // As with the result rows, each call inflates a new row holding only the stored word.
            View view = inflater.inflate(R.layout.search_history_lv_item, null);
            TextView historyTxt = (TextView) view.findViewById(R.id.history_txt);
            historyTxt.setText(historyItems.get(position).getWord());
            return view;
        }

    }

    private class HotAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotItems.size();
        }

        @Override
        public Object getItem(int position) {
            return hotItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.search_hot_gv_item, null);
            TextView hotTxt = (TextView) view.findViewById(R.id.hot_txt);
            hotTxt.setText(hotItems.get(position).getWord());
            return view;
        }

    }

}
