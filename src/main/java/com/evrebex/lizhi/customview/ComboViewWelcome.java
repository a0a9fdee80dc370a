/*
 * Shows a looping welcome pager. setBanners inflates a ViewPager and a dot row, builds one
 * inflated page per Article plus a copy of the last banner at the front and of the first at the
 * end, and adds one dot per banner. onPageSelected turns a landing on a copy into the matching
 * real page and marks its dot, and once scrolling goes idle onPageScrollStateChanged jumps there
 * without animation. Copies are added for any count, so one banner gives three pages of it.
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

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ImagePagerAdapter;
import com.evrebex.lizhi.dao.model.Article;
import com.evrebex.lizhi.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ComboViewWelcome extends LinearLayout implements ViewPager.OnPageChangeListener {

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

	private Context context;
	private ImagePagerAdapter pagerAdapter;

	public ComboViewWelcome(Context context) {
		super(context);
		this.context = context;
	}
	public ComboViewWelcome(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The list must not be null; an empty list skips inflation entirely.
	 */
	public void setBanners(List<Article> banners) {
		this.banners = banners;
		if (this.banners.size() != 0) {
			initView(context);
		}
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.lizhi_combo_welcome,
				this, true);
		viewPager = (ViewPager) this
				.findViewById(R.id.combo_welcome_viewpager);
		viewPager.setOnPageChangeListener(this);
		dotsLayout = (ViewGroup) this.findViewById(R.id.combo_welcome_layout);
		count = banners.size();
		setupPager();
	}

	private void setupPager() {
		views = new ArrayList<View>();

		pagerAdapter = new ImagePagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		dotsLayout.removeAllViews();

		// fake image begin
		addBannerImage(count - 1);

		// product banner view and pointer
		for (int i = 0; i < count; i++) {
			addBannerImage(i);
			addDot(i);
		}

		// fake image end
		addBannerImage(0);

		// Page 1 is the first real banner, matching dot 0, which addDot leaves disabled.
		viewPager.setCurrentItem(1, false);

		// Notified after filling because the adapter was attached while the list was still empty.
		pagerAdapter.notifyDataSetChanged();
	}

	private void setCurrentDot(int position) {
		int dotPosition = position - 1;
		// Only positions 1..count map to a dot. The selected dot is the disabled one, so the new
		// dot is disabled and the old one re-enabled.
		if (dotPosition >= 0 && dotPosition <= banners.size() - 1) {
			if (dotPosition != currentDot) {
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

		View imgview = LayoutInflater.from(context).inflate(R.layout.welcome_pager_item, null);
		ImageView img = (ImageView) imgview.findViewById(R.id.welcome_pager_img);
		// A banner without a thumbnail still gets its page, showing whatever the inflated layout
		// holds.
		if(banners.get(pos).thumbnail != null){
			imageLoader.displayImage(
					banners.get(pos).thumbnail,
					img,
					new DisplayOptions(DisplayOptions.ImageType.SPLASH)
							.getOptions());
		}
		
		views.add(imgview);
	}

	private void addDot(int pos) {
		RoundedImageView dotImg = new RoundedImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) getResources().getDimension(
						R.dimen.welcome_circle_indicator_diameter),
				(int) getResources().getDimension(
						R.dimen.welcome_circle_indicator_diameter));
		params.setMargins(
				(int) getResources().getDimension(
						R.dimen.welcome_circle_indicator_padding),
				0,
				(int) getResources().getDimension(
						R.dimen.welcome_circle_indicator_padding), 0);
		dotImg.setLayoutParams(params);
		dotImg.setBackgroundResource(R.drawable.lizhi_welcome_point_style);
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
		// With count 2, page 3 (the copy of b0) maps to 1 and page 0 (the copy of b1) maps to 2;
		// the actual jump happens later, when the scroll state reaches idle.
		if (position > count)
			currentPosition = 1;
		else if (position < 1)
			currentPosition = count;
		else
			currentPosition = position;
		scrolling = true;
		setCurrentDot(currentPosition);
	}


}
