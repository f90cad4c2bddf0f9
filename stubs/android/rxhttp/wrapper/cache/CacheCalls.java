// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/** Runs a call, fails on a non-2xx status, and applies the cache mode set in RxHttpPlugins. */
public final class CacheCalls {
    private CacheCalls() {
    }

    public static Response execute(Call call, boolean cacheable) throws IOException {
        Request request = call.request();
        File dir = RxHttpPlugins.getCacheDirectory();
        // Only REQUEST_NETWORK_FAILED_READ_CACHE uses the cache here; RxHttp's other cache modes,
        // such as cache-only or read-cache-first, have no effect in this stub.
        boolean useCache = cacheable && dir != null && RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            if (useCache && !call.isCanceled()) {
                File file = new File(dir, key(request));
                if (file.isFile() && System.currentTimeMillis() - file.lastModified() <= RxHttpPlugins.getCacheValidTime()) {
                    RxHttpPlugins.log(request.method() + " " + request.url() + " failed (" + e + "), read from cache");
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(Files.readAllBytes(file.toPath()), MediaType.get("application/json; charset=utf-8")))
                            .build();
                }
            }
            RxHttpPlugins.log(request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
        RxHttpPlugins.log(request.method() + " " + request.url() + " -> " + response.code());
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpStatusCodeException(response);
        }
        if (useCache) {
            ResponseBody body = response.body();
            byte[] bytes = body.bytes();
            dir.mkdirs();
            Files.write(new File(dir, key(request)).toPath(), bytes);
            trim(dir, RxHttpPlugins.getCacheMaxSize());
            return response.newBuilder().body(ResponseBody.create(bytes, body.contentType())).build();
        }
        return response;
    }

    private static String key(Request request) throws IOException {
        Buffer buffer = new Buffer();
        buffer.writeUtf8(request.method() + " " + request.url() + "\n");
        if (request.body() != null) request.body().writeTo(buffer);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer.readByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** Deletes the oldest entries until the directory holds at most maxSize bytes. */
    private static void trim(File dir, long maxSize) {
        File[] files = dir.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
