/*
 * Serializable image record that can also act as an XBanner item through BaseBannerInfo; width and
 * height are mutable strings.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

import com.stx.xhb.androidx.entity.BaseBannerInfo

data class Image(
    val attachment: String,
    val created_at: String,
    val id: Int,
    var width:String,
    var height:String,
    val remote: String,
    val ratio: String,
    val thread_id: String,
    val updated_at: String
) : Serializable, BaseBannerInfo {
    /**
     * Both banner getters return empty strings and read no field of the image.
     */
    override fun getXBannerUrl(): String = ""
    override fun getXBannerTitle(): String = ""
}
