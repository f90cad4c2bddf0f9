package app.vision;

import android.graphics.Bitmap;

import h4.l_2;

import java.util.List;

import y6.a_2;

/**
 * 图片搜索
 */
public abstract class BitmapSearch {

    public static c6.a_2 recognize(Bitmap bitmap) {
        return recognizeRotated(bitmap, 0);
    }

    public static c6.a_2 recognizeRotated(Bitmap bitmap, int rotation) {
        return c6.a_2.a(bitmap, rotation);
    }

    public static void deliverResult(a_2.a_3 listener, List data) {
        if (listener != null) {
            if (data != null && !data.isEmpty()) {
                listener.onSuccess(data);
            } else {
                listener.onFailure(null);
            }
        }
    }

    public static void deliverError(a_2.a_3 listener, Exception e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }


    public static l_2 recognizeAsync(Bitmap bitmap, a_2.a_3 listener) {
        return recognizeAsyncWith(bitmap, listener, 0);
    }

    public static l_2 recognizeAsyncWith(Bitmap bitmap, a_2.a_3 listener, int firstCode, int... otherCodes) {
        x5.a_2 option = new x5.a_2.a_3().b(firstCode, otherCodes).a();
        return x5.b_2.b(option).o(recognize(bitmap))
                .f(data -> deliverResult(listener, (List) data))
                .d(e -> deliverError(listener, e));
    }

}
