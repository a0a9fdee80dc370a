/*
 * Shows a titled row with two account icons and a divider line, inflated from a layout. Tapping
 * either icon only pops a short fixed toast, and callers can set the title from a string resource
 * or hide the divider.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrebex.lizhi.R;

public class ComboRelateAccountView extends LinearLayout
{
	Context context;
	private TextView titleTextView;
	private ImageView line;
	private ImageView qqIcon;
	private ImageView sinaIcon;

	public ComboRelateAccountView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView(this.context);
	}

	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.lizhi_combo_relate_app,
				this, true);

		line = (ImageView) this.findViewById(R.id.combo_relate_line);
		titleTextView = (TextView) this
				.findViewById(R.id.combo_relate_title_textview);
		qqIcon = (ImageView) this.findViewById(R.id.combo_relate_image_qq);
		// Each icon gets its own listener instance; btnListener is an inner class, so it reads
		// this view's context for the toast.
		qqIcon.setOnClickListener(new btnListener());
		sinaIcon = (ImageView) this.findViewById(R.id.combo_relate_image_sina);
		sinaIcon.setOnClickListener(new btnListener());
	}

	public void setTitle(int res)
	{
		titleTextView.setText(res);
	}

	public void hideLine()
	{
		// INVISIBLE keeps the line's space in the layout, so the row keeps its height.
		line.setVisibility(View.INVISIBLE);
	}

	class btnListener implements android.view.View.OnClickListener
	{

		@Override
		public void onClick(View arg0)
		{
			Toast.makeText(context, "该服务暂未开放", Toast.LENGTH_SHORT).show();
		}
	}
}
