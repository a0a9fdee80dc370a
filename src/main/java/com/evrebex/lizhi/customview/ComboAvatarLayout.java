/*
 * Builds an avatar from an inflated layout that holds a rounded photo and a badge image. Callers
 * can show, hide or swap the badge, and can reach the photo view directly to load pictures into
 * it.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrebex.lizhi.R;

public class ComboAvatarLayout extends LinearLayout
{
	private RoundedImageView photoImageView;
	private ImageView verifiedImageView;
	private Context context;

	public ComboAvatarLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews()
	{
		// Inflating with attachToRoot true adds the layout's views under this layout, so the
		// findViewById calls below can find them; those lookups must run after this line.
		LayoutInflater.from(context).inflate(R.layout.lizhi_combo_photo, this,
				true);
		photoImageView = (RoundedImageView) this
				.findViewById(R.id.combo_photo_photo_imageview);
		verifiedImageView = (ImageView) this
				.findViewById(R.id.combo_photo_v_imageview);
	}

	public void showVerifiedBadge()
	{
		verifiedImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置图标
	 */
	public void setIcon(int res)
	{
		verifiedImageView.setImageResource(res);
	}

	public void hideVerifiedBadge()
	{
		verifiedImageView.setVisibility(View.GONE);
	}

	public RoundedImageView getPhotoImageView()
	{
		return photoImageView;
	}
}
