package im_actions;

/**
 * The default body of {@link ErrorListener#onError()}, for implementers that call it explicitly:
 * nothing happens, as the error has already been shown.
 */
public final class ErrorListenerDefaults {
    private ErrorListenerDefaults() {
    }

    public static void onError(ErrorListener<?> listener) {
    }
}
