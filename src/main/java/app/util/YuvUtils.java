/*
 * Turns camera YUV_420_888 planes into an NV21 buffer and then into a rotated Bitmap. toNv21Buffer
 * asks isNv21Layout whether the chroma planes already share interleaved memory and bulk-copies if
 * so; otherwise copyPlane rebuilds the interleaving. yuvToBitmap then passes the bytes through
 * JPEG compression and decoding before rotateAndFlip.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Utilities for dealing with Yuv data.
 */
public abstract class YuvUtils {

    /**
     * Detects whether the Yuv_420_888 planes is NV21 format.
     * <p>
     * NV21: Y通道数据 + V/U交叉的数据
     * Y:U:V = 4:2:0
     */
    public static boolean isNv21Layout(Image.Plane[] planes, int width, int height) {
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int pos = vBuffer.position();
        int limit = uBuffer.limit();

        ((Buffer) vBuffer).position(pos + 1);
        ((Buffer) uBuffer).limit(limit - 1);
        // Shifting V forward one byte and trimming U's last byte makes both views cover identical
        // bytes only when U starts one byte after V in shared memory. For 640x480 the expected
        // remainder is 153598, and compareTo returns 0 only for equal length and contents.
        boolean isNv21Layout = vBuffer.remaining() == (width * height * 2 / 4 - 2) && vBuffer.compareTo(uBuffer) == 0;

        ((Buffer) vBuffer).position(pos);
        ((Buffer) uBuffer).limit(limit);
        return isNv21Layout;
    }

    /**
     * Converts yuv byte buffer to a bitmap.
     */
    public static Bitmap yuvToBitmap(ByteBuffer yuvBuffer, int width, int height, int rotation) {
        ((Buffer) yuvBuffer).rewind();
        // Reads from index 0 up to the limit, so the buffer must hold exactly the NV21 frame.
        int remaining = yuvBuffer.limit();
        byte[] bytes = new byte[remaining];
        yuvBuffer.get(bytes, 0, remaining);

        try {
            YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, baos);
            byte[] jpegBytes = baos.toByteArray();

            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
            baos.close();
            return rotateAndFlip(bitmap, rotation, false, false);
        } catch (Exception e) {
            com.lanterix.club.utils.LogPt.e("YuvUtils", "Error: " + e.getMessage());
        }

        return null;
    }

    public static Bitmap rotateAndFlip(Bitmap sourceBitmap, int rotation, boolean flipHorizontal, boolean flipVertical) {
        Matrix matrix = new Matrix();

        // 旋转
        matrix.postRotate(rotation);

        // 翻转
        float scaleX = flipHorizontal ? -1 : 1;
        float scaleY = flipVertical ? -1 : 1;
        matrix.postScale(scaleX, scaleY);

        // 创建旋转和翻转后的Bitmap
        Bitmap rotatedAndFlippedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

        // 如果生成的Bitmap与原始Bitmap不同，释放原始Bitmap
        if (rotatedAndFlippedBitmap != sourceBitmap) {
            sourceBitmap.recycle();
        }

        return rotatedAndFlippedBitmap;
    }

    public static void copyPlane(Image.Plane plane, int width, int height, byte[] outBytes, int offset, int pixelStride) {
        ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();

        // Round up here so that adding the last stride is enough to cover the entire plane.
        int numRow = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
        // An empty buffer yields zero rows, and returning here avoids dividing by zero below.
        if (numRow == 0) {
            return;
        }

        // Derives subsampling from the row count: a 640x480 chroma plane with row stride 640 and
        // limit 153599 gives numRow 240, scaleFactor 2 and numCol 320.
        int scaleFactor = height / numRow;

        int numCol = width / scaleFactor;

        // Extract the relevant row and column values from the data buffer, taking the pixel stride
        // into account.
        int outputPos = offset;
        int rowStart = 0;
        for (int row = 0; row < numRow; row++) {
            int inputPos = rowStart;
            for (int col = 0; col < numCol; col++) {
                outBytes[outputPos] = buffer.get(inputPos);
                outputPos += pixelStride;
                inputPos += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }

    public static ByteBuffer toNv21Buffer(Image.Plane[] planes, int width, int height) {
        byte[] nv21;
        int ySize = width * height;
        int uvSize = width * height / 4;

        // Sized as width*height luma bytes plus half as many chroma bytes, 460800 for 640x480.
        nv21 = new byte[ySize + uvSize * 2];

        if (isNv21Layout(planes, width, height)) {
            // 将Y的数据先读取出来
            planes[0].getBuffer().get(nv21, 0, ySize);
            // 同时读取V 通道和U 通道的数据
            ByteBuffer vb = planes[1].getBuffer();
            // V0 comes from the V plane, then the U buffer supplies the remaining width*height/2-1
            // bytes, which already alternate U and V; these gets advance the planes' buffer
            // positions.
            planes[2].getBuffer().get(nv21, ySize, 1);
            vb.get(nv21, ySize + 1, ySize * 2 / 4 - 1);
        } else {
            // 分析结果转一下通道顺序
            copyPlane(planes[0], width, height, nv21, 0, 1);
            // U lands on odd offsets after ySize and V on even ones, giving NV21's V-first order.
            copyPlane(planes[1], width, height, nv21, ySize + 1, 2);
            copyPlane(planes[2], width, height, nv21, ySize, 2);
        }

        return ByteBuffer.wrap(nv21);
    }
}
