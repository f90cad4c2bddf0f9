/*
 * Shows the goods picked for an exchange order, one row per SKU with image, name, a whole-number
 * point price and a quantity widget. Quantity changes are not handled here. Each row's AddWidget
 * is bound to the listener passed in, together with that row's SKU bean.
 */
package com.lanterix.club.mvvm.ui.integral.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.ConvertEntity
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.view.AddWidget

import java.text.DecimalFormat

class OrderAdapter(val onAddClickListener: AddWidget.OnNumChangeListener) : BaseQuickAdapter<ConvertEntity.SkuListBean, BaseViewHolder>(R.layout.activity_order_item) {
    override fun convert(holder: BaseViewHolder, data: ConvertEntity.SkuListBean) {

        val image = holder.getView<ImageView>(R.id.orderImageIv)
        val name = holder.getView<TextView>(R.id.orderNameTv)
        val point = holder.getView<TextView>(R.id.orderPointTv)
        val addWidget = holder.getView<AddWidget>(R.id.addWidget)

        GlideUtils.squareTest(context,data.image,image)
        name.text = data.name
        // The "#" pattern prints no decimals. If point holds a fraction, DecimalFormat's default
        // half-even rounding applies, e.g. 12.5 shows "12" and 13.5 shows "14".
        point.text = "${ DecimalFormat("#").format(data.point)} ${context.getString(R.string.text_points)}"

        // Rebinding on every convert makes a recycled widget act on the current row's bean.
        addWidget.bind(onAddClickListener,data)
        // empty listener keeps the widget clickable
        addWidget.setOnClickListener { }
    }
}
