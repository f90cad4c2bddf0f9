/*
 * Binds each DataX coupon into an item_coupon_center row with a background image, title, body, a
 * price label chosen by coupon_type, an end-time line, a collected percentage with a matching
 * progress bar, and a state button enabled by user_can_receive. When the send end time falls on
 * the current day, the end-time line becomes a live countdown that updates every second. The
 * timers map is keyed by the row's TextView, so rebinding a recycled row can stop that row's
 * previous countdown and destroy can stop them all. The host should call destroy when the screen
 * goes away, because running timers keep writing to their views.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.DataX
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils
import format.CountFormatter

/**
 * 优惠券
 */
class CouponCenterAdapter : BaseQuickAdapter<DataX, BaseViewHolder>(R.layout.item_coupon_center) {

    /**
     * 倒计时
     */
    private var timer: CountDownTimer? = null

    /**
     * 每行的倒计时
     */
    private val timers = HashMap<TextView, CountDownTimer>()

    override fun convert(holder: BaseViewHolder, bean: DataX) {
        val image = holder.getView<ImageFilterView>(R.id.image)
        val title = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val time = holder.getView<TextView>(R.id.time)
        val notice = holder.getView<TextView>(R.id.notice)
        val progress = holder.getView<ProgressBar>(R.id.progressBar)
        val tvPrice = holder.getView<TextView>(R.id.price)
        val tvType = holder.getView<TextView>(R.id.type)
        val state = holder.getView<RTextView>(R.id.state)

        GlideUtils.squareTest(context, bean.bg_image, image)
        title.text = bean.title
        content.text = bean.content
        // Other coupon_type values match no branch, so the price and type views keep whatever an
        // earlier binding put there.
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
        // Recycled holders hand back the same TextView, so the countdown started for the item
        // previously shown here is cancelled first; without this, two timers would write to one
        // label.
        timers.remove(time)?.cancel()
        // send_end_time is in seconds and is scaled to milliseconds; the countdown runs only when
        // the end time and now format to the same value, otherwise a fixed date is shown.
        if (TimeUtils.getTimeFormat(bean.send_end_time * 1000) == TimeUtils.getTimeFormat(System.currentTimeMillis())) {
            time.setTextColor(context.getColor(R.color.red))
            // Example: an end one hour from now gives add = 3,600,000 ms, ticking every 1,000 ms
            // with the remaining whole seconds passed to timeConversion; if the end already passed
            // earlier today, add is negative and CountDownTimer goes straight to onFinish.
            val add = bean.send_end_time * 1000 - System.currentTimeMillis()
            timer = object : CountDownTimer(add, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    time.text = "Ends in:" + TimeUtils.timeConversion(millisUntilFinished / 1000)
                }
                override fun onFinish() {
                    time.setTextColor(context.getColor(R.color.first_line))
                    time.text = "Ends in:" + TimeUtils.getTimeFormat5(bean.send_end_time)
                }
            }
            timers[time] = timer!!
            timer!!.start()
        } else {
            time.setTextColor(context.getColor(R.color.first_line))
            time.text = "Ends in:" + TimeUtils.getTimeFormat5(bean.send_end_time)
        }

        // The same formatted percentage string feeds both the label and, through toInt(), the
        // progress bar, so both show one value.
        val percent = CountFormatter.divide(bean.send_num,bean.total_limit,2)
        val const = CountFormatter.multiply(percent,"100",2)
        val value = CountFormatter.format(const)
        notice.text = value + "% Collected"
        progress.progress = value.toInt()


        if (bean.user_can_receive==0) {
            state.isEnabled = false
            state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.first_line))
        } else {
            state.isEnabled = true
            state.helper.setBackgroundColorNormal(context.resources.getColor(R.color.main_line))
        }
    }


    /**
     * Cancels every row's timer so their ticks stop updating views; call this when the
     * screen is torn down.
     */
    fun destroy() {
        for (t in timers.values) t.cancel()
        timers.clear()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

}
