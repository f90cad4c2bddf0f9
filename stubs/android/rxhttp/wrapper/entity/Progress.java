// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.entity;

/** Download progress: percent done, bytes so far and total bytes (-1 when unknown). */
public class Progress {
    private final int progress;
    private final long currentSize;
    private final long totalSize;

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
