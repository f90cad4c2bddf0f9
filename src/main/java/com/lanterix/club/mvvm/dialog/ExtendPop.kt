/*
 * Shows a centered two-button confirmation popup that is set up through the nested Builder. The
 * Builder's chained setters store an optional title, button texts, colors, a visibility flag and a
 * listener, and build() passes the Builder to the constructor. The constructor's init copies those
 * values into read-only fields. onCreate later binds the layout, applies the fields and falls back
 * to resource colors and strings for unset ones. Each button dismisses the popup and then reports
 * onCancel or onClick to the listener.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.QuitloginDialogBinding
import com.lanterix.club.utils.VooUtils

/**确认弹框*/
class ExtendPop(context: Context, builder: Builder) : CenterPopupView(context) {
    /**
     * Optional. When it is null, both buttons still dismiss but report nothing.
     */
    val listener: PopupActionListener?
    val title: String?
    val cancelColor: Int
    /**
     * cancelColor and confirmColor hold resolved color ints, not resource IDs. A value of 0 means
     * unset and makes onCreate pick a default color.
     */
    val confirmColor: Int
    val cancelText: String?
    val confirmText: String?
    val showCancel: Boolean?
    lateinit var binding: QuitloginDialogBinding

    override fun getImplLayoutId(): Int {
        return R.layout.quitlogin_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // binding is lateinit and is assigned only here, so reading it before onCreate runs
        // throws.
        binding = QuitloginDialogBinding.bind(popupImplView)

        binding.messageText.text = title
        // Only an explicit true shows the divider and confirmButton. False or null hides both and
        // leaves cancelButton visible.
        binding.divider.visibility = if (showCancel == true) VISIBLE else GONE
        binding.confirmButton.visibility = if (showCancel == true) VISIBLE else GONE
        // confirmButton takes its color and label from the cancel fields and is wired to
        // onCancelClick, while cancelButton takes the confirm fields and onConfirmClick. A color
        // resource that resolved to 0 is also treated as unset.
        binding.confirmButton.setTextColor(if (cancelColor == 0) resources.getColor(R.color.color_999999) else cancelColor)
        binding.cancelButton.setTextColor(if (confirmColor == 0) resources.getColor(R.color.color_000000) else confirmColor)
        // Only null texts fall back to string resources, so an empty string is shown as it is.
        binding.confirmButton.text = if (cancelText == null) VooUtils.getStr(R.string.str_next4) else cancelText
        binding.cancelButton.text = if (confirmText == null) VooUtils.getStr(R.string.alert_continue) else confirmText

        binding.confirmButton.setOnClickListener { onCancelClick(it) }
        binding.cancelButton.setOnClickListener { onConfirmClick(it) }
    }

    fun onCancelClick(view: View) {
        // dismiss() is requested before the listener runs, in both handlers.
        dismiss()
        listener?.onCancel()
    }

    fun onConfirmClick(view: View) {
        dismiss()
        listener?.onClick()
    }

    override fun getMaxWidth(): Int {
        return PopupDimens.maxWidth
    }

    init {
        // Copies the Builder once at construction, so later setter calls on the same Builder do
        // not change a popup that is already built.
        listener = builder.getListener()
        title = builder.getTitle()
        cancelColor = builder.getCancelColor()
        confirmColor = builder.getConfirmColor()
        cancelText = builder.getCancelText()
        confirmText = builder.getConfirmText()
        showCancel = builder.getShowCancel()
    }

    class Builder(private val context: Context) {
        private var listener: PopupActionListener? = null
        private var title: String? = null
        private var cancelColor = 0
        private var confirmColor = 0
        private var cancelText: String? = null
        private var confirmText: String? = null
        /**
         * Defaults to true, so the second button shows unless setShowCancel(false) is called.
         */
        private var showCancel: Boolean? = true

        public fun setListener(listener: PopupActionListener?): Builder {
            this@Builder.listener = listener
            return this@Builder
        }

        public fun setTitle(title: String?): Builder {
            this@Builder.title = title
            return this@Builder
        }

        public fun setCancelColor(cancelColor: Int): Builder {
            // Expects a color resource ID and resolves it right away with the Builder's context,
            // so the stored value is a color int. setConfirmColor works the same way.
            this@Builder.cancelColor = context.resources.getColor(cancelColor)
            return this@Builder
        }

        public fun setConfirmColor(confirmColor: Int): Builder {
            this@Builder.confirmColor = context.resources.getColor(confirmColor)
            return this@Builder
        }

        public fun setCancelText(cancelText: String?): Builder {
            this@Builder.cancelText = cancelText
            return this@Builder
        }

        public fun setConfirmText(confirmText: String?): Builder {
            this@Builder.confirmText = confirmText
            return this@Builder
        }

        public fun setShowCancel(showCancel: Boolean): Builder {
            this@Builder.showCancel = showCancel
            return this@Builder
        }

        public fun getListener(): PopupActionListener? {
            return listener
        }

        public fun getTitle(): String? {
            return title
        }

        public fun getCancelColor(): Int {
            return cancelColor
        }

        public fun getConfirmColor(): Int {
            return confirmColor
        }

        public fun getCancelText(): String? {
            return cancelText
        }

        public fun getConfirmText(): String? {
            return confirmText
        }

        public fun getShowCancel(): Boolean? {
            return showCancel
        }

        /**
         * Each call creates a new popup from the Builder's current values.
         */
        public fun build(): ExtendPop {
            return ExtendPop(context, this)
        }
    }

}
