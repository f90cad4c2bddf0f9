/*
 * Bubble popup, anchored to another view, that shows one horizontal row holding a single "Copy"
 * entry. onCreate styles the bubble, fills the data list and hands it to a PopAdapter. Any item
 * tap calls the constructor-supplied listener's onClick and then dismisses. The tapped position is
 * not read, so every item acts the same.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.ui.im.adapter.PopAdapter
import com.lanterix.club.mvvm.ui.im.bean.SurveyDialogEntity
import com.lanterix.club.utils.PxUtils

class CopyPop(context: Context, val popupTipsListener: PopupActionListener) : BubbleAttachPopupView(context) {
    var recyclerView: RecyclerView? = null

    var adapter: PopAdapter? = null

    private val data: MutableList<SurveyDialogEntity> = ArrayList()

    override fun getImplLayoutId(): Int {
        return R.layout.pop_copy
    }

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()

        setBubbleBgColor(resources.getColor(R.color.textPrimary))
        setBubbleShadowSize(PxUtils.dpToPx(16))
        setBubbleShadowColor(resources.getColor(R.color.trans))

        recyclerView = findViewById(R.id.recyclerView)

        // Clearing first keeps the list at one entry if onCreate runs again on the same instance.
        data.clear()
        data.add(SurveyDialogEntity("Copy"))

        adapter = PopAdapter()
        adapter!!.setList(data)

        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        recyclerView?.adapter = adapter

        // 添加子项的点击监听器
        adapter?.setOnItemClickListener { adapter, view, position ->
            popupTipsListener.onClick()
            dismiss()
        }
    }
}
