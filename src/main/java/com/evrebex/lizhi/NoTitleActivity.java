/*
 * Base activity without a window title; subclasses must call super.onCreate before setContentView,
 * which the title request must precede.
 */
package com.evrebex.lizhi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 仅仅关闭activity 标题
 */
public class NoTitleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

}
