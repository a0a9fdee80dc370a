/*
 * Feeds an image picker grid a fixed number of cells, four when layoutMode is 0 and one otherwise,
 * whatever the number of bitmaps. Cells are filled in order: the chosen bitmaps first, then one
 * add-picture button, then empty placeholders. For example, two bitmaps in mode 0 give image,
 * image, add button, empty.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrebex.lizhi.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<Bitmap> bitmaps;
    private int layoutMode;

    public ImageGridAdapter(Context context, List<Bitmap> bitmaps,int layoutMode) {
        this.bitmaps = bitmaps;
        inflater = LayoutInflater.from(context);
        this.layoutMode = layoutMode;
    }

    @Override
    public int getCount() {
        // The count does not depend on the list, so with more bitmaps than cells the extra bitmaps
        // are never shown.
        return layoutMode == 0 ? 4 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add and empty cells, which have no bitmap, and for a null list.
        return bitmaps != null && position < bitmaps.size() ? bitmaps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageGridViewHolder holder;
        View v;
        if (view == null){
            v = inflater.inflate(R.layout.write_image_gv_item, null);
            holder = new ImageGridViewHolder();
            holder.image = (ImageView)v.findViewById(R.id.write_img);
            v.setTag(holder);
        }else {
            holder = (ImageGridViewHolder) view.getTag();
            v = view;
        }
        // Unlike getItem, this step needs bitmaps to be non-null. The cell at index bitmaps.size()
        // is the add button; for example, with an empty list in single-cell mode, cell 0 is the
        // add button.
        if (position < bitmaps.size()){
            holder.image.setImageBitmap(bitmaps.get(position));
        }else if (position == bitmaps.size()){
            holder.image.setImageResource(R.drawable.btn_add_pic_selector);
        }else {
            holder.image.setImageResource(R.drawable.btn_pic_empty_selector);
        }

        return v;
    }

    private class ImageGridViewHolder{
        ImageView image;
    }
}
