/*
 * Binds a feed of video posts (ThreadList) into RecyclerView rows, each inflated from item_video
 * and built around a TikTokView player with author, caption, like, comment and location widgets.
 * onBindViewHolder fills every widget and registers the post's first attachment with
 * PreloadManager under the row position. It also wires the clicks: likes and sent comments go out
 * through VideoActionListener, the comment list and comment input open as XPopup dialogs, and
 * author taps open HomepageActivity. The payload overload redraws only the like or comment
 * figures, onViewDetachedFromWindow drops the preload task for the position the holder recorded,
 * and removeItem shrinks the shared items list and renumbers the rows after it.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import format.CountFormatter
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.mvvm.dialog.CommentPop
import com.lanterix.club.mvvm.dialog.EditTextBottomPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.mvvm.ui.home.dkvideo.dkplayer.LikeView
import com.lanterix.club.mvvm.ui.home.dkvideo.dkplayer.TikTokView
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.utils.cache.PreloadManager
import com.lanterix.club.view.ExpandableTextView
import com.lanterix.club.view.likeButton.LikeButton
import com.lanterix.club.widget.shapeImageView.ShapeImageView
import likebutton.LikeButtonListener

/**
 * 视频列表适配器
 */
class VideoAdapter(
    // 数据集合
    val items: MutableList<ThreadList>?,
    // 点击事件监听器
    val listener: VideoActionListener,
    // 标签类型
    val tabType: Int,
    val sourceType: Int,
    val postId: String,
    val commentId: String
) : RecyclerView.Adapter<VideoAdapter.ViewHolder>() {

    /**
     * 点击监听器
     */
    interface VideoActionListener {
        /**
         * Raised both by a manual tap on the like button and by LikeActionListener, which first
         * checks that the button is not already liked.
         */
        fun onLike(
            position: Int,
            item: ThreadList
        )

        fun onUnlike(
            position: Int,
            item: ThreadList
        )

        fun onCommentClick(
            position: Int,
            item: ThreadList
        )

        /**
         * Receives the text from EditTextBottomPop through CommentSendListener, together with the
         * position and item captured when the row was bound.
         */
        fun onCommentSent(
            content: String,
            position: Int,
            item: ThreadList
        )
    }


    /**
     * These helpers sit in the companion object and have no adapter instance of their own, so each
     * one is passed the adapter it works for.
     */
    companion object {

        /**
         * 显示评论输入框底部弹窗
         * 用户点击输入框后弹出输入框让用户输入评论内容
         * 用户点击发送后，输入的评论内容会回调到发送监听器
         * 这样实现评论发送的处理
         * view 被点击的输入框视图
         */
        private fun showCommentInput(
            context: Context,
            adapter: VideoAdapter,
            position: Int,
            item: ThreadList,
            view: View?
        ) {
            // isDestroyOnDismiss(true) makes every tap build a fresh popup, and autoOpenSoftInput
            // raises the keyboard as soon as it shows.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .asCustom(
                    EditTextBottomPop(
                        context,
                        CommentSendListener(adapter, position, item)
                    )
                ).show()
        }

        /**
         * 显示评论列表弹窗
         * 用户点击评论图标后弹出评论列表
         * view 被点击的评论按钮视图
         */
        private fun showCommentPop(
            context: Context,
            item: ThreadList,
            adapter: VideoAdapter,
            view: View?
        ) {
            // CommentPop gets this post's thread id and reply count, plus the adapter-wide
            // tabType, sourceType, postId and commentId fixed in the constructor.
            XPopup.Builder(context)
                .hasShadowBg(false)
                .hasStatusBarShadow(true)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(CommentPop(context, item.thread_id, adapter.tabType,
                    item.replies,
                    adapter.sourceType,
                    adapter.postId,
                    adapter.commentId))
                .show()
        }

        /**
         * The avatar, name and time openers all lead to the same place: openHomepage with the post
         * author's user_id.
         */
        private fun openAvatarProfile(adapter: VideoAdapter, context: Context, item: ThreadList, v: View?) = adapter.openHomepage(context, item.user_id)

        private fun openNameProfile(adapter: VideoAdapter, context: Context, item: ThreadList, v: View?) = adapter.openHomepage(context, item.user_id)

        private fun openTimeProfile(adapter: VideoAdapter, context: Context, item: ThreadList, v: View?) = adapter.openHomepage(context, item.user_id)

        // 仅通知监听器，不弹窗
        private fun notifyCommentClick(adapter: VideoAdapter, position: Int, item: ThreadList, v: View?) =
            adapter.listener.onCommentClick(position, item)
    }

    /**
     * ViewHolder持有类
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 该ViewHolder当前绑定的数据项在列表中的位置
         */
        var currentPosition = 0

        /**
         * 视频播放器视图
         */
        val videoView: TikTokView = itemView.findViewById(R.id.player)!!

        /**
         * 视频封面图
         */
        val coverImage: ImageView = videoView.findViewById(R.id.thumb)!!

        /**
         * 用户头像
         */
        val avatarImage: ShapeImageView = videoView.findViewById(R.id.header)!!

        /**
         * 点赞动画视图
         */
        val likeView: LikeView = videoView.findViewById(R.id.likeLV)!!

        /**
         * 点赞按钮
         */
        val likeButton: LikeButton = videoView.findViewById(R.id.like)!!

        /**
         * 点赞数
         */
        val recommendCount: TextView = videoView.findViewById(R.id.recommendCountTV)!!

        /**
         * 发布时间
         */
        val timeText: TextView = videoView.findViewById(R.id.name)!!

        /**
         * 评论按钮
         */
        val commentButton: ImageView = videoView.findViewById(R.id.commentButton)!!

        /**
         * 评论数
         */
        val commentCount: TextView = videoView.findViewById(R.id.commentCountTV)!!

        /**
         * 分享按钮
         */
        val shareButton: ImageView = videoView.findViewById(R.id.shareButton)!!

        /**
         * 用户昵称
         */
        val usernameText: TextView = videoView.findViewById(R.id.username)!!

        /**
         * 视频描述（支持展开）
         */
        val contentText: ExpandableTextView = videoView.findViewById(R.id.expandTV)!!

        /**
         * 容器层
         */
        val containerLayout: FrameLayout = itemView.findViewById(com.google.android.material.R.id.container)!!

        val tagLayout: LinearLayout = videoView.findViewById(R.id.linearLayout)!!

        /**
         * 评论输入框
         */
        val commentInput: TextView = videoView.findViewById(R.id.tv_comment_input)!!

        /**
         * 关注标签
         */
        val followText: TextView = videoView.findViewById(R.id.followTV)!!

        /**
         * 地点标签
         */
        val locationText: TextView = videoView.findViewById(R.id.localTV)!!

        /**
         * 整个item根布局容器
         */
        val itemRoot: ConstraintLayout = itemView.findViewById(R.id.item_root)!!

        init {
            // Storing the holder as the item view's tag lets code that holds only the row view get
            // back its ViewHolder through getTag.
            itemView.setTag(this)
        }
    }

    /**
     * Handles LikeView callbacks for one bound row, using the holder, position and item captured
     * at bind time.
     */
    class LikeActionListener(
        private val holder: ViewHolder,
        private val adapter: VideoAdapter,
        private val position: Int,
        private val item: ThreadList,
    ) : LikeView.LikeViewListener {
        override fun onLike() {
            // If the button is already liked, nothing happens, so repeated likes on a liked post
            // send no duplicate onLike.
            if (!holder.likeButton.isLiked()) {
                holder.likeButton.setLiked(true)
                adapter.listener.onLike(position, item)
            }
        }

        override fun onClick() {
            // The safe call means a tap does nothing while the player has no control wrapper
            // attached.
            holder.videoView.controlWrapper?.togglePlay()
        }
    }

    class CommentSendListener(
        private val adapter: VideoAdapter,
        private val position: Int,
        private val item: ThreadList,
    ) : PopupActionListener {
        override fun sendContent(strContent: String?) {
            // The nullable popup text is turned into a String before it is passed on.
            adapter.listener.onCommentSent(strContent.toString(), this@CommentSendListener.position, item)
        }
    }

    /**
     * The user id travels to HomepageActivity in the Bundle under the key "user_id".
     */
    fun openHomepage(context: Context, userId: String) {
        val bundle = Bundle().apply {
            putString("user_id", userId)
        }
        context.startActivityKt(HomepageActivity::class.java, bundle)
    }

    // ==================== Adapter重写方法 ====================

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no bind runs and the !! in the bind methods is never
        // reached.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val context = holder.itemView.context
        // Every item must have at least one entry in images, or images[0] throws.
        val item = items!![position]

        PreloadManager.getInstance(context)
            .addPreloadTask(item.images[0].attachment, position)
        // The position is saved so onViewDetachedFromWindow can find the same item's preload task
        // later.
        holder.currentPosition = position
        GlideUtils.headTest(
            context,
            item.user.avatar,
            holder.avatarImage
        )
        holder.usernameText.text = item.user.username
        // created_at is multiplied by 1000 before it is passed to TimeUtils.homeTime.
        holder.timeText.text = TimeUtils.homeTime(item.created_at * 1000)

        // 设置视频描述内容
        val spannableString: SpannableStringBuilder = VooUtils.showSpan(
            context,
            item.message
        )
        // The caption text comes from VooUtils.showSpan, so it can carry spans and not just plain
        // text.
        holder.contentText.text = spannableString

        // 设置点赞状态
        holder.likeButton.setLiked(item.thread_is_recommend)

        // 设置视频描述监听
        holder.contentText.setListener(
            ThreadExpandCallback(context, item)
        )

        // 设置点赞数
        holder.recommendCount.text = VooUtils.formatBigNum(
            CountFormatter.format(item.recommends)
        )

        // 设置评论数
        holder.commentCount.text = item.replies.toString()

        // 设置地点标签
        if (!TextUtils.isEmpty(item.location_name)) {
            // Visibility is set in both branches because holders are reused; without the GONE
            // branch, a recycled row would keep the previous post's location.
            holder.locationText.visibility = View.VISIBLE
            holder.locationText.text = item.location_name
        } else {
            holder.locationText.visibility = View.GONE
        }

        // 关注状态
        if (item.user_is_follow) {
            // The follow label shows only for authors the user does not follow yet, and both
            // branches set it so reused rows stay correct.
            holder.followText.visibility = View.GONE
        } else {
            holder.followText.visibility = View.VISIBLE
        }

        // The lambda captures this bind's position and item; removeItem rebinds the later rows so
        // these captured values are refreshed.
        holder.commentInput.setOnClickListener { v: View? ->
            showCommentInput(context, this, position, item, v)
        }

        // Manual toggles of the like button report both directions to the listener, unlike the
        // LikeView path, which only likes.
        holder.likeButton.setOnLikeListener(object : LikeButtonListener {
            override fun onLiked(likeButton: LikeButton) {
                listener.onLike(position, item)
            }

            override fun onUnliked(likeButton: LikeButton?) {
                listener.onUnlike(position, item)
            }
        })

        // 评论按钮
        holder.commentButton.setOnClickListener { v: View? ->
            showCommentPop(context, item, this, v)
        }

        // A new LikeActionListener is built on every bind, so it always refers to the item now
        // shown in this holder.
        holder.likeView.setOnLikeListener(LikeActionListener(holder, this, position, item))

        holder.shareButton.setOnClickListener { v: View? ->
            notifyCommentClick(this, position, item, v)
        }

        // Each of the avatar, the name and the time opens the author's homepage.
        holder.avatarImage.setOnClickListener { openAvatarProfile(this, context, item, it) }
        holder.usernameText.setOnClickListener { openNameProfile(this, context, item, it) }
        holder.timeText.setOnClickListener { openTimeProfile(this, context, item, it) }
    }

    /**
     * Handles partial updates: for example, notifyItemChanged(3, "comment") rewrites only row 3's
     * comment count and leaves the player and the other widgets alone.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload: Any? in payloads) {
                val item = items!![position]
                // A "like" payload refreshes both the button state and the formatted count from
                // the item, which the caller must already have updated; any payload other than
                // "like" or "comment" is ignored.
                if ("like" == payload) {
                    holder.likeButton.setLiked(item.thread_is_recommend)
                    holder.recommendCount.text = VooUtils.formatBigNum(CountFormatter.format(item.recommends))
                } else if ("comment" == payload) {
                    holder.commentCount.text = item.replies.toString()
                }
            }
        } else {
            // With no payloads, RecyclerView's base method falls through to the full two-argument
            // bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val holder: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video, parent, false)
        return ViewHolder(holder)
    }

    /**
     * 视图从屏幕中分离时的回调
     * 用于释放预加载资源
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The two guards skip cleanup when the list is empty or missing, or when the saved
        // position is now past the end: with five items, a holder that saved 4 returns early once
        // one item has been removed.
        if (items != null && items.size == 0) return
        if (holder.currentPosition >= (items?.size ?: 0)) return

        // The task is removed by the first attachment, the same key that addPreloadTask was given
        // during binding.
        val item = items?.get(holder.currentPosition)
        // 移除预加载任务
        PreloadManager.getInstance(
            holder.itemView.context
        ).removePreloadTask(item?.images?.get(0)?.attachment)
    }

    fun removeItem(position: Int) {
        // The list is shrunk before notifying, so itemCount already reflects the new size.
        items?.removeAt(position)
        notifyItemRemoved(position) // 通知移除

        // Every row from the removed position to the end is rebound so their captured positions
        // and currentPosition shift down: removing index 3 of 10 rebinds 6 rows, indices 3 to 8.
        notifyItemRangeChanged(position, itemCount - position)
    }

}
