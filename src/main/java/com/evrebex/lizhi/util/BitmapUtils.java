package com.evrebex.lizhi.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads pictures scaled down for their use, and writes pictures to files.
 */
public class BitmapUtils {

    private static final int AVATAR_SIZE = 400;
    private static final int PICTURE_SIZE = 1024;

    /**
     * Decodes the file at path, sampled down to about the size its kind needs ("splash" and
     * "background" the screen, "avatar" 400 px, anything else 1024 px); null when it can't be read.
     */
    public static Bitmap loadScaledBitmap(Context context, String path, String kind) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxSize = PICTURE_SIZE;
        if ("splash".equals(kind) || "background".equals(kind)) {
            maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        } else if ("avatar".equals(kind)) {
            maxSize = AVATAR_SIZE;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file path behind a gallery content Uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /** Writes the bitmap as a JPEG into a new file in the app folder and returns its path. */
    public static String saveToNewFile(Bitmap bitmap) {
        String path = Constants.LOCAL_LIZHI_DIR_SLASH + System.currentTimeMillis() + ".jpg";
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Logger.logError(e.toString());
            return null;
        }
        return path;
    }

    public static void writeBytes(byte[] bytes, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.logError(e.toString());
        }
    }
}
