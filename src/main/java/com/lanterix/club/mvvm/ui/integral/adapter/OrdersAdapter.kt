/*
 * Binds one row per OrderList entry: the SKU image, name, price with a coins suffix, creation time
 * and a delivery status label. Delivery codes 0, 1 and 2 each map to their own text and colour.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.OrderList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils

class OrdersAdapter : BaseQuickAdapter<OrderList, BaseViewHolder>(R.layout.activity_orders_item) {
    override fun convert(holder: BaseViewHolder, bean: OrderList) {
        val imageIfv : ImageFilterView = holder.getView(R.id.imageIfv)
        val nameTv : TextView = holder.getView(R.id.ordersNameTv)
        val numTv : TextView = holder.getView(R.id.ordersNumTv)
        val timeTv : TextView = holder.getView(R.id.ordersTimeTv)
        val statusTv : TextView = holder.getView(R.id.ordersStatusTv)

        GlideUtils.squareTest(context,bean.sku_image,imageIfv)
        nameTv.text = bean.sku_name
        // The price is followed directly by a fixed symbol and the word coins, with no space
        // between them.
        numTv.text = "${bean.sku_price}\u24cbcoins"
        // created_at is treated as seconds and scaled to milliseconds before formatting, e.g. 1000
        // becomes 1000000. The other adapters pass created_at unscaled to getTimeFormat3.
        timeTv.text = TimeUtils.getTimeFormat2(bean.created_at.toLong()*1000)

        // Any other delivery code matches no branch, so the status view keeps its previous text
        // and colour.
        when(bean.delivery_status){
            0->{
                statusTv.setTextColor(context.resources.getColor(R.color.color_delivery))
                statusTv.text = "${context.getString(R.string.text_delivery)}"
            }
            1->{
                statusTv.setTextColor(context.resources.getColor(R.color.color_on_the_way))
                statusTv.text = "${context.getString(R.string.text_on_the_way)}"
            }
            2->{
                statusTv.setTextColor(context.resources.getColor(R.color.color_completed))
                statusTv.text = "${context.getString(R.string.text_completed)}"
            }
        }
    }
}
