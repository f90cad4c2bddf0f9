package chat;

/**
 * The local file name of a downloaded image or video: the last path segment of its url, without
 * the query.
 */
public final class MediaFileNames {
    private MediaFileNames() {
    }

    public static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
