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

    private val bindingLazy = lazy { NewPasswordActivityBinding.inflate(layoutInflater) }
    private val binding: NewPasswordActivityBinding get() = bindingLazy.value

    private var loginModel: LoginModel? = null
    private var loginType = 0
    private var phone = ""
    private var code = ""

    override fun createContentView(): SmartRefreshLayout = binding.root

    override fun initContent(savedInstanceState: Bundle?) {
        loginType = intent?.getIntExtra("type", 0)!!
        code = intent?.getStringExtra("code").toString()
        phone = intent.getStringExtra("phone").toString()
        binding.titleBar.setOnLeftAndRightClickListener(this)
        setupPasswordValidation()
        debounceClicks(binding.newClearIv, binding.enterClearIv, binding.submitButTv, binding.newLoginButTv)
        loginModel = ViewModelFactory.getInstance()?.create(LoginModel::class.java)
        loginModel?.let { collectUiState(it.uiState) }
        loginModel?.registerLiveData?.observe(this, codeSentObserver)
        loginModel?.resetPasswordLiveData?.observe(this, codeResentObserver)
        loginModel?.passwordLoginLiveData?.observe(this, loginObserver)
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.tv_caption_right -> {
                val pass = binding.newPasswordEt.text.toString()
                val confirmPass = binding.enterPassEt.text.toString()

                if (pass.length in 2..5 && confirmPass.length in 2..5) {
                    binding.newHintTv.text = getString(R.string.register_pswd_length_hint)
                    binding.newHintTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    binding.enterHintTv.text = getString(R.string.register_pswd_length_hint)
                    binding.enterHintTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                if (pass.length < 6) {
                    binding.newHintTv.text = getString(R.string.register_pswd_length_hint)
                    binding.newHintTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                if (confirmPass.length < 6) {
                    binding.enterHintTv.text = getString(R.string.register_pswd_length_hint)
                    binding.enterHintTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                if (pass != confirmPass) {
                    binding.enterHintTv.text = getString(R.string.login_psw_not_equal)
                    binding.enterHintTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unlogin_pwd_shake))
                    return
                }

                if (loginType == 1) {
                    loginModel?.register(phone, code, binding.newPasswordEt.text.toString(), binding.enterPassEt.text.toString())
                } else {
                    loginModel?.resetPassword(phone, code, binding.newPasswordEt.text.toString(), binding.enterPassEt.text.toString())
                }
            }
            R.id.btn_login -> {
                loginModel?.loginWithPassword(phone, binding.enterPassEt.text.toString())
            }
            R.id.img_clear_new -> binding.newPasswordEt.setText("")
            R.id.img_clear_confirm -> binding.enterPassEt.setText("")
        }
    }

    private fun onCodeSent(bean: String) {
        countdownLabel(binding.countdownTv)
        binding.passwordLayout.visibility = View.GONE
        binding.successLayout.visibility = View.VISIBLE
    }

    private fun onCodeResent(bean: String) {
        countdownLabel(binding.countdownTv)
        binding.passwordLayout.visibility = View.GONE
        binding.successLayout.visibility = View.VISIBLE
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

    private fun onLoginSuccess(bean: LoginEntity) {
        SpUtils.encode("account", phone)
        SpUtils.encode("password", binding.enterPassEt.text.toString())
        SpUtils.encode("username", "${bean.user_info.username}")
        SpUtils.encode("token", bean.token)
        SpUtils.encode("userId", bean.user_info.user_id)
        SpUtils.encode("phoneNum", bean.user_info.mobile)
        trackLogin(bean)
        EventBusUtils.postEvent(EventMessage(816))
        lifecycleScope.launch {
            userInfo { userInfoData ->
                navigateAfterLogin(userInfoData)
            }
        }
    }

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
        io.reactivex.rxjava3.core.Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(CountdownTextConsumer(view, this))
            .doOnComplete {
                loginModel?.loginWithPassword(phone, binding.enterPassEt.text.toString())
            }
            .to(u7.j.a(this))
            .a()
    }

    private class CountdownTextConsumer(
        private val view: TextView,
        private val activity: NewPasswordActivity
    ) : io.reactivex.rxjava3.functions.Consumer<Long> {
        override fun accept(value: Long) {
            SpanUtils.with(view)
                .append(activity.getString(R.string.login_resend_code)).appendSpace(6).append(" ${3 - value}s")
                .setForegroundColor(activity.resources.getColor(R.color.color_EDEDED)).create()
        }
    }

    private fun setupPasswordValidation() {
        io.reactivex.rxjava3.core.Observable.combineLatest(
            binding.newPasswordEt.textChanges(),
            binding.enterPassEt.textChanges()
        ) { pswNew, pswConfirm ->

            val boolean = pswNew.length >= 6 && pswConfirm.length >= 6

            binding.newEyeCb.visibility = pswNew.chunked(1).size.takeIf { it > 0 }?.let { View.VISIBLE } ?: View.GONE
            binding.enterEyeCb.visibility = pswConfirm.chunked(1).size.takeIf { it > 0 }?.let { View.VISIBLE } ?: View.GONE

            binding.newClearIv.visibility = if (binding.newPasswordEt.hasFocus() && pswNew.chunked(1).size > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.enterClearIv.visibility = if (binding.enterPassEt.hasFocus() && pswConfirm.length > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            boolean
        }
            .to(u7.j.a(this))
            .a { }
        VooUtils.setFilters(binding.newPasswordEt, binding.enterPassEt)
        VooUtils.setOnTouchListener(this, binding.contentLayout, binding.newPasswordEt, binding.enterPassEt)
        binding.newEyeCb.setOnCheckedChangeListener { _, isChecked ->
            VooUtils.setHidden(isChecked, binding.newPasswordEt)
        }
        binding.enterEyeCb.setOnCheckedChangeListener { _, isChecked ->
            VooUtils.setHidden(isChecked, binding.enterPassEt)
        }
        binding.newPasswordEt.setOnFocusChangeListener { _, hasFocus ->
            binding.newClearIv.visibility = if (hasFocus && !TextUtils.isEmpty(binding.newPasswordEt.text.toString())) {
                View.VISIBLE
            } else View.GONE
        }
        binding.enterPassEt.setOnFocusChangeListener { _, hasFocus ->
            binding.enterClearIv.visibility = if (hasFocus && !TextUtils.isEmpty(binding.enterPassEt.text.toString())) {
                View.VISIBLE
            } else View.GONE
        }

        binding.newPasswordEt.addTextChangedListener(DecimalInputTextWatcher(binding.newPasswordEt, 20))
        binding.enterPassEt.addTextChangedListener(DecimalInputTextWatcher(binding.enterPassEt, 20))
    }

    private fun navigateAfterLogin(userInfoData: UserInfoEntity) {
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
