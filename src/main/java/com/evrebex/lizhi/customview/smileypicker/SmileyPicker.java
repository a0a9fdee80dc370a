/*
 * Builds a pager of emoticon grids once init() is given the edit text, then shows or hides itself
 * in place of the soft keyboard. init() passes both tag maps through addPages, which slices each
 * map's keys into grids of at most 21 cells, with emotions before stickers. Each grid's
 * EmotionPage draws its cells from the matching bitmap map and hands taps to EmotionClickListener.
 * showPicker needs init() first, because it reads the edit text's window token.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Emoticon panel shown in place of the soft keyboard: swipeable pages of emotions, then of
 * stickers. A tapped cell inserts its "[tag]" into the edit text.
 */
public class SmileyPicker extends LinearLayout {
    private static final int COLUMNS = 7;
    /**
     * Seven columns by three rows, so each page holds at most 21 cells.
     */
    private static final int PAGE_SIZE = COLUMNS * 3;
    EmotionEditText editText;

    public SmileyPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, ViewGroup rootLayout, EmotionEditText editText) {
        this.editText = editText;
        ArrayList<View> pages = new ArrayList<View>();
        // Emotion pages are added first, so swiping past the last emotion page reaches the
        // stickers; each tag map is paired with its own bitmap map.
        addPages(pages, EmotionRegistry.getInstance().getEmotionMap(), LiZhiApplication.getInstance().getSmileyBitmaps());
        addPages(pages, EmotionRegistry.getInstance().getStickerMap(), LiZhiApplication.getInstance().getSmileyBitmapsAlt());
        ViewPagerFixed pager = new ViewPagerFixed(activity);
        pager.setAdapter(new ViewPagerAdapter(pages));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addPages(List<View> pages, Map<String, String> tags, Map<String, Bitmap> bitmaps) {
        List<String> keys = new ArrayList<String>(tags.keySet());
        // Steps through the keys 21 at a time: 50 keys give pages of 21, 21 and 8, and an empty
        // map adds no page.
        for (int i = 0; i < keys.size(); i += PAGE_SIZE) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            // Math.min trims the last slice to the keys that remain; the slice is a view of keys,
            // in the map's key order.
            grid.setAdapter(new EmotionPage(keys.subList(i, Math.min(i + PAGE_SIZE, keys.size())), bitmaps));
            pages.add(grid);
        }
    }

    /** Opens the panel at the keyboard's height, closing the keyboard if it is up. */
    public void showPicker(Activity activity, boolean hasVisibleKeyboard) {
        if (hasVisibleKeyboard) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The picker must already be attached, since its layout params are edited in place;
        // requestLayout then applies the new height.
        getLayoutParams().height = DisplayUtils.getKeyboardHeight(activity);
        setVisibility(View.VISIBLE);
        requestLayout();
    }

    public void hidePicker(Activity activity) {
        setVisibility(View.GONE);
    }

    /** One page of cells; each cell inserts the tag at its index in values. */
    class EmotionPage extends BaseAdapter {
        final SmileyPicker picker = SmileyPicker.this;
        final List<String> values;
        private final Map<String, Bitmap> bitmaps;

        EmotionPage(List<String> values, Map<String, Bitmap> bitmaps) {
            this.values = values;
            this.bitmaps = bitmaps;
        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareFrameLayout cell = new SquareFrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            // Bitmaps are looked up by tag, so a tag missing from the map passes null to the
            // image.
            image.setImageBitmap(bitmaps.get(values.get(position)));
            cell.addView(image);
            // Each cell is built fresh, with its own listener holding this page and the cell's
            // index.
            cell.setOnClickListener(new EmotionClickListener(this, position));
            return cell;
        }
    }
}
