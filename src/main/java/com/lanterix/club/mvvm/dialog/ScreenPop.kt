/*
 * Drop-down with two buttons that each open FollowingActivity. followingTv sends type 1 with the
 * follower title, and secondButton sends type 2 with the following title. Both pass empty user_id
 * and thread_id.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.os.Bundle
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.ScreenPopBinding
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.activity.FollowingActivity
import com.lanterix.club.utils.VooUtils

class ScreenPop(context: Context) : PartShadowPopupView(context) {
    private var binding: ScreenPopBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = ScreenPopBinding.bind(popupImplView)
        binding?.followingTv?.setOnClickListener {
            // The screen opens only when VooUtils.noLoginJump returns true; the popup is dismissed
            // either way.
            if (VooUtils.noLoginJump(activity)) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("title", context.getString(R.string.follower))
                bundle.putString("user_id", "")
                bundle.putString("thread_id", "")
                startActivityKt(context, FollowingActivity::class.java, bundle)
            }
            dismiss()
        }
        binding?.secondButton?.setOnClickListener {
            if (VooUtils.noLoginJump(activity)) {
                val bundle = Bundle()
                // Only type and title differ from the bundle built by the first button.
                bundle.putInt("type", 2)
                bundle.putString("title", context.getString(R.string.following))
                bundle.putString("user_id", "")
                bundle.putString("thread_id", "")
                startActivityKt(context, FollowingActivity::class.java, bundle)
            }
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.screen_pop
    }
}
