/*
 * Support-library counterpart of the title-free activity: subclasses must call super.onCreate
 * before setContentView, which requestWindowFeature must precede.
 */
package com.evrebex.lizhi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * 仅仅关闭activity 标题
 */
public class NoTitleFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

}
