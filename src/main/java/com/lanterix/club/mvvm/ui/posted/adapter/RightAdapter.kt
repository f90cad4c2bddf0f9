/*
 * Lists categories as a multi-type list. Type 1 rows are section titles holding a String, and type
 * 2 rows hold a Child with its icon, counts and a follow button. A title row hides its heading
 * when the item above is a Child of the same category, so a heading shows only where the category
 * changes. Taps on the follow button go to the OnFollowListener passed to the constructor. The
 * payload overload handles a "follow" payload by restyling only the follower count and the button,
 * leaving the rest of the row as it was bound.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import format.CountFormatter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.Child
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.widget.shapeImageView.ShapeImageView

class RightAdapter(private val listener: OnFollowListener) : BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_right_title)
        addItemType(2, R.layout.item_posted_child)
    }

    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            1 -> {
                val title = item.model as String
                val titleTv = holder.getView<TextView>(R.id.categoryTitleTv)
                val ctl = holder.getView<ConstraintLayout>(R.id.ctl)
                titleTv.text = title
                // The first row has no predecessor to compare against, so its heading is always
                // shown.
                if (holder.layoutPosition == 0) {
                    ctl.isVisible = true
                    titleTv.text = title
                    // Tags 4, 5 and 6 record which case applied: first row, changed category, and
                    // repeated category.
                    ctl.tag = 4
                } else {
                    // The previous item's model is cast to Child without a check, so a title row
                    // must directly follow a Child row.
                    val topBean = data[holder.adapterPosition - 1].model as Child
                    if (TextUtils.equals(title, topBean.category_name)) {
                        // isInvisible hides the heading but keeps its space, so a repeated
                        // category's row keeps the same height.
                        ctl.isInvisible = true
                        ctl.tag = 6
                    } else {
                        ctl.isVisible = true
                        titleTv.text = title
                        ctl.tag = 5
                    }
                }
                // The content description is set to the title in every case, including when the
                // heading is hidden.
                holder.itemView.contentDescription = title
            }
            2 -> {
                val child = item.model as Child
                val icon = holder.getView<ImageFilterView>(R.id.imgIfv)
                val subject = holder.getView<TextView>(R.id.subjectTv)
                val postTv = holder.getView<TextView>(R.id.postsTv)
                val views = holder.getView<TextView>(R.id.viewsTv)
                val shape = holder.getView<ShapeImageView>(R.id.shape)
                val followOrUnFollow = holder.getView<SuperTextView>(R.id.followOrUnFollow)
                GlideUtils.squareTest(context, child.icon, icon)
                subject.text = child.category_name
                postTv.text = "${child.posts} ${context.getString(R.string.posts)}"
                // Followers pass through CountFormatter.format before the label, while posts are
                // shown as the raw number.
                views.text = "${CountFormatter.format(child.followers)} ${context.getString(R.string.follower)}"
                // Each branch sets the text, gradient and shader state, so a recycled row does not
                // keep the other state's look.
                if (child.is_following) {
                    followOrUnFollow.text = context.getString(R.string.follower)
                    shape.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_F7F7F7), context.resources.getColor(R.color.color_following_end)))
                    followOrUnFollow.setShaderEnable(false)
                    followOrUnFollow.setTextColor(context.resources.getColor(R.color.color_6F6F6F))
                } else {
                    followOrUnFollow.text = context.getString(R.string.follow)
                    shape.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_0e2231), context.resources.getColor(R.color.color_05172D)))
                    followOrUnFollow.setShaderEnable(true)
                    followOrUnFollow.setShaderStartColor(context.resources.getColor(R.color.color_0e2231))
                    followOrUnFollow.setShaderEndColor(context.resources.getColor(R.color.color_05172D))
                }
                // child.is_following is read at tap time. When it is true the tap goes to
                // onFollowClick, otherwise to onUnfollowClick, and both receive the current layout
                // position.
                followOrUnFollow.setOnClickListener {
                    if (child.is_following) listener.onFollowClick(holder.layoutPosition, child) else listener.onUnfollowClick(holder.layoutPosition, child)
                }
            }
        }
    }

    /**
     * When payloads are present, only those payloads are applied and the full bind in convert is
     * skipped. With an empty list, the call defers to the base implementation.
     */
    override fun convert(helper: BaseViewHolder, item: MemberItem<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // The model is cast to Child before any payload is inspected, so payloads must only be
            // sent to type 2 rows.
            val child = item.model as Child
            payloads.forEach {
                when {
                    "follow" == it -> {
                        val shape = helper.getView<ShapeImageView>(R.id.shape)
                        val followOrUnFollow = helper.getView<SuperTextView>(R.id.followOrUnFollow)
                        // The count is re-read from child.followers, so that field has to be
                        // updated before the payload is sent for the new number to appear.
                        helper.getView<TextView>(R.id.viewsTv).text = "${CountFormatter.format(child.followers)} ${context.getString(R.string.follower)}"
                        if (child.is_following) {
                            followOrUnFollow.text = context.getString(R.string.follower)
                            shape.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_F7F7F7), context.resources.getColor(R.color.color_F7F7F7)))
                            followOrUnFollow.setShaderEnable(false)
                            followOrUnFollow.setTextColor(context.resources.getColor(R.color.color_6F6F6F))
                        } else {
                            followOrUnFollow.text = context.getString(R.string.follow)
                            shape.setGradientColors(intArrayOf(context.resources.getColor(R.color.color_0e2231), context.resources.getColor(R.color.color_05172D)))
                            followOrUnFollow.setShaderEnable(true)
                            followOrUnFollow.setShaderStartColor(context.resources.getColor(R.color.color_0e2231))
                            followOrUnFollow.setShaderEndColor(context.resources.getColor(R.color.color_05172D))
                        }
                    }
                }
            }
        } else {
            super.convert(helper, item, payloads)
        }
    }

    /**
     * Both callbacks receive the row's layout position at tap time and the Child that the row was
     * bound to.
     */
    interface OnFollowListener {
        fun onFollowClick(position: Int, bean: Child)
        fun onUnfollowClick(position: Int, bean: Child)
    }

    companion object
}
