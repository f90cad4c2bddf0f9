/*
 * Carries one detail record as a Serializable data class; its var fields and its mutable
 * like_user_list can change after construction, while the val fields stay fixed.
 */
package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * Java serialization of an instance also writes every nested value, so each nested type must
 * itself be Serializable or writing throws NotSerializableException.
 */
data class InDetailEntity(
    val created_at: Long,
    val publish_time: Long,
    val images: List<Image>,
    val location_name: String,
    val message: String,
    val deleted_at: String,
    var recommends: Long,
    var is_hide: Int,
    var del_role: Int,
    val replies: Long,
    val thread_id: String,
    val like_user_list: MutableList<LikeUserList>,
    var thread_is_recommend: Boolean,
    val type: Int,
    val user: User,
    val user_id: String,
    val user_is_like: Boolean,
    val user_is_follow: Boolean,
    val views: Int,
    var mentions_user:List<Mentions>,
    var topics:List<Topics>,
    var category:Category,
    var is_special_img: Boolean,
    var max_img_height: String
) : Serializable
{

}
