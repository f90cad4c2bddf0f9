package com.lanterix.club.mvvm.ui.login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lanterix.club.R
import com.lanterix.club.app.AnalyticsApplication
import com.lanterix.club.databinding.LoginActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EnvironmentDialog
import com.lanterix.club.mvvm.entity.LoginEntity
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.userInfo
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.login.LoginModel
import com.lanterix.club.utils.DecimalInputTextWatcher
import com.lanterix.club.utils.KeyUtil
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import com.jakewharton.rxbinding4.widget.textChanges

class LoginActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
 private var viewModel: LoginModel? = null
 private val loginObserver = Observer<LoginEntity?> {
  onLoginSuccess(it!!)
 }

 override fun initContent(savedInstanceState: Bundle?) {
  binding.topBar.setOnLeftAndRightClickListener(this)
  debounceClicks(binding.phoneClearIv, binding.passClearIv, binding.loginButTv, binding.selectAreaIv, binding.forgotPassTv, binding.tvEnvironment)
  val factory = ViewModelFactory.getInstance()
  viewModel = factory?.create(LoginModel::class.java)
  viewModel?.let { collectUiState(it.uiState) }
  viewModel?.passwordLoginLiveData?.observe(this, loginObserver)
  VooUtils.setOnTouchListener(this, binding.formLayout, binding.loginPhoneEt, binding.loginPassEt)
  binding.tvEnvironment.visibility = View.GONE
  setupInputValidation()
  binding.rememberCheckBox.text = VooUtils.getStr(R.string.remember_account_password, if (VooUtils.isEnglish()) 18 else 21)
  VooUtils.matcherSearchText(this, binding.showPasswordCheckBox, getString(R.string.i_have_read_and_agree_to), "Terms of Service & Privacy Policy", resources.getColor(R.color.color_426AFC))
  binding.loginPhoneEt.addTextChangedListener(DecimalInputTextWatcher(binding.loginPhoneEt, 13))
  binding.loginPassEt.addTextChangedListener(DecimalInputTextWatcher(binding.loginPassEt, 20))
  binding.rememberCheckBox.setOnCheckedChangeListener { _, isChecked -> KeyUtil.setSelect1(isChecked) }
  binding.showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked -> KeyUtil.setSelect2(isChecked) }
  binding.loginPassEt.setOnFocusChangeListener { view, b -> hasPawFocus(this, view, b) }
  binding.loginPhoneEt.setOnFocusChangeListener { view, b -> hasPhoneFocus(this, view, b) }
 }

 private fun hasPhoneFocus(v: LoginActivity, view: View?, b: Boolean) {
  if (b) {
   val phone = v.binding.loginPhoneEt.text.toString()
   v.binding.phoneClearIv.visibility = if (phone.isNotEmpty()) {
    View.VISIBLE
   } else {
    View.GONE
   }
  } else {
   v.binding.phoneClearIv.visibility = View.GONE
   v.checkPhoneNumber(0)
  }
 }

 private fun hasPawFocus(v: LoginActivity, view: View?, b: Boolean) {
  v.checkPhoneNumber(0)
 }

 @SuppressLint("CheckResult")
 private fun setupInputValidation() {
  binding.agreeCheckBox.setOnCheckedChangeListener(this)
  VooUtils.setEditView(binding.loginPhoneEt, binding.phoneClearIv)
  VooUtils.setEditView(binding.loginPassEt, binding.agreeCheckBox, binding.passClearIv)
  io.reactivex.rxjava3.core.Observable.combineLatest(binding.loginPhoneEt.textChanges(), binding.loginPassEt.textChanges(), BiFunction<CharSequence, CharSequence, Boolean>({ phone, passWord ->
   var isCanClickable = false
   if (phone.length >= 8 && passWord.length >= 6) {
    isCanClickable = true
   }
   if (phone.length < 8) {
    binding.titleView.visibility = View.INVISIBLE
    binding.loginPhoneEt.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))
   }
   binding.agreeCheckBox.visibility = if (binding.loginPassEt.hasFocus() and (passWord.isNotEmpty())) {
    View.VISIBLE
   } else {
    View.GONE
   }
   binding.phoneClearIv.visibility = if (binding.loginPhoneEt.hasFocus() and (phone.isNotEmpty())) {
    View.VISIBLE
   } else {
    View.GONE
   }
   binding.passClearIv.visibility = if (binding.loginPassEt.hasFocus() and (passWord.isNotEmpty())) {
    View.VISIBLE
   } else {
    View.GONE
   }
   isCanClickable
  })).to(u7.j_2.a(this)).a(Consumer<Boolean> { isCanClickable ->
   binding.loginButTv.isEnabled = isCanClickable
   val alpha = if (isCanClickable) {
    1.0f
   } else {
    0.5f
   }
   binding.loginButTv.alpha = alpha
  })
 }

 private fun checkPhoneNumber(textNum: Int) {
  val phone = binding.loginPhoneEt.text.toString()
  if (VooUtils.isNumber(VooUtils.getAreaCode2(), phone) || phone.length <= textNum) {
   binding.titleView.clearAnimation()
   binding.titleView.visibility = View.INVISIBLE
   binding.loginPhoneEt.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))
  } else {
   if (phone.length < 8) {
    binding.titleView.text = "${getString(R.string.texts_phone_too_short)}"
   } else {
    binding.titleView.text = "${getString(R.string.texts_error_)}${VooUtils.strArea(VooUtils.getAreaCode2())}"
   }
   binding.titleView.visibility = View.VISIBLE
   val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
   binding.titleView.startAnimation(shake)
   binding.loginPhoneEt.helper.setBorderColorNormal(resources.getColor(R.color.color_FF5050))
  }
 }

 override fun onCheckedChanged(button: CompoundButton, b: Boolean) {
  VooUtils.setHidden(b, binding.loginPassEt)
 }


 override fun onViewClicked(v: View?) {
  when (v?.id) {
   R.id.keyword_clear -> {
    binding.titleView.visibility = View.GONE
    binding.loginPhoneEt.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))
    binding.loginPhoneEt.setText("")
   }

   R.id.phoneClear -> {
    binding.loginPassEt.setText("")
   }


   R.id.forget_password -> {
    VooUtils.hideEditTextKeyboard(this, v)
    startActivityKt(ModifyPassActivity::class.java)
   }

   R.id.loginButton -> {
    VooUtils.hideEditTextKeyboard(this, v)
    val name = binding.loginPhoneEt.text.toString()
    val password = binding.loginPassEt.text.toString()
    if (!VooUtils.isNumber(VooUtils.getAreaCode2(), name)) {
     binding.titleView.text = "${getString(R.string.texts_error_)}${VooUtils.strArea(VooUtils.getAreaCode2())}"
     binding.titleView.visibility = View.VISIBLE
     val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
     binding.titleView.startAnimation(shake)
     binding.loginPhoneEt.helper.setBorderColorNormal(resources.getColor(R.color.color_FF5050))
     return
    }
    if (!binding.rememberCheckBox.isChecked) {
     ToastUtil.show(VooUtils.getStr(R.string.mvt_sign_in_remember_password_message, if (VooUtils.isEnglish()) 18 else 21))
     val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
     binding.rememberCheckBox.startAnimation(shake)
     return
    }
    if (!binding.showPasswordCheckBox.isChecked) {
     ToastUtil.show(getString(R.string.please_agree_user_protocol))
     val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
     binding.showPasswordCheckBox.startAnimation(shake)
     return
    }
    VooUtils.hideEditTextKeyboard(this, binding.loginPhoneEt)
    viewModel?.loginWithPassword(VooUtils.getAreaCode2() + name, password)
   }

   R.id.tv_env -> {
    XPopup.Builder(this).isCenterHorizontal(true)
     .customAnimator(popup.DefaultPopupAnimator())
     .asCustom(EnvironmentDialog(this))
     .show()
   }
  }
 }

 private fun onLoginSuccess(bean: LoginEntity) {
  SpUtils.encode("account", binding.loginPhoneEt.text.toString())
  SpUtils.encode("password", binding.loginPassEt.text.toString())
  SpUtils.encode("avatar", bean.user_info.avatar.toString())
  SpUtils.encode("username", bean.user_info.username.toString())
  SpUtils.encode("token", bean.token)
  SpUtils.encode("userId", bean.user_info.user_id)
  SpUtils.encode("phoneNum", bean.user_info.mobile)
  SpUtils.removeKey("recordPhone")
  bean.trackLogin()
  EventBusUtils.postEvent(EventMessage(816))
  lifecycleScope.launch {
   userInfo { entity -> UserInfoLoader.navigate(this@LoginActivity, entity) }
  }
 }

 override fun onPause() {
  super.onPause()
  SpUtils.encode("recordPhone", binding.loginPhoneEt.text.toString())
  binding.loginPhoneEt.clearFocus()
  binding.loginPassEt.clearFocus()
  binding.titleView.clearAnimation()
  binding.titleView.visibility = View.INVISIBLE
  binding.loginPhoneEt.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))

 }

 override fun onResume() {
  super.onResume()
  binding.loginPhoneEt.setText(SpUtils.decodeString("recordPhone"))
  binding.selectAreaIv.text = VooUtils.getAreaCode()
  binding.loginPhoneEt.hint = getString(R.string.ogin_phone)
  binding.rememberCheckBox.isChecked = KeyUtil.isSelect1()
  binding.showPasswordCheckBox.isChecked = KeyUtil.isSelect2()
 }


 object UserInfoLoader {
  fun navigate(activity: LoginActivity, userInfoEntity: UserInfoEntity) {
   navigateByInfoStatus(activity, userInfoEntity)
  }

  private fun navigateByInfoStatus(activity: LoginActivity, entity: UserInfoEntity) {
   if (entity.info_status == 0) {
    val b = Bundle()
    b.putSerializable("userInfoData", entity)
    b.putInt("type", 2)
    activity.startActivityKt(SetYourProfileActivity::class.java, b)
    activity.finish()
   } else {
    activity.startActivityKt(MainActivity::class.java)
    activity.finish()
   }
  }
 }

 fun LoginEntity.trackLogin() {
  LogPt.e("统计发送信息", "")
  val tracker = (application as AnalyticsApplication).defaultTracker
  tracker.setScreenName(this.user_info.username)
  tracker.setClientId(this.user_info.user_id)
  tracker.send(com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build())
  val params = Bundle().apply {
   putString(FirebaseAnalytics.Param.ITEM_ID, this@trackLogin.user_info.user_id)
   putString(FirebaseAnalytics.Param.SCREEN_NAME, this@trackLogin.user_info.username)
  }
  FirebaseAnalytics.getInstance(this@LoginActivity).logEvent(FirebaseAnalytics.Event.LOGIN, params)
 }

 val binding by lazy {
  LoginActivityBinding.inflate(layoutInflater)
 }

 override fun createContentView(): SmartRefreshLayout {
  return binding.root
 }
}
