/*
 * Shows a partial-shadow dropdown with a fixed list of three menu entries, each drawn as a label
 * with its icon above it.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.MenuPopBinding
import com.lanterix.club.mvvm.entity.MenuEntity

class MenuPop(context: Context) : PartShadowPopupView(context) {
    lateinit var binding: MenuPopBinding
    lateinit var adapter: MenuPopAdapter
    /**
     * Filled in onCreate with three entries in display order and handed to the adapter as its data
     * list.
     */
    val menuItems = mutableListOf<MenuEntity>()

    override fun getImplLayoutId(): Int {
        return R.layout.menu_pop
    }

    override fun onCreate() {
        super.onCreate()
        binding = MenuPopBinding.bind(popupImplView)
        adapter = MenuPopAdapter()
        binding.recyclerView.adapter = adapter

        menuItems.add(MenuEntity(context.getString(R.string.Nav03), R.drawable.menu_message))
        menuItems.add(MenuEntity(context.getString(R.string.Nav04), R.drawable.menu_bell))
        menuItems.add(MenuEntity(context.getString(R.string.Nav02), R.drawable.menu_handcuffs))
        adapter.setList(menuItems)
    }


    class MenuPopAdapter : BaseQuickAdapter<MenuEntity, BaseViewHolder>(R.layout.menu_item) {

        override fun convert(holder: BaseViewHolder, bean: MenuEntity) {
            val textContent = holder.getView<TextView>(R.id.text_content)
            textContent.text = bean.name

            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first
            // set to its minimum size, since without them the icon would have zero size. Putting
            // it in the top slot places the icon above the text.
            val drawable = context.resources.getDrawable(bean.image)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textContent.setCompoundDrawables(null, drawable, null, null)
        }

    }
}
