/*
 * Bottom sheet with two wheels for picking a year and a month, passed to listener.onTime on
 * confirm. secondWheel holds the years from 2000 to VooUtils.getYear(). firstWheel holds
 * zero-padded months from 1 up to selectedMonth. selectedMonth is VooUtils.getMonth() when the
 * year matches VooUtils.getYear() and 12 otherwise. Changing the year recomputes selectedMonth and
 * swaps in a new month adapter.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.PickerviewSignLunarBinding
import com.lanterix.club.utils.VooUtils
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import java.text.DecimalFormat

class YearMonPop(context: Context, val mYear: Int, val mMonth: Int, val listener: PopupActionListener) : BottomPopupView(context) {
    private var binding: PickerviewSignLunarBinding? = null
    private var selectedMonth = 0

    override fun onCreate() {
        super.onCreate()
        binding = PickerviewSignLunarBinding.bind(popupImplView)

        // This must be set before getMonList is called below, because it bounds the month list.
        selectedMonth = if (VooUtils.getYear().toInt() == mYear){
            VooUtils.getMonth().toInt()
        } else {
            12
        }

        binding?.secondWheel?.setTextSize(16F)
        binding?.secondWheel?.setCyclic(false)
        binding?.secondWheel?.setDividerColor(resources.getColor(R.color.themeLine))
        binding?.secondWheel?.setTypeface(Typeface.createFromAsset(context.assets, "medium.otf"))
        val yearAdapter = ArrayWheelAdapter(getYearList())
        binding?.secondWheel?.adapter = yearAdapter
        binding?.secondWheel?.setOnItemSelectedListener {
            val yea = yearAdapter.getItem(it) as String
            // The selected year string is compared with VooUtils.getYear() directly, while
            // onCreate compares the two as integers.
            selectedMonth = if (VooUtils.getYear() == yea) {
                VooUtils.getMonth().toInt()
            } else {
                12
            }

            val dayAdapter = ArrayWheelAdapter(getMonList())
            binding?.firstWheel?.adapter = dayAdapter
        }

        binding?.firstWheel?.setTextSize(16F)
        binding?.firstWheel?.setCyclic(false)
        binding?.firstWheel?.setDividerColor(resources.getColor(R.color.themeLine))
        binding?.firstWheel?.setTypeface(Typeface.createFromAsset(context.assets, "medium.otf"))
        val monthAdapter = ArrayWheelAdapter(getMonList())
        binding?.firstWheel?.adapter = monthAdapter

        binding?.titleText?.setOnClickListener { onCancelClick(it) }
        binding?.labelText?.setOnClickListener { onConfirmClick(yearAdapter, it) }

        // Wheel indexes are offsets: year 2000 is index 0 and month 1 is index 0, so the year
        // index is mYear minus 2000.
        setWheelPosition(mYear - 2000, mMonth - 1)
    }

    fun setWheelPosition(year: Int, month: Int){
        binding?.secondWheel?.currentItem = year
        binding?.firstWheel?.currentItem = month
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pickerview_sign_lunar
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(yearAdapter: ArrayWheelAdapter<String>, view: View) {
        // The year is sent as the wheel's string. The month is currentItem plus one with no
        // padding, so index 4 is sent as "5" while the wheel shows "05".
        dismiss()
        val yea = yearAdapter.getItem(binding?.secondWheel?.currentItem!!) as String
        listener.onTime(yea, "${binding?.firstWheel!!.currentItem + 1}")
    }

    private fun getYearList(): List<String> {
        val yearList = ArrayList<String>()

        val currentYearMax: Int = VooUtils.getYear().toInt()
        for (index in 2000..currentYearMax) {
            yearList.add("$index")
        }

        return yearList
    }

    private fun getMonList(): List<String> {
        val monList = mutableListOf<String>()

        //单位为两位数占位符，1~9 前面补零
        val format = DecimalFormat("00")
        // When selectedMonth is 12 this yields "01" through "12"; when it is 0 the range is empty.
        for (index in 1..selectedMonth) {
            monList.add("${format.format(index)}")
        }

        return monList
    }
}
