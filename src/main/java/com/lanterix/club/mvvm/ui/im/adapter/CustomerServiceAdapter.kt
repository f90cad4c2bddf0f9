package com.lanterix.club.mvvm.ui.im.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lanterix.club.R
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.dialog.RectanglePopup
import com.lanterix.club.mvvm.ui.im.bean.ChatListEntity
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.VooUtils
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Conversation list. A long press opens a popup whose action is forwarded to listener with the
 * current position.
 */
class CustomerServiceAdapter(val listener: ItemActionListener) :
    BaseQuickAdapter<ChatListEntity, BaseViewHolder>(R.layout.item_customer_service) {

    /**
     * The host's side of the row popup: the popup's action on the row at position.
     */
    interface ItemActionListener {
        fun onItemAction(position: Int, bean: ChatListEntity)
    }

    override fun convert(holder: BaseViewHolder, bean: ChatListEntity) {
        val avatar: ImageFilterView = holder.getView(R.id.iv_avatar)
        val time: TextView = holder.getView(R.id.tv_time)
        val unRead: TextView = holder.getView(R.id.tv_unread)
        val name: TextView = holder.getView(R.id.tv_name)
        val content: TextView = holder.getView(R.id.tv_content)
        val layout: ConstraintLayout = holder.getView(R.id.constraint)
        val superscript: View = holder.getView(R.id.tv_Indicator)

        // The first two positions are highlighted. Both branches set a colour because holders are
        // recycled.
        if (holder.layoutPosition == 0 || holder.layoutPosition == 1) {
            layout.setBackgroundColor(context.resources.getColor(R.color._FFF8DE))
        } else {
            layout.setBackgroundColor(context.resources.getColor(R.color.white))
        }

        GlideUtils.headTest(context, bean.avatar, avatar)
        // updated_at is in seconds and is scaled to milliseconds.
        time.text = TimeUtils.chatTime(bean.updated_at * 1000)
        name.text = bean.name
        content.text = bean.msg_text
        // unread_num is a String. The badge widths are 30 dp for "99+", 23 dp for two or more
        // digits and 16 dp otherwise.
        if (VooUtils.compare2(bean.unread_num, "0")) {
            unRead.visibility = View.VISIBLE
            val layoutParams = unRead.layoutParams as ConstraintLayout.LayoutParams
            if (VooUtils.compare(bean.unread_num, "99")) {
                unRead.text = "99+"
                // TextView's minWidth and View's minimumWidth are separate constraints, so both
                // are set.
                unRead.minWidth = PxUtils.dpToPx(30)
                unRead.minimumWidth = PxUtils.dpToPx(30)
            } else if (bean.unread_num.length >= 2) {
                unRead.text = bean.unread_num
                unRead.minWidth = PxUtils.dpToPx(23)
                unRead.minimumWidth = PxUtils.dpToPx(23)
            } else {
                unRead.text = bean.unread_num
                unRead.minWidth = PxUtils.dpToPx(16)
                unRead.minimumWidth = PxUtils.dpToPx(16)
            }
            // Reassigning the same params object requests a new layout pass after the width
            // change.
            unRead.layoutParams = layoutParams
        } else {
            unRead.visibility = View.GONE
        }

        //长按item跳出弹窗
        var builder: XPopup.Builder = XPopup.Builder(context)
            .hasShadowBg(false)
            .watchView(holder.itemView)

        // The popup is built only on long press, anchored to this row.
        holder.itemView.setOnLongClickListener {
            XPopup.fixLongClick(holder.itemView)

            builder
                .atView(holder.itemView)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .setPopupCallback(PopupShowListener(layout, this)) // Set show/hide callbacks
                .asCustom(
                    RectanglePopup(
                        context,
                        PopupActionHandler(this, holder, bean)
                    )
                )
                .show()

            true // Consume the long-click event
        }
    }

    class PopupShowListener(
        private val layout: ConstraintLayout,
        private val adapter: CustomerServiceAdapter
    ) : SimpleCallback() {
        override fun beforeDismiss(popupView: BasePopupView?) {
            // Dismissing always restores white, including on the two highlighted rows.
            layout.setBackgroundColor(adapter.context.resources.getColor(R.color.white))
        }

        override fun beforeShow(popupView: BasePopupView?) {
            layout.setBackgroundColor(adapter.context.resources.getColor(R.color._F3F3F3))
        }
    }

    inner class PopupActionHandler(
        private val adapter: CustomerServiceAdapter,
        private val holder: BaseViewHolder,
        private val entity: ChatListEntity
    ) : PopupActionListener {

        override fun onClick() {
            // layoutPosition is read at click time, so it reflects any shifts since the popup
            // opened.
            adapter.listener.onItemAction(holder.layoutPosition, entity)
        }
    }
}
