package com.lanterix.club.mvvm.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.ServerConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.hjq.permissions.XXPermissions
import com.lanterix.club.R
import com.lanterix.club.databinding.ActivityMainBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.ext.getSnapshot
import com.lanterix.club.mvvm.ext.saveFcmToken
import com.lanterix.club.mvvm.ui.discovery.DiscoveryFragment
import com.lanterix.club.mvvm.ui.home.HomeFragment
import com.lanterix.club.mvvm.ui.im.MessageFragment
import com.lanterix.club.mvvm.ui.im.bean.AgeNumEntity
import com.lanterix.club.mvvm.ui.im.socket.SocketServiceHelper
import com.lanterix.club.mvvm.ui.integral.VCoinsFragment
import com.lanterix.club.mvvm.ui.mine.MineFragment
import com.lanterix.club.update.CustomUpdateParser
import com.lanterix.club.update.CustomUpdatePrompter
import com.lanterix.club.utils.KeyUtil
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.buttom.BottomNavigationView
import com.xuexiang.xupdate.XUpdate
import kotlinx.coroutines.launch

/**
 * The main screen: the five tabs of KeyUtil's fragment codes (Home, Discovery, Messages, Mine,
 * V-Coins) under the bottom navigation, the unread badge on Messages, the chat socket for a
 * logged-in user, the update check and the FCM token. A sign-in (event KeyUtil.LoginSuccess)
 * runs the signed-in part again, and socket frames (KeyUtil.chatList) refresh the badge until the
 * Messages tab, which then does it, is created.
 */
@EventSubscribe
class MainActivity : BaseActivity(), BottomNavigationView.OnCheckedChangeListener {

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    private val fragments = arrayOfNulls<Fragment>(5)

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(bundle: Bundle?) {
        binding.bottomBinding.bottomNavigation.setOnCheckedChangeListener(this)
        showTab(currentTab)
        if (VooUtils.isLogin()) {
            startSignedIn()
        }
        XXPermissions.with(this).permission(Manifest.permission.POST_NOTIFICATIONS)
            .request(MainActivityListCallback())
        FirebaseApp.initializeApp(this)
        sendFcmToken()
        XUpdate.newBuild(this).updateUrl(ServerConfig.baseUrl + "version/android")
            .updateParser(CustomUpdateParser(this)).updatePrompter(CustomUpdatePrompter(this)).update()
    }

    private fun startSignedIn() {
        SocketServiceHelper.start(this)
        SocketServiceHelper.bind(this)
        loadSnapshot()
    }

    private fun loadSnapshot() {
        lifecycleScope.launch { getSnapshot(MainActivityDataCallback(this@MainActivity)) }
    }

    private fun sendFcmToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
            lifecycleScope.launch { saveFcmToken(it.token) }
        }
    }

    override fun onEventMessage(eventMessage: EventMessage?) {
        when (eventMessage?.code) {
            KeyUtil.LoginSuccess -> {
                startSignedIn()
                sendFcmToken()
            }
            // Once the Messages tab exists it reloads the snapshot on this event and sets the badge.
            KeyUtil.chatList -> if (fragments.none { it is MessageFragment }) loadSnapshot()
        }
    }

    override fun onItemChecked(index: Int) {
        showTab(index)
    }

    /**
     * Tab index i hosts the fragment of code i + 1; each is made once and then only shown or hidden.
     */
    private fun showTab(index: Int) {
        currentTab = index
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { if (it != null) transaction.hide(it) }
        val fragment = fragments[index] ?: createFragment(index + 1).also {
            fragments[index] = it
            transaction.add(R.id.frameLayout, it)
        }
        transaction.show(fragment).commitNowAllowingStateLoss()
        binding.bottomBinding.bottomNavigation.selectItem(index)
    }

    private fun createFragment(code: Int): Fragment = when (code) {
        KeyUtil.HomeFragment -> HomeFragment()
        KeyUtil.DiscoveryFragment -> DiscoveryFragment()
        KeyUtil.MessageFragment -> MessageFragment()
        KeyUtil.MineFragment -> MineFragment()
        else -> VCoinsFragment()
    }

    object LoadUnreadCountsCoroutine {
        /**
         * The unread counts of every kind add up to the badge on the Messages tab.
         */
        @JvmStatic
        fun bindUnreadCounts(activity: MainActivity, counts: List<*>) {
            val total = counts.sumOf { (it as AgeNumEntity).count }
            activity.binding.bottomBinding.navItem3.setNum(total)
        }
    }

    companion object {
        /** The index of the tab shown; HomeFragment plays videos only while it is 0. */
        @JvmStatic
        var currentTab = 0

        @JvmStatic
        fun handlePermissionResult(list: List<*>, allGranted: Boolean) {
            LogPt.e("MainActivity", "permissions $list granted: $allGranted")
        }
    }
}
