package im_actions;

/**
 * Result of one request handed to the request helpers: onSuccess gets the parsed data; onError
 * runs after the helper has already shown the error, and does nothing unless overridden.
 */
public interface ErrorListener<T> {
    void onSuccess(T data);

    default void onError() {
    }
}
