/*
 * Lets the user view and edit a profile (avatar, birthday, gender and username) and post the
 * changes to the server. initContent wires up the clicks, builds the date picker, has MineModel
 * load the user info and observes it, and userInfoObserver then fills the views. Tapping the
 * avatar picks an image, fetches an STS token and uploads through FileUploader, which reports back
 * to this activity as its MediaUploadListener and so sets avatarPath. The date and gender pickers
 * write only into text views, and onRightClick reads those same views back as the form, so what
 * gets saved is whatever the screen shows at that moment.
 */
package com.lanterix.club.mvvm.ui.mine.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.contrarywind.view.WheelView
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import com.lanterix.club.mvvm.ext.image
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.ProfileActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.PersonPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.AliStsToken
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.getStsToken
import com.lanterix.club.mvvm.ui.mine.MineModel
import com.lanterix.club.request.show
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import rxhttp.wrapper.param.RxHttp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import com.bigkoo.pickerview.view.TimePickerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import selector.PictureSelectorHelper
import im_actions.StsTokenListener
import app.oss.upload.FileUploader
import app.oss.upload.MediaUploadListener
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

class ProfileActivity : BaseActivity(), MediaUploadListener {
    /**
     * Last birthday picked in the picker or loaded from the user info.
     */
    private var selectedDate: Date? = null
    /**
     * The three wheels are only set once onPickerLayout runs on the picker's custom layout, which
     * is why every later use of them is null-safe.
     */
    private var yearWheel: WheelView? = null
    private var monthWheel: WheelView? = null
    private var dayWheel: WheelView? = null
    private var optionsPicker: TimePickerView? = null
    private var fileUploader: FileUploader? = null
    private var mineModel: MineModel? = null
    private var userInfo: UserInfoEntity? = null
    /**
     * Read from the intent's "type" extra; a value of 1 makes a successful save close the screen.
     */
    private var type = 0
    private val binding: ProfileActivityBinding by lazy { ProfileActivityBinding.inflate(layoutInflater) }
    /**
     * Stays empty until an upload succeeds, and while empty the save sends the avatar already on
     * the user info.
     */
    private var avatarPath: String = ""

    /**
     * Runs as the TimePickerBuilder callback once the picker hands back its selection, and shows
     * the picked date in the birthday text view.
     */
    private fun onDatePicked(activity: ProfileActivity, date: Date?, v: View?) {
        activity.selectedDate = date
        activity.binding.titleText.setText("")
        activity.binding.titleText.setText(activity.formatDate(date))
    }

    /**
     * Day/month/year form, for example 5 March 1990 gives "05/03/1990".
     */
    private fun formatDate(date: Date?): String {
        return SimpleDateFormat("dd/MM/yyyy").format(date)
    }

    private fun setupDatePicker() {
        val if_year = Integer.parseInt(VooUtils.getYear())
        val if_month = Integer.parseInt(VooUtils.getMonth())
        val if_day = Integer.parseInt(VooUtils.getDay())
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months count from zero, so month 1 here means February and the range starts on
        // 23 February 1949.
        startDate[1949, 1] = 23
        val endDate = Calendar.getInstance()
        // The year, month and day from VooUtils go straight into Calendar.set as the upper bound
        // of the range.
        endDate[if_year, if_month] = if_day
        // The type flags show only the year, month and day wheels and hide hour, minute and
        // second, and the empty labels drop the unit text; the custom layout provides its own
        // confirm and cancel buttons, which onPickerLayout binds.
        optionsPicker = TimePickerBuilder(this) { date: Date?, v1: View? ->
            onDatePicked(this, date, v1)
        }.setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(
            R.layout.pickerview_custom_options
        ) { v: View -> onPickerLayout(this, v) }.setType(
            booleanArrayOf(
                true,
                true,
                true,
                false,
                false,
                false
            )
        ).setLabel("", "", "", "", "", "").setCyclic(false).setSubmitColor(
            resources.getColor(
                R.color.color_D3202957
            )
        ).setCancelColor(resources.getColor(R.color.color_80FFFFFF)).build()
    }

    /**
     * Takes the wheels from the inflated custom layout so onViewClicked can later move the year
     * wheel, gives all three the same asset font, and binds the layout's own buttons.
     */
    private fun onPickerLayout(activity: ProfileActivity, v: View) {
        val tvConfirm = v.findViewById<TextView>(R.id.tvConfirm)!!
        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)!!
        activity.yearWheel = v.findViewById(R.id.options1)
        activity.monthWheel = v.findViewById(R.id.options2)
        activity.dayWheel = v.findViewById(R.id.options3)
        activity.yearWheel?.setTypeface(
            Typeface.createFromAsset(
                activity.assets,
                "medium.otf"
            )
        )
        activity.monthWheel?.setTypeface(
            Typeface.createFromAsset(
                activity.assets,
                "medium.otf"
            )
        )
        activity.dayWheel?.setTypeface(
            Typeface.createFromAsset(
                activity.assets,
                "medium.otf"
            )
        )
        tvConfirm.setOnClickListener { v2: View -> onPickerConfirm(activity, v2) }
        tvCancel.setOnClickListener { v2: View -> onPickerCancel(activity, v2) }
    }

    private fun onPickerConfirm(activity: ProfileActivity, v2: View) {
        // returnData passes the current wheel selection to the listener given to
        // TimePickerBuilder, which runs onDatePicked; the picker is dismissed only after that.
        activity.optionsPicker!!.returnData()
        activity.optionsPicker!!.dismiss()
    }

    private fun onPickerCancel(activity: ProfileActivity, v2: View) {
        activity.optionsPicker!!.dismiss()
    }

    /**
     * Consumes both the IME send action and the Enter key by returning true, so the field never
     * receives a newline.
     */
    private fun onEditorAction(activity: ProfileActivity, v: TextView?, i: Int, event: KeyEvent?): Boolean {
        return if (i == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // The work runs for a key-down or for an IME action with a null event, and the
            // matching key-up is consumed without doing anything.
            if (event?.action != KeyEvent.ACTION_UP) {
                activity.binding.inputEditText.clearFocus()
                VooUtils.HideKeyboard(v)
            }
            true
        } else {
            false
        }
    }

    override fun onUploadStart() {}
    private fun refreshAvatar(activity: ProfileActivity) {
        GlideUtils.headTest(activity, activity.avatarPath, activity.binding.meHeadIv)
    }

    override fun onError(
        localMedia: LocalMedia,
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        WaitDialog.dismiss(this)
        ToastUtil.show(getString(R.string.uploadTipsFail))
    }

    override fun onProgress(progress: Int) {}

    override fun onSuccess(localMedia: LocalMedia) {
        WaitDialog.dismiss(this)
        // The path is kept so that onRightClick sends it as the avatar.
        avatarPath = localMedia.image!!
        // Posted to the UI thread so the Glide load and the view update happen there, whatever
        // thread the uploader calls back on.
        this.runOnUiThread { refreshAvatar(this@ProfileActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any upload still in flight so its callbacks do not land on a destroyed activity.
        if (fileUploader != null) {
            fileUploader!!.cancelUpload()
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(bundle: Bundle?) {
        type = intent.getIntExtra("type", 0)
        binding.topBar.setOnLeftAndRightClickListener(this)
        debounceClicks(*arrayOf(binding.meHeadIv, binding.dateCl, binding.genderCl))
        // Registers this activity as the upload listener, so onSuccess and onError receive the
        // outcome of uploads started in onViewClicked.
        fileUploader = FileUploader.initWithMediaListener(this, this)
        mineModel = ViewModelFactory.getInstance()?.create(MineModel::class.java)
        mineModel?.let { collectUiState(it.uiState) }
        // The picker has to exist before a date row click, because onViewClicked only shows it
        // when optionsPicker is non-null.
        setupDatePicker()
        mineModel?.loadUserInfo()
        mineModel?.userInfo?.observe(this, userInfoObserver)
        binding.inputEditText.setOnEditorActionListener { v, i, event ->
            onEditorAction(
                this, v, i, event
            )
        }
        VooUtils.setOnTouchListener(this, binding.dateCl, binding.inputEditText)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onRightClick() {
        binding.inputEditText.clearFocus()
        VooUtils.HideKeyboard(binding.inputEditText)
        // The gender is sent as "1" when the shown text equals the male string and as "2"
        // otherwise, including when it is blank; the birthday is sent as the displayed dd/MM/yyyy
        // text. Failures go to e.show() inside catch, so the success toast and the event are
        // posted only once a parsed response arrives.
        lifecycleScope.launch {
            RxHttp.postForm("/user/updateInfo")
            .add("birthday", binding.titleText.text.toString())
            .add(
                "gender",
                if (binding.subtitleText.text.toString() == getString(R.string.male)) "1" else "2"
            )
            .add("username", binding.inputEditText.text.toString())
            .add(
                "avatar", if (avatarPath.isNotEmpty()) avatarPath else userInfo?.avatar
            )
            .toFlow<String>(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .catch { e ->
                e.show()
            }
            .collect { s: String ->
                ToastUtil.show(R.string.commit_success)
                EventBusUtils.postEvent(EventMessage(1122))
                if (type == 1) {
                    finish()
                }
            }
        }
    }

    override fun onViewClicked(v: View?) {
        if (v?.id == R.id.meHeadIv) {
            // Only the first picked image is uploaded, using the temporary credentials from the
            // STS token; the wait dialog shown here is closed by onSuccess or onError, or right
            // away when the token request fails or the pick is cancelled.
            PictureSelectorHelper.getInstance().selectImage(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    DialogX.init(this@ProfileActivity)
                    WaitDialog.show("upload...")
                    lifecycleScope.launch {
                        getStsToken(object : StsTokenListener {
                            override fun onSuccess(bean: AliStsToken?) {
                                fileUploader?.uploadMedia(
                                    result?.get(0), bean?.credentials?.accessKeyId, bean?.credentials?.accessKeySecret, bean?.credentials?.securityToken,
                                    bean?.credentials?.expiration,
                                    1
                                )
                            }

                            override fun onError() {
                                WaitDialog.dismiss(this@ProfileActivity)
                            }
                        })
                    }
                }

                override fun onCancel() {
                    WaitDialog.dismiss(this@ProfileActivity)
                }
            })
        } else if (v?.id == R.id.dateCl) {
            VooUtils.hideEditTextKeyboard(this, v)
            // The year, month and day strings that TimeUtils.getYearMonDay takes from the shown
            // birthday both seed the picker and position the year wheel.
            val year = TimeUtils.getYearMonDay(binding.titleText.text.toString(), "yyyy")
            val month = TimeUtils.getYearMonDay(binding.titleText.text.toString(), "MM")
            val day = TimeUtils.getYearMonDay(binding.titleText.text.toString(), "dd")
            val nowYear = Integer.parseInt(VooUtils.getYear())
            // Move the year wheel to the year of the shown birthday
            var pos = 0
            // pos ends up one past the item index, so the index is year minus 1949; for 1990 the
            // loop stops at pos 42 and selects item 41. The current year is not in the loop, so it
            // leaves the wheel where it was.
            for (i in 1949 until nowYear) {
                pos++
                if (i == year!!.toInt()) {
                    yearWheel?.currentItem = pos - 1
                    break
                }
            }
            val selectedDate = Calendar.getInstance()
            // The month is reduced by one because Calendar months count from zero, so "05/03/1990"
            // becomes set(1990, 2, 5).
            selectedDate[year!!.toInt(), month!!.toInt() - 1] = day!!.toInt()
            if (optionsPicker != null) {
                optionsPicker!!.setDate(selectedDate)
                optionsPicker!!.show(v)
            }
        } else if (v?.id == R.id.genderCl) {
            VooUtils.hideEditTextKeyboard(this, v)
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(PersonPop(this, object : PopupActionListener {
                // In this popup the option "1" shows the female label and any other content shows
                // the male label.
                override fun onOption(content: String?) {
                    binding.subtitleText.text =
                        if (content.equals("1")) getString(R.string.female) else getString(R.string.male)
                }
            })).show()
        }
    }

    /**
     * Fills every field from the loaded entity and sets selectedDate to match; a gender of "1"
     * shows male, "2" shows female, and anything else clears the text.
     */
    private val userInfoObserver = Observer { bean: UserInfoEntity ->
        userInfo = bean
        GlideUtils.headTest(this@ProfileActivity, bean.avatar, binding.meHeadIv)
        binding.inputEditText.setText(userInfo?.username)
        binding.titleText.text = TimeUtils.strToDateFormat2(userInfo?.birthday)
        selectedDate = TimeUtils.getDate(userInfo?.birthday)
        if (userInfo?.gender.equals("1")) {
            binding.subtitleText.text = getString(R.string.male)
        } else if (userInfo?.gender.equals("2")) {
            binding.subtitleText.text = getString(R.string.female)
        } else {
            binding.subtitleText.text = ""
        }
    }
}
