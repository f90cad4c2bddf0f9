/*
 * Binds followable user entries into item_group rows: avatar, name, a line with the post count and
 * formatted follower count, and a follow button styled from is_following. A tap on the button
 * changes nothing by itself; it hands the row's position and item to the OnFollowListener from the
 * constructor, choosing onUnfollow or onFollow from the item's flag at that moment. Once the flag
 * has changed, a change notification carrying the string payload "follow" reaches the payload
 * overload, which redraws only the counts line and the button and leaves the avatar and name as
 * they were.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.UserFollowList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.widget.shapeImageView.ShapeImageView
import format.formatCount

class GroupAdapter(private val listener: OnFollowListener) : BaseQuickAdapter<UserFollowList, BaseViewHolder>(R.layout.item_group) {


    /**
     * Callbacks for the follow button; the position passed is holder.layoutPosition read at tap
     * time, so it matches the row as currently laid out rather than as first bound.
     */
    interface OnFollowListener {
        fun onFollow(position: Int, bean: UserFollowList)

        fun onUnfollow(position: Int, bean: UserFollowList)
    }

    override fun convert(holder: BaseViewHolder, bean: UserFollowList) {
        val mGroupBgIv = holder.getView<ShapeImageView>(R.id.groupBgIv)
        val mGroupNameTv = holder.getView<TextView>(R.id.groupNameTv)
        val mJoinGroupTv = holder.getView<TextView>(R.id.joinGroupTv)
        val mJoinStopTv = holder.getView<RTextView>(R.id.joinStopTv)

        GlideUtils.headTest(context, bean.avatar, mGroupBgIv)
        mGroupNameTv.text = bean.username
        mJoinGroupTv.text =
            "${bean.thread_num} ${context.getString(R.string.posts)}  ${bean.follow_num.formatCount()} ${
                context.getString(R.string.follow)
            }"
        if (bean.is_following){
            mJoinStopTv.text = context.getString(R.string.followed)
            // The array gives the button background two colours: the followed state repeats one
            // colour so the fill is even and uses grey text, while the other state passes two
            // different shades with dark text.
            var colors = intArrayOf(
                context.resources.getColor(R.color.color_F5F5F5),
                context.resources.getColor(R.color.color_F5F5F5)
            )
            mJoinStopTv.setTextColor(context.resources.getColor(R.color.color_888888))
            // With the safe call, the background is left unchanged when the view returns no
            // helper, while the text and its colour are still set.
            mJoinStopTv.getHelper()?.setBackgroundColorNormalArray(colors)
        }else {
            mJoinStopTv.text = context.getString(R.string.follow1)
            var colors = intArrayOf(
                context.resources.getColor(R.color.color_FFD166),
                context.resources.getColor(R.color.color_FFC233)
            )
            mJoinStopTv.setTextColor(context.resources.getColor(R.color.color_212121))
            mJoinStopTv.getHelper()?.setBackgroundColorNormalArray(colors)
        }

        // The lambda keeps the item from this full bind and a payload-only refresh does not
        // replace it, so is_following must change on that same object for the next tap to take the
        // other branch; the listener is set again on each full bind.
        mJoinStopTv.setOnClickListener {
            if (bean.is_following){
                listener.onUnfollow(holder.layoutPosition , bean)
            }else {
                listener.onFollow(holder.layoutPosition , bean)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, bean: UserFollowList, payloads: List<Any>) {
        // Only the "follow" payload redraws anything; any other payload in a non-empty list leaves
        // the row as it was, and each "follow" entry repeats the same redraw.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if ("follow" == payload) {
                    val mJoinGroupTv = holder.getView<TextView>(R.id.joinGroupTv)
                    val mJoinStopTv = holder.getView<RTextView>(R.id.joinStopTv)
                    mJoinGroupTv.text =
                        "${bean.thread_num} ${context.getString(R.string.posts)}  ${bean.follow_num.formatCount()} ${
                            context.getString(R.string.follow)
                        }"
                    if (bean.is_following){
                        mJoinStopTv.text = context.getString(R.string.followed)
                        var colors = intArrayOf(
                            context.resources.getColor(R.color.color_F5F5F5),
                            context.resources.getColor(R.color.color_F5F5F5)
                        )
                        mJoinStopTv.setTextColor(context.resources.getColor(R.color.color_888888))
                        mJoinStopTv.getHelper()?.setBackgroundColorNormalArray(colors)
                    }else {
                        mJoinStopTv.text = context.getString(R.string.follow1)
                        var colors = intArrayOf(
                            context.resources.getColor(R.color.color_FFD166),
                            context.resources.getColor(R.color.color_FFC233)
                        )
                        mJoinStopTv.setTextColor(context.resources.getColor(R.color.color_212121))
                        mJoinStopTv.getHelper()?.setBackgroundColorNormalArray(colors)
                    }
                }
            }
        } else {
            super.convert(holder, bean, payloads)
        }
    }
}
