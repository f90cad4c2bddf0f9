/*
 * Binds the user's own DataXXXX coupons into item_coupon rows, sharing the coupon center's image,
 * title, price-by-type and countdown logic but keyed on use_end_time and formatted with
 * getTimeFormats. The status passed at construction applies to every row and picks the state
 * button's label and color and the left panel's opacity. On the end day the time label becomes a
 * live countdown tracked in timers by its TextView, so rebinding a recycled row cancels its old
 * countdown and destroy cancels them all. The host should call destroy when the screen closes.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.DataXXXX
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils
import format.CountFormatter

/**
 * 优惠券
 */
class MyCouponAdapter(private val status: Int) : BaseQuickAdapter<DataXXXX, BaseViewHolder>(R.layout.item_coupon) {
    /**
     * 倒计时
     */
    private var timer: CountDownTimer? = null

    /**
     * Running countdowns, keyed by the row view they write to
     */
    private val timers = mutableMapOf<TextView, CountDownTimer>()

    override fun convert(holder: BaseViewHolder, bean: DataXXXX) {
        val image = holder.getView<ImageFilterView>(R.id.image)
        val title = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val time = holder.getView<TextView>(R.id.time)
        // Cancelled before anything else is bound, so a recycled row's earlier countdown cannot
        // overwrite the new item's end time.
        timers.remove(time)?.cancel()
        val tvPrice = holder.getView<TextView>(R.id.price)
        val tvType = holder.getView<TextView>(R.id.type)
        val state = holder.getView<RTextView>(R.id.state)
        val left = holder.getView<ConstraintLayout>(R.id.left)

        GlideUtils.squareTest(context, bean.bg_image, image)
        title.text = bean.title
        content.text = bean.content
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
        // use_end_time is in seconds, and the countdown is chosen only when it and now format to
        // the same value; for example, an end 90 s away gives add = 90,000 ms, with one tick per
        // second until onFinish restores the fixed date.
        if (TimeUtils.getTimeFormat(bean.use_end_time * 1000) == TimeUtils.getTimeFormat(System.currentTimeMillis())) {
            time.setTextColor(context.getColor(R.color.red))
            val add = bean.use_end_time * 1000 - System.currentTimeMillis()
            timer = object : CountDownTimer(add, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    time.text = "Ends in:" + TimeUtils.timeConversion(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    time.setTextColor(context.getColor(R.color.first_line))
                    time.text = "Ends in:" + TimeUtils.getTimeFormats(bean.use_end_time)
                }
            }
            timers[time] = timer!!
            timer!!.start()
        } else {
            time.setTextColor(context.getColor(R.color.first_line))
            time.text = "Ends in:" + TimeUtils.getTimeFormats(bean.use_end_time)
        }
        // Status 0 shows th_use at full opacity, while 1 and 2 show yishiyong or yiguoqi with the
        // panel dimmed to 0.6; any other value leaves the button and opacity from the previous
        // binding.
        when (status) {
            0 -> {
                state.text = context.getString(R.string.th_use)
                state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.second_line))
                left.alpha = 1f
            }
            1 -> {
                state.text = context.getString(R.string.yishiyong)
                state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.first_line))
                left.alpha = 0.6f
            }
            2 -> {
                state.text = context.getString(R.string.yiguoqi)
                state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.first_line))
                left.alpha = 0.6f
            }
        }

    }


    /**
     * Cancels every running countdown; call this when the screen is torn down.
     */
    fun destroy() {
        for (t in timers.values) {
            t.cancel()
        }
        timers.clear()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

}
