/*
 * Shows a looping banner carousel. setBanners inflates a ViewPager, a dot row and a title text,
 * then builds one image page per Article; with more than one banner it adds a copy of the last
 * banner before the first and a copy of the first after the last. onPageSelected maps a landing on
 * either copy to the matching real page, and once scrolling settles onPageScrollStateChanged jumps
 * there without animation, so swiping seems endless. setCurrentDot keeps the dots' enabled state
 * and the title text in step with the real page.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ImagePagerAdapter;
import com.evrebex.lizhi.dao.model.Article;
import com.evrebex.lizhi.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ComboViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewGroup dotsLayout;
	private ArrayList<View> views; // start index = 1, fake image begin from 0,
									// and the end is count+1

	private int currentDot = 0; // Current position of dot pointer

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private int count; // The count of banner
	private boolean scrolling;
	private int currentPosition;

	private List<Article> banners;

	private TextView textView;
	private Context context;
	private ImagePagerAdapter pagerAdapter;

	public ComboViewPager(Context context) {
		super(context);
		this.context = context;
	}
	public ComboViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The list must not be null. An empty list leaves the view uninflated, so hideText would then
	 * fail on a null textView, while hideDots checks for null.
	 */
	public void setBanners(List<Article> banners) {
		this.banners = banners;
		if (this.banners.size() != 0) {
			initView(context);
		}
	}

	public void hideText() {
		textView.setVisibility(View.INVISIBLE);
	}

	private void initView(Context context) {
		// A later setBanners replaces the pager instead of stacking another one.
		removeAllViews();
		LayoutInflater.from(context).inflate(R.layout.lizhi_combo_viewpager,
				this, true);
		viewPager = (ViewPager) this
				.findViewById(R.id.combo_viewpager_viewpager);
		viewPager.setOnPageChangeListener(this);
		dotsLayout = (ViewGroup) this.findViewById(R.id.combo_viewpager_layout);
		dotsLayout.setVisibility(View.VISIBLE);
		textView = (TextView) this.findViewById(R.id.combo_viewpager_text);
		count = banners.size();
		setupPager();
		if(count <= 1){
			hideDots();
		}
	}

	private void setupPager() {
		views = new ArrayList<View>();
		currentDot = 0;

		pagerAdapter = new ImagePagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		dotsLayout.removeAllViews();

		// fake image begin
		if (count > 1) {
			// With three banners the pages become [b2, b0, b1, b2, b0], and real banner i sits at
			// page i+1.
			addBannerImage(count - 1);
		}

		// product banner view and pointer
		for (int i = 0; i < count; i++) {
			addBannerImage(i);
			addDot(i);
		}

		// fake image end
		if (count > 1) {
			addBannerImage(0);
		}

		// Page 1 holds the first real banner, matching the currentDot reset to 0 above and the
		// title set next.
		viewPager.setCurrentItem(1, false);
		textView.setText(banners.get(0).title);

		// The adapter was set while the page list was still empty, so it is notified once all
		// pages are added.
		pagerAdapter.notifyDataSetChanged();
	}

	private void setCurrentDot(int position) {
		int dotPosition = position - 1;
		// Positions outside 1..count have no dot and are ignored. The current dot is the disabled
		// one, as addDot sets for dot 0, so moving the selection disables the new dot and
		// re-enables the old one.
		if (dotPosition >= 0 && dotPosition <= banners.size() - 1) {
			if (dotPosition != currentDot) {
				textView.setText(banners.get(dotPosition).title);
				dotsLayout.getChildAt(dotPosition).setEnabled(false); // Set
																		// new
																		// position
																		// of
																		// point
				dotsLayout.getChildAt(currentDot).setEnabled(true); // Set old
																	// position
																	// of point
				currentDot = dotPosition;
			}
		}

	}

	private void addBannerImage(int pos) {

		ImageView img = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		img.setLayoutParams(params);
		imageLoader.displayImage(
				banners.get(pos).thumbnail,
				img,
				new DisplayOptions(DisplayOptions.ImageType.EVENT)
						.getOptions());
		views.add(img);
	}

	private void addDot(int pos) {
		RoundedImageView dotImg = new RoundedImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) getResources().getDimension(
						R.dimen.course_circle_indicator_diameter),
				(int) getResources().getDimension(
						R.dimen.course_circle_indicator_diameter));
		params.setMargins(
				(int) getResources().getDimension(
						R.dimen.course_circle_indicator_padding),
				0,
				(int) getResources().getDimension(
						R.dimen.course_circle_indicator_padding), 0);
		dotImg.setLayoutParams(params);
		dotImg.setBackgroundResource(R.drawable.lizhi_viewpager_point_style);
		if (pos == 0) {
			dotImg.setEnabled(false);
		}
		dotsLayout.addView(dotImg);
	}

	@Override
	public void onPageScrollStateChanged(int stateType) {
		switch (stateType) {
		case ViewPager.SCROLL_STATE_IDLE:
			if (scrolling) {
				scrolling = false;
				// Runs once per settled swipe; the flag stops idle events that follow no new
				// selection from forcing a jump.
				viewPager.setCurrentItem(currentPosition, false);
			}
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixel) {

	}

	@Override
	public void onPageSelected(int position) {
		// With count 3, landing on page 4 (the copy of b0) gives 1 and landing on page 0 (the copy
		// of b2) gives 3. The dot and title update at once, while the page jump waits for the idle
		// state.
		if (position > count)
			currentPosition = 1;
		else if (position < 1)
			currentPosition = count;
		else
			currentPosition = position;
		scrolling = true;
		setCurrentDot(currentPosition);
	}
	
	public void hideDots() {
		if (dotsLayout != null)
			dotsLayout.setVisibility(View.INVISIBLE);
	}

}
