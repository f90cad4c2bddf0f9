/*
 * Builds a horizontal bubble menu attached to a chat message and reports the chosen action to a
 * PopupActionListener as an integer code. onCreate picks the items from the message type, a time
 * check on created_at and whether senderId equals "right", and stores the Recall or Delete code in
 * actionCode. A tap looks up the tapped item's label, forwards 1 for Copy or actionCode for the
 * other two, then dismisses the popup.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.yalantis.ucrop.R
import com.lanterix.club.mvvm.ui.im.adapter.PopAdapter
import com.lanterix.club.mvvm.ui.im.bean.SurveyDialogEntity
import com.lanterix.club.mvvm.ui.im.bean.msgbody.Message
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgType
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.TimeUtils

class PopLongItem(
    context: Context, private val message: Message, private val tipsListener: PopupActionListener,
) : BubbleAttachPopupView(context) {

    private var recyclerView: RecyclerView? = null

    private var adapter: PopAdapter? = null

    /**
     * Holds 0 until onCreate runs. After that it is 2 when Recall is offered and 3 when Delete is
     * offered, and it is the value sent for either of those taps.
     */
    var actionCode: Int = 0

    private val menuItems: MutableList<SurveyDialogEntity> = mutableListOf()
    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(resources.getColor(R.color.color_popup_bg))
        setBubbleShadowSize(PxUtils.dpToPx(16))
        setBubbleShadowColor(resources.getColor(R.color.color_popup_shadow))
        recyclerView = findViewById(R.id.recyclerView)
        // Cleared first so that a repeated onCreate does not append a second copy of the items.
        menuItems.clear()
        val isRight = message.senderId == "right"
        if (message.msgType == MsgType.TEXT) {
            menuItems.add(SurveyDialogEntity("Copy"))
        }
        // created_at is multiplied by 1000 before the check. Example: a TEXT message from "right"
        // that passes gives [Copy, Recall] with actionCode 2, and one that fails gives [Copy,
        // Delete] with actionCode 3.
        if (TimeUtils.getLastTimeMillis(message.created_at * 1000)) {
            actionCode = 2
            if (isRight) {
                menuItems.add(SurveyDialogEntity("Recall"))
            } else {
                actionCode = 3
                menuItems.add(SurveyDialogEntity("Delete"))
            }
        } else {
            actionCode = 3
            menuItems.add(SurveyDialogEntity("Delete"))
        }
        adapter = PopAdapter()
        adapter?.setList(menuItems)
        recyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            onMenuItemClick(adapter, view, position)
        }
    }

    override fun getImplLayoutId() = R.layout.pop_long_item

    private fun onMenuItemClick(
        adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int,
    ) {
        // Items are matched by their label text, so these strings must equal the ones added in
        // onCreate; an unmatched label sends nothing, though dismiss() still runs.
        when (this.adapter?.data?.get(position)?.name) {
            "Copy" -> {
                tipsListener.onObject(1)
            }

            "Recall" -> {
                tipsListener.onObject(actionCode)
            }

            "Delete" -> {
                tipsListener.onObject(actionCode)
            }
        }
        dismiss()
    }
}
