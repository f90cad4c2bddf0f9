/*
 * Binds a flat list of comment rows, picking the layout from each item's type: 0 is a top-level
 * comment, 1 a reply and 2 the row that expands or loads more replies. Comment and reply rows show
 * avatar, name, time, message, like icon and count. Their actions are hidden and the text greyed
 * when the comment is hidden from the current user or deleted. The adapter holds no state beyond
 * the listener: taps go to CommentActionListener or straight to the likes or homepage screens. A
 * like change can be redrawn through the payload overload, which updates only the icon and count.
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
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.ExpandableTextView
import com.lanterix.club.view.LoadingImageView
import com.lanterix.club.view.autolink.AutoLinkTextView
import com.lanterix.club.widget.shapeImageView.ShapeImageView
import anim.BounceEffect
import linkmode.HashtagMode
import linkmode.LinkColors

@SuppressLint("ParcelCreator")
class DetailCommentAdapter(val listener: CommentActionListener) :
    BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(null) {
    /**
     * Each item type is tied to its layout here, and convert relies on these ids: type 0 reads
     * views from item_post_comment, type 1 from item_post_comment_reply and type 2 from the
     * load-more layout.
     */
    init {
        addItemType(
            0,
            R.layout.item_post_comment
        )
        addItemType(1, R.layout.item_post_comment_reply)
        addItemType(2, R.layout.item_reply_spread_load_more_layout)


    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        // The type decides how item.model is cast below, so an item whose type and model class do
        // not match throws ClassCastException on bind.
        when (item.itemType) {
            0 -> {
                val foundViewById = holder.getView<TextView>(R.id.tv_comment_user_name)
                val tvMessage = holder.getView<ExpandableTextView>(R.id.tv_comment_message)
                val tvTime = holder.getView<TextView>(R.id.tv_comment_time)
                val userProfile = holder.getView<ShapeImageView>(R.id.civ_comment_user_profile)
                val ivLike = holder.getView<ImageView>(R.id.iv_like)
                val likesTv = holder.getView<TextView>(R.id.tv_likes)
                val replayOrDelete = holder.getView<TextView>(R.id.tv_reply)


                var firstModel = item.model as CommentListx
                // The avatar is loaded into the same view the profile tap listener is attached to
                // further down.
                GlideUtils.headTest(context, firstModel.user.avatar, userProfile)
                if (firstModel.user_is_like) {
                    ivLike.setImageResource(R.mipmap.icon_like)
                } else {
                    ivLike.setImageResource(R.mipmap.icon_unlike)
                }
                foundViewById.text = firstModel.user.username
                // is_hide is checked before deleted_at, so a comment that is both hidden and
                // deleted shows as hidden. A hidden comment stays fully readable and actionable
                // only when its user_id equals the "userId" value from SpUtils.
                if (firstModel.is_hide == 1) {
                    if (firstModel.user_id == SpUtils.decodeString("userId")) {
                        // Every branch sets all three visibilities and the text colour because
                        // holders are recycled; without that, a row could keep the hidden state of
                        // the comment it showed before.
                        likesTv.visibility = View.VISIBLE
                        replayOrDelete.visibility = View.VISIBLE
                        ivLike.visibility = View.VISIBLE
                        tvMessage.setTextColor(context.getColor(R.color.text_color))
                        tvMessage.text = VooUtils.showSpan(context,firstModel.message)
                    } else {
                        likesTv.visibility = View.GONE
                        replayOrDelete.visibility = View.GONE
                        ivLike.visibility = View.GONE
                        tvMessage.setTextColor(context.getColor(R.color.text_gray_color))
                        tvMessage.text = "This comment cannot be displayed"
                    }
                } else {
                    // Any non-null deleted_at counts as deleted, whatever its value.
                    if (firstModel.deleted_at != null) {
                        likesTv.visibility = View.GONE
                        replayOrDelete.visibility = View.GONE
                        ivLike.visibility = View.GONE
                        tvMessage.text = "This comment has been deleted"
                        tvMessage.setTextColor(context.getColor(R.color.text_gray_color))
                    } else {
                        likesTv.visibility = View.VISIBLE
                        replayOrDelete.visibility = View.VISIBLE
                        ivLike.visibility = View.VISIBLE
                        tvMessage.setTextColor(context.getColor(R.color.text_color))
                        tvMessage.text = VooUtils.showSpan(context,firstModel.message)
                    }
                }

                // created_at is read as seconds and scaled to milliseconds for TimeUtils.homeTime;
                // for example 90 becomes 90000. A null created_at throws at the !! operator.
                val times: Long = (firstModel.created_at)?.toLong()!!*1000
                tvTime.text = TimeUtils.homeTime(times)
                // The text is the count followed by the likes string, with a space between them.
                likesTv.text = "${firstModel.likes} ${context.getString(R.string.likes)}"
                likesTv.setOnClickListener {
                    val bundle = Bundle()
                    // For a top-level comment the likes screen gets the post_id with type 1, not a
                    // comment id.
                    bundle.putString("id", firstModel.post_id)
                    bundle.putInt("type", 1)
                    startActivityKt(context, LikesActivity::class.java, bundle)
                }

                // The adapter only plays a 200 ms bounce on the icon and forwards the tap. It
                // changes no like state itself, and the payload overload redraws the icon and
                // count for a "firstLike" payload.
                ivLike.setOnClickListener {
                    YoYo.with(BounceEffect()).duration(200).playOn(it)
                    // holder.layoutPosition is read when the tap happens, not at bind time, so
                    // rows inserted or removed above since binding are taken into account.
                    listener.onLikeClick(holder.layoutPosition, item)
                }

                // The same view is a delete action on the current user's own comment and a reply
                // action on anyone else's. Text, colour and click target are all switched together
                // so a recycled row never keeps the wrong callback.
                if (SpUtils.decodeString("userId") == firstModel.user_id) {
                    replayOrDelete.text = context.getString(R.string.comment_delete)
                    replayOrDelete.setTextColor(context.getColor(R.color.main_color))
                    replayOrDelete.setOnClickListener {
                        listener.onDeleteComment(holder.layoutPosition, item)
                    }
                } else {
                    replayOrDelete.text = context.getString(R.string.comment_media)
                    replayOrDelete.setTextColor(context.getColor(R.color.text_color))
                    replayOrDelete.setOnClickListener {
                        listener.onReplyComment(holder.layoutPosition, item)
                    }
                }
                // Both the name and the avatar open the author's homepage.
                foundViewById.setOnClickListener {
                    openUserHomepage(firstModel.user_id)
                }
                userProfile.setOnClickListener {
                    openUserHomepage(firstModel.user_id)
                }
            }
            1 -> {
                val foundViewById = holder.getView<TextView>(R.id.tv_comment_user_name_reply)
                val tvMessage = holder.getView<AutoLinkTextView>(R.id.tv_comment_message_reply)
                val tvTime = holder.getView<TextView>(R.id.tv_comment_time_reply)
                val userProfile =
                    holder.getView<ShapeImageView>(R.id.civ_comment_user_profile_reply)
                val ivLike = holder.getView<ImageView>(R.id.iv_like_reply)
                val likesTv = holder.getView<TextView>(R.id.tv_likes_reply)
                val replayOrDelete = holder.getView<TextView>(R.id.tv_reply_reply)

                // A reply row uses the SecondList fields. row_user is the user being replied to
                // and prefixes the message as "@username".
                var secondData = item.model as SecondList
                GlideUtils.headTest(context, secondData.user.avatar, userProfile)
                if (secondData.user_is_like) {
                    ivLike.setImageResource(R.mipmap.icon_like)
                } else {
                    ivLike.setImageResource(R.mipmap.icon_unlike)
                }
                foundViewById.text = secondData.user.username
                // The link modes and colours are set again on every bind, before the text is
                // assigned.
                tvMessage.addAutoLinkModes(HashtagMode, LinkColors)
                tvMessage.setHashTagModeColor(context.resources.getColor(R.color.info_color))
                tvMessage.setMentionModeColor(context.resources.getColor(R.color.info_color))
                if (secondData.is_hide == 1) {
                    //自己的可以看到，其他人不能看到
                    if (secondData.user_id == SpUtils.decodeString("userId")) {
                        likesTv.visibility = View.VISIBLE
                        replayOrDelete.visibility = View.VISIBLE
                        ivLike.visibility = View.VISIBLE
                        tvMessage.setTextColor(context.getColor(R.color.text_color))
                        // When comment is null the text is not assigned, so the view keeps
                        // whatever text it already had.
                        if (null != secondData.comment) {
                            tvMessage.text =
                                "@${secondData.row_user.username} ${secondData.comment}"
                        }
                    } else {
                        likesTv.visibility = View.GONE
                        replayOrDelete.visibility = View.GONE
                        ivLike.visibility = View.GONE
                        // Unlike the top-level placeholder, the reply placeholder keeps the
                        // "@username" prefix.
                        tvMessage.text =
                            "@" + "${secondData.row_user.username} " + "This comment cannot be displayed"
                        tvMessage.setTextColor(context.getColor(R.color.text_gray_color))
                    }
                } else {
                    if (secondData.deleted_at != null) {
                        likesTv.visibility = View.GONE
                        replayOrDelete.visibility = View.GONE
                        ivLike.visibility = View.GONE
                        tvMessage.text =
                            "@" + "${secondData.row_user.username} " + "This comment has been deleted"
                        tvMessage.setTextColor(context.getColor(R.color.text_gray_color))
                    } else {
                        likesTv.visibility = View.VISIBLE
                        replayOrDelete.visibility = View.VISIBLE
                        ivLike.visibility = View.VISIBLE
                        tvMessage.setTextColor(context.getColor(R.color.text_color))
                        if (null != secondData.comment) {
                            tvMessage.text =
                                "@${secondData.row_user.username} ${secondData.comment}"
                        }
                    }
                }

                // A tapped link passes its matched text together with row_user_id to symbolJudge.
                tvMessage.onLinkClick {
                    symbolJudge(context, it.matchedText, secondData.row_user_id)
                }

                // The same seconds-to-milliseconds conversion as for top-level comments applies,
                // including the throw on a null created_at.
                val times: Long = (secondData.created_at)?.toLong()!! * 1000
                tvTime.text = TimeUtils.homeTime(times)
                likesTv.text = "${secondData.likes} ${context.getString(R.string.likes)}"

                likesTv.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("id", secondData.comment_id)
                    bundle.putInt("type", 2) //1代表第一层的点赞   2，第二层点赞
                    startActivityKt(context, LikesActivity::class.java, bundle)
                }

                // The bounce and forward match the top-level row; the redraw comes from a
                // "secondLike" payload.
                ivLike.setOnClickListener {
                    YoYo.with(BounceEffect()).duration(200).playOn(it)
                    listener.onLikeClick(holder.layoutPosition, item)
                }

                if (SpUtils.decodeString("userId") == secondData.user_id) {
                    replayOrDelete.text = context.getString(R.string.comment_delete)
                    replayOrDelete.setTextColor(context.getColor(R.color.main_color))
                    replayOrDelete.setOnClickListener {
                        listener.onDeleteComment(holder.layoutPosition, item)
                    }
                } else {
                    replayOrDelete.text = context.getString(R.string.comment_media)
                    replayOrDelete.setTextColor(context.getColor(R.color.text_color))
                    replayOrDelete.setOnClickListener {
                        listener.onReplyComment(holder.layoutPosition, item)
                    }
                }
                foundViewById.setOnClickListener {
                    openUserHomepage(secondData.user_id)
                }
                userProfile.setOnClickListener {
                    openUserHomepage(secondData.user_id)
                }

            }
            2 -> {
                val itemCl = holder.getView<ConstraintLayout>(R.id.item_cl)
                val showMoreClick = holder.getView<View>(R.id.cl_show_more)
                val tvSpread = holder.getView<TextView>(R.id.tv_spread)
                val loadMore = holder.getView<TextView>(R.id.tv_load_more)
                val progress = holder.getView<LoadingImageView>(R.id.iv_progressbar)

                // MoreEntity carries pageNum, totalNum and zTotalNum, which together decide
                // margins and visibility. totalNum is dereferenced with !!, so it must be non-null
                // whenever pageNum is 1 and on the later count check.
                val moreEntity = item.model as MoreEntity
                val layoutParams =
                    showMoreClick.layoutParams as ConstraintLayout.LayoutParams
                // Example: pageNum 1 with totalNum 3 gives a 52 dp margin and hides load-more.
                // pageNum 2, totalNum 3 and zTotalNum 5 falls to the last branch, giving an 82 dp
                // margin and a visible load-more. dpToPx converts to pixels before the margin is
                // stored.
                if (moreEntity.pageNum == 1 && moreEntity.totalNum!! > 0) {
                    layoutParams.leftMargin = PxUtils.dpToPx(52)
                    loadMore.visibility = View.GONE
                } else if (moreEntity.totalNum == 0 && moreEntity.zTotalNum == 0) {
                    layoutParams.leftMargin = PxUtils.dpToPx(52)
                    loadMore.visibility = View.GONE
                } else {
                    layoutParams.leftMargin = PxUtils.dpToPx(82)
                    loadMore.visibility = View.VISIBLE
                }

                // The edited params are assigned back so the new margin takes effect.
                showMoreClick.layoutParams = layoutParams
                // INVISIBLE rather than GONE keeps the row's space when both counts are 0.
                if (moreEntity.totalNum == 0 && moreEntity.zTotalNum == 0) {
                    showMoreClick.visibility = View.INVISIBLE
                } else {
                    showMoreClick.visibility = View.VISIBLE
                }

                // Example: pageNum 2 with totalNum and zTotalNum both 5 hides the spread text.
                // With pageNum 1 the text is always shown at this step.
                if (moreEntity.totalNum == moreEntity.zTotalNum && (moreEntity.pageNum) != 1) {
                    tvSpread.visibility = View.GONE
                } else {
                    tvSpread.visibility = View.VISIBLE
                }

                // This can still hide tvSpread after the check above showed it. With totalNum of
                // 1 the singular text is used. Otherwise the count shown is totalNum, e.g. "(5)".
                if (moreEntity.totalNum!! > 0) {
                    // itemCl is only ever set VISIBLE here; nothing in this method hides it.
                    itemCl.visibility = View.VISIBLE
                    if (moreEntity.totalNum == 1) {
                        tvSpread.text = "View 1 reply"
                    } else {
                        tvSpread.text = this.context.getString(R.string.view_ralpy) + " (${moreEntity.totalNum})"
                    }
                } else {
                    tvSpread.visibility = View.GONE
                }
                // Load-more passes the entity and the row's position at tap time to the listener.
                loadMore.setOnClickListener {
                    listener.onMoreClick(moreEntity, holder.layoutPosition)
                }

                tvSpread.setOnClickListener {
                    // Posting to the progress view runs the swap on the view's message queue. The
                    // spinner appears, the spread text goes INVISIBLE so the layout does not
                    // shift, and the progress view itself is handed to the listener.
                    progress.post {
                        progress.visibility = View.VISIBLE
                        tvSpread.visibility = View.INVISIBLE
                        listener.onSpreadMore(progress, moreEntity, holder.layoutPosition)
                    }
                }
            }
        }

    }

    /**
     * Partial rebind: each payload string is applied in order, and strings other than "firstLike"
     * and "secondLike" are ignored. Only the like icon and the count text are touched, so the rest
     * of the row keeps its bound state.
     */
    override fun convert(holder: BaseViewHolder, item: MemberItem<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when (it) {
                    "firstLike" -> {
                        // The model is cast again here, so a "firstLike" payload must only be sent
                        // for a type 0 row and "secondLike" only for a type 1 row.
                        var firstModel = item.model as CommentListx
                        val ivLike = holder.getView<ImageView>(R.id.iv_like)
                        val likesTv = holder.getView<TextView>(R.id.tv_likes)
                        if (firstModel.user_is_like) {
                            ivLike.setImageResource(R.mipmap.icon_like)
                        } else {
                            ivLike.setImageResource(R.mipmap.icon_unlike)
                        }
                        likesTv.text = "${firstModel.likes} ${context.getString(R.string.likes)}"
                    }
                    "secondLike" -> {
                        var secondData = item.model as SecondList
                        val ivLike = holder.getView<ImageView>(R.id.iv_like_reply)
                        val likesTv = holder.getView<TextView>(R.id.tv_likes_reply)
                        if (secondData.user_is_like) {
                            ivLike.setImageResource(R.mipmap.icon_like)
                        } else {
                            ivLike.setImageResource(R.mipmap.icon_unlike)
                        }
                        likesTv.text = "${secondData.likes} ${context.getString(R.string.likes)}"
                    }
                }
            }
        } else {
            // With no payloads the call is deferred to the base adapter's implementation.
            super.convert(holder, item, payloads);
        }
    }

    /**
     * Actions the adapter forwards instead of performing itself. The position in each call is the
     * holder's layoutPosition when the tap occurred.
     */
    interface CommentActionListener {
        fun onDeleteComment(position: Int, model: MemberItem<*>)
        fun onReplyComment(position: Int, model: MemberItem<*>)
        fun onMoreClick(moreEntity: MoreEntity, position: Int)
        fun onSpreadMore(loadingIv: LoadingImageView, moreEntity: MoreEntity, position: Int)
        fun onLikeClick(position: Int, model: MemberItem<*>)
    }

    companion object

    /**
     * The userId is put into the bundle as given, even when null, and HomepageActivity is started
     * through startActivityKt with the adapter's context.
     */
    fun openUserHomepage(userId: String?) {
        val bundle = Bundle()
        bundle.putString("user_id", userId)
        startActivityKt(context, HomepageActivity::class.java, bundle)
    }
}
