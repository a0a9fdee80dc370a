/*
 * Shows an array of image paths as square ImageViews in a list-based widget. size chooses the cell
 * style: 1 gives one large image fitted inside its box, and any other value gives smaller
 * centre-cropped tiles. Each image is requested at the cell's pixel size through
 * FileUtil.getResizedUrl and loaded by the shared ImageLoader.
 */
package com.evrebex.lizhi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GalleryAdapter extends BaseAdapter {

    private Context context;
    private String[] images;
    /**
     * Only compared against 1 in getView; the item count comes from images.length, not from this
     * field.
     */
    private int size;

    public GalleryAdapter(Context context, String[] images, int size) {
        this.context = context;
        this.images = images;
        this.size = size;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read paths from the array they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on each call and convertView is ignored, so no state carries
        // over between bindings.
        ImageView imageView = new ImageView(context);
        int resolution;
        if (size == 1) {
            // getDimension returns pixels as a float and the cast truncates, so 120.6 becomes 120.
            // That value sets both the cell size and the requested image size.
            resolution = (int) context.getResources().getDimension(R.dimen.write_img_diameter_big);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            resolution = (int) context.getResources().getDimension(R.dimen.write_img_diameter);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Width and height are both resolution, which keeps each cell square.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(resolution, resolution);
        imageView.setLayoutParams(params);

        String url = FileUtil.getResizedUrl(images[position], resolution);
        ImageLoader.getInstance().displayImage(url, imageView, new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());

        return imageView;
    }
}
