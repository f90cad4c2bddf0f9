package app.lifecycle;

import java.util.Objects;

/**
 * Argument checks for the lifecycle-bound streams.
 */
final class NullChecks {

    private NullChecks() {
    }

    static <T> T requireNonNull(T object, String message) {
        return Objects.requireNonNull(object, message);
    }
}
