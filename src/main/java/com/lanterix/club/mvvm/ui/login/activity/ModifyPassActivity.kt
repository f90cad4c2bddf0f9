/*
 * Collects a phone number in the field named passwordEdit, checks it against the current area
 * code, requires both agreement checkboxes, then asks LoginModel to send a verification code of
 * type 2. The typed number is saved under "recordPhone" on pause and restored on resume, together
 * with the area code and the checkbox states that KeyUtil keeps. The next button is enabled only
 * from 8 characters, both in onResume and in the text watcher. When sendVerifyCodeLiveData emits,
 * the screen opens VerificationCodeActivity with the full number and empties the field.
 */
package com.lanterix.club.mvvm.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lanterix.club.R
import com.lanterix.club.databinding.RegisterModifyPassActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.login.LoginModel
import com.lanterix.club.utils.DecimalInputTextWatcher
import com.lanterix.club.utils.KeyUtil
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils

/**
 * 输入手机号页面
 */
class ModifyPassActivity : BaseActivity() {

    /**
     * Inflated on first access; createContentView hands its root to the base class, so every
     * binding use shares this one instance.
     */
    private val binding by lazy { RegisterModifyPassActivityBinding.inflate(layoutInflater) }
    private  var loginModel: LoginModel? = null

    /**
     * Re-running the header setup refreshes the area code label when the activity receives a new
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initHeader()
    }

    private fun initHeader(){
        //密码
        binding.hintText.text = getString(R.string.loginMobile1_91)
        binding.subtitleText.visibility = View.GONE
        binding.topBar.setBackIcon(R.mipmap.ic_close)
        //默认区号
        binding.codeButton.text = VooUtils.getAreaCode()
    }

    override fun createContentView(): SmartRefreshLayout = binding.root

    override fun onPause() {
        super.onPause()
        // Saving here lets a trip to LanguageActivity and back keep the typed number, since
        // onResume writes it back into the field.
        SpUtils.encode("recordPhone", binding.passwordEdit.text.toString())
        binding.passwordEdit.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        binding.passwordEdit.setText(SpUtils.decodeString("recordPhone"))
        binding.codeButton.text = VooUtils.getAreaCode()
        binding.firstCheckBox.setChecked(KeyUtil.isSelect1())
        binding.secondCheckBox.setChecked(KeyUtil.isSelect2())
        val check = binding.passwordEdit.getText().toString()
        // The same threshold as the watcher: "1234567" leaves the button disabled at half alpha,
        // while "12345678" enables it at full alpha.
        binding.nextButton.setEnabled(check.length >= 8)
        binding.nextButton.setAlpha(if (check.length >= 8) 1.0f else 0.5f)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initHeader()
        binding.topBar.setOnLeftAndRightClickListener(this)
        debounceClicks(binding.iconImage, binding.nextButton,binding.codeButton)
        binding.closeButton.visibility = View.INVISIBLE
        // If the factory yields null, loginModel stays null and every later ?. call, including
        // sending the code, is silently skipped.
        loginModel = ViewModelFactory.getInstance()?.create(
            LoginModel::class.java
        )
        loginModel?.let { collectUiState(it.uiState) }
        // The emitted string is ignored; each emission only triggers navigation to the code
        // screen.
        loginModel?.sendVerifyCodeLiveData?.observe(this, codeSentObserver)
        VooUtils.setOnTouchListener(this, binding.containerLayout, binding.passwordEdit);
        binding.firstCheckBox.text = VooUtils.getStr(R.string.loginMobile8_91, if(VooUtils.isEnglish()) 18 else 21)
        binding.passwordEdit.addTextChangedListener(DecimalInputTextWatcher(binding.passwordEdit, 13))
        setupPhoneInput()
        binding.firstCheckBox.setOnCheckedChangeListener { _, isChecked -> KeyUtil.setSelect1(isChecked) }
        binding.secondCheckBox.setOnCheckedChangeListener { _, isChecked -> KeyUtil.setSelect2(isChecked) }
        // Gaining focus shows the clear icon only when there is text; losing focus hides it and
        // validates with threshold 0, so any non-empty invalid number shows an error.
        binding.passwordEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.iconImage.visibility =
                    if (binding.passwordEdit.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                binding.iconImage.visibility = View.GONE
                validatePhone(0)
            }
        }
    }

    private fun setupPhoneInput() {
        VooUtils.setEditView(binding.passwordEdit, binding.iconImage);
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The clear icon appears only from two characters, so a single character keeps it
                // hidden.
                binding.iconImage.visibility = if (s.length > 1) View.VISIBLE else View.GONE
                binding.nextButton.setEnabled(s.length >= 8)
                binding.nextButton.setAlpha(if (s.length >= 8) 1.0f else 0.5f)
                // Below 8 characters any error is hidden and the border reset; at 8 or more the
                // error state is left until validatePhone or the next button updates it.
                if(s.length < 8){
                    binding.titleText.visibility = View.INVISIBLE
                    binding.passwordEdit.getHelper().setBorderColorNormal(resources.getColor(R.color.COLOR_E5E6EB))
                }
            }
        })
        VooUtils.matcherSearchText(
            this@ModifyPassActivity,
            binding.secondCheckBox,
            getString(R.string.loginMobile7_91),
            "Terms of Service & Privacy Policy",
            resources.getColor(R.color.COLOR_565BE3)
        )
    }

    /**
     * An error is shown only when the number fails the area-code check and is longer than length.
     * With 0, an empty field passes; "12345" fails with the short-number message, and a failing
     * "123456789" gets the other message plus the area name.
     */
    fun validatePhone(length: Int) {
        val phone = binding.passwordEdit.text.toString()
        if (!VooUtils.isNumber(VooUtils.getAreaCode2(), phone) && phone.length > length) {
            if(phone.length < 8){
                binding.titleText.text = getString(R.string.loginMobile24_91)
            }else{
                binding.titleText.text = getString(R.string.loginMobile25_91) + VooUtils.strArea(VooUtils.getAreaCode2())
            }
            binding.titleText.visibility = View.VISIBLE
            val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
            binding.titleText.startAnimation(shake)
            binding.passwordEdit.getHelper().setBorderColorNormal(resources.getColor(R.color.COLOR_C74036))
        } else {
            binding.titleText.clearAnimation()
            binding.titleText.visibility = View.INVISIBLE
            binding.passwordEdit.getHelper().setBorderColorNormal(resources.getColor(R.color.COLOR_E5E6EB))
        }
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            //输入框清空
            R.id.iconImage_444 -> {
                binding.titleText.visibility = View.INVISIBLE
                binding.passwordEdit.getHelper().setBorderColorNormal(resources.getColor(R.color.COLOR_E5E6EB))
                binding.passwordEdit.setText("")
            }
            R.id.codeButton -> {
                startActivityKt(this, LanguageActivity::class.java, Bundle().apply { putInt("label", 3) })
            }
            // Checks run in order (number, first checkbox, second checkbox), and the first failure
            // shakes its view and returns before any request is sent.
            R.id.nextButton->{
                VooUtils.hideEditTextKeyboard(this, binding.passwordEdit)
                val phone: String = binding.passwordEdit.getText().toString()
                if (!VooUtils.isNumber(VooUtils.getAreaCode2(), phone)) {
                    binding.titleText.text = getString(R.string.loginMobile25_91) + VooUtils.strArea(VooUtils.getAreaCode2())
                    binding.titleText.visibility = View.VISIBLE
                    val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.titleText.startAnimation(shake)
                    binding.passwordEdit.getHelper().setBorderColorNormal(resources.getColor(R.color.COLOR_C74036))
                    return
                }
                if(!binding.firstCheckBox.isChecked){
                    ToastUtil.show(VooUtils.getStr(R.string.loginMobile9_91, if(VooUtils.isEnglish()) 18 else 21))
                    val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.firstCheckBox.startAnimation(shake)
                    return
                }
                if(!binding.secondCheckBox.isChecked){
                    ToastUtil.show(getString(R.string.loginMobile10_91))
                    val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.secondCheckBox.startAnimation(shake)
                    return
                }
                // The request gets the area code prefix joined directly to the typed digits.
                loginModel?.sendVerifyCode(VooUtils.getAreaCode2()+phone, 2)
            }
        }
    }

    /**
     * 验证码发送后跳转验证码页面
     */
    private val codeSentObserver = Observer<String> {
        val bundle = Bundle()
        bundle.putInt("type", 2)
        // The number is rebuilt from the field and area code at emission time, not from the value
        // sent. Clearing the field afterwards means the next onPause stores an empty
        // "recordPhone".
        bundle.putString("phone", VooUtils.getAreaCode2() + binding.passwordEdit.text)
        startActivityKt(this@ModifyPassActivity, VerificationCodeActivity::class.java, bundle)
        binding.passwordEdit.setText("")
    }
}
