/*
 * Callback receiving a view's new and previous horizontal and vertical scroll offsets.
 */
package com.evrebex.lizhi.module.study;

public interface ScrollChangeListener {
    public void onScrollChanged(int currentScrollX, int currentScrollY,
                                int oldScrollX, int oldScrollY);
}
