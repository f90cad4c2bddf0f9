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
 * Preloads the start of the videos around the one playing in the vertical video pager, reading
 * them once through the cache proxy so that playback can start from the cache.
 */
public class PreloadManager {

    /** Bytes read ahead of each video. */
    private static final int PRELOAD_LENGTH = 512 * 1024;
    /** Only videos this many pages away from the playing one are preloaded. */
    private static final int PRELOAD_RANGE = 2;

    private static PreloadManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private final HttpProxyCacheServer proxy;
    private boolean paused;

    private PreloadManager(Context context) {
        proxy = ProxyVideoCacheManager.getProxy(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || tasks.containsKey(url)) {
            return;
        }
        PreloadTask task = new PreloadTask(url, position);
        tasks.put(url, task);
        if (!paused) {
            task.submit();
        }
    }

    public synchronized void removePreloadTask(String url) {
        PreloadTask task = tasks.remove(url);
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
     * Starts again the tasks ahead of position in the scroll direction (behind it when reverse).
     */
    public synchronized void resumePreload(int position, boolean reverse) {
        paused = false;
        for (PreloadTask task : tasks.values()) {
            boolean ahead = reverse ? task.position < position : task.position > position;
            if (ahead && Math.abs(task.position - position) <= PRELOAD_RANGE) {
                task.submit();
            }
        }
    }

    /**
     * Stops the tasks that are not ahead of position in the scroll direction, so the playing
     * video has the bandwidth.
     */
    public synchronized void pausePreload(int position, boolean reverse) {
        paused = true;
        for (PreloadTask task : tasks.values()) {
            boolean ahead = reverse ? task.position < position : task.position > position;
            if (!ahead) {
                task.cancel();
            }
        }
    }

    public String getPlayUrl(String url) {
        PreloadTask task;
        synchronized (this) {
            task = tasks.get(url);
        }
        if (task != null) {
            task.cancel();
        }
        return proxy.getProxyUrl(url);
    }

    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        private volatile boolean cancelled;
        private boolean submitted;
        private boolean done;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        synchronized void submit() {
            if (submitted || done) {
                return;
            }
            cancelled = false;
            submitted = true;
            executor.execute(this);
        }

        synchronized void cancel() {
            cancelled = true;
            submitted = false;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(proxy.getProxyUrl(url)).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                while (!cancelled && total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) {
                    total += read;
                }
                if (!cancelled) {
                    synchronized (this) {
                        done = true;
                    }
                }
            } catch (Exception ignored) {
                // A failed preload only means playback starts from the network.
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                synchronized (this) {
                    submitted = false;
                }
            }
        }
    }
}
