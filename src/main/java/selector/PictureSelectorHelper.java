package selector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity;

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

    /**
     * Makes the shared picker ready before the editor installs its crop engine (picker.CropEngine):
     * once the picker has closed, no session is queued and each read of the config gives a new one,
     * so one is queued for the editor.
     */
    public static void init() {
        getInstance();
        SelectorProviders providers = SelectorProviders.getInstance();
        if (providers.getSelectorConfig() != providers.getSelectorConfig()) {
            providers.addSelectorConfigQueue(new SelectorConfig());
        }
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
        boolean editorAddsImages = activity instanceof PostedActivity && mimeType != SelectMimeType.ofVideo();
        config.onResultCallListener = onResultCallListener == activity && !editorAddsImages
                ? onResultCallListener : new EditorRoute(mimeType, editorAddsImages);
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
     * the post editor. Images the post editor adds go to the preview editor as type 4, whose
     * "next" appends them to the editor's (event 9882).
     */
    private static final class EditorRoute implements OnResultCallbackListener<LocalMedia> {
        private final int mimeType;
        private final boolean appending;

        EditorRoute(int mimeType, boolean appending) {
            this.mimeType = mimeType;
            this.appending = appending;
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
                bundle.putInt("type", appending ? 4 : 1);
                if (appending) bundle.putInt("isType", 1);
                ARouter.getInstance().build("/com/PreviewEditActivity").with(bundle).navigation();
            }
        }

        @Override
        public void onCancel() {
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
