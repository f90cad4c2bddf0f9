/*
 * Shows a list of four region entries and, once one is picked, applies the matching locale and
 * server settings, then reopens the screen that launched it. initContent builds the entries,
 * preselects the row whose name equals VooUtils.getLocaleName(), and wires row clicks. A click
 * moves the "isOpen" flag to the tapped row and, after a 200 ms main-thread delay, calls
 * selectLanguage. The launching screen is identified by the "label" intent extra (1, 2 or 3), and
 * the same value decides what is closed and restarted.
 */
package com.lanterix.club.mvvm.ui.login.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ServerConfig
import app.config.UrlConfig
import com.lanterix.club.R
import com.lanterix.club.databinding.LanguageActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.entity.ScreenEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.login.adapter.LanguageAdapter
import com.lanterix.club.utils.AppManager
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.VooUtils
import java.util.concurrent.TimeUnit
import locale.LocaleConstants
import locale.LocaleUtils

class LanguageActivity : BaseActivity() {
    /**
     * The binding is inflated on first access, which happens when createContentView asks for its
     * root.
     */
    private val bindingLazy = lazy { LanguageActivityBinding.inflate(layoutInflater) }
    private val binding: LanguageActivityBinding by bindingLazy

    /**
     * Read from the "label" extra: 1, 2 and 3 map to LoginActivity, RegisterLoginActivity and
     * ModifyPassActivity; any other value restarts nothing.
     */
    private var sourceType = 0
    /**
     * Index of the row whose entity has isOpen set; the click handler clears this row before
     * marking the new one.
     */
    private var selectedPosition: Int = -1
    private var adapter: LanguageAdapter? = null
    private var entities: MutableList<ScreenEntity>? = null
    override fun createContentView(): ConstraintLayout {
        return binding.root
    }

    override fun initContent(bundle: Bundle?) {
        // enter / exit animation resources
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_hold)
        sourceType = intent.getIntExtra("label", 0)
        entities = ArrayList()
        binding.topBar.setOnLeftAndRightClickListener(this)
        adapter = LanguageAdapter().also { adapter = it }
        binding.recyclerView.adapter = adapter
        entities?.add(
            ScreenEntity(
                "United Kingdom (+44)",
                false
            )
        )
        entities?.add(ScreenEntity("Indonesia (+62)", false))
        entities?.add(
            ScreenEntity(
                "France (+33)",
                false
            )
        )
        entities?.add(
            ScreenEntity(
                "Malaysia (+60)",
                false
            )
        )
        // The entity whose name equals the current locale name becomes the selected row before the
        // list is handed to the adapter, so it is drawn checked from the start.
        for (index in entities!!.indices) {
            val name = entities?.get(index)?.name
            if (name.equals(VooUtils.getLocaleName())) {
                setItemPosition(index)
            }
        }
        adapter?.setList(entities)
        adapter?.setOnItemClickListener { _, _, position ->
            val currentPosition = selectedPosition
            // Tapping the row that is already selected does nothing, so no second timer or restart
            // is scheduled.
            if (currentPosition != position) {
                entities?.get(currentPosition)?.isOpen = false
                adapter?.notifyItemChanged(currentPosition)
                selectedPosition = position
                entities?.get(position)?.isOpen = true
                adapter?.notifyItemChanged(selectedPosition)
                // The short delay lets the two refreshed rows show the new check before the screen
                // closes; RxLife ties the timer to this activity and delivers on the main thread.
                io.reactivex.rxjava3.core.Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .to(com.rxjava.rxlife.RxLife.toMain(this@LanguageActivity))
                    .subscribe(io.reactivex.rxjava3.functions.Consumer { selectLanguage(position) })
            }
        }
    }

    private fun selectLanguage(position: Int) {
        val entity = adapter?.data?.get(position)
        // The launching screen is finished first and started again further down, so it is rebuilt
        // under the new locale.
        when (sourceType) {
            1 -> {
                AppManager.getAppManager().finishActivity(LoginActivity::class.java)
            }
            2 -> {
                AppManager.getAppManager().finishActivity(RegisterLoginActivity::class.java)
            }
            3 -> {
                AppManager.getAppManager().finishActivity(ModifyPassActivity::class.java)
            }
        }
        var name: String? = entity!!.name
        // All four branches read the same preference keys with the same defaults; only the locale
        // passed to setLocale differs. The when yields setLocale's Boolean result, and an unknown
        // name yields false.
        val languageChanged = when (name) {
            "United Kingdom (+44)" -> {
                val loginServer1 = SpUtils.decodeString("KEY_REGION_BASE_URL", "https://backend.example/club/")
                ServerConfig.baseUrl = loginServer1
                val login_server3 = SpUtils.decodeString("KEY_REGION_SOCKET_URL", "wss://backend.example/club")
                ServerConfig.socketUrl = login_server3
                LocaleUtils.setLocale(this, LocaleConstants.uk)
            }
            "Indonesia (+62)" -> {
                val loginServer1 = SpUtils.decodeString("KEY_REGION_BASE_URL", "https://backend.example/club/")
                ServerConfig.baseUrl = loginServer1
                val login_server3 = SpUtils.decodeString("KEY_REGION_SOCKET_URL", "wss://backend.example/club")
                ServerConfig.socketUrl = login_server3
                LocaleUtils.setLocale(this, LocaleConstants.indonesia)
            }
            "France (+33)" -> {
                val loginServer1 = SpUtils.decodeString("KEY_REGION_BASE_URL", "https://backend.example/club/")
                ServerConfig.baseUrl = loginServer1
                val login_server3 = SpUtils.decodeString("KEY_REGION_SOCKET_URL", "wss://backend.example/club")
                ServerConfig.socketUrl = login_server3
                LocaleUtils.setLocale(this, LocaleConstants.france)
            }
            "Malaysia (+60)" -> {
                val loginServer1 = SpUtils.decodeString("KEY_REGION_BASE_URL", "https://backend.example/club/")
                ServerConfig.baseUrl = loginServer1
                val login_server3 = SpUtils.decodeString("KEY_REGION_SOCKET_URL", "wss://backend.example/club")
                ServerConfig.socketUrl = login_server3
                LocaleUtils.setLocale(this, LocaleConstants.malaysia)
            }
            else -> {
                false
            }
        }
        // Whatever the branch, the current ServerConfig.baseUrl is persisted.
        UrlConfig.saveBaseUrl(ServerConfig.baseUrl)
        when (sourceType) {
            1 -> {
                startActivityKt(this, LoginActivity::class.java)
            }
            2 -> {
                startActivityKt(this, RegisterLoginActivity::class.java)
            }
            3 -> {
                startActivityKt(this, ModifyPassActivity::class.java)
            }
        }
        // Only a changed language reached from the login screen (sourceType 1) closes every
        // activity in AppManager; otherwise only this screen closes, for example a change from
        // sourceType 2 still just finishes here.
        if (languageChanged && sourceType == 1) {
            AppManager.getAppManager().finishAllActivity()
        } else {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // enter / exit animation resources
        overridePendingTransition(R.anim.anim_hold, R.anim.anim_out)
    }

    /**
     * Marks the given row selected without notifying the adapter, so it is only meant for use
     * before setList.
     */
    fun setItemPosition(position: Int) {
        selectedPosition = position
        entities?.get(position)?.isOpen = true
    }
}
