/*
 * Lets the user pick a city from all cities stored locally, shown in a list with a search box.
 * loadCities turns each city into a Notice row and hands the same list to the SchoolAdapter and to
 * the SearchFilter as its search source. The back, item-click, text, editor-action and scroll
 * behaviour live in separate listener classes. Each listener gets the activity and works through
 * its package-visible fields.
 */
package com.evrebex.lizhi.module.main.personal;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.SchoolAdapter;
import com.evrebex.lizhi.dao.Resource;
import com.evrebex.lizhi.dao.manager.CityManager;
import com.evrebex.lizhi.dao.model.Notice;
import com.evrebex.lizhi.util.SearchFilter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EditCityActivity extends NoTitleActivity {
    private ImageView backImg;
    EditText searchEdit;
    private ImageView searchImg; // 搜索标志图片

    private TextView titleText;
    private TextView listTitle; // 下方列表标题
    private ListView listView;
    SchoolAdapter adapter;
    /**
     * One list object shared by the adapter and the sorter, so both start from the same rows.
     */
    List<Notice> cityList = new ArrayList<Notice>();
    SearchFilter sorter = new SearchFilter();

    /**
     * Built with this during field initialisation, before onCreate, and attached to the search box
     * only in initListeners.
     */
    private TextWatcher textWatcher = new CityTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_edit_school);
        // Must run before initViews, because the adapter wraps cityList and would otherwise start
        // out empty.
        loadCities();
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EditCityActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditCityActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    // 加载城市列表
    private void loadCities() {
        List<Resource> cities = CityManager.getInstance(this).getAllCities();
        for (Resource city : cities) {
            Notice notice = new Notice();
            // In each Notice, url holds the city name, description its pinyin and type its pinyin
            // initials.
            notice.url = city.getName();
            notice.description = city.getPinyin();
            notice.type = city.getPinyinHead();
            cityList.add(notice);
        }
        // The full list is set as the search source once. Filtering then works from this complete
        // list rather than from what the adapter is showing.
        sorter.setSourceList(cityList);
    }

    private void initViews() {
        backImg = (ImageView) this.findViewById(R.id.top_back_img);
        searchEdit = (EditText) this.findViewById(R.id.personal_edit_school);
        searchImg = (ImageView) this.findViewById(R.id.personal_img_search);

        titleText = (TextView) this.findViewById(R.id.top_title_txt);
        titleText.setText(getString(R.string.choose_city));
        listTitle = (TextView) this.findViewById(R.id.personal_edit_school_list_title);
        listTitle.setText(getString(R.string.city));
        listView = (ListView) this.findViewById(R.id.personal_school_list);

        adapter = new SchoolAdapter(this, cityList);
        listView.setAdapter(adapter);
    }

    /**
     * The listeners are added after initViews has assigned every view, because each call
     * dereferences a view field.
     */
    private void initListeners() {
        backImg.setOnClickListener(new CityBackClickListener(this));
        listView.setOnItemClickListener(new CityItemClickListener(this));
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new CitySearchActionListener(this));
        listView.setOnScrollListener(new CityScrollListener(this));
    }
}
