/*
 * Holds one comment entry linked to a post and thread, embedding two user objects; timestamps and
 * most ids are kept as strings.
 */
package com.lanterix.club.mvvm.entity

data class SecondList(
    var comment: String,
    var comment_id: String,
    var created_at: String,
    var likes: Long,
    var post_id: String,
    var row_user: RowUser,
    var row_user_id: String,
    var thread_id: String,
    var updated_at: String,
    var user: SecondUser,
    var user_id: String,
    var is_hide:Int, //是否隐藏
    var user_is_like:Boolean,//当前用户是否点赞
    var deleted_at:String
)
