/*
 * Lets the user pick a major from all majors stored locally, using the same list layout and
 * SchoolAdapter as the school picker. loadMajors maps each major to a Notice and gives that one
 * list to both the adapter and the SearchFilter. Typing, item clicks, editor actions, scrolling
 * and the back image are handled by separate listener classes that receive the activity. Those
 * classes use its package-visible fields searchEdit, adapter, majorList and sorter.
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
import com.evrebex.lizhi.dao.MajorEntity;
import com.evrebex.lizhi.dao.manager.MajorManager;
import com.evrebex.lizhi.dao.model.Notice;
import com.evrebex.lizhi.util.SearchFilter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EditMajorActivity extends NoTitleActivity {

    private ImageView backImg;  // 返回按钮
    EditText searchEdit; // 搜索输入框
    private ImageView searchImg; // 搜索标志图片

    private TextView titleText; // 页面标题
    private TextView listTitle; // 下方列表标题
    private ListView listView;
    SchoolAdapter adapter;
    /**
     * Shared by the adapter and the sorter, and filled only by loadMajors.
     */
    List<Notice> majorList = new ArrayList<Notice>();
    SearchFilter sorter = new SearchFilter();

    /**
     * Created with this before onCreate runs, so its constructor must not touch views that
     * initViews has not yet assigned.
     */
    private TextWatcher textWatcher = new MajorTextWatcher(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_edit_school);
        // Runs before initViews so that majorList is filled when the adapter wraps it.
        loadMajors(); // 加载本地专业数据
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EditMajorActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditMajorActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    // 获取控件
    private void initViews() {
        backImg = (ImageView) this.findViewById(R.id.top_back_img);
        searchEdit = (EditText) this.findViewById(R.id.personal_edit_school);
        searchImg = (ImageView) this.findViewById(R.id.personal_img_search);

        titleText = (TextView) this.findViewById(R.id.top_title_txt);
        titleText.setText(getString(R.string.choose_major));
        listTitle = (TextView) this.findViewById(R.id.personal_edit_school_list_title);
        listTitle.setText(getString(R.string.major));
        listView = (ListView) this.findViewById(R.id.personal_school_list);

        adapter = new SchoolAdapter(this, majorList);
        listView.setAdapter(adapter);
    }

    // 构造事件监听
    private void initListeners() {
        backImg.setOnClickListener(new MajorBackClickListener(this));
        listView.setOnItemClickListener(new MajorItemClickListener(this));
        searchEdit.addTextChangedListener(textWatcher); // 根据用户输入过滤专业列表
        searchEdit.setOnEditorActionListener(new EditMajorEditorListener(this));
        listView.setOnScrollListener(new EditMajorScrollListener(this));
    }

    // 加载专业列表
    private void loadMajors() {
        List<MajorEntity> majors = MajorManager.getInstance(this).getAll();
        for (MajorEntity major : majors) {
            Notice notice = new Notice();
            notice.url = major.getName();
            notice.description = major.getPinyin();
            notice.type = major.getInitials();
            majorList.add(notice);
        }
        // Set once after the loop, so the search source is the complete list.
        sorter.setSourceList(majorList);
    }
}
