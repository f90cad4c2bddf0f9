/*
 * Drives the phone-number step of registration: the user types a number into passwordEdit, picks
 * an area code and ticks two agreement boxes, then taps next to request a verification code. Input
 * is checked in two places. A text watcher enables next only from 8 characters, while
 * validatePhone and the next handler test the number with VooUtils.isNumber against the current
 * area code and show a shaking red error. The typed number and checkbox states are saved on pause
 * through SpUtils and KeyUtil and restored in onResume. The request goes through
 * LoginModel.sendVerifyCode, and its LiveData result opens VerificationCodeActivity.
 */
package com.lanterix.club.mvvm.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lanterix.club.R
import com.lanterix.club.databinding.RegisterModifyPassActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EnvironmentDialog
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.login.LoginModel
import com.lanterix.club.utils.DecimalInputTextWatcher
import com.lanterix.club.utils.KeyUtil
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import popup.DefaultPopupAnimator

class RegisterLoginActivity : BaseActivity(), TextWatcher {
    /**
     * Inflated once, on first access; createContentView hands its root to the base class.
     */
    private val binding: RegisterModifyPassActivityBinding by lazy {
        RegisterModifyPassActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun createContentView(): SmartRefreshLayout = binding.root
    /**
     * Stays null if the factory returns null, and then the safe calls below silently skip
     * observing and sending.
     */
    private var loginModel: LoginModel? = null
    private fun initHeader() {
        binding.hintText.text = getString(R.string.register_account)
        binding.closeButton.visibility = View.VISIBLE
        binding.topBar.setBackIcon(R.drawable.head_back_icon)
        binding.codeButton.text = VooUtils.getAreaCode()
    }

    // Off while the saved phone number is restored, so the text watcher ignores it
    private var textReady = false
    /**
     * The listener added here is the second one on passwordEdit, after the DecimalInputTextWatcher
     * added in initContent, so it sees text that watcher may already have changed.
     */
    private fun setupPhoneInput() {
        VooUtils.setEditView(binding.passwordEdit, binding.iconImage)
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (textReady) {
                    // With 7 characters the clear icon shows, but next stays disabled at half
                    // opacity.
                    binding.iconImage.visibility = if (s.length > 1) View.VISIBLE else View.GONE
                    binding.nextButton.isEnabled = s.length >= 8
                    binding.nextButton.alpha = if (s.length >= 8) 1f else 0.5f

                    // Under 8 characters any shown error is hidden and the border goes back to the
                    // theme colour. From 8 characters on, the error state is left to validatePhone
                    // and the next handler.
                    if (s.length < 8) {
                        binding.titleText.visibility = View.INVISIBLE
                        val color = resources.getColor(R.color.theme)
                        binding.passwordEdit.helper.setBorderColorNormal(color)
                    }
                }
            }
        })

        VooUtils.matcherSearchText(
            this,
            binding.secondCheckBox,
            getString(R.string.service_policy),
            "Terms of Service & Privacy Policy",
            resources.getColor(R.color.green_303)
        )
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initHeader()
        binding.topBar.setOnLeftAndRightClickListener(this)
        debounceClicks(
            binding.iconImage,
            binding.nextButton,
            binding.codeButton,
            binding.closeButton,
            binding.confirmButton
        )
        binding.confirmButton.visibility = View.GONE
        loginModel = ViewModelFactory.getInstance()?.create(LoginModel::class.java)

        // Only collects uiState when the model exists.
        loginModel?.let {
            collectUiState(it.uiState)
        }
        // Each value posted here navigates once. The observer is tied to this activity's
        // lifecycle, so no results are delivered while it is stopped.
        loginModel?.sendVerifyCodeLiveData?.observe(this, loginResultObserver)
        VooUtils.setOnTouchListener(this, binding.containerLayout, binding.passwordEdit)

        val lg = if (VooUtils.isEnglish()) 18 else 21
        binding.firstCheckBox.text = VooUtils.getStr(
            R.string.tv_be_read_accepted, lg
        )
        binding.passwordEdit.addTextChangedListener(
            DecimalInputTextWatcher(binding.passwordEdit, 13)
        )
        setupPhoneInput()


        binding.firstCheckBox.setOnCheckedChangeListener { _, isChecked ->
            KeyUtil.setSelect1(isChecked)
        }
        binding.secondCheckBox.setOnCheckedChangeListener { _, isChecked ->
            KeyUtil.setSelect2(isChecked)
        }
        // On gaining focus the clear icon shows for any non-empty text. On losing focus it hides,
        // and validatePhone(0) flags any non-empty number that fails the check.
        binding.passwordEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.iconImage.visibility =
                    if (binding.passwordEdit.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                binding.iconImage.visibility = View.GONE
                validatePhone(0)
            }
        }

    }


    private val loginResultObserver = Observer<String> { bean ->
        navigateToVerification(bean)
    }

    /**
     * The phone passed on is rebuilt from getAreaCode2 plus the current field text, not taken from
     * the posted value. Clearing the field afterwards also runs the watcher, which disables next
     * again.
     */
    private fun navigateToVerification(bean: String) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("phone", VooUtils.getAreaCode2() + binding.passwordEdit.text)
        startActivityKt(this, VerificationCodeActivity::class.java, bundle)
        binding.passwordEdit.setText("")
    }

    /**
     * textReady is off only while the saved number is written back, so the watcher does not react
     * to it. Because of that, the next button state is recomputed by hand a few lines below.
     */
    override fun onResume() {
        super.onResume()
        textReady = false
        binding.passwordEdit.setText(SpUtils.decodeString("recordPhone"))
        textReady = true
        binding.passwordEdit.hint = getString(R.string.hint_please_enter_phone)
        // The area code is read again on every resume, so a change made while away shows up here.
        binding.codeButton.text = VooUtils.getAreaCode()
        // Setting isChecked fires the change listeners when the value differs, and they write the
        // same value back to KeyUtil.
        binding.firstCheckBox.isChecked = (KeyUtil.isSelect1())
        binding.secondCheckBox.isChecked = (KeyUtil.isSelect2())
        val pass = binding.passwordEdit.text.toString()
        binding.nextButton.isEnabled = pass.length >= 8
        binding.nextButton.alpha = if (pass.length >= 8) 1f else 0.5f
    }

    /**
     * The field text is stored even when empty, so the next onResume restores exactly what was
     * left.
     */
    override fun onPause() {
        super.onPause()
        SpUtils.encode("recordPhone", binding.passwordEdit.text.toString())
        // Clearing focus can run the focus listener and so validatePhone. The steps after it then
        // hide the error and reset the border, so the screen comes back without a stale error.
        binding.passwordEdit.clearFocus()
        binding.titleText.clearAnimation()
        binding.titleText.visibility = View.INVISIBLE
        val color = resources.getColor(R.color.theme)
        binding.passwordEdit.helper.setBorderColorNormal(color)
    }

    /**
     * A reused instance gets its header texts and area code refreshed here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initHeader()

    }

    /**
     * An error shows only when the number fails isNumber and is longer than value; with 0, any
     * non-empty invalid input counts. For example, "1234" gets the need-8-digits message, while an
     * invalid 10-character entry gets the correct-number message plus the region text from
     * strArea.
     */
    private fun validatePhone(value: Int) {
        val pass = binding.passwordEdit.text.toString()
        if (!VooUtils.isNumber(VooUtils.getAreaCode2(), pass) && pass.length > value
        ) {
            if (pass.length < 8)
            {
                binding.titleText.text = getString(R.string.login_need_8digits)
            }else{
                val area = VooUtils.strArea(VooUtils.getAreaCode2())
                val errorMessage = getString(R.string.please_enter_correct_mobile_phone) + area
                binding.titleText.text = errorMessage
            }
            binding.titleText.visibility = View.VISIBLE
            val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
            binding.titleText.startAnimation(shakeAnimation)
            binding.passwordEdit.helper.setBorderColorNormal(resources.getColor(R.color.red_E55))
        } else {
            binding.titleText.clearAnimation()
            binding.titleText.visibility = View.INVISIBLE
            binding.passwordEdit.helper.setBorderColorNormal(
                resources.getColor(
                    R.color.theme
                )
            )
        }
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.codeButton -> {
                // Opens LanguageActivity with label 2. The chosen area code is picked up again in
                // onResume.
                startActivityKt(this, LanguageActivity::class.java, Bundle().apply { putInt("label", 2) })
            }

            R.id.otherLoginButton -> {
                XPopup.Builder(this)
                    .isCenterHorizontal(true)
                    .customAnimator(
                        DefaultPopupAnimator()
                    )
                    .asCustom(EnvironmentDialog(this)).show()
            }

            R.id.closeButton -> {
                VooUtils.hideEditTextKeyboard(this, view)
                startActivityKt(this,  LoginActivity::class.java)
            }

            // Resets the error state before clearing, then empties the field, which the watcher
            // turns into a disabled next button.
            R.id.iconImage_444 -> {
                binding.titleText.visibility = View.INVISIBLE
                binding.passwordEdit.helper.setBorderColorNormal(
                    resources.getColor(
                        R.color.theme
                    )
                )
                binding.passwordEdit.setText("")
            }

            // Checks run in order: number format, then the first box, then the second. The first
            // failure shakes its view and returns, so only one problem is shown at a time.
            R.id.nextButton -> {
                VooUtils.hideEditTextKeyboard(this, binding.passwordEdit)
                val pass = binding.passwordEdit.text.toString()
                // Unlike validatePhone, this path has no length test and always uses the
                // correct-number message.
                if (!VooUtils.isNumber(VooUtils.getAreaCode2(), pass)) {
                    binding.titleText.text =
                        getString(R.string.please_enter_correct_mobile_phone)+VooUtils.strArea(VooUtils.getAreaCode2())
                    binding.titleText.visibility = View.VISIBLE
                    val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.titleText.startAnimation(shakeAnimation)
                    binding.passwordEdit.helper.setBorderColorNormal(resources.getColor(R.color.red_E55))
                    return
                }
                if (!binding.firstCheckBox.isChecked) {
                    val lg = if (VooUtils.isEnglish()) 18 else 21
                    ToastUtil.show(VooUtils.getStr(R.string.tv_be_read_less, lg))
                    val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.firstCheckBox.startAnimation(shakeAnimation)
                    return
                }
                if (!binding.secondCheckBox.isChecked) {
                    ToastUtil.show(getString(R.string.tv_read_less))
                    val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.secondCheckBox.startAnimation(shakeAnimation)
                    return
                }
                // Sends the area code joined to the number with type 1. On success the model posts
                // to sendVerifyCodeLiveData, and loginResultObserver handles navigation.
                loginModel?.sendVerifyCode(VooUtils.getAreaCode2()+pass, 1)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
