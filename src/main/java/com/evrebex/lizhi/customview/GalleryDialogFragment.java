/*
 * Shows a full-screen, swipeable photo viewer inside a dialog. setGalleryData reads a start
 * position, a source type ("remote", "local", "avatar_female" or "avatar_male") and a path array
 * from a Bundle. onResume then builds the matching inner PagerAdapter, attaches it and the circle
 * indicator to the pager, and jumps to the start position. Each adapter inflates one page per
 * path, loads the image through the shared ImageLoader and dismisses the dialog on tap through a
 * listener class. Only the local source shows a delete button. onSaveInstanceState writes the same
 * three keys so that onCreateDialog can restore them.
 */
package com.evrebex.lizhi.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

public class GalleryDialogFragment extends DialogFragment {

    ViewPager viewPager;
    /** 微件 */
    private CirclePageIndicator pageIndicator;
    private ImageButton deleteButton;
    /** 适配器 */
    private PagerAdapter adapter;
    /** 图片路径 */
    private String[] remotePics;
    /**
     * Only the array for the current type is filled; both avatar types share avatarPics.
     */
    private String[] localPics;
    private String[] avatarPics;
    /** 初始位置 */
    private int position;
    /** 图片的来源 */
    private String type;
    /** 删除监听 */
    OnDeleteListener deleteListener;

    /**
     * Set in onCreateDialog and reused by every adapter's instantiateItem, so no page can be built
     * before the dialog has been created.
     */
    private LayoutInflater inflater;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until a type has been set, which is also why onCreateDialog restores
        // only when the type key is present.
        if (type != null) {
            outState.putInt("pos", position);
            outState.putString("type", type);
            // Saves the array matching the type; any type other than remote or local, including
            // both avatar kinds, saves avatarPics.
            outState.putStringArray("pics", type.equals("remote") ? remotePics : type.equals("local") ? localPics : avatarPics);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // type must already be set, either restored here or by an earlier setGalleryData call,
        // because onResume calls type.equals without a null check.
        if (savedInstanceState != null && savedInstanceState.getString("type") != null) {
            setGalleryData(savedInstanceState);
        }
        inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.fragment_gallery_prompt, null);
        initViews(layout);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_no_dim);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // The zoom animation is set on the window's attributes, which are then sized to fill the
        // screen and applied with setAttributes.
        window.getAttributes().windowAnimations = R.style.dialog_photo_zoom;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    private void initViews(View layout) {
        // The cast requires the gallery layout to hold a HackyViewPager under this id.
        viewPager = (HackyViewPager) layout.findViewById(R.id.gallery);
        pageIndicator = (CirclePageIndicator) layout.findViewById(R.id.gallery_indicator);
        deleteButton = (ImageButton) layout.findViewById(R.id.gallery_delete_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a new adapter is built each time; type must be one of the four
        // handled values, or adapter is not set and the getCount call below depends on an earlier
        // value.
        if (type.equals("remote")) {
            adapter = new RemoteAdapter();
        } else if (type.equals("local")) {
            adapter = new LocalAdapter();
            // Only local images get the delete button, and its click is handled by
            // DeleteClickListener with this fragment.
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        } else if(type.equals("avatar_female")){
            adapter = new AvatarFemaleAdapter();
        } else if(type.equals("avatar_male")){
            adapter = new AvatarMaleAdapter();
        }
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        // 如果只有一张图则隐藏水滴指示器
        if (adapter.getCount() == 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        // The position is not checked against the count, but ViewPager clamps it; for example,
        // position 3 with 2 images shows the second image.
        viewPager.setCurrentItem(position);
    }

    /**
     * Reads the keys pos, type and pics, the same ones onSaveInstanceState writes. A missing pos
     * reads as 0, and type must be non-null. The two avatar types fill the same array and differ
     * only in the adapter that onResume builds.
     */
    public void setGalleryData(Bundle arguments) {
        position = arguments.getInt("pos");
        type = arguments.getString("type");
        if (type.equals("remote")) {
            remotePics = arguments.getStringArray("pics");
        } else if (type.equals("local")) {
            localPics = arguments.getStringArray("pics");
        } else if(type.equals("avatar_female")){
            avatarPics = arguments.getStringArray("pics");
        } else if(type.equals("avatar_male")){
            avatarPics = arguments.getStringArray("pics");
        }
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnDeleteListener {
        /**
         * 删除动作
         */
        void onDelete(int pos);
    }

    /** 本地图片的适配 */
    class LocalAdapter extends PagerAdapter {

        /**
         * Outer fragment, kept here so that the tap listener can dismiss the dialog through the
         * adapter.
         */
        final GalleryDialogFragment fragment = GalleryDialogFragment.this;

        @Override
        public int getCount() {
            // A null array counts as zero pages.
            return localPics == null ? 0 : localPics.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated view itself, which lets destroyItem cast it back to
            // a View and remove it.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.gallery_image, null);
            PhotoView photo = (PhotoView) view.findViewById(R.id.gallery_img);
            // 点击退出
            photo.setOnPhotoTapListener(new LocalPhotoTapListener(this));
            // 加载本地图片
            String uri = "file://" + localPics[position];
            ImageLoader.getInstance().displayImage(uri, photo, new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions());
            // The page is added to the container before it is returned, as PagerAdapter requires
            // of instantiateItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** 网络图片的适配 */
    class RemoteAdapter extends PagerAdapter {

        final GalleryDialogFragment fragment = GalleryDialogFragment.this;

        @Override
        public int getCount() {
            // A null array counts as zero pages.
            return remotePics == null ? 0 : remotePics.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.gallery_image, null);
            PhotoView photo = (PhotoView) view.findViewById(R.id.gallery_img);
            // 点击退出
            photo.setOnPhotoTapListener(new RemotePhotoTapListener(this));
            // 加载网络图片
            LinearLayout loadingLayout = (LinearLayout) view.findViewById(R.id.gallery_loading_layout);
            // A loading view fills the page until RemoteImageLoadingListener clears it when the
            // load completes, fails or is cancelled.
            loadingLayout.addView(ViewUtils.createLoadingView(inflater, R.string.loading));
            // Stored paths are resolved to full URIs by FileUtil.getRemoteUri before loading.
            String uri = FileUtil.getRemoteUri(remotePics[position]);
            ImageLoader.getInstance().displayImage(uri, photo, new DisplayOptions(DisplayOptions.ImageType.GALLERY).getOptions(), new RemoteImageLoadingListener(this, loadingLayout));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class AvatarFemaleAdapter extends PagerAdapter {

        final GalleryDialogFragment fragment = GalleryDialogFragment.this;

        @Override
        public int getCount() {
            // Reads the avatar array shared with AvatarMaleAdapter; null counts as zero pages.
            return avatarPics == null ? 0 : avatarPics.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.gallery_image, null);
            PhotoView photo = (PhotoView) view.findViewById(R.id.gallery_img);
            // 点击退出
            photo.setOnPhotoTapListener(new AvatarFemalePhotoTapListener(this));
            // 加载头像
            String uri = FileUtil.getAvatarUrl(avatarPics[position]);
            // Paths resolve through FileUtil.getAvatarUrl and load with the female avatar display
            // options, which is the only difference from the male adapter.
            ImageLoader.getInstance().displayImage(uri, photo, new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class AvatarMaleAdapter extends PagerAdapter {

        final GalleryDialogFragment fragment = GalleryDialogFragment.this;

        @Override
        public int getCount() {
            // Reads the avatar array shared with AvatarFemaleAdapter; null counts as zero pages.
            return avatarPics == null ? 0 : avatarPics.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.gallery_image, null);
            PhotoView photo = (PhotoView) view.findViewById(R.id.gallery_img);
            // 点击退出
            photo.setOnPhotoTapListener(new AvatarMalePhotoTapListener(this));
            // 加载头像
            String uri = FileUtil.getAvatarUrl(avatarPics[position]);
            // Uses the male avatar display options, which is the only difference from the female
            // adapter.
            ImageLoader.getInstance().displayImage(uri, photo, new DisplayOptions(DisplayOptions.ImageType.AVATAR_MALE).getOptions());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
