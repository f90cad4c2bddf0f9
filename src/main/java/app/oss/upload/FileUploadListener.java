package app.oss.upload;

/**
 * 说明： 通用文件上传回调接口
 */
public interface FileUploadListener {
    /**
     * 开始上传. Not onStart: its one implementer is an Activity, whose own onStart is protected.
     * Nothing is needed at the start by default.
     */
    default void onUploadStart() {
    }

    /**
     * 错误回调
     */
    void onError();

    /**
     * 成功回调
     */
    void onSuccess(String ossPath, String fileName, String fileMd5, String fileSize, String extType);

}
