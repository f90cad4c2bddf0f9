/*
 * Bottom input sheet for writing a comment or a reply. The text reaches the listener's sendContent
 * either from the keyboard's send or Enter action or from the submit button, and the sheet then
 * dismisses. When built with a MemberItem, its itemType decides whether the model is read as
 * CommentListx (0) or SecondList (1) to show the reply target in the hint. A soft-keyboard
 * listener dismisses the sheet once the keyboard closes, and onDismiss removes it, with a flag
 * keeping it to one registration at a time.
 */
package com.lanterix.club.mvvm.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lanterix.club.databinding.EdittextBottomPopupBinding
import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SecondList
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.VooUtils
import com.yalantis.ucrop.R

class EditTextBottomPop(context: Context) : BottomPopupView(context) {
    var binding: EdittextBottomPopupBinding? = null

    var replyItem: MemberItem<*>? = null
    override fun getImplLayoutId(): Int {
        return R.layout.edittext_bottom_popup
    }

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()
        binding = EdittextBottomPopupBinding.bind(popupImplView)

        // Other itemType values, or no item, keep the default hint; the model must be of the type
        // matching itemType, or the cast throws.
        if (null != replyItem && replyItem!!.itemType == 0) {
            val model = replyItem!!.model as CommentListx
            binding?.inputText?.setHint("Reply @" + model.user.username)
            binding?.inputText?.setSelection(binding?.inputText?.length() ?: 0)
        } else if (null != replyItem && replyItem!!.itemType == 1) {
            val model: SecondList = replyItem!!.model as SecondList
            binding?.inputText?.setHint("Reply @" + model.user.username)
            binding?.inputText?.setSelection(binding?.inputText?.length() ?: 0)
        }

        registerKeyboardListener()

        // Handles either the IME send action or an Enter key event, and returns true for both so
        // the event counts as consumed.
        binding?.inputText?.setOnEditorActionListener(TextView.OnEditorActionListener { view, i, event ->
            if (i == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                //当不想换行时，传输内容
                if (event == null || event.action != KeyEvent.ACTION_UP) {
                    // For an Enter key event, only the non-ACTION_UP event sends, so one press
                    // sends once; a pure IME action arrives with a null event and sends directly.
                    binding?.inputText?.clearFocus()
                    VooUtils.HideKeyboard(view)
                    val content = binding?.inputText?.getText().toString()
                    listener?.sendContent(content)
                    dismiss()
                }
                return@OnEditorActionListener true
            }
            false
        })

        binding?.inputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // When the text wraps to more than one line, the corner radius drops to 10dp; a
                // single line uses 46dp.
                if (binding?.inputText?.getLineCount()!! > 1) {
                    binding?.inputText?.helper?.setCornerRadius(PxUtils.dpToPx(10).toFloat())
                } else {
                    //添加文字后重新更改圆角大小
                    binding?.inputText?.helper?.setCornerRadius(PxUtils.dpToPx(46).toFloat())
                }
                // Submit gets the gradient background and is enabled only while there is text;
                // empty text gives the grey background and disables it.
                if (binding?.inputText?.length()!! > 0) {
                    binding?.submitText?.setBackground(resources.getDrawable(R.drawable.but_gradient_back))
                    binding?.submitText?.setEnabled(true)
                }
                else {
                    binding?.submitText?.setBackground(resources.getDrawable(R.drawable.but_grey_back))
                    binding?.submitText?.setEnabled(false)
                }
            }
        })

        binding?.submitText?.setOnClickListener {
            binding?.inputText?.clearFocus()
            VooUtils.HideKeyboard(binding?.inputText)
            val content = binding?.inputText?.getText().toString()
            listener?.sendContent(content)
            dismiss()
        }
    }

    /**
     * Guards against stacking listeners, since both onCreate and onShow call
     * registerKeyboardListener.
     */
    private var keyboardListenerRegistered = false

    private fun registerKeyboardListener() {
        if (keyboardListenerRegistered) return
        keyboardListenerRegistered = true
        // The context must be an Activity or this cast throws. A reported height of zero or less
        // means the keyboard has closed, which dismisses the sheet.
        KeyboardUtils.registerSoftInputChangedListener(
            context as Activity
        ) { height: Int ->
            if (height <= 0) {
                dismiss()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        registerKeyboardListener()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Unregisters by window and clears the flag, so a later show of the same instance can
        // register again.
        if (keyboardListenerRegistered) {
            keyboardListenerRegistered = false
            KeyboardUtils.unregisterSoftInputChangedListener((context as Activity).window)
        }
    }

    private var listener: PopupActionListener? = null

    constructor(context: Context, popupTipsListener: PopupActionListener) : this(context) {
        this.listener = popupTipsListener
    }

    /**
     * The replyItem set here is what onCreate reads to choose the hint.
     */
    constructor(context: Context, item: MemberItem<*>, popupTipsListener: PopupActionListener) : this(context) {
        this.listener = popupTipsListener
        this.replyItem = item
    }
}
