package selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The app's one picture picker, over PictureSelector. configure queues a picker session that the
 * caller opens itself by starting PictureSelectorSupporterActivity; selectImage and openGallery
 * open the picker and hand the picked media to the listener.
 */
public final class PictureSelectorHelper {

    /**
     * The screen that wants the picked media of the sessions it configures. A session configured by
     * any other activity sends its media on to the post editor instead.
     */
    public static OnResultCallbackListener<LocalMedia> onResultCallListener;

    private static volatile PictureSelectorHelper instance;

    private final ImageEngine imageEngine = new GlideEngine();

    private PictureSelectorHelper() {
    }

    public static PictureSelectorHelper getInstance() {
        if (instance == null) {
            synchronized (PictureSelectorHelper.class) {
                if (instance == null) {
                    instance = new PictureSelectorHelper();
                }
            }
        }
        return instance;
    }

    /** Makes the shared picker ready before its crop engine is installed. */
    public static void init() {
        getInstance();
    }

    /**
     * Queues a session for up to maxCount items of mimeType. The caller starts
     * PictureSelectorSupporterActivity, which opens the last queued session.
     */
    public void configure(Activity activity, int mimeType, int maxCount) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(imageEngine)
                .setMaxSelectNum(maxCount)
                .setMaxVideoSelectNum(maxCount);
        // The session just queued is the last one, which getSelectorConfig returns.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        config.onResultCallListener = onResultCallListener == activity
                ? onResultCallListener : new EditorRoute(mimeType);
        config.isResultListenerBack = true;
    }

    /** Opens the picker for one image. */
    public void selectImage(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(imageEngine)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(listener);
    }

    /** Opens the picker for several items of mimeType. */
    public void openGallery(Activity activity, OnResultCallbackListener<LocalMedia> listener, int mimeType) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(imageEngine)
                .forResult(listener);
    }

    /**
     * Where a session nobody listens to goes: images to the preview editor, a video straight to
     * the post editor.
     */
    private static final class EditorRoute implements OnResultCallbackListener<LocalMedia> {
        private final int mimeType;

        EditorRoute(int mimeType) {
            this.mimeType = mimeType;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("imageList", result);
            if (mimeType == SelectMimeType.ofVideo()) {
                bundle.putInt("type", 2);
                bundle.putString("thread_id", "");
                ARouter.getInstance().build("/com/PostedActivity").with(bundle).navigation();
            } else {
                bundle.putInt("type", 1);
                ARouter.getInstance().build("/com/PreviewEditActivity").with(bundle).navigation();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Crop engine for the picker. There is no crop screen: the crop keeps the whole picture,
     * copied to the destination, and the result reaches the fragment as a crop screen's would.
     */
    public static final class CropEngine implements CropFileEngine {
        /** The kind of crop the caller asked for; this engine always keeps the whole picture. */
        public final int cropType;

        public CropEngine(int cropType) {
            this.cropType = cropType;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                ArrayList<String> dataSource, int requestCode) {
            Context context = fragment.requireContext();
            Intent data = new Intent();
            try (InputStream in = context.getContentResolver().openInputStream(srcUri);
                    OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                data.putExtra(Crop.EXTRA_ERROR, e);
                fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
                return;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(destinationUri.getPath(), bounds);
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, bounds.outWidth);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, bounds.outHeight);
            if (bounds.outHeight > 0) {
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, bounds.outWidth / (float) bounds.outHeight);
            }
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        }
    }

    /** Loads the picker's thumbnails and previews with Glide. */
    private static final class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
