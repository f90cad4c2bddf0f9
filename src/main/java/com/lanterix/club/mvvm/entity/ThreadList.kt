package com.lanterix.club.mvvm.entity

import java.io.Serializable

/**
 * Java serialization also needs Image, User and Mentions to be Serializable. The var fields count
 * in equals and hashCode, so changing one changes the hash.
 */
data class ThreadList(
        val created_at: Long,//帖子创建时间
        val images: List<Image>,//图片列表
        val message: String,//帖子内容
        var recommends: String,//点赞数
        var replies: Long,//评论数
        val thread_id: String,//帖子ID
        val row_user_id: String,//帖子所属人的id
        val type: Int,//用户类型
        val user: User,//帖子所属人的信息
        val is_hot: Int,//是否热点
        val user_id: String,//帖子所属人id
        val publish_time: Long,//帖子发布时间
        var location_name: String,//地理位置
        val views: Int,//浏览数
        var isOpen: Boolean,
        var user_is_follow: Boolean,//是否已关注
        var thread_is_recommend: Boolean,//是否推荐
        var mentions_user: List<Mentions>,
        var topics: List<Topics>,
        var is_special_img: Boolean,
        var max_img_height: String,
        var isStretch: Boolean = false//正文是否收起
) : Serializable {
}
