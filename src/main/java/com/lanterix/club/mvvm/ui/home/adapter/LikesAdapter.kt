/*
 * Binds users who liked something into item_likes rows: avatar, name and a follow button whose
 * text, text colour and background come from is_following. A tap reports the row's current layout
 * position and the item to the OnLikeFollowListener given in the constructor, calling onUnfollow
 * when the flag is true and onFollow otherwise. Once the flag changes, a notification with the
 * string payload "follow" makes the payload overload restyle only the button, leaving the avatar
 * and name as they are.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.LikesList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.widget.shapeImageView.ShapeImageView

class LikesAdapter(private val listener: OnLikeFollowListener) : BaseQuickAdapter<LikesList, BaseViewHolder>(R.layout.item_likes){

    /**
     * The adapter only reports taps; flipping is_following and notifying the change both happen on
     * the listener's side.
     */
    interface OnLikeFollowListener {
        fun onFollow(position: Int, bean: LikesList)

        fun onUnfollow(position: Int, bean: LikesList)
    }

    override fun convert(holder: BaseViewHolder, bean: LikesList) {
        val mHeadIv = holder.getView<ShapeImageView>(R.id.headIv)
        val mUserNameTv = holder.getView<TextView>(R.id.userNameTv)
        val mFollowTv = holder.getView<RTextView>(R.id.followTv)

        GlideUtils.headTest(context , bean.avatar , mHeadIv)
        mUserNameTv.text = bean.username
        // Followed rows get the same colour twice in the background array and grey text; other
        // rows get two different shades and dark text.
        if (bean.is_following){
            mFollowTv.text = context.getString(R.string.followed)
            var colors = intArrayOf(
                context.resources.getColor(R.color.color_F5F5F5),
                context.resources.getColor(R.color.color_F5F5F5)
            )
            mFollowTv.setTextColor(context.resources.getColor(R.color.color_888888))
            mFollowTv.getHelper()?.setBackgroundColorNormalArray(colors)
        }else {
            mFollowTv.text = context.getString(R.string.follow1)
            var colors = intArrayOf(
                context.resources.getColor(R.color.color_FFD166),
                context.resources.getColor(R.color.color_FFC233)
            )
            mFollowTv.setTextColor(context.resources.getColor(R.color.color_212121))
            mFollowTv.getHelper()?.setBackgroundColorNormalArray(colors)
        }
        // The item is captured at full bind, so a payload refresh that swaps in a new LikesList
        // object leaves the click reading the old flag; the flag has to be changed on the same
        // instance.
        mFollowTv.setOnClickListener {
            if (bean.is_following){
                listener.onUnfollow(holder.layoutPosition , bean)
            }else {
                listener.onFollow(holder.layoutPosition , bean)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, bean: LikesList, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // Any payload other than "follow" is skipped, so a non-empty list without it
                // leaves the row untouched.
                if ("follow" == payload) {
                    val mFollowTv = holder.getView<RTextView>(R.id.followTv)
                    if (bean.is_following){
                        mFollowTv.text = context.getString(R.string.followed)
                        var colors = intArrayOf(
                            context.resources.getColor(R.color.color_F5F5F5),
                            context.resources.getColor(R.color.color_F5F5F5)
                        )
                        mFollowTv.setTextColor(context.resources.getColor(R.color.color_888888))
                        mFollowTv.getHelper()?.setBackgroundColorNormalArray(colors)
                    }else {
                        mFollowTv.text = context.getString(R.string.follow1)
                        var colors = intArrayOf(
                            context.resources.getColor(R.color.color_FFD166),
                            context.resources.getColor(R.color.color_FFC233)
                        )
                        mFollowTv.setTextColor(context.resources.getColor(R.color.color_212121))
                        mFollowTv.getHelper()?.setBackgroundColorNormalArray(colors)
                    }
                }
            }
        } else {
            super.convert(holder, bean, payloads)
        }
    }
}
