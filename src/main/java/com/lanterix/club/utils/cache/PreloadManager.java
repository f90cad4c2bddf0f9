package com.lanterix.club.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the first bytes of the videos next to the one on screen through the cache proxy, so that
 * they start at once when the user pages to them. Tasks are keyed by URL and remember the page
 * position they belong to.
 */
public class PreloadManager {

    /** Pages within this distance of the playing one are preloaded. */
    public static final int PRELOAD_DISTANCE = 2;
    /** Bytes read ahead for one video. */
    public static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private final HttpProxyCacheServer proxy;
    /** False while the pager is being scrolled, so no new task starts. */
    private boolean started = true;

    private PreloadManager(Context context) {
        proxy = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (rawUrl == null || tasks.containsKey(rawUrl)) {
            return;
        }
        PreloadTask task = new PreloadTask(rawUrl, position);
        tasks.put(rawUrl, task);
        if (started) {
            task.executeOn(executor);
        }
    }

    public synchronized void removePreloadTask(String rawUrl) {
        if (rawUrl == null) {
            return;
        }
        PreloadTask task = tasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }

    /**
     * Stops the tasks ahead of the scroll direction that are too far from position, and any
     * behind it.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        started = false;
        for (PreloadTask task : tasks.values()) {
            if (isReverseScroll) {
                if (task.position >= position) task.cancel();
            } else {
                if (task.position <= position) task.cancel();
            }
        }
    }

    /** Starts again the tasks within PRELOAD_DISTANCE ahead of position in the scroll direction. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        started = true;
        for (PreloadTask task : tasks.values()) {
            boolean ahead = isReverseScroll
                    ? task.position < position && position - task.position <= PRELOAD_DISTANCE
                    : task.position > position && task.position - position <= PRELOAD_DISTANCE;
            if (ahead) {
                task.executeOn(executor);
            }
        }
    }

    /** The URL to play: the proxy's address for rawUrl; its preload task is no longer needed. */
    public String getPlayUrl(String rawUrl) {
        synchronized (this) {
            PreloadTask task = tasks.get(rawUrl);
            if (task != null) {
                task.cancel();
            }
        }
        return proxy.getProxyUrl(rawUrl);
    }

    private final class PreloadTask implements Runnable {
        final String rawUrl;
        final int position;
        private volatile boolean canceled;
        private boolean running;
        private boolean done;
        private boolean rerun;

        PreloadTask(String rawUrl, int position) {
            this.rawUrl = rawUrl;
            this.position = position;
        }

        void executeOn(ExecutorService executor) {
            if (done) {
                return;
            }
            if (running) {
                rerun = true;
                return;
            }
            running = true;
            canceled = false;
            executor.submit(this);
        }

        void cancel() {
            canceled = true;
            rerun = false;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                String url = proxy.getProxyUrl(rawUrl);
                if (url == null || !url.startsWith("http")) {
                    done = true;
                    return;
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int total = 0;
                int n;
                while (!canceled && total < PRELOAD_LENGTH && (n = in.read(buffer)) != -1) {
                    total += n;
                }
                in.close();
                if (!canceled) {
                    done = true;
                }
            } catch (Exception ignored) {
                // A failed preload only means the video loads when it is played.
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                synchronized (PreloadManager.this) {
                    running = false;
                    if (rerun) {
                        rerun = false;
                        executeOn(executor);
                    }
                }
            }
        }
    }
}
