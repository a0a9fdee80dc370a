/*
 * Lets the user pick a school, keeping two lists of Notice rows built from the same mapping.
 * schoolList comes from all schools and is set as the SearchFilter source. filteredList comes from
 * the query that excludes the default entries and is what the adapter shows at first. Listener
 * classes that receive the activity handle typing, editor actions, item clicks, scrolling and
 * back, through its package-visible fields.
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
import com.evrebex.lizhi.dao.School;
import com.evrebex.lizhi.dao.manager.SchoolManager;
import com.evrebex.lizhi.dao.model.Notice;
import com.evrebex.lizhi.util.SearchFilter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EditSchoolActivity extends NoTitleActivity {

    private ImageView backImg;  // 返回按钮
    EditText searchEdit; // 搜索输入框
    private ImageView searchImg; // 搜索标志图片

    private TextView titleText;
    private TextView listTitle; // 下方学校列表标题
    private ListView listView;

    SchoolAdapter adapter;
    /**
     * The full search source, which the adapter does not display directly.
     */
    List<Notice> schoolList = new ArrayList<Notice>();
    SearchFilter sorter = new SearchFilter();
    /**
     * The list the adapter is bound to. It starts as the schools from
     * querySchoolsExcludingDefault.
     */
    List<Notice> filteredList = new ArrayList<Notice>();
    private TextWatcher textWatcher = new EditSchoolTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_edit_school);

        // Must run before initViews, because the adapter is bound to filteredList.
        loadSchools();
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EditSchoolActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditSchoolActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    private void initViews() {
        backImg = (ImageView) this.findViewById(R.id.top_back_img);
        searchEdit = (EditText) this.findViewById(R.id.personal_edit_school);
        searchImg = (ImageView) this.findViewById(R.id.personal_img_search);

        titleText = (TextView) this.findViewById(R.id.top_title_txt);
        titleText.setText(getString(R.string.choose_school));
        listTitle = (TextView) this.findViewById(R.id.personal_edit_school_list_title);
        listTitle.setText(getString(R.string.school));
        listView = (ListView) this.findViewById(R.id.personal_school_list);

        // Bound to filteredList rather than schoolList, so the initial list differs from the set
        // that searches run over.
        adapter = new SchoolAdapter(this, filteredList);
        listView.setAdapter(adapter);
    }

    // 构造事件监听
    private void initListeners() {
        backImg.setOnClickListener(new EditSchoolBackClickListener(this));
        searchEdit.addTextChangedListener(textWatcher); // 根据用户输入过滤学校列表
        searchEdit.setOnEditorActionListener(new EditSchoolEditorListener(this));
        listView.setOnItemClickListener(new EditSchoolItemClickListener(this));
        listView.setOnScrollListener(new EditSchoolScrollListener(this));
    }

    // 加载学校列表
    private void loadSchools() {
        List<School> schools = SchoolManager.getInstance(this).queryAllSchools();
        for (School school : schools) {
            Notice notice = new Notice();
            notice.url = school.getName();
            notice.description = school.getPinyin();
            notice.type = school.getInitials();
            // For this one school name, the pinyin and initials are replaced with fixed values
            // ("jinandaxue", "jndx") whatever the stored record holds. Searches by pinyin then
            // match these values.
            if (notice.url.equals("暨南大学")) {
               notice.description = "jinandaxue";
               notice.type = "jndx";
            }
            schoolList.add(notice);
        }

        // The second query fills only the displayed list. Its rows are separate Notice objects
        // built with the same mapping and the same name override.
        List<School> schools2 = SchoolManager.getInstance(this).querySchoolsExcludingDefault();
        for (School school : schools2) {
            Notice notice = new Notice();
            notice.url = school.getName();
            notice.description = school.getPinyin();
            notice.type = school.getInitials();
            if (notice.url.equals("暨南大学")) {
                notice.description = "jinandaxue";
                notice.type = "jndx";
            }
            filteredList.add(notice);
        }

        // Only the full list becomes the search source.
        sorter.setSourceList(schoolList);
    }

}
