/*
 * On success the follow button in the activity's attention binding is hidden and the message is
 * ignored. onError does nothing, so the button stays visible.
 */
package com.lanterix.club.mvvm.ui.home.activity

import android.view.View

/**
 * Hides the author's follow button once following succeeds.
 */
internal class LoadingHideListener(private val activity: DetailActivity) : im_actions.ErrorListener<String> {

    override fun onSuccess(result: String) {
        hideProgress(result)
    }

    override fun onError() {}

    private fun hideProgress(message: String) {
        activity.binding.attentionBinding.followTv.visibility = View.GONE
    }
}
