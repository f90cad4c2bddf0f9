/*
 * Shows a bottom sheet that lists text tags in a Flexbox layout, or an empty-state view when there
 * are no tags, with the height capped by getMaxHeight.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.IncentiveDialogBinding

/**奖励说明*/
class IncentiveDialog(context: Context, tags: List<String>) : BottomPopupView(context) {
    lateinit var binding: IncentiveDialogBinding
    lateinit var adapter: TagAdapter
    /**
     * Assigned once from the constructor argument in init and read in onCreate.
     */
    val tags: List<String>

    override fun getImplLayoutId(): Int {
        return R.layout.incentive_dialog
    }

    override fun onCreate() {
        super.onCreate()
        binding = IncentiveDialogBinding.bind(popupImplView)
        // The numeric arguments are Flexbox direction, wrap, justify-content and align-items
        // constants. They are all applied before the adapter is attached.
        val layoutManager = FlexboxLayoutManager(activity, 0)
        layoutManager.flexWrap = 1
        layoutManager.justifyContent = 0
        layoutManager.alignItems = 2
        binding.recyclerView.layoutManager = layoutManager
        adapter = TagAdapter()
        binding.recyclerView.adapter = adapter
        // With an empty list the adapter gets no data, and only emptyLayout.linear is made
        // visible. Its starting visibility comes from the layout file.
        if(tags.isNotEmpty()){
            adapter.setList(tags)
        }else{
            binding.emptyLayout.linear.visibility = VISIBLE
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 80% of XPopupUtils.getScreenHeight(context). For example, 2000 gives 1600, truncated by
        // toInt().
        return (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(context) * .8f).toInt()
    }

    class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.incentive_item) {
        /**
         * Each row only puts the tag string into switch_txt.
         */
        override fun convert(holder: BaseViewHolder, bean: String) {
            val switchTxt = holder.getView<TextView>(R.id.switch_txt)
            switchTxt.text = bean
        }

    }

    init {
        this@IncentiveDialog.tags = tags
    }
}
