/*
 * Makes a ListView take over touch streams that move mostly vertically. onInterceptTouchEvent
 * feeds each event to ListView's own handler and to a GestureDetector, and it intercepts once the
 * detector's scroll callback sees vertical movement at least as large as horizontal movement.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class InterceptListView extends ListView {

    /** 用作事件的接收 */
    private GestureDetector gestureDetector;
    /** Touch监听 */
    OnTouchListener touchListener;

    public InterceptListView(Context context) {
        super(context);
        // Every constructor builds the detector; only the two-argument one also turns off the
        // fading edge.
        gestureDetector = new GestureDetector(new VerticalScrollDetector());
    }

    public InterceptListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new VerticalScrollDetector());
        setFadingEdgeLength(0);

    }

    public InterceptListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(new VerticalScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The super call keeps ListView's own intercept state updated, but its result is ignored;
        // only the detector decides.
        super.onInterceptTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    class VerticalScrollDetector extends  GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            //e1为接下事件，e2为移动事件
            //如果是垂直滚动距离大于水平滚动距离，则进行拦截
            if(Math.abs(distanceY) >= Math.abs(distanceX)) {
                // Ties count as vertical; for example, distanceX 5 and distanceY -5 are equal in
                // size, so the stream is intercepted.
                return true;
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
    }


}
