/*
 * One snowflake's drawing state, with randomize choosing new values and x bounded by a resource's
 * width.
 */
package com.evrebex.lizhi.dao.model;

import android.content.Context;

import com.evrebex.lizhi.util.FileUtil;

import java.util.Random;

public class Snowflake {

    public int x = 0;
    public int y = 0;
    public float scale = 1.0f;
    public int alpha = 0;
    public int size = 0;
    public int sizeOptions[] = {10, 8, 6, 9, 4, 3, 13, 16, 1, 5, 2};
    public int width = 0;

    public Snowflake(Context context, int resId) {
        width = FileUtil.getWidth(context, resId);
        randomize();
    }

    /**
     * Scale lands in [1.5, 3.0), alpha in [100, 254], x in [0, width), and size is one of
     * sizeOptions. y is left unchanged, and width must be positive for nextInt.
     */
    public void randomize() {
        Random random = new Random();
        scale = random.nextFloat() + 1;
        scale *= 1.5;
        x = random.nextInt(width);
        alpha = random.nextInt(155) + 100;
        size = sizeOptions[random.nextInt(sizeOptions.length)];
    }

}
