package player;

import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Remembers where each video stopped, so that a video started again resumes there. Positions are
 * kept in memory for the last 100 URLs.
 */
public class ProgressManagerImpl extends ProgressManager {

    private static final LruCache<Integer, Long> cache = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (progress == 0) {
            cache.remove(url.hashCode());
            return;
        }
        cache.put(url.hashCode(), progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null || url.isEmpty()) {
            return 0;
        }
        Long pro = cache.get(url.hashCode());
        return pro == null ? 0 : pro;
    }
}
