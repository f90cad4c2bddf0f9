/*
 * Bottom action sheet for a thread or a user. The secondary constructors store the type, the owner
 * source and the listener before onCreate reads them. Edit and delete are shown only when the
 * value stored under "userId" in SpUtils equals the owner id, and type 2 adds a download button.
 * Delete does not call the listener directly: it dismisses this sheet and opens a QuitLoginPop
 * confirmation whose onClick forwards to listener.delete.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.yalantis.ucrop.R
import com.lanterix.club.databinding.EditDeletePopBinding
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.utils.SpUtils
import popup.DefaultPopupAnimator

class EditDeletePop(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.edit_delete_pop // 返回弹窗需要的layout
    }

    var binding: EditDeletePopBinding? = null

    var popupType: Int = 0
    var thread: ThreadList? = null
    var userId: String? = null

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()
        binding = EditDeletePopBinding.bind(popupImplView)

        // An explicit userId wins and the thread's user_id is only the fallback, so with neither
        // set, ownerId stays null.
        var ownerId = userId
        if (ownerId == null) {
            ownerId = thread?.user_id
        }

        if (SpUtils.decodeString("userId").equals(ownerId)) {
            binding?.thirdButton?.visibility = View.VISIBLE
            binding?.secondButton?.visibility = View.VISIBLE
        } else {
            binding?.thirdButton?.visibility = View.GONE
            binding?.secondButton?.visibility = View.GONE
        }

        // Only type 2 turns on the divider and the download button; other types leave them at
        // whatever visibility the layout gives.
        if (popupType == 2) {
            binding?.divider?.visibility = View.VISIBLE
            binding?.fourthButton?.visibility = View.VISIBLE
        }

        binding?.thirdButton?.setOnClickListener {
            listener?.edit()
            dismiss()
        }

        binding?.fourthButton?.setOnClickListener {
            listener?.download()
            dismiss()
        }

        binding?.secondButton?.setOnClickListener {
            dismiss()
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .customAnimator(DefaultPopupAnimator())
                .asCustom(QuitLoginPop(context, context.getString(R.string.tips_delete_message),
                    object : PopupActionListener {
                        override fun onClick() {
                            listener?.delete()
                        }
                    })).show()
        }

        // firstButton only closes the sheet and never notifies the listener.
        binding?.firstButton?.setOnClickListener {
            dismiss()
        }
    }

    private var listener: PopupActionListener? = null

    constructor(context: Context, type: Int, threadList: ThreadList, popupTipsListener: PopupActionListener) : this(context) {
        popupType = type
        this.thread = threadList
        this.listener = popupTipsListener
    }

    constructor(context: Context, type: Int, userID: String, popupTipsListener: PopupActionListener) : this(context) {
        popupType = type
        userId = userID
        this.listener = popupTipsListener
    }
}
