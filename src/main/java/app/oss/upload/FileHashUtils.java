/*
 * Computes a file's MD5 digest as a lowercase hex string. md5 streams the file through a
 * MessageDigest in 1 KB chunks and hands the 16 digest bytes to toHex. toHex turns each byte into
 * two characters taken from HEX_DIGITS. On failure md5 returns null instead of throwing.
 */
package app.oss.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * features：
 *   File MD5 Utils
 */
public abstract class FileHashUtils {
    public static final char HEX_DIGITS[] =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte is split into its high and low nibble, and each nibble indexes HEX_DIGITS; byte
     * 0xA7 gives 10 and 7, so "a7". The masks keep negative bytes in the 0 to 15 range.
     */
    public static String toHex(byte[] hashBytes) {
        StringBuilder hexString = new StringBuilder(2 * hashBytes.length);
        for (int i = 0; i < hashBytes.length; i++) {
            hexString.append(HEX_DIGITS[(hashBytes[i] & 0xF0) >>> 4]).append(HEX_DIGITS[hashBytes[i] & 0x0F]);
        }
        return hexString.toString();
    }

    public static String md5(File file) {
        InputStream fis = null;
        //读取缓冲区
        byte[] buffer = new byte[1024];
        //信息摘要对象
        MessageDigest digest = null;
        try {
            //获得一个MD5的信息摘要对象
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, null is returned before any stream is opened.
            return null;
        }
        try {
            //创建一个文件输入流对象
            fis = new FileInputStream(file);
            //记录每次读取的字节长度
            int len;
            //循环读取
            while ((len = fis.read(buffer)) > 0) {
                //将指定的字节更新到摘要中
                digest.update(buffer, 0, len);
            }
            //返回摘要字节数组并进行十六进制转换
            return toHex(digest.digest());
        } catch (Exception e) {
            // Any failure, including a missing or unreadable file, gives null rather than a
            // partial hash.
            return null;
        } finally {
            //最后关闭流对象
            if (null != fis) {
                try {
                    // Closing in finally releases the stream on both return paths. A failed close
                    // is only printed and does not change the result.
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
