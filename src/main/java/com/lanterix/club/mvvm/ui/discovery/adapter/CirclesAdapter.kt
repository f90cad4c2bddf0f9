/*
 * Binds circle entries into rows with an icon, a name, post and follower counts, and a follow
 * button styled by is_following. Taps go to a CircleFollowListener with the row's layout position
 * and the bean; the adapter itself never changes the bean. After updating the bean, the caller can
 * notify the row with the payload "follow" to restyle only the count line and the button.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.CirclesDataX
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.widget.shapeImageView.ShapeImageView
import format.CountFormatter

class CirclesAdapter(val listener: CircleFollowListener) :
    BaseQuickAdapter<CirclesDataX, BaseViewHolder>(R.layout.item_circles) {

    override fun convert(holder: BaseViewHolder, bean: CirclesDataX) {
        val ivCircleHead = holder.getView<ImageFilterView>(R.id.iv_circle_head)
        val tvCircleName = holder.getView<TextView>(R.id.tv_circle_name)
        val tvAutograph = holder.getView<TextView>(R.id.tv_autograph)
        val rgItem = holder.getView<ShapeImageView>(R.id.rg_item)
        val follow = holder.getView<SuperTextView>(R.id.follow)

        GlideUtils.squareTest(context,bean.icon,ivCircleHead)
        tvCircleName.text = bean.category_name
        // Reads as the post count and post label, two spaces, then the follower count passed
        // through CountFormatter and the follower label; the payload path builds the same string.
        tvAutograph.text = "${bean.posts} ${context.getString(R.string.post)}  ${CountFormatter.format(bean.followers)} ${context.getString(R.string.follower)}"
        // Following shows the unfollow label on a transparent background, with the text shader off
        // and gray text; not following shows the follow label over a blue gradient, with the
        // shader on.
        if (bean.is_following){
            follow.text = context.getString(R.string.hobby_you_unfol)
            rgItem.setGradientColors(intArrayOf(context.resources.getColor(R.color.transparent),context.resources.getColor(R.color.transparent)))
            follow.setShaderEnable(false)
            follow.setTextColor(context.resources.getColor(R.color.text_666666))
        }else{
            follow.text = context.getString(R.string.modify_album_follow)
            rgItem.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_2280FF),context.resources.getColor(R.color.color_43CAFF)))
            follow.setShaderEnable(true)
            follow.setShaderStartColor(context.resources.getColor(R.color.color_2280FF))
            follow.setShaderEndColor(context.resources.getColor(R.color.color_43CAFF))
        }


        // is_following is read at tap time, not bind time, so once the caller flips it on this
        // same bean the next tap fires the other callback even without a rebind.
        follow.setOnClickListener {
          if (bean.is_following){
              listener.onUnfollow(holder.layoutPosition,bean)
          }else{
              listener.onFollow(holder.layoutPosition,bean)
          }
        }

    }

    /**
     * Partial bind: a null or empty payload list goes to the base class, each "follow" entry
     * rewrites only the count line and the button, and any other payload value is ignored.
     */
    override fun convert(holder: BaseViewHolder, item: CirclesDataX, payloads: List<Any>) {
        if (payloads.isNullOrEmpty()){
            super.convert(holder,item,payloads)
        }else{
            payloads.forEach{
                when (it) {
                    "follow" -> {
                        val rgItem = holder.getView<ShapeImageView>(R.id.rg_item)
                        val follow = holder.getView<SuperTextView>(R.id.follow)
                        val tvAutograph = holder.getView<TextView>(R.id.tv_autograph)

                        tvAutograph.text = "${item.posts} ${context.getString(R.string.post)}  ${CountFormatter.format(item.followers)} ${context.getString(R.string.follower)}"

                        if (item.is_following){
                            follow.text = context.getString(R.string.hobby_you_unfol)
                            rgItem.setGradientColors(intArrayOf(context.resources.getColor(R.color.transparent),context.resources.getColor(R.color.transparent)))
                            follow.setShaderEnable(false)
                            follow.setTextColor(context.resources.getColor(R.color.text_666666))

                        }else{
                            follow.text = context.getString(R.string.modify_album_follow)
                            rgItem.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_2280FF),context.resources.getColor(R.color.color_43CAFF)))
                            follow.setShaderEnable(true)
                            follow.setShaderStartColor(context.resources.getColor(R.color.color_2280FF))
                            follow.setShaderEndColor(context.resources.getColor(R.color.color_43CAFF))

                        }
                    }
                }
            }
        }
    }


    /**
     * position is the holder's layout position at tap time, which the caller can pass back when
     * notifying that row with the "follow" payload.
     */
    interface CircleFollowListener {
        public fun onFollow(position:Int,bean:CirclesDataX)
        public fun onUnfollow(position:Int,bean:CirclesDataX)
    }

}
