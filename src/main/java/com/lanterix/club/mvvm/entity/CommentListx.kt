/*
 * Holds one comment with its author, like count and the current user's like flag, all mutable.
 */
package com.lanterix.club.mvvm.entity

/**
 * likes is a Long while commends stays an Int, and both ids here are strings.
 */
data class CommentListx(
    var commends: Int,
    var created_at: String,
    var likes: Long,
    var message: String,
    var position: Int,
    var post_id: String,
    var user: Users,
    var user_is_like: Boolean,
    var user_id: String,
    var is_hide: Int,
    var deleted_at:String
)
