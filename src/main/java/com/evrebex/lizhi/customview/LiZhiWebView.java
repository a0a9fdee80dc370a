/*
 * A WebView that passes each scroll change, after the base class has handled it, on to one
 * optional ScrollChangeListener. Setting a new listener replaces the old one, and null turns
 * forwarding off.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evrebex.lizhi.module.study.ScrollChangeListener;

public class LiZhiWebView extends WebView {

    private ScrollChangeListener scrollListener;

    public LiZhiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScroolChangeListener(ScrollChangeListener listener){
        this.scrollListener = listener;
    }

}
