/*
 * Serves the pictures that tests make with shoot to the media picker, as a ContentProvider. shoot
 * writes each picture to the cache directory and appends it to the static PICTURES list. query
 * turns a range of that list into MatrixCursor rows, giving each the _ID index plus one, and
 * openFile maps that _ID back to the file. The list is static, so it outlives any one query and
 * grows with each shoot call.
 */
package com.lanterix.club.posting;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store as the picker queries it, holding the pictures a test made. */
public class Gallery extends ContentProvider {
    /**
     * Index i is served as _ID i + 1; openFile depends on that pairing.
     */
    static final List<File> PICTURES = new ArrayList<>();

    /** Makes a picture with noise in it (the picker passes over files under 1 KB) and adds it. */
    static File shoot(String name) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Seeded with the name's hash, so the same name always draws the same pixels; each of the
        // 64 by 48 pixels gets a random colour.
        java.util.Random noise = new java.util.Random(name.hashCode());
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, noise.nextInt());
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        javax.imageio.ImageIO.write(image, "png", file);
        PICTURES.add(file);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One page of the pictures, as the picker asks for it ("60 offset 120"). */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // With no limit argument, the first 100 are asked for; the string must contain " offset ",
        // or limit[1] does not exist.
        String[] limit = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "100 offset 0").split(" offset ");
        int offset = Integer.parseInt(limit[1].trim());
        // The end is capped at the list size, e.g. "60 offset 120" with 150 pictures serves rows
        // 120 to 149; an offset past the end yields an empty cursor.
        return rows(projection, offset, Math.min(PICTURES.size(), offset + Integer.parseInt(limit[0].trim())));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The older query form ignores selection and order and returns every picture.
        return rows(projection, 0, PICTURES.size());
    }

    private static Cursor rows(String[] projection, int from, int to) {
        // Columns follow the caller's projection; names not handled below are filled with 0.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = from; i < to; i++) {
            File file = PICTURES.get(i);
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.MediaColumns._ID: row[c] = i + 1; break;
                    case MediaStore.MediaColumns.DATA: row[c] = file.getPath(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[c] = "image/png"; break;
                    case MediaStore.MediaColumns.WIDTH: row[c] = 64; break;
                    case MediaStore.MediaColumns.HEIGHT: row[c] = 48; break;
                    case MediaStore.MediaColumns.SIZE: row[c] = file.length(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[c] = file.getName(); break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[c] = "Camera"; break;
                    case MediaStore.MediaColumns.BUCKET_ID: row[c] = 1L; break;
                    // lastModified is in milliseconds, divided down to seconds.
                    case MediaStore.MediaColumns.DATE_ADDED: row[c] = file.lastModified() / 1000; break;
                    // Every row repeats the total picture count under "count".
                    case "count": row[c] = PICTURES.size(); break;
                    default: row[c] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** A picture's bytes, under the content address the picker gives it (…/media/<_id>). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The last path segment is the _ID; subtracting one gives back the list index, and a
        // non-numeric or out-of-range id throws.
        File file = PICTURES.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null, and delete and update report no rows
        // changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
