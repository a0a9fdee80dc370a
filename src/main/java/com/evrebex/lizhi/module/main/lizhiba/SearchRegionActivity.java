/*
 * Lets the user search enabled regions by title. On create it loads every enabled region into one
 * RegionAdapter, then finds the views and wires listener objects, each given this activity.
 * search() and reloadRegions() replace the regions field and push the new list into that same
 * adapter, so the adapter must already exist when either of them runs.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.RegionAdapter;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.RegionManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchRegionActivity extends NoTitleActivity {

	private LayoutInflater inflater;
	private ImageView backImage;
	private ImageButton clearButton;
	EditText searchEditText;
	private ListView resultListView;
	private View footerView;
	private RegionAdapter adapter;
	/**
	 * Holds the list currently in the adapter, which is replaced by each load or search rather
	 * than edited in place.
	 */
	List<Region> regions = new ArrayList<Region>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lizhi_activity_region);
		// loadRegions must come before initViews, because initViews sets the adapter that
		// loadRegions creates; in the other order the list would get a null adapter.
		loadRegions();
		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SearchRegionActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SearchRegionActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void loadRegions() {
		regions = RegionManager.getInstance(this).queryEnabledRegions();
		adapter = new RegionAdapter(this, regions, 1);
	}

	private void initViews() {
		inflater = LayoutInflater.from(this);
		backImage = (ImageView) this.findViewById(R.id.top_search_back_img);

		searchEditText = (EditText) this.findViewById(R.id.top_search_edittext);
		searchEditText.setHint("搜索圈子");

		clearButton = (ImageButton) this.findViewById(R.id.top_search_clear_button);

		resultListView = (ListView) this.findViewById(R.id.search_region_result_listview);
		footerView = inflater.inflate(R.layout.listview_footer_region_create, null);
		// The footer is added to the result list before setAdapter and kept without a divider, so
		// it shows under the results.
		resultListView.addFooterView(footerView);
		resultListView.setFooterDividersEnabled(false);
		resultListView.setAdapter(adapter);
	}

	private void initListeners() {
		backImage.setOnClickListener(new SearchRegionBackListener(this));
		searchEditText.addTextChangedListener(new SearchRegionTextWatcher(this));
		searchEditText.setOnEditorActionListener(new SearchRegionEditorListener(this));
		clearButton.setOnClickListener(new SearchRegionClearListener(this));
		resultListView.setOnItemClickListener(new SearchRegionItemClickListener(this));
		resultListView.setOnScrollListener(new SearchRegionScrollListener(this));
	}

	/**
	 * The key is lower-cased before searching, so "Java" is searched as "java"; how stored titles
	 * are matched is left to searchRegionsByTitle.
	 */
	final void search() {
		MobclickAgent.onEvent(this, "do_region_search");
		String key = searchEditText.getText().toString().toLowerCase();
		regions = RegionManager.getInstance(this).searchRegionsByTitle(key);
		adapter.setTopics(regions);
	}

	/**
	 * Brings back the full list of enabled regions, as loaded on create, for example after the
	 * search text is cleared.
	 */
	final void reloadRegions() {
		regions = RegionManager.getInstance(this).queryEnabledRegions();
		adapter.setTopics(regions);
	}

}
