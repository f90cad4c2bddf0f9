/*
 * Renders a vertical category sidebar in which the row at selectedPosition is drawn highlighted.
 * That highlight is kept in step with a category name supplied from outside. selectCategory looks
 * the name up in data, moves the selection through selectPosition (which rebinds every row), then
 * calls scrollToItem to bring the row into view. The skipSelect flag lets a caller suppress these
 * sync calls until the current category is reported again. selectedCategory remembers the last
 * name so that repeated calls return early. scrollToItem casts the layout manager to
 * LinearLayoutManager, so the list must use one.
 */
package com.lanterix.club.mvvm.ui.posted.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.entity.CategoryListEntity
import com.lanterix.club.mvvm.ext.setBoldType
import com.lanterix.club.mvvm.ext.setRegularType

class LeftAdapter : BaseQuickAdapter<CategoryListEntity, BaseViewHolder>(R.layout.item_posted_left_bar) {

    /**
     * While true, selectCategory only updates this flag and never changes the selection.
     */
    private var skipSelect = false
    private var selectedCategory: String? = null
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, bean: CategoryListEntity) {
        val rightIcon = holder.getView<ImageView>(R.id.rightIv)
        val tvRegionName = holder.getView<SuperTextView>(R.id.regionNameStv)
        val contentMasker = holder.getView<ConstraintLayout>(R.id.contentMasker)
        tvRegionName.text = bean.category_name
        holder.itemView.tag = bean.category_name
        // The row's layoutPosition is compared with selectedPosition to choose the styling. The
        // else branch resets every styled property because rows are recycled.
        val position = holder.layoutPosition
        if (position == selectedPosition) {
            tvRegionName.setShaderEnable(true)
            rightIcon.visibility = View.VISIBLE
            setBoldType(context, tvRegionName)
            contentMasker.setBackgroundColor(context.getColor(R.color.white))
            tvRegionName.setShaderStartColor(context.resources.getColor(R.color.color_0e2231))
            tvRegionName.setShaderEndColor(context.resources.getColor(R.color.color_05172D))
        } else {
            tvRegionName.setShaderEnable(false)
            rightIcon.visibility = View.INVISIBLE
            contentMasker.setBackgroundColor(context.getColor(R.color.color_F7F7F7))
            setRegularType(context, tvRegionName)
            tvRegionName.setShaderStartColor(context.resources.getColor(R.color.color_FAFAFA))
            tvRegionName.setShaderEndColor(context.resources.getColor(R.color.color_FAFAFA))
        }
    }

    fun scrollToItem(toPosition: Int) {
        val firstIndex = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        var lastIndex = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With more than five items, the last visible index is pulled back by three so that
        // targets near the bottom edge also scroll. For example, with rows 0 to 9 visible,
        // lastIndex becomes 6 and a target of 7 scrolls.
        if (itemCount > 5) {
            lastIndex -= 3
        }
        // Targets strictly between firstIndex and the adjusted lastIndex are already comfortably
        // visible, so neither branch runs and nothing scrolls.
        if (toPosition <= firstIndex) {
            //位置上滚动
            recyclerView.scrollToPosition(toPosition)
        } else if (toPosition > lastIndex) {
            //置限制item到recyclerview顶部显示
            recyclerView.scrollToPosition(toPosition)
            // Child views are indexed from the first visible adapter position, so subtracting it
            // turns the adapter position into a child index. For example, target 12 with first
            // visible row 4 gives child 8.
            val position = toPosition - (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            // Stops when no laid-out child exists at that index, so getChildAt is never called out
            // of range.
            if (position < 0 || position >= recyclerView.childCount) {
                return
            }
            // Scrolling by the child's top offset brings that row up to the top edge of the list.
            val top = recyclerView.getChildAt(position).top
            recyclerView.smoothScrollBy(0, top)
        }
    }


    /**
     * data is indexed directly, so position must be in 0 until data.size. notifyDataSetChanged
     * rebinds every row, which is what clears the old highlight as well as drawing the new one.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        selectedCategory = data[position].category_name
        notifyDataSetChanged()
    }

    fun setSkipSelect(skipSelect: Boolean) {
        this.skipSelect = skipSelect
    }

    fun selectCategory(category: String) {
        if (skipSelect) {
            // While skipping, a call naming the already selected category turns skipping off, and
            // a call naming any other category keeps it on. In neither case does the selection
            // move.
            skipSelect = category != selectedCategory
            return
        }
        if (category == selectedCategory) {
            return
        }
        val size = data.size
        for (i in 0 until size) {
            // Only the first row with a matching name is used. The i != selectedPosition test
            // leaves an already selected row alone. If no row matches, nothing changes.
            if (data[i].category_name == category && i != selectedPosition) {
                selectPosition(i)
                scrollToItem(i)
                break
            }
        }

    }

    /**
     * Records the name without moving selectedPosition or rebinding, so a later selectCategory
     * with the same name returns early.
     */
    fun setSelectedCategory(category: String?) {
        selectedCategory = category
    }
}
