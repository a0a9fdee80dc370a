/*
 * A wrap-content popup with a rotating image and a text line. The constructor starts the rotation
 * (lizhi_rotate with a linear interpolator) at once, before the window is shown. setMessage sets
 * the text and builds a TextLoadingHelper that animates it. dismiss releases that helper, stops
 * the rotation and then closes the window, so callers should close it through dismiss.
 */
package com.evrebex.lizhi.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;

public class LoadingPopupWindow extends PopupWindow implements View.OnClickListener{
       
        private View contentView;
        
        private RelativeLayout loadingLayout;
        
        private TextView  loadingText;
        
        private ImageView loadingImage;
        
        private TextLoadingHelper loadingHelper;

        public LoadingPopupWindow(Activity activity) {
            super(activity);
            
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 
            // 获得xml文件中定义的View
           contentView = inflater.inflate(R.layout.lizhi_popupwindow_loading, null);

            loadingLayout = (RelativeLayout)contentView.findViewById(R.id.loading_layout);
            
            // Registering this listener makes the layout clickable, so taps on the content are
            // consumed by the empty onClick below.
            loadingLayout.setOnClickListener(this);
            
            loadingImage = (ImageView)contentView.findViewById(R.id.loading_img);
            
            Animation loadingImageAnimation = AnimationUtils.loadAnimation(activity, R.anim.lizhi_rotate);  
            
            // A linear interpolator keeps the spin at constant speed instead of easing at the
            // start and end of each turn.
            LinearInterpolator lir = new LinearInterpolator();  
            
            loadingImageAnimation.setInterpolator(lir);
            
            loadingImage.startAnimation(loadingImageAnimation);  
            
            loadingText = (TextView)contentView.findViewById(R.id.loading_textview);
            
            setContentView(contentView);

            // 设置弹出窗体的宽
            this.setWidth(LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的高
            this.setHeight(LayoutParams.WRAP_CONTENT);
        }
        
        /**
         * Each call builds a new helper and keeps only that one in loadingHelper, and that is the
         * one dismiss releases. Before any call the field is null, hence the null check in
         * dismiss.
         */
        public void setMessage(String message){
        	loadingText.setText(message);
	        loadingHelper = new TextLoadingHelper.Builder()
		        .setTextView(loadingText)
		        .build();
        }
        
        @Override
		public void dismiss() {
        	if(loadingHelper != null){
        		loadingHelper.release();
        	}
        	// Stops the rotation started in the constructor before the window goes away.
        	loadingImage.clearAnimation();
			super.dismiss();
		}

		/**
		 * Does nothing; it exists only so that loadingLayout consumes taps.
		 */
		@Override
		public void onClick(View v) {
			
		}
 
}
