/*
 * Takes a new password and its confirmation after a phone code step, checks them, then calls
 * LoginModel to register when the "type" extra is 1 or to reset the password otherwise. When
 * either call reports success, a countdown runs on a label and then logs in with the confirmed
 * password. A login result is saved to SpUtils, sent to analytics, announced on the event bus, and
 * followed by a user info fetch that picks the next screen. While the user types, RxBinding
 * streams on both fields toggle the checkbox and clear icon visibility.
 */
package com.lanterix.club.mvvm.ui.login.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lanterix.club.R
import com.lanterix.club.app.AnalyticsApplication
import com.lanterix.club.databinding.NewPasswordActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.LoginEntity
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.userInfo
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.login.LoginModel
import com.lanterix.club.utils.DecimalInputTextWatcher
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.VooUtils
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.widget.textChanges
import kotlinx.coroutines.launch

class NewPasswordActivity : BaseActivity() {

    /**
     * Inflated lazily so createContentView and initContent share the same binding instance.
     */
    private val bindingLazy = lazy { NewPasswordActivityBinding.inflate(layoutInflater) }
    private val binding: NewPasswordActivityBinding get() = bindingLazy.value

    private var loginModel: LoginModel? = null
    /**
     * 1 selects registration in onViewClicked; 0, the default when the extra is missing, and every
     * other value select password reset.
     */
    private var loginType = 0
    private var phone = ""
    private var code = ""

    override fun createContentView(): SmartRefreshLayout = binding.root

    override fun initContent(savedInstanceState: Bundle?) {
        loginType = intent?.getIntExtra("type", 0)!!
        // A missing extra becomes the text "null" here, because Kotlin's toString on a null
        // String? returns "null", not an empty string.
        code = intent?.getStringExtra("code").toString()
        phone = intent.getStringExtra("phone").toString()
        binding.topBar.setOnLeftAndRightClickListener(this)
        setupPasswordValidation()
        debounceClicks(binding.passwordImage, binding.confirmImage, binding.submitButton, binding.confirmButton)
        // Every later use goes through ?., so if the factory yields null, submit and login clicks
        // do nothing and no observers are attached.
        loginModel = ViewModelFactory.getInstance()?.create(LoginModel::class.java)
        loginModel?.let { collectUiState(it.uiState) }
        // Registration and reset successes both lead to the same countdown; only
        // passwordLoginLiveData leads to onLoginSuccess.
        loginModel?.registerLiveData?.observe(this, codeSentObserver)
        loginModel?.resetPasswordLiveData?.observe(this, codeResentObserver)
        loginModel?.passwordLoginLiveData?.observe(this, loginObserver)
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            // Checks run in order and stop at the first failure, which shows a hint and shakes it.
            R.id.submitButton_506 -> {
                val pass = binding.passwordInput.text.toString()
                val confirmPass = binding.confirmInput.text.toString()

                // Flags both fields at once only when each has 2 to 5 characters; lengths 0 or 1
                // fall through to the single field checks below.
                if (pass.length in 2..5 && confirmPass.length in 2..5) {
                    binding.passwordHintText.text = getString(R.string.register_pswd_length_hint)
                    binding.passwordHintText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    binding.confirmHintText.text = getString(R.string.register_pswd_length_hint)
                    binding.confirmHintText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                // Example: password "abcdef" with confirmation "abc" skips the block above because
                // 6 is outside 2..5, passes here, and fails at the confirmation check.
                if (pass.length < 6) {
                    binding.passwordHintText.text = getString(R.string.register_pswd_length_hint)
                    binding.passwordHintText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                if (confirmPass.length < 6) {
                    binding.confirmHintText.text = getString(R.string.register_pswd_length_hint)
                    binding.confirmHintText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                // Reached only when both fields have at least six characters; the comparison is
                // exact and case sensitive.
                if (pass != confirmPass) {
                    binding.confirmHintText.text = getString(R.string.login_psw_not_equal)
                    binding.confirmHintText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                if (loginType == 1) {
                    loginModel?.register(phone, code, binding.passwordInput.text.toString(), binding.confirmInput.text.toString())
                } else {
                    loginModel?.resetPassword(phone, code, binding.passwordInput.text.toString(), binding.confirmInput.text.toString())
                }
            }
            R.id.confirmButton_38a -> {
                // Uses the confirmation text, which equals the password once submit has passed the
                // equality check.
                loginModel?.loginWithPassword(phone, binding.confirmInput.text.toString())
            }
            R.id.passwordImage -> binding.passwordInput.setText("")
            R.id.confirmImage -> binding.confirmInput.setText("")
        }
    }

    /**
     * The response string is not used; the confirm layout is swapped for the strength layout that
     * holds the countdown label.
     */
    private fun onCodeSent(bean: String) {
        countdownLabel(binding.strengthText)
        binding.confirmLayout.visibility = View.GONE
        binding.strengthLayout.visibility = View.VISIBLE
    }

    /**
     * Same behaviour as onCodeSent, reached from the reset path instead of registration.
     */
    private fun onCodeResent(bean: String) {
        countdownLabel(binding.strengthText)
        binding.confirmLayout.visibility = View.GONE
        binding.strengthLayout.visibility = View.VISIBLE
    }

    private val codeSentObserver = Observer<String> { bean ->
        onCodeSent(bean)
    }

    private val codeResentObserver = Observer<String> { bean ->
        onCodeResent(bean)
    }

    private val loginObserver = Observer<LoginEntity> { bean ->
        onLoginSuccess(bean)
    }

    /**
     * The password is read from the field at login time, so it is whatever the confirmation field
     * holds when the result arrives.
     */
    private fun onLoginSuccess(bean: LoginEntity) {
        SpUtils.encode("account", phone)
        SpUtils.encode("password", binding.confirmInput.text.toString())
        // A null username would be stored as the text "null" by the string template.
        SpUtils.encode("username", "${bean.user_info.username}")
        SpUtils.encode("token", bean.token)
        SpUtils.encode("userId", bean.user_info.user_id)
        SpUtils.encode("phoneNum", bean.user_info.mobile)
        trackLogin(bean)
        EventBusUtils.postEvent(EventMessage(816))
        // Navigation waits for the userInfo callback, so the screen stays open until user info is
        // returned.
        lifecycleScope.launch {
            userInfo { userInfoData ->
                navigateAfterLogin(userInfoData)
            }
        }
    }

    /**
     * Sends one screen view to the tracker and one Firebase "login" event, both keyed by the
     * user's id and name.
     */
    private fun trackLogin(entity: LoginEntity) {
        LogPt.e("统计发送信息", "")
        val tracker = (application as AnalyticsApplication).defaultTracker
        tracker.setScreenName(entity.user_info.username)
        tracker.setClientId(entity.user_info.user_id)
        tracker.send(com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build())
        val bundle = Bundle()
        bundle.putString("item_id", entity.user_info.user_id)
        bundle.putString("screen_name", entity.user_info.username)
        FirebaseAnalytics.getInstance(this).logEvent("login", bundle)
    }

    // Counts down three seconds on the label, then logs in with the new password
    private fun countdownLabel(view: TextView) {
        // intervalRange emits 0, 1 and 2 at zero, one and two seconds and completes right after
        // the last, so login starts about two seconds in; RxLife binds the subscription to this
        // activity.
        io.reactivex.rxjava3.core.Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(CountdownTextConsumer(view, this))
            .doOnComplete {
                loginModel?.loginWithPassword(phone, binding.confirmInput.text.toString())
            }
            .to(com.rxjava.rxlife.RxLife.to(this))
            .subscribe()
    }

    /**
     * A nested class with no outer reference, so the activity is passed in explicitly for
     * resources.
     */
    private class CountdownTextConsumer(
        private val view: TextView,
        private val activity: NewPasswordActivity
    ) : io.reactivex.rxjava3.functions.Consumer<Long> {
        /**
         * Values 0, 1 and 2 give labels ending in 3s, 2s and 1s; the colour applies to the last
         * appended span.
         */
        override fun accept(value: Long) {
            SpanUtils.with(view)
                .append(activity.getString(R.string.login_resend_code)).appendSpace(6).append(" ${3 - value}s")
                .setForegroundColor(activity.resources.getColor(R.color.color_EDEDED)).create()
        }
    }

    private fun setupPasswordValidation() {
        // combineLatest emits only after both fields have emitted; textChanges emits the current
        // text on subscribe, so visibility is set immediately.
        io.reactivex.rxjava3.core.Observable.combineLatest(
            binding.passwordInput.textChanges(),
            binding.confirmInput.textChanges()
        ) { pswNew, pswConfirm ->

            val boolean = pswNew.length >= 6 && pswConfirm.length >= 6

            // chunked(1).size equals the text length, so the checkbox shows whenever the field is
            // not empty.
            binding.passwordCheckBox.visibility = pswNew.chunked(1).size.takeIf { it > 0 }?.let { View.VISIBLE } ?: View.GONE
            binding.confirmCheckBox.visibility = pswConfirm.chunked(1).size.takeIf { it > 0 }?.let { View.VISIBLE } ?: View.GONE

            // The clear icon needs both focus and text; the focus listeners below handle focus
            // changes that come without an edit.
            binding.passwordImage.visibility = if (binding.passwordInput.hasFocus() && pswNew.chunked(1).size > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.confirmImage.visibility = if (binding.confirmInput.hasFocus() && pswConfirm.length > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            boolean
        }
            .to(com.rxjava.rxlife.RxLife.to(this))
            .subscribe { }
        VooUtils.setFilters(binding.passwordInput, binding.confirmInput)
        VooUtils.setOnTouchListener(this, binding.contentLayout, binding.passwordInput, binding.confirmInput)
        // The checked state is passed to VooUtils.setHidden for the matching field.
        binding.passwordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            VooUtils.setHidden(isChecked, binding.passwordInput)
        }
        binding.confirmCheckBox.setOnCheckedChangeListener { _, isChecked ->
            VooUtils.setHidden(isChecked, binding.confirmInput)
        }
        // Mirrors the text-driven rule so the icon hides when focus leaves and returns when a
        // non-empty field regains focus.
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            binding.passwordImage.visibility = if (hasFocus && !TextUtils.isEmpty(binding.passwordInput.text.toString())) {
                View.VISIBLE
            } else View.GONE
        }
        binding.confirmInput.setOnFocusChangeListener { _, hasFocus ->
            binding.confirmImage.visibility = if (hasFocus && !TextUtils.isEmpty(binding.confirmInput.text.toString())) {
                View.VISIBLE
            } else View.GONE
        }

        binding.passwordInput.addTextChangedListener(DecimalInputTextWatcher(binding.passwordInput, 20))
        binding.confirmInput.addTextChangedListener(DecimalInputTextWatcher(binding.confirmInput, 20))
    }

    private fun navigateAfterLogin(userInfoData: UserInfoEntity) {
        // An info_status of 0 routes to profile setup with the user info and type 2; any other
        // value opens the main screen. Both branches call finish, so back does not return here.
        if (userInfoData.info_status == 0) {
            val bundle = Bundle()
            bundle.putSerializable("userInfoData", userInfoData)
            bundle.putInt("type", 2)
            startActivityKt(SetYourProfileActivity::class.java, bundle)
            finish()
        } else {
            startActivityKt(MainActivity::class.java)
            finish()
        }
    }
}
