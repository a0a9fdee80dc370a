/*
 * Builds one Universal Image Loader options object per image category; the constructor chooses it
 * once and getOptions hands it out unchanged. Each category fixes memory and disk caching, the
 * placeholder shown while loading, for an empty URI and on failure, the bitmap pixel format and,
 * for some categories, a displayer. Callers pass the result to the image loader when showing an
 * image of that kind.
 */
package com.evrebex.lizhi.util;

import android.graphics.Bitmap;

import com.evrebex.lizhi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DisplayOptions {

    public enum ImageType {
        AVATAR_FEMALE, AVATAR_MALE, BACKGROUND, COURSE, BAR_THUMB, SPLASH, GALLERY, MEDAL, USER_BG, EVENT
    }

    /**
     * Set exactly once by the constructor's switch, which has a case for every enum value, so it
     * is non-null after construction; a null type throws a NullPointerException from the switch.
     */
    private DisplayImageOptions options;

    public DisplayOptions(ImageType type) {
        switch (type) {
            case AVATAR_FEMALE:
                buildFemaleAvatarOptions();
                break;
            case AVATAR_MALE:
                buildMaleAvatarOptions();
                break;
            case BACKGROUND:
                buildBackgroundOptions();
                break;
            case COURSE:
                buildCourseOptions();
                break;
            case BAR_THUMB:
                buildBarThumbOptions();
                break;
            case SPLASH:
                buildSplashOptions();
                break;
            case GALLERY:
                buildGalleryOptions();
                break;
            case MEDAL:
                buildMedalOptions();
                break;
            case USER_BG:
                buildUserBgOptions();
                break;
            case EVENT:
                buildEventOptions();
                break;
        }
    }

    /**
     * Splash images stay in memory only, with no disk cache and no placeholders. RGB_565 stores 2
     * bytes per pixel instead of 4, halving bitmap memory at the cost of alpha.
     */
    private void buildSplashOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }

    /**
     * Course images show the shared loading colour in all three placeholder states and are cached
     * both in memory and on disk.
     */
    private void buildCourseOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.color.global_loading)
                .showImageForEmptyUri(R.color.global_loading)
                .showImageOnFail(R.color.global_loading)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Male avatars fall back to the male photo drawable while loading, when the URI is empty and
     * when loading fails.
     */
    private void buildMaleAvatarOptions() {
        options =  new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.photo_male)
                .showImageForEmptyUri(R.drawable.photo_male)
                .showImageOnFail(R.drawable.photo_male)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Same as the male options, but with the female photo drawable as every placeholder.
     */
    private void buildFemaleAvatarOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.photo_female)
                .showImageForEmptyUri(R.drawable.photo_female)
                .showImageOnFail(R.drawable.photo_female)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * RoundedBitmapDisplayer with radius 0 draws square corners; no placeholders are set for
     * backgrounds.
     */
    private void buildBackgroundOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }

    /**
     * Thumbnails use the default drawable for all three placeholder states, with square-cornered
     * display and both caches.
     */
    private void buildBarThumbOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.lizhi_default)
                .showImageForEmptyUri(R.drawable.lizhi_default)
                .showImageOnFail(R.drawable.lizhi_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }

    /**
     * No bitmapConfig is set here, so gallery images decode in the library's default pixel format
     * rather than RGB_565.
     */
    private void buildGalleryOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.color.global_loading)
                .showImageForEmptyUri(R.color.global_loading)
                .showImageOnFail(R.color.global_loading)
                .build();
    }

    /**
     * Medals are cached in memory and on disk with RGB_565 and no placeholders.
     */
    private void buildMedalOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * User backgrounds show the default background drawable in every placeholder state and, like
     * the gallery, keep the library's default pixel format.
     */
    private void buildUserBgOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.user_bg_default)
                .showImageForEmptyUri(R.drawable.user_bg_default)
                .showImageOnFail(R.drawable.user_bg_default)
                .build();
    }

    /**
     * Event images match the course options, plus a radius-0 displayer.
     */
    private void buildEventOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.color.global_loading)
                .showImageForEmptyUri(R.color.global_loading)
                .showImageOnFail(R.color.global_loading)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }

    public DisplayImageOptions getOptions() {
        return options;
    }
}
