/*
 * Image span for one matched token. Its drawable is looked up lazily by token from one of two
 * application drawable maps, chosen by type, and is sized as a square of the given side.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.evrebex.lizhi.LiZhiApplication;

class EmotionSpan extends DynamicDrawableSpan {
    /**
     * The token text as matched in the source; it is also the lookup key.
     */
    private String key;
    private Drawable drawable;
    private int size;
    private int type;

    public EmotionSpan(final String key, final int size, final int type) {
        this.key = key;
        this.size = size;
        this.type = type;
    }

    @Override
    public Drawable getDrawable() {
        // A drawable that was found is cached. While the field is still null, each call tries the
        // lookup again.
        if (drawable == null) {
            try {
                switch (type) {
                case EmotionRegistry.TYPE_EMOTION:
                    drawable = LiZhiApplication.getInstance().getSmileyDrawables()
                            .get(key);
                    break;
                case EmotionRegistry.TYPE_STICKER:
                    drawable = LiZhiApplication.getInstance().getSmileyDrawablesAlt()
                            .get(key);
                    break;
                default:
                    break;
                }
                // Any exception here, including one caused by a missing entry, is printed, and the
                // current drawable value is returned.
                drawable.setBounds(0, 0, size, size);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }
}
