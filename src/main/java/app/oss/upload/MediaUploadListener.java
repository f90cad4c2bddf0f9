/*
 * Callbacks that FileUploader.uploadMedia drives: a start signal before the key is built, integer
 * upload percentages, then either the media now pointing at its URL or the OSS failure details.
 */
package app.oss.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * description：媒体文件上传回调
 *
 */
public interface MediaUploadListener {

    void onUploadStart();

    void onProgress(int progress);

    void onSuccess(LocalMedia resultMedia);

    void onError(LocalMedia errorMedia, PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
}
