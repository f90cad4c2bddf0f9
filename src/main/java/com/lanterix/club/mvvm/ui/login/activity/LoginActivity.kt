/*
 * Runs the phone-and-password sign-in screen: it validates input as the user types, enables the
 * login button only for plausible input, and on login success stores the session and moves on.
 * initContent wires the click views, the view model's passwordLoginLiveData and an Rx stream over
 * both text fields. A login click checks the number format and both checkboxes before calling
 * loginWithPassword. Each emission of passwordLoginLiveData reaches onLoginSuccess, which persists
 * the account data, reports analytics, posts event 816 and hands the fetched user info to
 * UserInfoLoader. onPause saves the typed phone under "recordPhone", and onResume restores it
 * along with the area code and checkbox states.
 */
package com.lanterix.club.mvvm.ui.login.activity

import android.annotation.SuppressLint
import android.app.Activity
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
 /**
  * The value is unwrapped with !!, so a null emission throws NullPointerException instead of
  * reaching onLoginSuccess.
  */
 private val loginObserver = Observer<LoginEntity?> {
  onLoginSuccess(it!!)
 }

 override fun initContent(savedInstanceState: Bundle?) {
  binding.topBar.setOnLeftAndRightClickListener(this)
  // These six views are the ones whose ids onViewClicked handles.
  debounceClicks(binding.phoneIcon, binding.passwordIcon, binding.loginButton, binding.codeButton, binding.forgotView, binding.otherLoginButton)
  val factory = ViewModelFactory.getInstance()
  // If the factory is null, viewModel stays null, and every later viewModel?. call, including the
  // login request, is skipped.
  viewModel = factory?.create(LoginModel::class.java)
  viewModel?.let { collectUiState(it.uiState) }
  viewModel?.passwordLoginLiveData?.observe(this, loginObserver)
  VooUtils.setOnTouchListener(this, binding.formLayout, binding.phoneInput, binding.passwordInput)
  binding.otherLoginButton.visibility = View.GONE
  setupInputValidation()
  binding.rememberCheckBox.text = VooUtils.getStr(R.string.remember_account_password, if (VooUtils.isEnglish()) 18 else 21)
  VooUtils.matcherSearchText(this, binding.showPasswordCheckBox, getString(R.string.i_have_read_and_agree_to), "Terms of Service & Privacy Policy", resources.getColor(R.color.color_426AFC))
  binding.phoneInput.addTextChangedListener(DecimalInputTextWatcher(binding.phoneInput, 13))
  binding.passwordInput.addTextChangedListener(DecimalInputTextWatcher(binding.passwordInput, 20))
  // Both checkbox states are written through KeyUtil and read back in onResume, so they persist
  // across visits.
  binding.rememberCheckBox.setOnCheckedChangeListener { _, isChecked -> KeyUtil.setSelect1(isChecked) }
  binding.showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked -> KeyUtil.setSelect2(isChecked) }
  binding.passwordInput.setOnFocusChangeListener { view, b -> hasPawFocus(this, view, b) }
  binding.phoneInput.setOnFocusChangeListener { view, b -> hasPhoneFocus(this, view, b) }
 }

 /**
  * v is always this activity, as passed from initContent. On gaining focus the clear icon shows
  * only when the field has text. On losing focus, checkPhoneNumber(0) runs, so any non-empty
  * number that fails the check shows the error at once.
  */
 private fun hasPhoneFocus(v: LoginActivity, view: View?, b: Boolean) {
  if (b) {
   val phone = v.binding.phoneInput.text.toString()
   v.binding.phoneIcon.visibility = if (phone.isNotEmpty()) {
    View.VISIBLE
   } else {
    View.GONE
   }
  } else {
   v.binding.phoneIcon.visibility = View.GONE
   v.checkPhoneNumber(0)
  }
 }

 /**
  * A focus change on the password field in either direction re-checks the phone, so tabbing from
  * phone to password still surfaces a bad number.
  */
 private fun hasPawFocus(v: LoginActivity, view: View?, b: Boolean) {
  v.checkPhoneNumber(0)
 }

 @SuppressLint("CheckResult")
 private fun setupInputValidation() {
  binding.agreeCheckBox.setOnCheckedChangeListener(this)
  VooUtils.setEditView(binding.phoneInput, binding.phoneIcon)
  VooUtils.setEditView(binding.passwordInput, binding.agreeCheckBox, binding.passwordIcon)
  // combineLatest emits only once both fields have emitted, then on every change to either. The
  // combiner also updates icon visibility as a side effect. Example: phone "1234567" (7 chars)
  // with password "abcdef" gives false; one more phone digit gives true.
  io.reactivex.rxjava3.core.Observable.combineLatest(binding.phoneInput.textChanges(), binding.passwordInput.textChanges(), BiFunction<CharSequence, CharSequence, Boolean>({ phone, passWord ->
   var isCanClickable = false
   if (phone.length >= 8 && passWord.length >= 6) {
    isCanClickable = true
   }
   // A short phone clears any error title. Longer numbers keep theirs until checkPhoneNumber or
   // onPause resets it.
   if (phone.length < 8) {
    binding.titleView.visibility = View.INVISIBLE
    binding.phoneInput.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))
   }
   // agreeCheckBox is the password-masking toggle (see onCheckedChanged), shown only while the
   // password field is focused and non-empty.
   binding.agreeCheckBox.visibility = if (binding.passwordInput.hasFocus() and (passWord.isNotEmpty())) {
    View.VISIBLE
   } else {
    View.GONE
   }
   binding.phoneIcon.visibility = if (binding.phoneInput.hasFocus() and (phone.isNotEmpty())) {
    View.VISIBLE
   } else {
    View.GONE
   }
   binding.passwordIcon.visibility = if (binding.passwordInput.hasFocus() and (passWord.isNotEmpty())) {
    View.VISIBLE
   } else {
    View.GONE
   }
   isCanClickable
  })).to(com.rxjava.rxlife.RxLife.to(this)).subscribe(Consumer<Boolean> { isCanClickable ->
   binding.loginButton.isEnabled = isCanClickable
   val alpha = if (isCanClickable) {
    1.0f
   } else {
    // A disabled button is drawn at half opacity.
    0.5f
   }
   binding.loginButton.alpha = alpha
  })
 }

 /**
  * The field passes when VooUtils.isNumber accepts it for the current area code, or when its
  * length is at most textNum. With 0, an empty field passes. Otherwise a length under 8 gets the
  * too-short text, and longer input gets the error text plus the area string. Both cases shake the
  * title and turn the border red.
  */
 private fun checkPhoneNumber(textNum: Int) {
  val phone = binding.phoneInput.text.toString()
  if (VooUtils.isNumber(VooUtils.getAreaCode2(), phone) || phone.length <= textNum) {
   binding.titleView.clearAnimation()
   binding.titleView.visibility = View.INVISIBLE
   binding.phoneInput.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))
  } else {
   if (phone.length < 8) {
    binding.titleView.text = "${getString(R.string.texts_phone_too_short)}"
   } else {
    binding.titleView.text = "${getString(R.string.texts_error_)}${VooUtils.strArea(VooUtils.getAreaCode2())}"
   }
   binding.titleView.visibility = View.VISIBLE
   val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
   binding.titleView.startAnimation(shake)
   binding.phoneInput.helper.setBorderColorNormal(resources.getColor(R.color.color_FF5050))
  }
 }

 /**
  * Only agreeCheckBox is registered here; its state sets password masking through setHidden.
  */
 override fun onCheckedChanged(button: CompoundButton, b: Boolean) {
  VooUtils.setHidden(b, binding.passwordInput)
 }


 override fun onViewClicked(v: View?) {
  when (v?.id) {
   R.id.phoneIcon -> {
    binding.titleView.visibility = View.GONE
    binding.phoneInput.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))
    binding.phoneInput.setText("")
   }

   R.id.passwordIcon -> {
    binding.passwordInput.setText("")
   }


   R.id.forgotView -> {
    VooUtils.hideEditTextKeyboard(this, v)
    startActivityKt(ModifyPassActivity::class.java)
   }

   // The checks run in order: number format, rememberCheckBox, then showPasswordCheckBox. The last
   // holds the terms agreement, so its failure shows the agreement toast. The first failure shakes
   // its view and stops the login.
   R.id.loginButton -> {
    VooUtils.hideEditTextKeyboard(this, v)
    val name = binding.phoneInput.text.toString()
    val password = binding.passwordInput.text.toString()
    if (!VooUtils.isNumber(VooUtils.getAreaCode2(), name)) {
     binding.titleView.text = "${getString(R.string.texts_error_)}${VooUtils.strArea(VooUtils.getAreaCode2())}"
     binding.titleView.visibility = View.VISIBLE
     val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
     binding.titleView.startAnimation(shake)
     binding.phoneInput.helper.setBorderColorNormal(resources.getColor(R.color.color_FF5050))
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
    VooUtils.hideEditTextKeyboard(this, binding.phoneInput)
    // The getAreaCode2 string is prepended to the typed number with no separator.
    viewModel?.loginWithPassword(VooUtils.getAreaCode2() + name, password)
   }

   R.id.codeButton -> {
    // The code button's text is refreshed from VooUtils.getAreaCode in onResume, so a choice made
    // in LanguageActivity shows on return.
    startActivityKt(this, LanguageActivity::class.java, Bundle().apply { putInt("label", 1) })
   }

   R.id.otherLoginButton -> {
    XPopup.Builder(this).isCenterHorizontal(true)
     .customAnimator(popup.DefaultPopupAnimator())
     .asCustom(EnvironmentDialog(this))
     .show()
   }
  }
 }

 /**
  * The account and password come from the input fields, not from bean; the remaining values come
  * from the response.
  */
 private fun onLoginSuccess(bean: LoginEntity) {
  SpUtils.encode("account", binding.phoneInput.text.toString())
  SpUtils.encode("password", binding.passwordInput.text.toString())
  SpUtils.encode("avatar", bean.user_info.avatar.toString())
  SpUtils.encode("username", bean.user_info.username.toString())
  SpUtils.encode("token", bean.token)
  SpUtils.encode("userId", bean.user_info.user_id)
  SpUtils.encode("phoneNum", bean.user_info.mobile)
  SpUtils.removeKey("recordPhone")
  bean.trackLogin()
  EventBusUtils.postEvent(EventMessage(816))
  // The userInfo callback passes the loaded entity to UserInfoLoader, which picks the next screen.
  lifecycleScope.launch {
   userInfo { entity -> UserInfoLoader.navigate(this@LoginActivity, entity) }
  }
 }

 override fun onPause() {
  super.onPause()
  // Saving the partly typed number lets onResume put it back after the user leaves and returns.
  SpUtils.encode("recordPhone", binding.phoneInput.text.toString())
  binding.phoneInput.clearFocus()
  binding.passwordInput.clearFocus()
  binding.titleView.clearAnimation()
  binding.titleView.visibility = View.INVISIBLE
  binding.phoneInput.helper.setBorderColorNormal(resources.getColor(R.color.text_gray))

 }

 override fun onResume() {
  super.onResume()
  // Setting the text fires textChanges, so the combined validation re-runs on each resume.
  binding.phoneInput.setText(SpUtils.decodeString("recordPhone"))
  binding.codeButton.text = VooUtils.getAreaCode()
  binding.phoneInput.hint = getString(R.string.ogin_phone)
  binding.rememberCheckBox.isChecked = KeyUtil.isSelect1()
  binding.showPasswordCheckBox.isChecked = KeyUtil.isSelect2()
 }


 object UserInfoLoader {
  @JvmStatic
  fun navigate(activity: Activity, userInfoEntity: UserInfoEntity) {
   navigateByInfoStatus(activity, userInfoEntity)
  }

  /**
   * An info_status of 0 opens profile setup with the entity and type 2; any other value opens
   * MainActivity. Both paths finish this activity, so Back does not return to login.
   */
  private fun navigateByInfoStatus(activity: Activity, entity: UserInfoEntity) {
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

 /**
  * Sends an Analytics screen view, using the username as the screen name and the user id as the
  * client id, then logs a Firebase LOGIN event with the same two values. The cast throws
  * ClassCastException if the application is not an AnalyticsApplication.
  */
 fun LoginEntity.trackLogin() {
  LogPt.e("统计发送信息", "")
  val tracker = (application as AnalyticsApplication).defaultTracker
  tracker.setScreenName(this.user_info.username)
  tracker.setClientId(this.user_info.user_id)
  tracker.send(com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build())
  val params = Bundle().apply {
   putString(FirebaseAnalytics.Param.ITEM_ID, this@trackLogin.user_info.user_id)
   putString("screen_name", this@trackLogin.user_info.username)
  }
  FirebaseAnalytics.getInstance(this@LoginActivity).logEvent(FirebaseAnalytics.Event.LOGIN, params)
 }

 /**
  * Inflated on first access, which happens when createContentView returns the root.
  */
 val binding by lazy {
  LoginActivityBinding.inflate(layoutInflater)
 }

 override fun createContentView(): SmartRefreshLayout {
  return binding.root
 }
}
