/*
 * Lets a user set an avatar, a username and a birthday, then saves them and moves on to
 * MainActivity. initContent reads the "type" and "userInfoData" intent extras, fills the fields
 * and builds the date picker through initTimePicker, which must run before the birthday button is
 * tapped. An avatar tap runs the picture selector, fetches an STS token, uploads through
 * fileUploader and receives the result in onSuccess or onError, which set avatarUrl. Submit checks
 * the name, the date text and TimeUtils.isDate on birthDate, then writes the session to SpUtils,
 * logs analytics, posts /user/updateInfo and, on a reply, opens MainActivity. avatarUrl and
 * birthDate are the state shared between the pickers and submit.
 */
package com.lanterix.club.mvvm.ui.login.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import popup.DefaultPopupAnimator
import app.oss.upload.FileUploader
import app.oss.upload.MediaUploadListener
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.bumptech.glide.Glide
import com.contrarywind.view.WheelView
import com.google.firebase.analytics.FirebaseAnalytics
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import com.lanterix.club.mvvm.ext.image
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lanterix.club.R
import com.lanterix.club.app.AnalyticsApplication
import com.lanterix.club.databinding.SetYourProfileActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.dialog.NonagePop
import com.lanterix.club.mvvm.entity.AliStsToken
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.getStsToken
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.request.show
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import im_actions.StsTokenListener
import selector.PictureSelectorHelper
import com.google.android.gms.analytics.HitBuilders
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

/**
 * The activity is its own MediaUploadListener, so upload results from fileUploader come back to
 * onSuccess and onError here.
 */
class SetYourProfileActivity : BaseActivity(), MediaUploadListener {

    /**
     * Inflated on first access; createContentView returns its root, and every handler below reads
     * and writes views through this same instance.
     */
    private val binding by lazy { SetYourProfileActivityBinding.inflate(layoutInflater) }


    /**
     * Built once in initTimePicker; the birthday click only pre-sets and shows it through safe
     * calls.
     */
    private var picker: com.bigkoo.pickerview.view.TimePickerView? = null

    /**
     * Assigned inside the picker's custom layout callback; the birthday click moves the year wheel
     * by offset from 1949.
     */
    private var yearWheelView: WheelView? = null
    private var monthWheelView: WheelView? = null
    private var dayWheelView: WheelView? = null

    /**
     * Created in initContent with this activity as listener and cancelled in onDestroy.
     */
    private var fileUploader: FileUploader? = null

    private var userInfoBean: UserInfoEntity? = null

    /**
     * Read from the "type" extra, 0 when absent.
     */
    private var type = 0

    /**
     * Starts from the user's stored avatar and is replaced by the uploaded image path in
     * onSuccess; submit sends it to both SpUtils and the server.
     */
    private var avatarUrl: String = ""

    /**
     * Parsed from the stored birthday, then replaced by each date confirmed in the picker; submit
     * passes it to TimeUtils.isDate and TimeUtils.getDate2.
     */
    private var birthDate: Date? = null

    /**
     * Left empty, as is onProgress; the wait dialog opened in onResult is the only feedback during
     * an upload.
     */
    override fun onUploadStart() {

    }

    override fun createContentView(): SmartRefreshLayout {
        return binding.root
    }

    override fun onProgress(progress: Int) {
    }

    /**
     * The `!!` throws if the uploaded media has no image path; runOnUiThread puts the Glide load
     * on the main thread whichever thread delivers this callback.
     */
    override fun onSuccess(localMedia: LocalMedia) {
        WaitDialog.dismiss(this)
        avatarUrl = localMedia.image!!
        runOnUiThread {
            GlideUtils.headTest(this, avatarUrl, binding.avatarImage)
        }
    }

    /**
     * avatarUrl is left as it was, so a failed upload keeps the previous avatar for submit.
     */
    override fun onError(
        localMedia: LocalMedia,
        request: PutObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        WaitDialog.dismiss(this)
        ToastUtil.show(getString(R.string.c_action_failed))
    }


    /**
     * Stops any upload still running so no result arrives after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        fileUploader?.cancelUpload()

    }

    /**
     * Returning true for the back key keeps the user on this screen; leaving goes through submit,
     * whose success path finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs once at creation and sets the fields, the listeners and which layout is visible.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        // The non-null cast throws if "userInfoData" is missing, so callers must always pass it.
        userInfoBean = intent.getSerializableExtra("userInfoData") as UserInfoEntity

        debounceClicks(
            binding.avatarImage,
            binding.firstButton,
            binding.submitButton,
            binding.firstIcon,
            binding.secondButton,
        )

        // Passing this activity as the listener routes every upload result to onSuccess and
        // onError.
        fileUploader = FileUploader.initWithMediaListener(this, this)

        avatarUrl = userInfoBean?.avatar.toString()
        // The image view shows a fixed placeholder even though avatarUrl holds the stored avatar.
        Glide.with(this).load(R.mipmap.icon_my_login).into(binding.avatarImage)
        binding.editText.setText(userInfoBean?.username)

        // The button text and birthDate are set separately: submit's empty check reads the text,
        // while the age check and the request read birthDate.
        binding.firstButton.setText(TimeUtils.strToDateFormat(userInfoBean?.birthday))
        birthDate = TimeUtils.getDate(userInfoBean?.birthday)
        //点击空白处隐藏输入法
        VooUtils.setOnTouchListener(this, binding.contentLayout, binding.editText)
        //初始化时间选择器
        initTimePicker()
        VooUtils.matcherSearchText2(
            this,
            binding.firstText,
            getString(R.string.birthday_profile),
            "login",
            resources.getColor(R.color.b_color_99)
        )
        //实时监听输入框内容
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // The clear icon shows only while the field has focus and text; typing "a" while
            // focused shows it, an empty field or lost focus hides it.
            override fun afterTextChanged(editable: Editable?) {
                binding.firstIcon.visibility = if (binding.editText.hasFocus()) {
                    if (editable!!.length > 0) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
            }
        })
        // Applies the same rule when focus changes, since afterTextChanged only fires on edits.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.firstIcon.visibility =
                    if (binding.editText.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                binding.firstIcon.visibility = View.GONE
            }
        }

        // New users first see footerLayout, and contentLayout stays hidden until secondButton is
        // tapped; firstText is hidden in both login branches.
        if (userInfoBean?.is_new == true) {
            binding.contentLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
            if (VooUtils.isLogin()) {
                binding.firstText.visibility = View.GONE
            } else {
                binding.firstText.visibility = View.GONE
            }
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
        }
    }


    /**
     * The opt-in is needed for typeOf<String>().javaType used in the request below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    @Throws(ParseException::class)
    override fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.avatarImage_4a9 -> {//选择头像
                // Cancelling only closes the wait dialog; a result shows it, then asks for an STS
                // token in a coroutine, and StsTokenCallback uploads the first picked file.
                PictureSelectorHelper.getInstance().selectImage(this, object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                        WaitDialog.dismiss(this@SetYourProfileActivity)
                    }

                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        DialogX.init(this@SetYourProfileActivity)
                        WaitDialog.show("upload...")
                        lifecycleScope.launch {
                            getStsToken(StsTokenCallback(this@SetYourProfileActivity, result))
                        }
                    }
                })
            }

            // Checks run in order (name, date text, age), and each failure returns before anything
            // is saved.
            R.id.submitButton_506 -> {//提交
                // This try covers only the code run directly in this branch; exceptions inside the
                // launched coroutine are not caught by it.
                try {
                    val realName = binding.editText.text.toString()
                    if (TextUtils.isEmpty(realName)) {
                        val anim: Animation =
                            AnimationUtils.loadAnimation(this, R.anim.shake)
                        binding.editText.startAnimation(anim)
                        binding.editText.helper.setBorderColorNormal(
                            resources.getColor(R.color.b_error_input_bg)
                        )
                        // Resets the red border after one second; lifecycleScope drops the reset
                        // if the activity is destroyed first.
                        lifecycleScope.launch {
                            delay(1000)
                            binding.editText.helper.setBorderColorNormal(resources.getColor(R.color.b_fill_input_bg))
                        }
                        return
                    }
                    if (TextUtils.isEmpty(binding.firstButton.text.toString())) {
                        val anim: Animation =
                            AnimationUtils.loadAnimation(this, R.anim.shake)
                        binding.firstButton.startAnimation(anim)
                        binding.firstButton.helper.setBorderColorNormal(
                            resources.getColor(R.color.b_error_input_bg)
                        )
                        lifecycleScope.launch {
                            delay(1000)
                            binding.firstButton.helper.setBorderColorNormal(resources.getColor(R.color.b_fill_input_bg))
                        }
                        return
                    }
                    // A false result from TimeUtils.isDate shows NonagePop and stops the submit.
                    if (!TimeUtils.isDate(
                            birthDate,
                            VooUtils.isEnglish()
                        )
                    ) {
                        XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .customAnimator(DefaultPopupAnimator())//指定自定义的动画器
                            .asCustom(NonagePop(this)).show()
                        return
                    }

                    //需要保存，然后跳转
                    lifecycleScope.launch {
                        // Session values and analytics are written before the request, so they
                        // persist even if the update then fails.
                        SpUtils.encode("token", userInfoBean?.token)
                        SpUtils.encode("account", userInfoBean?.mobile)
                        SpUtils.encode("avatar", "" + avatarUrl)
                        SpUtils.encode("username", "" + realName)
                        SpUtils.encode("userId", userInfoBean?.user_id)
                        SpUtils.encode("phoneNum", userInfoBean?.mobile)
                        SpUtils.removeKey("recordPhone")
                        userInfoBean?.let {
                            trackSignUp(it)
                        }
                        /**
                         * 修改其个人信息
                         */
                        RxHttp.postForm("/user/updateInfo")
                            .add("avatar", avatarUrl)
                            .add("username", realName)
                            .add("birthday", TimeUtils.getDate2(birthDate))
                            .let { it.toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType)) }
                            .catch { e -> e.show() }
                            .collect(LoginCompleteCollector(this@SetYourProfileActivity))

                    }
                } catch (ignored: Exception) {
                }
            }

            R.id.secondButton_223 -> {
                binding.contentLayout.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE
            }

            R.id.firstIcon -> {//清除
                binding.editText.setText("")
            }

            // Needs the button text to parse into year, month and day; the `!!` calls throw if it
            // does not.
            R.id.firstButton_184 -> {//选择生日
                VooUtils.hideEditTextKeyboard(this, v)
                val dateStr = binding.firstButton.text.toString()
                val yearStr = TimeUtils.getYearMonDay2(dateStr, "yyyy")
                val monthStr = TimeUtils.getYearMonDay2(dateStr, "MM")
                val dayStr = TimeUtils.getYearMonDay2(dateStr, "dd")
                val yearEnd = VooUtils.getYear().toInt()
                // Puts the year wheel at index year − 1949, e.g. 1995 → 46; years from the current
                // year on match nothing and leave the wheel as it is.
                for (i in 1949 until yearEnd) {
                    if (i == yearStr!!.toInt()) {
                        // 年份滚轮从1949年开始
                        yearWheelView?.currentItem = i - 1949
                        break
                    }
                }
                val year = yearStr!!.toInt()
                val month = monthStr!!.toInt()
                val day = dayStr!!.toInt()

                val calendar = Calendar.getInstance()
                // Calendar months are 0-based, so text month "03" becomes 2 (March).
                calendar.set(year, month - 1, day)

                picker?.setDate(calendar) // 设置默认选中的日期
                picker?.show(v)
            }
        }
    }

    /**
     * Holds the activity and the picked list so the upload can begin once credentials arrive.
     */
    private class StsTokenCallback(
        private val activity: SetYourProfileActivity,
        private val list: ArrayList<LocalMedia>?
    ) : StsTokenListener {
        override fun onSuccess(entity: AliStsToken?) {
            // list?.get(0) throws on an empty list; each credential field is forwarded as is, null
            // when the token or its credentials are absent.
            activity.fileUploader?.uploadMedia(
                list?.get(0),
                entity?.credentials?.accessKeyId,
                entity?.credentials?.accessKeySecret,
                entity?.credentials?.securityToken,
                entity?.credentials?.expiration,
                1
            )
        }

        /**
         * Only closes the wait dialog, so a failed token request leaves the avatar unchanged
         * without a message.
         */
        override fun onError() {
            WaitDialog.dismiss(activity)
        }
    }

    /**
     * Reacts to the update reply: the first emitted value posts EventMessage(816), opens
     * MainActivity and finishes this activity.
     */
    private class LoginCompleteCollector(
        private val activity: SetYourProfileActivity,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            EventBusUtils.postEvent(
                EventMessage(816)
            )
            activity.startActivityKt(
                MainActivity::class.java
            )
            activity.finish()
        }
    }


    /**
     * Sets the picker's range and layout; the chosen date goes to birthDate and to the button
     * text.
     */
    private fun initTimePicker() {
        val yearEnd = VooUtils.getYear().toInt()
        val monthEnd = VooUtils.getMonth().toInt()
        val dayEnd = VooUtils.getDay().toInt()

// 获取当前时间的Calendar实例
        val selectedDate = Calendar.getInstance()
// 创建开始时间的Calendar实例
        val startDate = Calendar.getInstance()
        // Calendar month 1 is February, so the earliest selectable date is 23 February 1949.
        startDate.set(1949, 1, 23)
// 创建结束时间的Calendar实例
        val endDate = Calendar.getInstance()
        // The VooUtils values go straight into Calendar.set, which reads the month as 0-based.
        endDate.set(yearEnd, monthEnd, dayEnd)

        picker = com.bigkoo.pickerview.builder.TimePickerBuilder(
            this
        ) { date, _ ->
            this.birthDate = date
            // On confirm, birthDate is set first and the text is rewritten, e.g. 5 March 1995
            // becomes "05-03-1995".
            binding.firstButton.setText("")
            val formattedDate = formatDate(date)
            binding.firstButton.setText(formattedDate)
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(
                R.layout.pickerview_custom_time
            ) { v ->
                val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)!!
                val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)!!
                // These wheels belong to the custom layout; only the year wheel is read elsewhere,
                // by the birthday click.
                yearWheelView = v.findViewById(R.id.year_wheel)
                monthWheelView = v.findViewById(R.id.month_wheel)
                dayWheelView = v.findViewById(R.id.day_wheel)

                yearWheelView?.setTypeface(Typeface.createFromAsset(assets, "medium.otf"))
                monthWheelView?.setTypeface(Typeface.createFromAsset(assets, "medium.otf"))
                dayWheelView?.setTypeface(Typeface.createFromAsset(assets, "medium.otf"))

                // Cancel calls returnData before dismissing, while confirm only dismisses.
                tvCancel.setOnClickListener {
                    picker!!.returnData()
                    picker!!.dismiss()
                }
                tvConfirm.setOnClickListener { picker!!.dismiss() }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false)
            .setCancelColor(resources.getColor(R.color.authing_divider_color))
            .setDividerColor(resources.getColor(R.color.b_color_main))
            .build()

    }

    /**
     * Uses a new SimpleDateFormat each call with the default locale; its output is the text the
     * birthday click later parses back.
     */
    private fun formatDate(date: Date): String {
        val formatter = SimpleDateFormat("dd-MM-yyyy")
        return formatter.format(date)
    }

    /**
     * Called from submit before the update request: sends a screen view named after the username
     * with user_id as client id, then logs a Firebase "sign_up" event carrying the same two
     * values.
     */
    private fun trackSignUp(userInfoBean: UserInfoEntity) {
        LogPt.e("统计发送信息", "")
        val app = application as AnalyticsApplication
        val tracker = app.defaultTracker
        tracker.setScreenName(userInfoBean.username)
        tracker.setClientId(userInfoBean.user_id)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
        // 自定义事件
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, userInfoBean.user_id)
        bundle.putString("screen_name", userInfoBean.username)
        FirebaseAnalytics.getInstance(this)
            .logEvent("sign_up", bundle)
    }

}
