/*
 * Binds one exchange order row: the order number, a status label derived from the order and
 * delivery codes, the time, goods image, name, quantity and total points. The status comes from an
 * if-else chain checked in order, so an earlier branch wins when several would match.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.OrderList
import com.lanterix.club.utils.GlideUtils
import com.yalantis.ucrop.R as UCropR

class ExchangeAdapter : BaseQuickAdapter<OrderList, BaseViewHolder>(R.layout.activity_exchange_item) {
    override fun convert(holder: BaseViewHolder, data: OrderList) {

        val orderSn = holder.getView<TextView>(R.id.orderSnTv)
        val status = holder.getView<TextView>(R.id.statusTv)
        val time = holder.getView<TextView>(R.id.timeTv)
        // This id is resolved through UCropR, which is the same R class imported above under
        // another name.
        val image = holder.getView<ImageView>(UCropR.id.imageIv)
        val name = holder.getView<TextView>(R.id.nameTv)
        val num = holder.getView<TextView>(R.id.numTv)
        val point = holder.getView<TextView>(R.id.pointTv)

        orderSn.text = "${context.getString(R.string.text_order_sn)} ${data.order_sn}"

        // Order status 1 splits by delivery, with 0 giving not sent and 1 giving sent. A 3 on
        // either field reads as success; for example, order 1 with delivery 3 reaches that branch
        // because the first two did not match.
        if (data.order_status == 1 && data.delivery_status == 0){
            status.setTextColor(context.resources.getColor(R.color.color_filled))
            status.setText(R.string.text_not_sent)
        }else if (data.order_status == 1 && data.delivery_status == 1){
            status.setTextColor(context.resources.getColor(R.color.color_filled))
            status.setText(R.string.text_have_been_sent)
        }else if (data.order_status == 3 || data.delivery_status == 3){
            status.setTextColor(context.resources.getColor(R.color.color_filled))
            status.setText(R.string.text_success)
        }else if (data.order_status == 2){
            status.setTextColor(context.resources.getColor(R.color.color_collected))
            status.setText(R.string.text_cancel)
        }

        time.text = data.frendly_time
        GlideUtils.squareTest(context,data.goods_image,image)
        name.text = data.goods_name
        num.text="x${data.num}"
        // The label, value and unit are joined with single spaces, e.g. a total label, then 200,
        // then the points word.
        point.text = "${context.getString(R.string.text_total)} ${data.point} ${context.getString(R.string.text_points)}"
    }
}
