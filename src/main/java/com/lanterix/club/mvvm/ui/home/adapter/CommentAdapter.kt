/*
 * Binds a flat, mixed list of comment rows for a RecyclerView: top-level comments (itemType 0,
 * model CommentListx), replies (itemType 1, model SecondList) and a reply-thread footer (itemType
 * 2, model MoreEntity), each with its own layout registered in init. A full bind goes through
 * convert(holder, item), which picks the branch by itemType, casts the model and sets text, icons,
 * visibility and click handlers. A partial bind with a like payload goes through the
 * three-argument convert and touches only the like icon and count. The adapter does not change any
 * item itself: likes, reports, deletes and reply loading go to the CommentActionListener with the
 * row's current layout position, and what follows is up to the listener. Taps on names, avatars
 * and like counts open other screens directly through startActivityKt.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.androidanimations.library.YoYo
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SecondList
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.symbolJudge
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.mvvm.ui.home.activity.LikesActivity
import com.lanterix.club.mvvm.ui.im.bean.comment.MoreEntity
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.ExpandableTextView
import com.lanterix.club.view.LoadingImageView
import com.lanterix.club.view.autolink.AutoLinkTextView
import com.lanterix.club.widget.shapeImageView.ShapeImageView

import com.chad.library.adapter.base.module.LoadMoreModule

import anim.BounceEffect

import linkmode.HashtagMode
import linkmode.LinkColors

/**
 * Implementing LoadMoreModule gives the base adapter its load-more support at the end of the list;
 * each row's MemberItem itemType selects one of the three layouts.
 */
@SuppressLint("ParcelCreator")
class CommentAdapter(private val listener: CommentActionListener) :
    BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(null),
    LoadMoreModule {
        /**
         * Receives every action that changes data, with the tapped MemberItem and
         * holder.layoutPosition read when the click happens.
         */
        interface CommentActionListener{
            /**
             * Fired by the like icon of both comment and reply rows after the bounce starts; a
             * listener can then notify the row with the payload firstLike or secondLike so that
             * only the icon and count are redrawn.
             */
            fun onLikeClick(position:Int, item: MemberItem<*>)

            /**
             * Receives the spinner that the footer's view-replies button has just shown; binding
             * never hides that spinner again, so the listener is the one that turns it off.
             */
            fun onLoadReplies(
                loadingIv: LoadingImageView,
                moreEntity: MoreEntity,
                position: Int,
            )

            /**
             * Fired by the footer's expand text, which is visible only under the pageNum and count
             * rules in convert.
             */
            fun onExpandReplies(
                moreEntity: MoreEntity,
                position: Int,
            )

            /**
             * Offered on rows written by anyone other than the saved userId; on the user's own
             * rows the same TextView routes to onDeleteClick instead.
             */
            fun onReportClick(position:Int, item: MemberItem<*>)
            fun onDeleteClick(position:Int, item: MemberItem<*>)
           
        }
    /**
     * Maps itemType values to layouts; convert has no branch for any other itemType, so such a row
     * would be left unbound.
     */
    init {
        addItemType(0, R.layout.item_comment_first)
        addItemType(1, R.layout.item_comment_second)
        addItemType(2, R.layout.item_comment_more)
    }

    /**
     * Each branch sets the visibility, text and listener of every view explicitly, because the
     * holder may have shown a different row before; a view that is skipped keeps that earlier
     * row's state. The model is cast with as, so a model whose class does not match its itemType
     * throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            0 -> {
                val name: TextView = holder.getView(R.id.item_comment_tv_user_name)
                val comment: ExpandableTextView =
                    holder.getView(R.id.item_comment_tv_comment)
                val commentDate: TextView = holder.getView(R.id.item_comment_tv_date)
                val avatar: ShapeImageView = holder.getView(R.id.item_comment_iv_avatar)
                val like: ImageView = holder.getView(R.id.item_comment_iv_like)
                val likeNum: TextView = holder.getView(R.id.item_comment_tv_likes_num)
                val replay: TextView = holder.getView(R.id.item_comment_tv_replay)
                val mult: CommentListx = item.model as CommentListx
                GlideUtils.headTest(context,mult.user.avatar, avatar)
                //评论是否喜欢
                if (mult.user_is_like == true) {
                    like.setImageResource(R.mipmap.timeline_btn_full_like)
                } else {
                    like.setImageResource(R.mipmap.timeline_btn_like)
                }

                name.text = mult.user.username
                //评论被隐藏
                if (mult.is_hide == 1) {
                    // A hidden comment stays fully shown to its own author, judged by comparing
                    // user_id with the userId string saved in SpUtils; anyone else gets the grey
                    // placeholder and loses the like icon, the like count and the delete/report
                    // text.
                    if (mult.user_id == SpUtils.decodeString("userId")) {
                        likeNum.visibility = View.VISIBLE
                        replay.visibility = View.VISIBLE
                        like.visibility = View.VISIBLE
                        comment.setTextColor(context.getColor(R.color.textTitle))
                        val bean = VooUtils.showSpan(
                            context,
                            mult.message
                        )
                        comment.setText(bean)
                    } else {
                        likeNum.visibility = View.GONE
                        replay.visibility = View.GONE
                        like.visibility = View.GONE
                        comment.text =
                            "This comment cannot be displayed"
                        comment.setTextColor(context.getColor(R.color.textHint))
                    }
                } else {
                    //删除评论
                    if (mult.deleted_at != null) {
                        likeNum.visibility = View.GONE
                        replay.visibility = View.GONE
                        like.visibility = View.GONE
                        comment.text =
                            "This comment has been deleted"
                        comment.setTextColor(context.getColor(R.color.textHint))
                    } else {
                        likeNum.visibility = View.VISIBLE
                        replay.visibility = View.VISIBLE
                        like.visibility = View.VISIBLE
                        comment.setTextColor(context.getColor(R.color.textTitle))
                        val bean = VooUtils.showSpan(
                            context,
                            mult.message
                        )
                        comment.setText(bean)

                    }
                }
                // created_at is scaled by 1000 before formatting; for example 1500 becomes 1500000
                // when it reaches TimeUtils.homeTime.
                val date = mult.created_at.toLong() * 1000

                commentDate.text = TimeUtils.homeTime(date)
                // For likes 12 this reads "12 " followed by the com_likes string.
                likeNum.text = mult.likes.toString() + " " + context.getString(R.string.com_likes)
                // Opens the likers list with type 1 and the row's post_id; the reply branch uses
                // type 2 with comment_id instead.
                likeNum.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("id", mult.post_id)
                    bundle.putInt("type", 1)
                    startActivityKt(context, LikesActivity::class.java, bundle)
                }
                like.setOnClickListener {
                    // The bounce plays on the tapped icon before the callback runs; the image
                    // itself changes only on a rebind or a like payload.
                    YoYo.with(BounceEffect()).duration(200).playOn(it)
                    // holder is captured rather than the position, so layoutPosition is read at
                    // click time and reflects any moves since binding.
                    listener.onLikeClick(holder.layoutPosition,item )
                }

                // Uses the same userId comparison as the hidden-comment check; it decides whether
                // the text below the comment deletes or reports, and its color.
                if (SpUtils.decodeString("userId") == (mult.user_id)) {
                    replay.text = context.getString(R.string.delete)
                    replay.setTextColor(context.getColor(R.color.allRed))
                    replay.setOnClickListener {
                        listener.onDeleteClick(holder.layoutPosition,item )
                    }
                } else {
                    replay.text = context.getString(R.string.report)
                    replay.setTextColor(context.getColor(R.color.textTitle))
                    replay.setOnClickListener {
                        listener.onReportClick(holder.layoutPosition,item )
                    }
                }

                // Name and avatar both open the comment author's homepage by user_id.
                name.setOnClickListener {
                    openHomepage(mult.user_id)
                }
                avatar.setOnClickListener {
                    openHomepage(mult.user_id)
                }


            }
            1 -> {
                val name = holder.getView<TextView>(R.id.sub_item_reply_comment_tv_user_name)
                val comment = holder.getView<AutoLinkTextView>(R.id.sub_item_reply_comment_tv_comment)
                val date = holder.getView<TextView>(R.id.sub_item_reply_comment_tv_date)
                val avatar =
                    holder.getView<ShapeImageView>(R.id.sub_item_reply_comment_iv_avatar)
                val like = holder.getView<ImageView>(R.id.sub_item_reply_comment_iv_like)
                val likeNum = holder.getView<TextView>(R.id.sub_item_reply_comment_tv_likes_num)
                val replay = holder.getView<TextView>(R.id.sub_item_reply_comment_tv_replay)
                val mult: SecondList = item.model as SecondList
                GlideUtils.headTest(context,mult.user.avatar, avatar)
                if (mult.user_is_like) {
                    like.setImageResource(R.mipmap.timeline_btn_full_like)
                } else {
                    like.setImageResource(R.mipmap.timeline_btn_like)
                }
                name.text = mult.user.username
                // The hashtag and mention colors and the HashtagMode and LinkColors modes are
                // applied on every bind, before the text is set.
                comment.setHashTagModeColor(context.resources.getColor(R.color.brand_blue))
                comment.setMentionModeColor(context.resources.getColor(R.color.brand_blue))
                comment.addAutoLinkModes(HashtagMode, LinkColors)

                if (mult.is_hide == 1) {
                    if (mult.user_id == SpUtils.decodeString("userId")) {
                        likeNum.visibility = View.VISIBLE
                        replay.visibility = View.VISIBLE
                        like.visibility = View.VISIBLE
                        comment.setTextColor(context.getColor(R.color.textTitle))
                        // When comment is null the text is not assigned, so the view keeps
                        // whatever text it already had.
                        if (mult.comment != null) {
                            // For a row_user username sam and comment hi the text becomes "@sam
                            // hi"; the prefix names row_user, while the homepage clicks below use
                            // user_id.
                            comment.text = "@" + mult.row_user.username +" "+ mult.comment
                        }
                    } else {
                        likeNum.visibility = View.GONE
                        replay.visibility = View.GONE
                        like.visibility = View.GONE
                        // The placeholder keeps the @name prefix, so the person replied to stays
                        // visible even when the reply is hidden.
                        comment.text =
                            "@" + mult.row_user.username + " " + "This comment cannot be displayed"
                        comment.setTextColor(context.getColor(R.color.textHint))
                    }
                } else {
                    //删除评论
                    if (mult.deleted_at != null) {
                        likeNum.visibility = View.GONE
                        replay.visibility = View.GONE
                        like.visibility = View.GONE
                        comment.text =
                            "@" + mult.row_user.username + " " + "This comment has been deleted"
                        comment.setTextColor(context.getColor(R.color.textHint))
                    } else {
                        likeNum.visibility = View.VISIBLE
                        replay.visibility = View.VISIBLE
                        like.visibility = View.VISIBLE
                        comment.setTextColor(context.getColor(R.color.textTitle))
                        if (mult.comment != null) {
                            comment.text = "@" + mult.row_user.username +" "+ mult.comment
                        }
                    }
                }



                // Each tapped link passes its matched text together with row_user_id to
                // symbolJudge.
                comment.onLinkClick { endpoint ->
                    symbolJudge(
                        this.context,
                        endpoint.matchedText,
                        mult.row_user_id
                    )
                }
                date.text = TimeUtils.homeTime(mult.created_at.toLong() * 1000)
                likeNum.text = mult.likes.toString() + " " + context.getString(R.string.com_likes)
                likeNum.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("id", mult.comment_id)
                    bundle.putInt("type", 2)
                    startActivityKt(context, LikesActivity::class.java, bundle)
                }
                like.setOnClickListener {
                    YoYo.with(BounceEffect()).duration(200).playOn(it)
                    listener.onLikeClick(holder.layoutPosition,item )
                }

                if (SpUtils.decodeString("userId") == (mult.user_id)) {
                    replay.text = context.getString(R.string.delete)
                    replay.setTextColor(context.getColor(R.color.allRed))
                    replay.setOnClickListener {
                        listener.onDeleteClick(holder.layoutPosition,item )
                    }
                } else {
                    replay.text = context.getString(R.string.report)
                    replay.setTextColor(context.getColor(R.color.textTitle))
                    replay.setOnClickListener {
                        listener.onReportClick(holder.layoutPosition,item )
                    }
                }

                name.setOnClickListener {
                    openHomepage(mult.user_id)
                }
                avatar.setOnClickListener {
                    openHomepage(mult.user_id)
                }
            }
            // Footer of a reply thread; what it shows depends only on MoreEntity's pageNum,
            // totalNum and zTotalNum.
            2 -> {
                val item_comment_replay_msg =
                    holder.getView<ConstraintLayout>(R.id.item_comment_replay_msg)
                val item_comment_replay_view = holder.getView<View>(R.id.item_comment_replay_view)

                val item_comment_replay_tv =
                    holder.getView<TextView>(R.id.item_comment_replay_tv)
                val item_comment_replay_expand =
                    holder.getView<TextView>(R.id.item_comment_replay_expand)

                val iv_load_replay_loading = holder.getView<LoadingImageView>(R.id.iv_load_replay_loading)
                val mult: MoreEntity = item.model as MoreEntity
                // For the expand text, on pageNum 1 a positive totalNum hides it; in every other
                // case it shows unless totalNum and zTotalNum are both 0. With pageNum 1, totalNum
                // 0 and zTotalNum 4 it shows, and with pageNum 2, totalNum 5 and zTotalNum 5 it
                // shows too.
                if (mult.pageNum == 1 ) {
                    // !! throws NullPointerException when totalNum is null; the label check
                    // further down does the same on every page, so totalNum must be set before the
                    // footer is bound.
                    if (mult.totalNum!! > 0) {
                        item_comment_replay_expand.visibility = View.GONE
                    } else {
                        if (mult.totalNum == 0 && mult.zTotalNum == 0) {
                            item_comment_replay_expand.visibility = View.GONE
                        } else {
                            item_comment_replay_expand.visibility = View.VISIBLE
                        }
                    }
                } else {
                    if (mult.totalNum == 0 && mult.zTotalNum == 0) {
                        item_comment_replay_expand.visibility = View.GONE
                    } else {
                        item_comment_replay_expand.visibility = View.VISIBLE
                    }
                }
                // The divider uses INVISIBLE rather than GONE, so it keeps its space in the layout
                // when both counts are 0.
                if (mult.totalNum == 0 && mult.zTotalNum == 0) {
                    item_comment_replay_view.visibility = View.INVISIBLE
                } else {
                    item_comment_replay_view.visibility = View.VISIBLE
                }
                //设置按钮状态
                if (mult.totalNum == mult.zTotalNum && mult.pageNum != 1) {
                    // With pageNum 2, totalNum 5 and zTotalNum 5 the view-replies button is hidden
                    // here; the label code below still sets its text to "View replies (5)" but
                    // does not make it visible again.
                    item_comment_replay_tv.visibility = View.GONE
                } else {
                    item_comment_replay_tv.visibility = View.VISIBLE
                }

                // This runs after the check above, so a totalNum of 0 or less hides the button
                // whatever that check decided. For totalNum 3 the label reads "View replies (3)",
                // built from the view_replies string. The singular label is chosen by totalNum,
                // the same count the label shows.
                if (mult.totalNum!! > 0) {
                    // Only this branch sets item_comment_replay_msg, so with totalNum 0 the
                    // container keeps the visibility it already had.
                    item_comment_replay_msg.visibility = View.VISIBLE
                    if (mult.totalNum == 1) {
                        // A count of exactly 1 uses this fixed text instead of the view_replies
                        // string.
                        item_comment_replay_tv.text = "View 1 reply"
                    } else {
                        item_comment_replay_tv.text =
                            context.getString(R.string.view_replies) + " (" + mult.totalNum + ")"
                    }
                } else {
                    item_comment_replay_tv.visibility = View.GONE
                }
                // The listener gets the same MoreEntity instance held by the row, so any change it
                // makes to pageNum or the counts is seen on the next bind.
                item_comment_replay_expand.setOnClickListener {
                    listener.onExpandReplies(mult,holder.layoutPosition )
                }
                item_comment_replay_tv.setOnClickListener {
                    // The spinner and button changes, and the listener call, are posted to the
                    // spinner's message queue and run after the click has finished dispatching;
                    // INVISIBLE keeps the button's space, so the row does not shrink while the
                    // spinner shows.
                    iv_load_replay_loading.post {
                        iv_load_replay_loading.visibility = View.VISIBLE
                        item_comment_replay_tv.visibility = View.INVISIBLE
                        listener.onLoadReplies(iv_load_replay_loading, mult,holder.layoutPosition )

                    }

                }
            }
        }
    }

    /**
     * For each payload equal to firstLike or secondLike, only the like icon and count of that row
     * type are redrawn; text and listeners stay as they were. Any other payload value is skipped,
     * and an empty list goes to the base class. A payload must match its row, because firstLike on
     * a reply row fails the cast to CommentListx.
     */
    override fun convert(holder: BaseViewHolder, item: MemberItem<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { content ->
                if ("firstLike" == content) {
                    val mult: CommentListx = item.model as CommentListx
                    val like = holder.getView<ImageView>(R.id.item_comment_iv_like)
                    val likeNum = holder.getView<TextView>(R.id.item_comment_tv_likes_num)
                    // The == true test treats any value other than true as not liked; the reply
                    // branch uses user_is_like directly.
                    if (mult.user_is_like == true) {
                        like.setImageResource(R.mipmap.timeline_btn_full_like)
                    } else {
                        like.setImageResource(R.mipmap.timeline_btn_like)
                    }

                    likeNum.text =
                        mult.likes.toString() + " " + context.getString(R.string.com_likes)

                } else if ("secondLike" == content) {
                    val mult: SecondList = item.model as SecondList
                    val like = holder.getView<ImageView>(R.id.sub_item_reply_comment_iv_like)
                    val likeNum = holder.getView<TextView>(R.id.sub_item_reply_comment_tv_likes_num)
                    if (mult.user_is_like) {
                        like.setImageResource(R.mipmap.timeline_btn_full_like)
                    } else {
                        like.setImageResource(R.mipmap.timeline_btn_like)
                    }

                    likeNum.text =
                        mult.likes.toString() + " " + context.getString(R.string.com_likes)
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }

    // 打开用户主页
    fun openHomepage(userId: String?) {
        // userId may be null; Bundle.putString stores the null as given, and HomepageActivity
        // receives it under user_id.
        val bundle = Bundle()
        bundle.putString("user_id", userId)
        startActivityKt(context, HomepageActivity::class.java, bundle)
    }

    companion object
}
