// Stand-in for the app's backend (test/dev only): a refused request, sent as {code, msg, data}.
package stub.server;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    static final int NOT_LOGGED_IN = 4001;
    static final int BAD_REQUEST = 4002;
    static final int REFUSED = 4003;
    static final int NOT_FOUND = 4004;

    final int code;

    ApiError(int code, String msg) {
        super(msg, null, false, false);
        this.code = code;
    }

    static ApiError bad(String msg) {
        return new ApiError(BAD_REQUEST, msg);
    }

    static ApiError refused(String msg) {
        return new ApiError(REFUSED, msg);
    }

    static ApiError notFound(String what) {
        return new ApiError(NOT_FOUND, what + " not found");
    }
}
