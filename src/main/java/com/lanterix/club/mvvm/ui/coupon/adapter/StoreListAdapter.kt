/*
 * Fills item_store_list rows from DataXXX stores with the name, the distance with an "m" suffix,
 * the joined address fields and the phone number, and makes the map view open VooUtils.googleMap
 * for the store.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.DataXXX
import com.lanterix.club.utils.VooUtils

/**
 * 附近场店
 */
class StoreListAdapter : BaseQuickAdapter<DataXXX, BaseViewHolder>(R.layout.item_store_list) {

    override fun convert(holder: BaseViewHolder, bean: DataXXX) {
        val name = holder.getView<TextView>(R.id.store_name)
        val distance = holder.getView<TextView>(R.id.distance)
        val address = holder.getView<TextView>(R.id.content)
        val tel = holder.getView<TextView>(R.id.tel)
        val map: View = holder.getView<TextView>(R.id.map)
        name.text = bean.name
        distance.text = bean.distance.toString()+"m"
        address.text = bean.address+bean.city+bean.province+bean.country
        tel.text = bean.tel
        // location is split on commas, and its first two parts go to googleMap as latitude and
        // longitude strings; a value with no comma throws on split[1], the exception is caught and
        // printed, and the tap does nothing.
        map.setOnClickListener {
            try {
                    val split = bean.location.split(",")
                    val lat = split[0]
                    val lng = split[1]
                    VooUtils.googleMap(context,lat,lng)
                } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


}
