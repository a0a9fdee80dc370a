package com.evrebex.lizhi.util;

import android.content.Context;

import com.evrebex.lizhi.R;

/**
 * Names the level a score reaches: one step of the level_names array per 100 points, the last
 * name from there on.
 */
public class LevelHelper {

    private static final int POINTS_PER_LEVEL = 100;

    final Context context;

    public LevelHelper(Context context) {
        this.context = context;
    }

    public String getLevelName(Integer score) {
        String[] names = context.getResources().getStringArray(R.array.level_names);
        int level = score == null || score < 0 ? 0 : score / POINTS_PER_LEVEL;
        return names[Math.min(level, names.length - 1)];
    }
}
