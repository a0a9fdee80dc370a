/*
 * Static UI helpers used across screens: sizing a picture grid, styling badges, building a
 * spinning loading view, showing and hiding the soft keyboard, opening the image gallery dialog
 * and colouring search matches. Most of them read resources or system services through the
 * LiZhiApplication singleton, so they need that instance to exist, and like all view code they
 * must run on the UI thread.
 */
package com.evrebex.lizhi.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.GalleryDialogFragment;
import com.readystatesoftware.viewbadger.BadgeView;

import java.text.Normalizer;

/**
 * UI helper
 */
public class ViewUtils {

    /**
     * 不带参数生成ViewUtils
     */
    public ViewUtils(){
        //do nothing
    }


    /**
     * 根据情况设置Grid布局
     * @param resource
     * @param gridView
     * @param picCount
     */
    public static void setGridLayout(Resources resource, GridView gridView, int picCount) {
        // getDimension returns pixels as a float, and the cast truncates. With a diameter of 80
        // and a spacing of 8, two pictures give a 168x80 grid, three give 256x80, and four give a
        // 168x168 two-by-two grid; any other count leaves the params as they were.
        int imgDiameter = (int) resource.getDimension(R.dimen.write_img_diameter);
        int imgBigDiameter = (int) resource.getDimension(R.dimen.write_img_diameter_big);
        int imgSpacing = (int) resource.getDimension(R.dimen.write_img_spacing);


        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        switch (picCount) {
            case 1: {
                params.width = imgBigDiameter;
                params.height = imgBigDiameter;
                gridView.setNumColumns(1);
                break;
            }
            case 2: {
                params.width = 2 * imgDiameter + imgSpacing;
                params.height = imgDiameter;
                gridView.setNumColumns(2);
                break;
            }
            case 3: {
                params.width = 3 * imgDiameter + 2 * imgSpacing;
                params.height = imgDiameter;
                gridView.setNumColumns(3);
                break;
            }
            case 4: {
                params.width = 2 * imgDiameter + imgSpacing;
                params.height = 2 * imgDiameter + imgSpacing;
                gridView.setNumColumns(2);
                break;
            }
        }

        // Reassigning the params makes the grid lay itself out again at the new size.
        gridView.setLayoutParams(params);
    }

    /**
     * 使用绿荔枝切图渲染Badge
     * @param tv
     */
    public static void styleBadge(BadgeView tv){
        Resources resource = LiZhiApplication.getInstance().getResources();
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen.badge_green_text_size));
        tv.setTypeface(Typeface.DEFAULT);
        tv.setBackgroundResource(R.drawable.bg_badge_green);
        tv.show();
    }

    /**
     * 获取LoadingView Inflater
     * @return
     */
    public static View createLoadingView(LayoutInflater inflater, int resId) {


        // Inflated without a parent, so the caller must attach it. resId is the string resource
        // for the text, and the image rotates at constant speed from the moment the view is built.
        final View loadingView = inflater.inflate(R.layout.loading_empty_view, null);
        TextView loadingText = (TextView)loadingView.findViewById(R.id.loading_txt);
        loadingText.setText(resId);

        ImageView loadingImg = (ImageView) loadingView.findViewById(R.id.loading_img);
        Animation rotation = AnimationUtils.loadAnimation(LiZhiApplication.getInstance(), R.anim.lizhi_rotate);
        rotation.setInterpolator(new LinearInterpolator());
        loadingImg.startAnimation(rotation);

        return loadingView;
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(View token) {
        // Any view attached to the window works, since only its window token is used.
        InputMethodManager imm = (InputMethodManager) LiZhiApplication.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
    }

    /**
     * 显示虚拟键盘
     * @param view
     */
    public static void showKeyboard(View view) {
        // Focus comes first; the keyboard is then shown from a posted task, so that request runs
        // on a later pass of the UI queue.
        view.requestFocus();

        // 延时显示
        view.post(new ShowKeyboardTask(view));

    }

    public static final String SOURCE_REMOTE = "remote";

    public static final String SOURCE_LOCAL = "local"; 

    /**
     * 显示图片轮播对话框，当前图片之前有该消息的图片数量由offset计算
     * @param manager 管理器
     * @param offset 之前有该消息的图片数量
     * @param imageArray 图片地址数组
     * @param type 图片来源标记（SOURCE_REMOTE/SOURCE_LOCAL）
     */
    public static GalleryDialogFragment showGallery(FragmentManager manager, int offset, String[]imageArray, String type) {
        GalleryDialogFragment d = new GalleryDialogFragment();
        Bundle b = new Bundle();
        // The bundle carries the starting index under "pos", the pictures under "pics" and
        // SOURCE_REMOTE or SOURCE_LOCAL under "type".
        b.putInt("pos", offset);
        b.putStringArray("pics", imageArray);
        b.putString("type", type);
        d.setGalleryData(b);
        d.show(manager, "gallery_dialog_fragment");
        return d;
    }

    public static final String AVATAR_MALE_KEY = "avatar_male";

    public static final String AVATAR_FEMALE_KEY = "avatar_female";

    /**
     * 用于搜索功能，搜索出来的文字做判别，如果符合搜索的文字绘制为绿色
     * @param textViewText
     * @param keyword 关键字
     * @return
     */
    public static CharSequence highlightMatches(String keyword, String textViewText) {

        CharSequence modifiedText = textViewText;

        // Matching ignores case and accents: NFD splits accented letters into a base letter plus a
        // combining mark, the marks are removed, and the copy is lowercased. The keyword itself is
        // not lowered, so any uppercase letter in it will not match.
        String noAccentText = Normalizer.normalize(textViewText, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        String modifiedTextWithNoAccent = noAccentText.toLowerCase();
        int startIndex = modifiedTextWithNoAccent.indexOf(keyword);

        // an empty keyword would match at the same index forever
        if (startIndex >= 0 && keyword.length() > 0) {
            modifiedText = new SpannableString(textViewText);

            while (startIndex >= 0) {
                // Positions found in the stripped copy are applied to the original text; the
                // clamps keep each span within the original's length.
                int spanStartIndex = Math.min(startIndex, textViewText.length());
                int spanEndIndex = Math.min(startIndex + keyword.length(), textViewText.length());

                ((Spannable) modifiedText).setSpan(new ForegroundColorSpan(LiZhiApplication.getInstance()
                        .getResources().getColor(R.color.global_color_green)),
                        spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Searching again from the end of the last match gives non-overlapping spans.
                // Keyword "ab" in "xAbyab" colours 1-3 and 4-6, and "aa" in "aaa" colours only
                // 0-2.
                startIndex = modifiedTextWithNoAccent.indexOf(keyword, spanEndIndex);
            }
        }

        // When nothing was coloured, this is the original String, not a Spannable.
        return modifiedText;
    }
}
