/*
 * Shows the account settings screen and switches it between a settings view and an editing view on
 * one layout. The current user arrives as a serialized intent extra and is passed on to the
 * profile screen. The account row sets inEditMode and swaps which of two layouts is visible; the
 * top bar's left button and the hardware back key both go through handleBack, which undoes that or
 * closes the screen. The deactivate row opens a confirm popup whose confirm posts a write-off
 * request and, on success, resets login and returns to the login screen. The file-level opt-in
 * covers the experimental typeOf().javaType call that builds the response parser.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lanterix.club.mvvm.ui.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.R
import com.lanterix.club.databinding.SettingActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.login.activity.LoginActivity
import com.lanterix.club.request.show
import com.lanterix.club.utils.AppManager
import com.lanterix.club.utils.VooUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow
import popup.DefaultPopupAnimator
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SettingsActivity : BaseActivity()
{
    /**
     * Inflated on first access; createContentView hands its root to the base class, so every later
     * binding access touches that same view tree.
     */
    private val binding by lazy { SettingActivityBinding.inflate(layoutInflater) }

    /**
     * Must be set by initContent before the profile row forwards it.
     */
    private lateinit var userInfo : UserInfoEntity

    /**
     * True while the editing layout is shown; decides whether back leaves the screen or only
     * returns to the settings list.
     */
    private var inEditMode = false

    override fun onLeftClick() {
        handleBack()
    }

    /**
     * Restores the title and layout visibility that the account_tv branch changed, so the two
     * branches must stay in step; outside edit mode it closes the activity.
     */
    private fun handleBack() {
        if (inEditMode) {
            binding.topBar.setTitle(getString(R.string.setting))
            binding.contentLayout.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            inEditMode = false
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the system never finishes the activity itself
        // and back while editing only leaves edit mode.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(bundle: Bundle?) {
        // A missing extra or one of another type makes this cast throw, so initContent ends before
        // the click listeners are set.
        userInfo = intent.getSerializableExtra("userInfoData") as UserInfoEntity
        debounceClicks(binding.profileTv,binding.accountTv,binding.deactivateTv)
        binding.topBar.setOnLeftAndRightClickListener(this)
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.profile_tv -> {
                // The profile screen receives the same user object plus type 1.
                val bundle = Bundle().apply {
                    putSerializable("userInfoData", userInfo)
                    putInt("type",1)
                }
                startActivityKt(ProfileActivity::class.java,bundle)
            }
            R.id.account_tv -> {
                inEditMode = true
                binding.topBar.setTitle(getString(R.string.editing))
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
            }
            R.id.deactivate_tv -> {
                //注销账号
                val popup = ExtendPop.Builder(this).apply {
                    setTitle(getString(R.string.clear_cache))
                    setCancelText(getString(R.string.cancel))
                    setCancelColor(R.color.black)
                    setConfirmText(getString(com.yalantis.ucrop.R.string.ps_know))
                    this.setConfirmColor(R.color.red)
                    setListener(object : PopupActionListener {
                        override fun onClick() {
                            // Runs in lifecycleScope, so the request is cancelled if the activity
                            // is destroyed before it returns.
                            lifecycleScope.launch {
                                // Posts an empty form and parses the wrapped response as a String;
                                // any failure in the flow, from the network or from parsing,
                                // reaches catch and is passed to show() rather than escaping the
                                // coroutine.
                                RxHttp.postForm("/user/writeOff")
                                    .toFlow(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
                                    .catch {
                                        it.show()
                                    }
                                    .collect {
                                        // Runs only when a value is emitted, that is, on a
                                        // successful response. Login state is cleared first, then
                                        // the login screen is started before AppManager finishes
                                        // its tracked activities.
                                        VooUtils.clearLogin()
                                        this@SettingsActivity.startActivityKt(LoginActivity::class.java)
                                        AppManager.getAppManager().finishAllActivity()                                    }
                            }

                        }

                    })
                }
                // The built ExtendPop is shown through XPopup with a custom animator; no request
                // is sent until the listener's onClick runs.
                XPopup.Builder(this)
                    .customAnimator(DefaultPopupAnimator())
                    .asCustom(popup.build())
                    .show()
            }
        }

    }
}
