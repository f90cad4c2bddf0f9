/*
 * Uploads local files to OSS object storage and reports back to listeners held in static fields. A
 * caller runs initWithFileListener or initWithMediaListener, which store the listener and a
 * Context and return the shared instance, then calls uploadMedia or uploadFile on it. Each upload
 * builds an object key from a type folder, the current year-month/day folder and the file's MD5.
 * It then creates a new client from temporary STS credentials and starts an async put whose task
 * is kept for cancelUpload. Progress, success and failure are re-emitted through ValueStream bound
 * to the stored Context's lifecycle, so that Context must be a LifecycleOwner.
 */
package app.oss.upload;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanterix.club.mvvm.ext.LocalMediaExtKt;
import com.lanterix.club.utils.LogPt;
import com.lanterix.club.utils.VooUtils;

import java.io.File;
import java.util.Date;

import app.config.ServerConfig;
import app.lifecycle.LifecycleTransformers;
import app.reactive.ValueStream;

/**
 * description：阿里云文件上传
 *
 */
public class FileUploader {
    /**
     * These extensions match the document branches of buildDocumentKey, which also accepts image
     * and video.
     */
    public static String[] DOC_EXTENSIONS = {"doc", "docx", "ppt", "pptx", "pdf", "xls", "xlsx"};
    /**
     * Holds the task of the latest async put. Each upload overwrites it, so cancelUpload reaches
     * only the most recently started upload.
     */
    public OSSAsyncTask uploadTask;
    /**
     * Static, so one listener serves every caller. It is read through getFileListener only when
     * each callback fires, so a later initWithFileListener redirects callbacks of uploads already
     * running.
     */
    public static FileUploadListener fileListener;
    /**
     * Shared the same way as fileListener, but for uploadMedia. Each init method sets only its own
     * listener and leaves the other in place.
     */
    public static MediaUploadListener mediaListener;
    /**
     * Both init methods overwrite this field. Every callback casts it to LifecycleOwner for
     * bindDestroyForce, so a Context that is not one throws ClassCastException inside the
     * callback.
     */
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static MediaUploadListener getMediaListener() {
        return mediaListener;
    }

    public static FileUploadListener getFileListener() {
        return fileListener;
    }

    //构建上传目录文件：业务类型/YYYYMM/dd/md5.ext : doc/202301/01/8f354df45f47464b9c30f0824cb80b2b.doc
    public static String getDatePath(){
        // Formats the device's current time as a six-digit year-month, a slash and a two-digit
        // day, which becomes the middle folder of every object key.
        String datePath = DateFormat.format("yyyyMM/dd", new Date()).toString();
        return datePath;
    }

    /**
     * Holds the eagerly created shared instance, built when this holder class is first
     * initialised; both init methods return it.
     */
    public static abstract class SingletonHolder {
        public static final FileUploader INSTANCE = new FileUploader();

        public static FileUploader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Sets only the file listener and the context, then returns the shared instance. Call it
     * before uploadFile, since the callbacks read both fields.
     */
    public static FileUploader initWithFileListener(Context context, FileUploadListener listener){
        fileListener = listener;
        appContext = context;
        return SingletonHolder.getInstance();
    }

    /**
     * Media counterpart of initWithFileListener. It must run before uploadMedia so the callbacks
     * find a listener and a LifecycleOwner context.
     */
    public static FileUploader initWithMediaListener(Context context, MediaUploadListener listener){
        mediaListener = listener;
        appContext = context;
        return SingletonHolder.getInstance();
    }

    /*按文件类型构建OSS存储路径*/
    public static String buildDocumentKey(String filePath, String fileType) {
        // The MD5 is computed from the file here. If hashing fails, FileHashUtils.md5 returns null
        // and String.format writes the text null in its place.
        File localFile = new File(filePath);
        String md5 = FileHashUtils.md5(localFile);
        String datePath = getDatePath();
        String target;
        // Each type maps to a folder and extension of the same name, except image and video, which
        // use .jpg and .mp4. For pdf with MD5 M the key is pdf/<date path>/M.pdf.
        if (fileType.equals("image")) {
            target = "image/" + "%s/" + "%s" + ".jpg";
        } else if (fileType.equals("video")) {
            target = "video/" + "%s/" + "%s" + ".mp4";
        } else if (fileType.equals("doc")) {
            target = "doc/" + "%s/" + "%s" + ".doc";
        } else if (fileType.equals("docx")) {
            target = "docx/" + "%s/" + "%s" + ".docx";
        } else if (fileType.equals("ppt")) {
            target = "ppt/" + "%s/" + "%s" + ".ppt";
        } else if (fileType.equals("pptx")) {
            target = "pptx/" + "%s/" + "%s" + ".pptx";
        } else if (fileType.equals("pdf")) {
            target = "pdf/" + "%s/" + "%s" + ".pdf";
        } else if (fileType.equals("xls")) {
            target = "xls/" + "%s/" + "%s" + ".xls";
        } else if (fileType.equals("xlsx")) {
            target = "xlsx/" + "%s/" + "%s" + ".xlsx";
        } else {
            // An unrecognised fileType leaves target null, so String.format throws
            // NullPointerException. A null fileType already fails at the first equals.
            target = null;
        }
        return String.format(target, datePath, md5);
    }

    /*图片上传，自动归类到portrait目录*/
    public static String buildPortraitKey(String filePath) {
        File localFile = new File(filePath);
        String md5 = FileHashUtils.md5(localFile);
        String datePath = getDatePath();
        // The MD5 is followed directly by the millisecond clock with no separator, so the same
        // image uploaded twice gets two different keys, unlike in buildDocumentKey.
        String target = "portrait/" + "%s/" + "%s" + System.currentTimeMillis() + ".jpg";
        String ossKey = String.format(target, datePath, md5);
        return ossKey;
    }

    /*视频上传，自动归类到video目录*/
    public static String buildVideoKey(String filePath) {
        File localFile = new File(filePath);
        String md5 = FileHashUtils.md5(localFile);
        String datePath = getDatePath();
        // Same layout as buildPortraitKey, but under the video folder and with an .mp4 extension
        // whatever the source file's format.
        String target = "video/" + "%s/" + "%s" + System.currentTimeMillis() + ".mp4";
        String ossKey = String.format(target, datePath, md5);
        return ossKey;
    }

    /**
     * 取消上传任务
     */
    public void cancelUpload() {
        // Does nothing before the first upload; after that, it cancels only the task stored last.
        if (this.uploadTask != null) {
            this.uploadTask.cancel();
        }
    }

    /**
     * 创建OSS对象
     */
    public OSS createOssClient(String accessKeyId, String accessKeySecret, String SecurityToken, String Expiration) {
        // Wraps the temporary STS credentials in a token provider. A new client is built for every
        // upload, so each upload uses whatever credentials its caller passes.
        OSSFederationToken token = new OSSFederationToken(accessKeyId, accessKeySecret, SecurityToken, Expiration);
        OSSStsTokenCredentialProvider credetialProvider = new OSSStsTokenCredentialProvider(token);
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        config.setSocketTimeout(15 * 1000);     // Socket超时15秒。
        config.setMaxConcurrentRequest(5);      // 最大并发请求数5个。
        config.setMaxErrorRetry(0);             // 不重试。
        // The client takes the application from VooUtils.getApp rather than appContext, and its
        // endpoint from ServerConfig.getServerUrl.
        OSS oss = new OSSClient(VooUtils.getApp(), ServerConfig.getServerUrl(), credetialProvider, config);
        return oss;
    }

    /**
     * 上传图片或视频文件
     *
     * @param chooiseMedia：待上传的媒体
     * @param mimetype：媒体类型，用于区分图片和视频
     */
    public void uploadMedia(final LocalMedia chooiseMedia, String accessKeyId, String accessKeySecret, String SecurityToken, String Expiration, int mimetype) {
        // Fired synchronously before the path is chosen or the file hashed, so the listener hears
        // about the start even if a later step throws.
        if (getMediaListener() != null) {
            getMediaListener().onUploadStart();
        }
        final String filePath;
        // Path priority is a non-empty cut path, then a non-empty real path, otherwise the image
        // path from LocalMediaExtKt.getImage.
        if (chooiseMedia.getCutPath() != null && !chooiseMedia.getCutPath().equals("")) {        //优先使用裁剪后的文件
            filePath = chooiseMedia.getCutPath();
        } else if (chooiseMedia.getRealPath() != null && !chooiseMedia.getRealPath().equals("")) {//其次使用原始文件
            filePath = chooiseMedia.getRealPath();
        } else {
            filePath = LocalMediaExtKt.getImage(chooiseMedia);
        }
        final String ossKey;                                                                     //保存地址
        // VooUtils.isImg picks the folder, and any mimetype it rejects is stored under the video
        // folder.
        if (VooUtils.isImg(mimetype)){
            ossKey= FileUploader.buildPortraitKey(filePath);                    //图片
        }else {
            ossKey= FileUploader.buildVideoKey(filePath);                       //视频
        }

        // The configured folder prefix goes in front of the whole key, giving prefix + portrait or
        // video/<date path>/<md5><millis>.ext.
        final String imgKey = ServerConfig.getOssFolder() + ossKey;
        // The bucket comes from ServerConfig.getRegionCode. The same value is passed again when
        // presigning the success URL, so the put and the URL refer to one bucket.
        final String bucketName = ServerConfig.getRegionCode();                      //桶名
        final PutObjectRequest request = new PutObjectRequest(bucketName, imgKey, filePath);
        // Only client creation and the task start are guarded here. Exceptions in this block are
        // printed and no listener callback follows, while key-building errors above reach the
        // caller.
        try {
            final OSS ossClient = createOssClient(accessKeyId, accessKeySecret, SecurityToken, Expiration);  // 创建OSSClient实例
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {    // request，currentSize, totalSize 这个三个参数都是进度回调方法的参数
                    // The percentage is computed in long arithmetic before the int cast, so large
                    // files do not overflow; 512 of 2048 bytes gives 25.
                    ValueStream
                            .of((int) (currentSize * 100 / totalSize))
                            .to(LifecycleTransformers.bindDestroyForce((LifecycleOwner) getContext()))
                            .subscribeNext((Integer_) -> {
                                if (getMediaListener() != null) {
                                    getMediaListener().onProgress((Integer) Integer_);
                                }
                            });
                }
            });
            // asyncPutObject returns at once with the task, which is kept so cancelUpload can stop
            // it. Completion arrives through the callback below.
            uploadTask = ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Builds the public URL of the uploaded object from the same bucket and key
                    // used for the put.
                    final String imgUrl = ossClient.presignPublicObjectURL(ServerConfig.getRegionCode(), imgKey);
                    ValueStream
                            .of(imgUrl)
                            .to(LifecycleTransformers.bindDestroyForce((LifecycleOwner) getContext()))
                            .subscribeNext((filepath) -> {
                                if (getMediaListener() != null) {
                                    // The media object itself is changed to point at the URL
                                    // before onSuccess receives it, so the caller's LocalMedia now
                                    // refers to the uploaded copy.
                                    LocalMediaExtKt.setImage(chooiseMedia, imgUrl);//上传成功后，仅替换成OSS访问路径
                                    getMediaListener().onSuccess(chooiseMedia);
                                }
                            });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    ValueStream
                            .of(request)
                            .to(LifecycleTransformers.bindDestroyForce((LifecycleOwner) getContext()))
                            .subscribeNext((failedRequest) -> {
                                // The client exception is logged even when no media listener is
                                // set.
                                LogPt.eh("ClientException", String.valueOf(clientException));
                                if (getMediaListener() != null) {
                                    // Passes back the original media together with the request and
                                    // both exception arguments exactly as OSS delivered them.
                                    getMediaListener().onError(chooiseMedia, request, clientException, serviceException);
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传非图片文件 doc,docx,ppt,pptx,pdf,xls,xlsx 扩展名
     *
     * @param fileType ：文件类型（image, video, doc, docx, ppt, pptx, pdf, xls, xlsx）
     */
    public void uploadFile(String filePath, final String fileName,final String fileMd5,final String fileSize,final String fileType, String accessKeyId, String accessKeySecret, String SecurityToken, String Expiration) {
        // Fired before the key is built, as in uploadMedia.
        if (getFileListener() != null) {
            getFileListener().onUploadStart();
        }
        // fileType picks the folder and extension. The key's MD5 comes from hashing the file here,
        // while fileMd5 is only handed back to the listener on success.
        String ossKey = FileUploader.buildDocumentKey(filePath, fileType); //按文件类型目录存储
        final String imgKey = ServerConfig.getOssFolder() + ossKey;
        final String bucketName = ServerConfig.getRegionCode();        //桶名
        final PutObjectRequest request = new PutObjectRequest(bucketName, imgKey, filePath);
        try {
            final OSS ossClient = createOssClient(accessKeyId, accessKeySecret, SecurityToken, Expiration);  // 创建OSSClient实例
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {    // request，currentSize, totalSize 这个三个参数都是进度回调方法的参数
                    // The percentage is emitted to a subscriber that does nothing, since
                    // FileUploadListener has no progress callback.
                    ValueStream
                            .of((int) (currentSize * 100 / totalSize))
                            .to(LifecycleTransformers.bindDestroyForce((LifecycleOwner) getContext()))
                            .subscribeNext((Integer_) -> {
                            });
                }
            });
            uploadTask = ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Same bucket and key as the put, so the URL points at the object just stored.
                    final String fileUrl = ossClient.presignPublicObjectURL(ServerConfig.getRegionCode(), imgKey);
                    ValueStream
                            .of(fileUrl)
                            .to(LifecycleTransformers.bindDestroyForce((LifecycleOwner) getContext()))
                            .subscribeNext((filepath) -> {
                                if (getFileListener() != null) {
                                    // The public URL arrives as ossPath and fileType as extType.
                                    // The name, MD5 and size are echoed back exactly as the caller
                                    // passed them.
                                    getFileListener().onSuccess(fileUrl, fileName, fileMd5, fileSize,fileType);
                                }
                            });

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    ValueStream
                            .of(request)
                            .to(LifecycleTransformers.bindDestroyForce((LifecycleOwner) getContext()))
                            .subscribeNext((failedRequest) -> {
                                LogPt.eh("hhh", String.valueOf(clientException));
                                if (getFileListener() != null) {
                                    // Unlike the media path, the file listener receives no request
                                    // or exception details; only the log above records the client
                                    // exception.
                                    getFileListener().onError();
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
