package com.lanterix.club.mvvm.ext

import com.luck.picture.lib.entity.LocalMedia
import java.util.WeakHashMap

/*
 * The LocalMedia fields of the picker fork the app was written against, which the served
 * PictureSelector lacks: image (the uploaded URL, or a path), mpath (the path picked or cropped
 * for upload), isEdit (still to be compressed and uploaded; a media not yet uploaded is) and
 * isOpen (the thumbnail the photo editor shows as current).
 * They are kept beside each LocalMedia object, so a copy made by parcelling starts from the
 * defaults again. Java callers use LocalMediaExtKt.getImage(media) and the like.
 */
private class MediaFields {
    var image: String? = null
    var mpath: String? = null
    var isEdit: Boolean = true
    var isOpen: Boolean = false
}

private val mediaFields = WeakHashMap<LocalMedia, MediaFields>()

private fun LocalMedia.fields(): MediaFields = synchronized(mediaFields) { mediaFields.getOrPut(this) { MediaFields() } }

var LocalMedia.image: String?
    get() = fields().image
    set(value) { fields().image = value }

var LocalMedia.mpath: String?
    get() = fields().mpath
    set(value) { fields().mpath = value }

var LocalMedia.isEdit: Boolean
    get() = fields().isEdit
    set(value) { fields().isEdit = value }

var LocalMedia.isOpen: Boolean
    get() = fields().isOpen
    set(value) { fields().isOpen = value }
