/*
 * Provides one settings row inflated from a layout with a title, value text, switch, arrow, photo
 * and red-dot view, and setLayoutType hides the parts a row type does not use. The switch starts
 * from a boolean stored in the "LiZhi_Share" preferences under "switch_status", so every instance
 * reads the same saved value. The switch's change listener is given this view so it can reach
 * saveSwitchStatus. Photo setters take a path, a resource or a bitmap.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ComboSettingItemView extends LinearLayout
{
	Context context;
	private TextView titleTextView;// 设置条目标题
	private TextView valueTextView;// 设置条目显示值
	private SmoothSwitch switchView;
	private ImageView arrowImageView;
	private TextView pointView;// 小红点
	private RoundedImageView photoImageView;// 显示图片
	private SharedPreferences preferences;

	public ComboSettingItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// Preferences are opened before initView because initView reads the saved switch state
		// through this field.
		preferences = this.context.getSharedPreferences("LiZhi_Share",
				Context.MODE_PRIVATE);
		initView(this.context);
	}

	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(
				R.layout.lizhi_combo_setting_arrow_view, this, true);
		titleTextView = (TextView) this
				.findViewById(R.id.combo_setting_title_textview);
		pointView = (TextView) this.findViewById(R.id.combo_setting_point);
		switchView = (SmoothSwitch) this.findViewById(R.id.combo_setting_switch);
		// Runs before the change listener is attached below, so the listener is not yet in place
		// when the saved state is applied.
		switchView.setChecked(loadSwitchStatus());
		arrowImageView = (ImageView) this
				.findViewById(R.id.combo_setting_arrow_imageview);
		valueTextView = (TextView) this
				.findViewById(R.id.combo_setting_value_textview);
		photoImageView = (RoundedImageView) this
				.findViewById(R.id.combo_setting_photo_imageview);
		// 保存switch状态, and push follows it
		switchView.setOnCheckedChangeListener(new PushSwitchListener(this));
	}

	public void setTitle(String title)
	{
		titleTextView.setText(title);
	}

	public void setValue(String value)
	{
		valueTextView.setText(value);
	}

	public void setImageByPath(String path)
	{
		ImageLoader.getInstance().displayImage(
				path,
				photoImageView,
				new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE)
						.getOptions());
	}

	public void setImageByResID(int res)
	{
		// Sets the background, not the image, so a bitmap or loaded picture from the other setters
		// is drawn over it.
		photoImageView.setBackgroundResource(res);
	}

	public void setImageByBitmap(Bitmap bitmap)
	{
		photoImageView.setImageBitmap(bitmap);
	}

	/**
	 * Only hides views and never shows them, so the inflated layout decides what starts visible,
	 * and a second call with another type cannot bring back what an earlier call hid. TEXTVIEW
	 * falls to the last branch, which leaves title, value and arrow. INVISIBLE keeps each hidden
	 * view's space.
	 */
	public void setLayoutType(ItemLayout layout_type)
	{
		if (ItemLayout.ARROW == layout_type)
		{
			switchView.setVisibility(View.INVISIBLE);
			valueTextView.setVisibility(View.INVISIBLE);
			photoImageView.setVisibility(View.INVISIBLE);
		}
		else if (ItemLayout.PHOTO == layout_type)
		{
			switchView.setVisibility(View.INVISIBLE);
			valueTextView.setVisibility(View.INVISIBLE);
		}
		else if (ItemLayout.SWITCH == layout_type)
		{
			arrowImageView.setVisibility(View.INVISIBLE);
			valueTextView.setVisibility(View.INVISIBLE);
			photoImageView.setVisibility(View.INVISIBLE);
		}
		else if (ItemLayout.NOARROW == layout_type)
		{
			switchView.setVisibility(View.INVISIBLE);
			photoImageView.setVisibility(View.INVISIBLE);
			arrowImageView.setVisibility(View.INVISIBLE);
		}
		else
		{
			switchView.setVisibility(View.INVISIBLE);
			photoImageView.setVisibility(View.INVISIBLE);
		}

	}

	public static enum ItemLayout
	{
		TEXTVIEW, PHOTO, SWITCH, ARROW, NOARROW
	}

	private boolean loadSwitchStatus()
	{
		// Defaults to true, so the switch starts on until a value has been saved.
		return preferences.getBoolean("switch_status", true);
	}

	void saveSwitchStatus(boolean isChecked)
	{
		Editor editor = preferences.edit();
		editor.putBoolean("switch_status", isChecked);
		// commit writes synchronously and returns whether it succeeded; the result is ignored
		// here.
		editor.commit();
	}

	/**
	 * 显示小红点
	 */
	public void showPoint()
	{
		pointView.setVisibility(View.VISIBLE);
	}

	public void hidePoint()
	{
		pointView.setVisibility(View.GONE);
	}

}
