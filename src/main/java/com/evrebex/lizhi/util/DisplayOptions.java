package com.evrebex.lizhi.util;

import android.graphics.Bitmap;

import com.evrebex.lizhi.R;
import com.d.a.b.c_2;

public class DisplayOptions {

    public enum ImageType {
        AVATAR_FEMALE, AVATAR_MALE, BACKGROUND, COURSE, BAR_THUMB, SPLASH, GALLERY, MEDAL, USER_BG, EVENT
    }

    private c_2 options;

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

    private void buildSplashOptions() {
        options = new c_2.a_2()
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a(new com.d.a.b.c.c(0))
                .d();
    }

    private void buildCourseOptions() {
        options = new c_2.a_2()
                .b(true)
                .b(R.color.global_loading)
                .c(R.color.global_loading)
                .d(R.color.global_loading)
                .d(true)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    private void buildMaleAvatarOptions() {
        options =  new c_2.a_2()
                .d(true)
                .b(true)
                .b(R.drawable.photo_male)
                .c(R.drawable.photo_male)
                .d(R.drawable.photo_male)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    private void buildFemaleAvatarOptions() {
        options = new c_2.a_2()
                .d(true)
                .b(true)
                .b(R.drawable.photo_female)
                .c(R.drawable.photo_female)
                .d(R.drawable.photo_female)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    private void buildBackgroundOptions() {
        options = new c_2.a_2()
                .d(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a(new com.d.a.b.c.c(0))
                .d();
    }

    private void buildBarThumbOptions() {
        options = new c_2.a_2()
                .b(true)
                .d(true)
                .b(R.drawable.lizhi_default)
                .c(R.drawable.lizhi_default)
                .d(R.drawable.lizhi_default)
                .a(Bitmap.Config.RGB_565)
                .a(new com.d.a.b.c.c(0))
                .d();
    }

    private void buildGalleryOptions() {
        options = new c_2.a_2()
                .d(true)
                .b(true)
                .b(R.color.global_loading)
                .c(R.color.global_loading)
                .d(R.color.global_loading)
                .d();
    }

    private void buildMedalOptions() {
        options = new c_2.a_2()
                .d(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    private void buildUserBgOptions() {
        options = new c_2.a_2()
                .d(true)
                .b(true)
                .b(R.drawable.user_bg_default)
                .c(R.drawable.user_bg_default)
                .d(R.drawable.user_bg_default)
                .d();
    }

    private void buildEventOptions() {
        options = new c_2.a_2()
                .b(true)
                .b(R.color.global_loading)
                .c(R.color.global_loading)
                .d(R.color.global_loading)
                .d(true)
                .a(Bitmap.Config.RGB_565)
                .a(new com.d.a.b.c.c(0))
                .d();
    }

    public c_2 getOptions() {
        return options;
    }
}
