package video;

import android.text.TextUtils;
import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Remembers where each video was left, keyed by its url, so a row played again resumes there.
 * The positions live for the process, shared by every player, and only the last 100 urls are kept.
 */
public class ProgressManagerImpl extends ProgressManager {

    private static final LruCache<Integer, Long> PROGRESS = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A video played to its end (or never started) starts from the beginning next time.
        if (progress == 0) {
            PROGRESS.remove(url.hashCode());
            return;
        }
        PROGRESS.put(url.hashCode(), progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Long progress = PROGRESS.get(url.hashCode());
        return progress == null ? 0 : progress;
    }
}
