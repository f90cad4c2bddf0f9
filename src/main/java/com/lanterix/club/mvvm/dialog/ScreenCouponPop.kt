/*
 * Shows a drop-down list of coupon filter names and lets the user pick one, highlighting it and
 * remembering the choice across openings. Type 1 offers four names and saves the pick under
 * "couponFirst"; any other type offers one name and saves it under "couponSecond". onCreate builds
 * the list, restores the saved name into selectedPosition and hands the list to the adapter. An
 * item click moves the highlight, reports the name to the listener and saves it. reset rebuilds
 * the list with the first item chosen and clears both saved keys.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.ScreenCouponPopBinding
import com.lanterix.club.mvvm.entity.ScreenEntity
import com.lanterix.club.utils.SpUtils

class ScreenCouponPop(
    context: Context,
    private var couponType: Int,
    val listener: PopupActionListener
) : PartShadowPopupView(context) {
    private var binding: ScreenCouponPopBinding? = null
    private var adapter: CouponPopAdapter? = null
    private val entries = mutableListOf<ScreenEntity>()
    /**
     * Index of the highlighted entry. It is -1 until onCreate or reset picks one, and it tracks
     * the entry whose isOpen flag is set.
     */
    private var selectedPosition = -1

    class CouponPopAdapter :
        BaseQuickAdapter<ScreenEntity, BaseViewHolder>(R.layout.screen_text_layout) {
        /**
         * A row whose isOpen is set gets the accent title colour and shows its icon. Other rows
         * get the plain title colour, and their icon is removed from the layout.
         */
        override fun convert(holder: BaseViewHolder, bean: ScreenEntity) {
            val title: TextView = holder.getView(R.id.titleText)
            val icon: ImageView = holder.getView(R.id.iconImage)
            title.text = bean.name
            if (bean.isOpen) {
                title.setTextColor(context.resources.getColor(R.color.evEnergy))
            } else {
                title.setTextColor(context.resources.getColor(R.color.screenTitle))

            }
            icon.visibility = if (bean.isOpen) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = ScreenCouponPopBinding.bind(popupImplView)
        binding?.contentLayout?.requestLayout()
        adapter = CouponPopAdapter()
        binding?.recyclerView?.adapter = adapter

        entries.clear()
        if (couponType == 1) {
            entries.add(ScreenEntity("All", false))
            entries.add(ScreenEntity("Cash Coupon", false))
            entries.add(ScreenEntity("Reduction", false))
            entries.add(ScreenEntity("Redeem", false))
            val couponFirst = SpUtils.decodeString("couponFirst")
            // With nothing saved, the first entry is chosen. A saved name is then looked up and,
            // when it is found, becomes the selection.
            if (TextUtils.isEmpty(couponFirst)) {
                setItemPosition(0)
            }
            for (index in entries.indices) {
                if (entries[index].name == couponFirst) {
                    selectedPosition = index
                    setItemPosition(index)
                    break
                }
            }
        } else {
            entries.add(ScreenEntity("In-store", false))
            val couponSecond = SpUtils.decodeString("couponSecond")
            if (TextUtils.isEmpty(couponSecond)) {
                setItemPosition(0)
            }
            for (index in entries.indices) {
                if (entries[index].name == couponSecond) {
                    selectedPosition = index
                    setItemPosition(index)
                    break
                }
            }
        }
        adapter?.setList(entries)

        adapter?.setOnItemClickListener { _, _, position ->
            if (selectedPosition != position) {
                // The old entry is cleared before the new one is set, so only one row shows as
                // selected, and both rows are redrawn.
                entries[selectedPosition].isOpen = false
                adapter?.notifyItemChanged(selectedPosition)
                selectedPosition = position
                entries[selectedPosition].isOpen = true
                adapter?.notifyItemChanged(selectedPosition)

                listener.couponSelect(couponType, entries[selectedPosition].name, position)

                // The next onCreate reads this saved name back to restore the choice.
                if (couponType == 1) {
                    SpUtils.encode("couponFirst", adapter?.data?.get(position)?.name)
                } else {
                    SpUtils.encode("couponSecond", adapter?.data?.get(position)?.name)
                }
            }
            // Every click dismisses the popup, including a tap on the row that is already
            // selected, which changes nothing else.
            dismiss()
        }
    }

    private fun setItemPosition(index: Int) {
        selectedPosition = index
        entries[selectedPosition].isOpen = true
    }

    fun reset() {
        entries.clear()
        if (couponType == 1) {
            entries.add(ScreenEntity("All", false))
            entries.add(ScreenEntity("Cash Coupon", false))
            entries.add(ScreenEntity("Reduction", false))
            entries.add(ScreenEntity("Redeem", false))
            setItemPosition(0)
        } else {
            entries.add(ScreenEntity("In-store", false))
            setItemPosition(0)
        }
        adapter?.setList(entries)
        // Both keys are removed whatever couponType is, so the saved choice of the other coupon
        // type is forgotten as well.
        SpUtils.removeKey("couponFirst")
        SpUtils.removeKey("couponSecond")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.screen_coupon_pop
    }
}
