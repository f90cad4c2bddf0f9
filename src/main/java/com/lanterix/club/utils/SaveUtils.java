/*
 * Copies an existing file into the shared Pictures or Movies collection under its own file name.
 * On Android 10 and later it inserts a MediaStore row marked pending, streams the bytes into it,
 * then clears the flag. On older versions it writes into the public directory and asks the media
 * scanner to index the file. The MIME type comes only from the extension, and every failure,
 * thrown exceptions included, returns false.
 */
package com.lanterix.club.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a downloaded image or video file into the device's photo album.
 */
public final class SaveUtils {

    private SaveUtils() {
    }

    /** Copies the image at path into Pictures; returns false when it could not be saved. */
    public static boolean saveImgFileToAlbum(Context context, String path) {
        return save(context, path, false);
    }

    /** Copies the video at path into Movies; returns false when it could not be saved. */
    public static boolean saveVideoToAlbum(Context context, String path) {
        return save(context, path, true);
    }

    private static boolean save(Context context, String path, boolean video) {
        // A null context or path, or a path that is not a regular file, returns false before
        // anything is written.
        if (context == null || path == null) {
            return false;
        }
        File source = new File(path);
        if (!source.isFile()) {
            return false;
        }
        String name = source.getName();
        String mime = mimeOf(name, video);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                // IS_PENDING 1 hides the new entry from other apps until the update below clears
                // it after the copy.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // insert returns null when the provider cannot create the row; nothing has been
                // written at that point.
                Uri uri = context.getContentResolver().insert(collection, values);
                if (uri == null) {
                    return false;
                }
                // try-with-resources closes both streams before the pending flag is cleared.
                try (InputStream in = new FileInputStream(source);
                     OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    copy(in, out);
                }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(
                        video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                // A file of the same name already in the folder is overwritten, because
                // FileOutputStream truncates it.
                File target = new File(dir, name);
                try (InputStream in = new FileInputStream(source);
                     OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                // Without this broadcast the copied file may not show in the gallery until a later
                // media scan.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * For example, "Clip.MOV" lowercases to "clip.mov" and gives video/quicktime; an unknown
     * extension falls back to video/mp4 or image/jpeg.
     */
    private static String mimeOf(String name, boolean video) {
        String lower = name.toLowerCase();
        if (video) {
            if (lower.endsWith(".mov")) return "video/quicktime";
            if (lower.endsWith(".3gp")) return "video/3gpp";
            if (lower.endsWith(".webm")) return "video/webm";
            return "video/mp4";
        }
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream; each pass writes only the n bytes it read.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
