/*
 * Screen where the user types the SMS code sent to the phone number passed in the intent, then
 * continues according to the verification result. initContent reads the extras, gets a LoginModel
 * and observes its resend and verify LiveData. It also mirrors the code input into six check
 * boxes, starts the 60-second resend countdown and lets AutoVerifyCode fill the input from an
 * incoming SMS. Once six characters are present, submitCode asks the model to check them, and the
 * verify result decides whether to open the new-password screen, profile setup or MainActivity.
 * submittedCode is shared by submitCode and the text watcher so the same code is not checked
 * twice.
 */
package com.lanterix.club.mvvm.ui.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClipboardUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.ruffian.library.widget.RCheckBox
import com.tpnet.tpautoverifycode.AutoVerifyCodeConfig
import com.tpnet.tpautoverifycode.AutoVerifyCode
import com.lanterix.club.R
import com.lanterix.club.app.AnalyticsApplication
import com.lanterix.club.databinding.VerificationCodeActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.LoginEntity
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.login.LoginModel
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil

import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

import com.tpnet.tpautoverifycode.callback.PermissionCallBack
import com.tpnet.tpautoverifycode.callback.SmsCallBack
import com.rxjava.rxlife.RxLife
import com.google.android.gms.analytics.HitBuilders

class VerificationCodeActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, so createContentView and every later binding use share one
     * view tree.
     */
    val binding by lazy { VerificationCodeActivityBinding.inflate(layoutInflater) }
    override fun createContentView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Read from the "type" extra; 2 takes the NewPasswordActivity branch in onLoginResult, and any
     * other value takes the login branches.
     */
    var userType = 0

    var phone = ""
    /**
     * Last submitted code, kept so onLoginResult can forward it to NewPasswordActivity.
     */
    var code = ""
    /**
     * Last code sent for checking; empty means nothing is pending, and the watcher clears it
     * whenever fewer than six characters remain.
     */
    private var submittedCode = ""
    private var loginModel: LoginModel? = null

    override fun initContent(savedInstanceState: Bundle?) {
        // getIntExtra returns 0 when the extra is absent, so userType defaults to 0.
        userType = intent?.getIntExtra("type", 0)!!
        phone = "${intent.getStringExtra("phone")}"

        // If the factory returns null, loginModel stays null and every later ?. call on it is
        // skipped.
        loginModel = ViewModelFactory.getInstance()?.create(LoginModel::class.java)
        loginModel?.let { collectUiState(it.uiState) }
        // Both observers are bound to this activity's lifecycle; the resend observer restarts the
        // countdown and the verify observer routes the result.
        loginModel?.sendVerifyCodeLiveData?.observe(this, codeObserver)
        loginModel?.verifyLoginLiveData?.observe(this, loginObserver)

        debounceClicks(binding.subtitleText, binding.iconImage)
        binding.codeInput.addTextChangedListener(CodeTextWatcher(binding.codeInput))

        // The resend link starts disabled and counts down as soon as the screen opens.
        startCountDown(binding.subtitleText)
        binding.hintText.text = getString(R.string.we_sent_a_4_digit_ver_code_to) + " +${phone} " + getString(
            R.string.over
        )

        // Code length 6 matches the six boxes and the watcher's six-character check before
        // submitting.
        val config: AutoVerifyCodeConfig =
            AutoVerifyCodeConfig.Builder().codeLength(6).smsCodeType(273).smsBodyStartWith("Vertiication Code:").build()
        // The library writes a received code into codeInput, and inputCompleteCallback hands the
        // completed input to submitCode, the same entry point the text watcher uses.
        AutoVerifyCode.getInstance().with(this).config(config).smsCallback(CodeReceiver()).permissionCallback(object : PermissionCallBack {
            override fun onFail(): Boolean {
                ToastUtil.show("拒绝获取短信权限")
                Log.e(
                    "@@",
                    "获取短信权限失败,返回真则重试获取权限,或者你自己手动获取了之后再返回真也行"
                )
                return false
            }

            override fun onSuccess() {
                Log.e("@@", "获取短信权限成功：")
            }
        }).inputCompleteCallback { submitCode(it!!) }.into(binding.codeInput).start()


    }

    /**
     * The subtitle is disabled during the countdown, so a resend can only be requested after the
     * timer resets it.
     */
    override fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.verification_icon_image -> finish()
            R.id.subtitle_text -> {
                loginModel?.sendVerifyCode(phone, userType)
            }
            else -> {
            }
        }
    }

    /**
     * Reached both from the auto-fill callback and from the text watcher, which can report the
     * same six characters one after the other.
     */
    private fun submitCode(code: String) {
        // A code already sent is not sent again; the watcher forgets it once the boxes change.
        if (code == submittedCode) return
        submittedCode = code
        this.code=code
        // Type 2 is sent as 2 and every other type as 0.
        loginModel?.checkVerifyCode(phone, code, if (userType != 2) 0 else 2)
    }

    // Handle login observer update
    private val loginObserver = Observer<LoginEntity> { onLoginResult(it) }

    // Handle the login result
    private fun onLoginResult(bean: LoginEntity) {
        // For type 2 the response body is not read; the phone and code are forwarded so the next
        // screen can set a new password.
        if (userType == 2) {
            val bundle = Bundle()
            bundle.putInt("type", userType)
            bundle.putString("code", code)
            bundle.putString("phone", phone)
            startActivityKt(NewPasswordActivity::class.java, bundle)
            finish()
        } else {
            // An info_status of 0 sends the user to profile setup with type 3, and no session data
            // is saved here. The entity is built from the login response plus fixed defaults, such
            // as zeros, empty strings and a 1990-01-01 birth date.
            if (bean.user_info.info_status == 0) {
                val userInfoEntity = UserInfoEntity(
                    bean.token, bean.user_info.avatar, 0, "", "",
                    "", 0, "", 0, bean.user_info.mobile,
                    0, "", 0, "", "",
                    0,
                    bean.user_info.user_id, bean.user_info.username, "",
                    0, "", "", "1990-01-01", "", bean.user_info.is_new
                )
                val bundle = Bundle()
                bundle.putSerializable("userInfoData", userInfoEntity)
                bundle.putInt("type", 3)
                startActivityKt(SetYourProfileActivity::class.java, bundle)
                finish()
            } else {
                // Any other info_status saves the token and user fields to SpUtils and removes
                // "recordPhone". Tracking and the bus event follow before MainActivity opens.
                SpUtils.encode("account", bean.user_info.mobile)
                SpUtils.encode("avatar", "${bean.user_info.avatar}")
                SpUtils.encode("username", "${bean.user_info.username}")
                SpUtils.encode("token", bean.token)
                SpUtils.encode("userId", bean.user_info.user_id)
                SpUtils.encode("phoneNum", bean.user_info.mobile)
                SpUtils.removeKey("recordPhone")
                trackSignUp(bean)
                // Event 816 is posted before MainActivity starts, so subscribers hear of the login
                // while this screen is still alive.
                EventBusUtils.postEvent(
                    EventMessage(
                        816
                    )
                )
                startActivityKt(MainActivity::class.java)
                finish()
            }
        }
    }

    /**
     * Sends the user id and username twice: to the analytics tracker as client id and screen name,
     * and to Firebase as a "sign_up" event. It is called only on the branch that saves the
     * session.
     */
    fun trackSignUp(entity: LoginEntity) {
        LogPt.e("统计发送信息", "")
        val tracker = (application as AnalyticsApplication).defaultTracker
        tracker.setScreenName(entity.user_info.username)
        tracker.setClientId(entity.user_info.user_id)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, entity.user_info.user_id)
        bundle.putString("screen_name", entity.user_info.username)
        FirebaseAnalytics.getInstance(this).logEvent("sign_up", bundle)
    }

    // Handle code observer update
    private val codeObserver = Observer<String> { onResendRequested(it) }

    // Handle the resend request
    private fun onResendRequested(bean: String) {
        // The emitted value is ignored; any emission from sendVerifyCodeLiveData restarts the
        // 60-second countdown.
        startCountDown(binding.subtitleText)
    }

    // Start countdown timer
    fun startCountDown(textView: TextView) {
        // Emits 0 through 60, the first at once and then once a second, so the label runs from 60s
        // down to 0s and then completes. RxLife ties the subscription to this activity's
        // lifecycle.
        val disposable = io.reactivex.rxjava3.core.Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(object : io.reactivex.rxjava3.functions.Consumer<Long> {
                override fun accept(aLong: Long) {
                    showCountdown(aLong)
                }

                // Update countdown state
                private fun showCountdown(time: Long) {
                    // For example, tick 15 shows the resend_in text followed by " 45s".
                    val sendCodeTime = getString(R.string.resend_in) + " " + (60 - time) + "s"
                    textView.isEnabled = false
                    textView.setTextColor(resources.getColor(R.color.colorBlackText))
                    textView.text = sendCodeTime
                }
            })
            .doOnComplete { resetGetCodeButton(textView) }
            .to(RxLife.to(this))
        disposable.subscribe()
    }

    // Reset get code button to allow re-sending
    private fun resetGetCodeButton(tvGetCode: TextView) {
        // Re-enables the subtitle so onViewClicked can request a new code.
        tvGetCode.isEnabled = true
        tvGetCode.setTextColor(resources.getColor(R.color.blueColor))
        tvGetCode.text = getString(R.string.resend)
    }

    // Handle error state when code verification fails
    override fun onLoadError() {
        // Every box border turns red and shakes, and timerText appears with its own shake. The
        // watcher hides it again once the input drops below six characters.
        super.onLoadError()
        // Redesign the included checkboxes when error occurs
        showErrorBoxes(
            binding.checkBox1,
            binding.checkBox2,
            binding.checkBox3, binding.checkBox4,
            binding.checkBox5, binding.checkBox6
        )

        binding.timerText.visibility = View.VISIBLE
        val errorAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding.timerText.startAnimation(errorAnim)

        lifecycleScope.launch {
        }
    }

    /**
     * Indexes 0 to 5 directly, so at least six boxes must be passed; fewer would throw. Each box
     * gets its own Animation instance.
     */
    fun showErrorBoxes(vararg boxs: RCheckBox) {
        for (i in 0 until 6) {
            boxs[i].getHelper().setBorderColorNormal(resources.getColor(R.color.red_e84040))
            val errorAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
            boxs[i].startAnimation(errorAnim)
        }
    }

    /**
     * Sets only the border color back to gray; text and checked state are left to resetBoxesFrom.
     */
    fun resetBoxes(vararg boxs: RCheckBox) {
        for (i in 0 until 6) {
            boxs[i].getHelper().setBorderColorNormal(resources.getColor(R.color.colorGrayF2))
        }
    }

    fun checkBox(box: RCheckBox) {
        box.isChecked = true
    }

    /**
     * Releases the shared AutoVerifyCode instance that initContent configured with this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AutoVerifyCode.getInstance().release()
    }


    // Custom receiver for SMS verification code
    class CodeReceiver : SmsCallBack() {
        /**
         * Only copies the code to the clipboard; filling the input is done by into() in
         * initContent. The logs do not include the code itself.
         */
        override fun onGetCode(code: String) {
            Log.e("@@", "验证码为：")
            ClipboardUtils.copyText(code)
        }

        override fun onGetMessage(mess: String) {
            Log.e("@@", "短信内容为：")
        }

        override fun onGetSender(s: String?) {
            Log.e("@@", "发送者为：$s")
        }
    }

    // TextWatcher to check when all digits are entered
    inner class CodeTextWatcher(private val editText: EditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        /**
         * Character i goes into box i+1 and checks it, and characters past the sixth match no
         * branch. For example, "123" fills boxes 1–3, and resetBoxesFrom(3, …) clears boxes 4–6.
         */
        override fun afterTextChanged(s: Editable) {
            val strCode = s.toString().trim()
            when (editText.id) {
                R.id.code_input -> {
                    val ss = strCode.toCharArray()
                    for (i in ss.indices) {
                        when (i) {
                            0 -> {
                                binding.checkBox1.text = "${ss[i]}"
                                checkBox(binding.checkBox1)
                            }

                            1 -> {
                                binding.checkBox2.text = "${ss[i]}"
                                checkBox(binding.checkBox2)
                            }

                            2 -> {
                                binding.checkBox3.text = "${ss[i]}"
                                checkBox(binding.checkBox3)
                            }

                            3 -> {
                                binding.checkBox4.text = "${ss[i]}"
                                checkBox(binding.checkBox4)
                            }

                            4 -> {
                                binding.checkBox5.text = "${ss[i]}"
                                checkBox(binding.checkBox5)
                            }

                            5 -> {
                                binding.checkBox6.text = "${ss[i]}"
                                checkBox(binding.checkBox6)
                            }
                        }
                    }
                    resetBoxesFrom(
                        ss.size,
                        binding.checkBox1,
                        binding.checkBox2,
                        binding.checkBox3,
                        binding.checkBox4,
                        binding.checkBox5,
                        binding.checkBox6
                    )
                    // Exactly six characters are submitted. Any other length clears submittedCode,
                    // so retyping the same six characters checks them again, and removes the red
                    // error state and timerText.
                    if (ss.size == 6) {
                        submitCode(String(ss))
                    } else {
                        submittedCode = ""
                        resetBoxes(
                            binding.checkBox1,
                            binding.checkBox2,
                            binding.checkBox3,
                            binding.checkBox4,
                            binding.checkBox5,
                            binding.checkBox6
                        )
                        binding.timerText.visibility = View.INVISIBLE
                        resetBoxes(
                            binding.checkBox1,
                            binding.checkBox2,
                            binding.checkBox3,
                            binding.checkBox4,
                            binding.checkBox5,
                            binding.checkBox6
                        )
                    }
                }

            }
        }

        /**
         * A box is cleared when its index is at least count. A count of 0 clears all six, and a
         * count of 6 or more clears none.
         */
        fun resetBoxesFrom(count: Int, vararg boxs: RCheckBox) {
            for (i in 0 until 6) {
                if (i > count - 1) {
                    boxs[i].isChecked=false
                    boxs[i].text=""
                }
            }
        }
    }
}
