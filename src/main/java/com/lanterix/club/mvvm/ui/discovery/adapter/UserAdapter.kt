/*
 * Binds searched users into rows with an avatar, a name, a post and follower count line, and a
 * follow button styled by is_following. Taps go to a UserFollowListener with the row's layout
 * position and the bean, and the adapter leaves the bean unchanged. A "follow" payload later
 * refreshes just the count line and the button, so the caller can update the bean and notify that
 * row without reloading the avatar.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.SearchUser
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.widget.shapeImageView.ShapeImageView
import format.CountFormatter

class UserAdapter(val listener: UserFollowListener) :
    BaseQuickAdapter<SearchUser, BaseViewHolder>(R.layout.item_user) {

    override fun convert(holder: BaseViewHolder, bean: SearchUser) {
        var ivUserHead = holder.getView<ShapeImageView>(R.id.iv_circle_head)
        var tvUserName = holder.getView<TextView>(R.id.tv_circle_name)
        var tvAutograph = holder.getView<TextView>(R.id.tv_autograph)
        var follow = holder.getView<RTextView>(R.id.follow)
        GlideUtils.headTest(context,bean.avatar,ivUserHead)
        tvUserName.text = bean.username
        // SpanUtils builds one styled text: the post count, a space, the post label, a 10 dp gap
        // converted to pixels, the CountFormatter follower count, a space and the follower label;
        // create() writes it into tvAutograph.
        SpanUtils.with(tvAutograph)
            .append(bean.posts)
            .append(" ")
            .append(context.getString(R.string.post))
            .appendSpace(PxUtils.dpToPx(10))
            .append(CountFormatter.format(bean.followers))
            .append(" ")
            .append(context.getString(R.string.follower))
            .create()
        // Following shows the unfollow label in dark text on a flat light gray fill (the same
        // color at both ends); not following shows the follow label in white over a blue gradient.
        // Text, text color and background are set in both branches, so a reused row does not keep
        // the other state's look.
        if (bean.is_following) {
            follow.text = context.getString(R.string.hobby_you_unfol)
            var mColors = intArrayOf(context.resources.getColor(R.color.color_F6F6F6), context.resources.getColor(R.color.color_F6F6F6))
            follow.setTextColor(context.resources.getColor(R.color.text_333333))
            follow.helper?.setBackgroundColorNormalArray(mColors)
        } else {
            follow.text = context.getString(R.string.modify_album_follow)
            var mColors = intArrayOf(context.resources.getColor(R.color.color_2280FF), context.resources.getColor(R.color.color_43CAFF))
            follow.setTextColor(context.resources.getColor(R.color.white))
            follow.helper?.setBackgroundColorNormalArray(mColors)
        }

        // is_following is read when tapped, so after the caller flips it on this same bean the
        // next tap fires the opposite callback.
        follow.setOnClickListener{
            if (bean.is_following){
                listener.onUnfollow(holder.layoutPosition,bean)
            }else{
                listener.onFollow(holder.layoutPosition,bean)
            }
        }

    }

   /**
    * Partial bind: null or empty payloads defer to the base class, each "follow" entry repeats the
    * count line and button styling from the full bind while leaving the avatar and name alone, and
    * other payloads are ignored.
    */
   override fun convert(holder: BaseViewHolder, item: SearchUser, payloads: List<Any>) {
       if (payloads.isNullOrEmpty()){
           super.convert(holder,item,payloads)
       }else{
           payloads.forEach {
               when (it) {
                   "follow" -> {
                       val follow = holder.getView<RTextView>(R.id.follow)
                       val tvAutograph = holder.getView<TextView>(R.id.tv_autograph)
                       SpanUtils.with(tvAutograph)
                           .append(item.posts)
                           .append(" ")
                           .append(context.getString(R.string.post))
                           .appendSpace(PxUtils.dpToPx(10))
                           .append(CountFormatter.format(item.followers))
                           .append(" ")
                           .append(context.getString(R.string.follower))
                           .create()
                       if (item.is_following) {
                           follow.text = context.getString(R.string.hobby_you_unfol)
                           var mColors = intArrayOf(context.resources.getColor(R.color.color_F6F6F6), context.resources.getColor(R.color.color_F6F6F6))
                           follow.setTextColor(context.resources.getColor(R.color.text_333333))
                           follow.helper?.setBackgroundColorNormalArray(mColors)
                       } else {
                           follow.text = context.getString(R.string.modify_album_follow)
                           var mColors = intArrayOf(context.resources.getColor(R.color.color_2280FF), context.resources.getColor(R.color.color_43CAFF))
                           follow.setTextColor(context.resources.getColor(R.color.white))
                           follow.helper?.setBackgroundColorNormalArray(mColors)
                       }
                   }
               }
           }
       }
    }


    interface UserFollowListener {
        public fun onFollow(position:Int,bean:SearchUser)
        public fun onUnfollow(position:Int,bean:SearchUser)
    }


}
