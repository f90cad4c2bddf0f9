package preview

import java.io.Serializable

/**
 * One page of the full-screen preview pager. type is "image" or "video"; mFilePath is the media
 * URL or path and mThumbnailPath the cover (a video falls back to it when mFilePath is null).
 */
class PreviewData(
    val type: String,
    val mFilePath: String?,
    val mThumbnailPath: String?,
    val time: Long
) : Serializable {

    /** A local video picked in the post editor; its size is not needed by the pager. */
    constructor(type: String, filePath: String?, width: Int, height: Int) : this(type, filePath, null, 0L)

    val isVideo: Boolean get() = type == "video"

    val isImage: Boolean get() = type == "image"
}
