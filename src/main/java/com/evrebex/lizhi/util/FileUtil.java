package com.evrebex.lizhi.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Addresses of account pictures and posted pictures on the server, and the input rules.
 * An account's avatar and background live at one address each (Constants.UPLOAD_URL +
 * "avatar/" or "background/" + account id): uploads post to it and screens load from it.
 * Posted pictures are file ids (or full addresses) under Constants.WCM_FILE_URL; a resized copy
 * adds "?size=" and the size in pixels.
 */
public class FileUtil {

    public static String getAvatarUrl(String accountId) {
        return Constants.UPLOAD_URL + "avatar/" + accountId;
    }

    public static String getBackgroundUrl(String accountId) {
        return Constants.UPLOAD_URL + "background/" + accountId;
    }

    /** A picture's address from its file id or full address; null for no picture. */
    public static String getRemoteUri(String picture) {
        if (picture == null) {
            return null;
        }
        return picture.startsWith("http") ? picture : Constants.WCM_FILE_URL + picture;
    }

    public static String getResizedUrl(String picture, int size) {
        return picture == null ? null : getRemoteUri(picture) + "?size=" + size;
    }

    /** Width in pixels of a drawable resource. */
    public static int getWidth(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return options.outWidth;
    }

    /** True when the camera folder exists or can be made. */
    public static boolean isStorageAvailable() {
        File dir = new File(Constants.DCIM_DIR);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Nickname: 1-12 Chinese characters, letters, digits or "_"; e-mail and account: an e-mail
     * address; password: 6-16 characters without spaces; verification code: 4-8 letters or
     * digits; search: 1-12 Chinese characters, letters or digits.
     */
    public static boolean validate(String input, Constants.AccountField kind) {
        if (input == null) {
            return false;
        }
        switch (kind) {
            case NAME:
                return input.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{1,12}");
            case EMAIL:
            case ACCOUNT:
                return input.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
            case PASSWORD:
                return input.matches("\\S{6,16}");
            case VERIFY:
                return input.matches("[A-Za-z0-9]{4,8}");
            case SEARCH:
                return input.matches("[\\u4e00-\\u9fa5A-Za-z0-9]{1,12}");
        }
        return false;
    }
}
