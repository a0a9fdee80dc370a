/*
 * Draws falling snowflake bitmaps. A caller loads the bitmap with loadBitmap, fills the ten slots
 * with initSnowflakes, sets running and then calls refresh repeatedly. Each onDraw moves every
 * live flake down by its size, draws it scaled and faded, and empties its slot once it passes the
 * bottom edge. Nothing refills the slots, so each batch falls once until initSnowflakes runs
 * again.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.model.Snowflake;

import java.util.Random;

public class SnowflakeView extends View {

    /**
     * Set only by the one-argument constructor; views inflated from XML leave it null, and
     * initSnowflakes passes it to each Snowflake.
     */
    private Context context = null;

    private Bitmap bitmap = null;
    private int width;
    private int height;
    /**
     * Ten slots; a null slot is empty and onDraw skips it.
     */
    private Snowflake[] snowflakes = new Snowflake[10];
    private Random random = new Random();
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();
    public boolean running = false;

    public SnowflakeView(Context context) {
        super(context);
        this.context = context;
    }

    public SnowflakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnowflakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(int width, int height){
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // width and height are overwritten from the canvas on every draw, so setSize matters only
        // for initSnowflakes calls made before the first draw.
        width = canvas.getWidth();
        height = canvas.getHeight();
        if (running) {
            for (int i = 0; i < snowflakes.length; i++) {
                Snowflake snowflake = snowflakes[i];
                if (snowflake != null) {
                    snowflake.y += snowflake.size;
                    canvas.save();
                    matrix.reset();
                    matrix.setScale(snowflake.scale, snowflake.scale);
                    // The scale matrix also scales the drawing position; for example, a flake at y
                    // 100 with scale 0.5 appears at 50.
                    canvas.setMatrix(matrix);
                    paint.setAlpha(snowflake.alpha);
                    // bitmap must have been loaded with loadBitmap before drawing while running is
                    // set.
                    canvas.drawBitmap(bitmap, snowflake.x, snowflake.y, this.paint);
                    canvas.restore();
                    // The unscaled y is tested against the height; for example, with height 800, a
                    // flake at y 790 with size 15 moves to 805, is drawn once more, and then its
                    // slot is cleared.
                    snowflake = snowflake.y >= height ? null : snowflake;
                    snowflakes[i] = snowflake;
                }
            }
        }
    }

    public void loadBitmap() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.lizhi_flow);
        bitmap = ((BitmapDrawable) drawable).getBitmap();
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    public void initSnowflakes() {
        for (int i = 0; i < snowflakes.length; i++) {
            snowflakes[i] = new Snowflake(context, this.width);
        }
    }

    public void refresh() {
        invalidate();
    }
}
