/*
 * Abstract holder of a static bind method that takes a FileUploadListener.
 */
package app.oss.upload;

abstract public class ListenerBinder {
    public static void bind(final FileUploadListener listener) {
    }
}
