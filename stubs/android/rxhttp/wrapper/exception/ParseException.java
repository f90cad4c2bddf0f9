// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/** Thrown by a parser when the body says the request failed; errorCode is the body's own code. */
public class ParseException extends IOException {
    private final String errorCode;
    private final Response response;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
        this.response = response;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
