// Stand-in for uCrop (com.yalantis.ucrop): the crop screen. There is no interactive cropping; it cuts the
// largest centred square out of the input picture, writes it as JPEG to the output Uri and returns it with
// its size, offset and aspect ratio, as uCrop's result does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            int size = Math.min(source.getWidth(), source.getHeight());
            int offsetX = (source.getWidth() - size) / 2;
            int offsetY = (source.getHeight() - size) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, size, size);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, size)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, size)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
