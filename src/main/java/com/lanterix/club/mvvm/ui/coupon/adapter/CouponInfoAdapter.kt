/*
 * Binds CouponList coupons into item_coupon_info rows with the same price, collected-percentage
 * and state-button layout as the coupon center, but without countdowns: the end time is always
 * shown as a fixed date. Taps on the state button go to the ItemActionListener given at
 * construction, along with the row's position and its coupon. A partial rebind with the "state"
 * payload refreshes only the button, the percentage and the progress bar, so a host can update one
 * coupon after a claim without reloading its image or texts.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.CouponList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils
import format.CountFormatter

/**
 * 券详情
 */
class CouponInfoAdapter(val listener: ItemActionListener) : BaseQuickAdapter<CouponList, BaseViewHolder>(R.layout.item_coupon_info) {

    /**
     * The host's side of the state button of the coupon at position.
     */
    interface ItemActionListener {
        /**
         * position is the holder's layoutPosition read when the tap happens, not when the row was
         * bound.
         */
        fun onItemClick(position: Int, couponList: CouponList)
    }


    override fun convert(holder: BaseViewHolder, bean: CouponList) {
        val image = holder.getView<ImageFilterView>(R.id.image)
        val title = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val time = holder.getView<TextView>(R.id.time)
        val notice = holder.getView<TextView>(R.id.notice)
        val progress = holder.getView<ProgressBar>(R.id.progressBar)
        val tvPrice = holder.getView<TextView>(R.id.price)
        val tvType = holder.getView<TextView>(R.id.type)
        val state = holder.getView<RTextView>(R.id.state)
        // This start-amount text survives only for coupon_type values outside 1 to 3, because
        // every branch below overwrites tvPrice.
        tvPrice.text = context.getString(R.string.pp) + CountFormatter.format(bean.start_amount)

        when (bean.coupon_type) {
            1 -> {
                tvPrice.text = "Rp" + bean.coupon_value
                tvType.visibility = View.VISIBLE
                tvType.text = "Cash Coupon"
            }
            2 -> {
                tvPrice.text = CountFormatter.format(bean.coupon_value) + "%OFF"
                tvType.visibility = View.INVISIBLE
            }
            3 -> {
                tvPrice.text = "Redeem\nGift"
                tvType.visibility = View.GONE
            }
        }
        GlideUtils.squareTest(context, bean.bg_image, image)
        title.text = bean.title
        content.text = bean.content

        // send_end_time is converted to Long and passed on in seconds, with no millisecond scaling
        // here.
        time.text = "Ends in:" + TimeUtils.getTimeFormat5(bean.send_end_time.toLong())
        val percent = CountFormatter.divide(bean.send_num,bean.total_limit,2)
        val const = CountFormatter.multiply(percent,"100",2)
        val value = CountFormatter.format(const)
        notice.text = value + "% Collected"
        progress.progress = value.toInt()

        if (bean.user_can_receive) {
            state.isEnabled = true
            state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.main_line))
        } else {
            state.isEnabled = false
            state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.first_line))

        }
        // layoutPosition is read at tap time, so a row that has moved still reports its current
        // index.
        state.setOnClickListener { listener.onItemClick(holder.layoutPosition, bean) }
    }

    /**
     * Each payload equal to "state" repeats the button, percentage and listener steps of the full
     * bind. Any other payload value is ignored, and an empty list defers to the base class.
     */
    override fun convert(holder: BaseViewHolder, bean: CouponList, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (("state" == payload)) {
                    val state = holder.getView<RTextView>(R.id.state)
                    val notice = holder.getView<TextView>(R.id.notice)
                    val progress = holder.getView<ProgressBar>(R.id.progressBar)
                    if (bean.user_can_receive) {
                        state.isEnabled = true
                        state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.main_line))
                    } else {
                        state.isEnabled = false
                        state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.first_line))
                    }

                    val percent = CountFormatter.divide(bean.send_num,bean.total_limit,2)
                    val const = CountFormatter.multiply(percent,"100",2)
                    val value = CountFormatter.format(const)
                    notice.text = value + "% Collected"
                    progress.progress = value.toInt()


                    // Attached again so a click hands over the bean from this binding rather than
                    // one captured by an earlier bind.
                    state.setOnClickListener { listener.onItemClick(holder.layoutPosition, bean) }
                }
            }
        } else {
            super.convert(holder, bean, payloads)
        }
    }
}
