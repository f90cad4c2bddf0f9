/*
 * Builds the About screen, which has three tappable rows: a privacy page, a cache-size row that
 * clears the cache, and a version row that checks for updates. The cache figure is the combined
 * size of two folders: RxHttpCache under the external cache dir and image_manager_disk_cache under
 * the internal cache dir. The cache row later reads that figure back from its own label. Clearing
 * waits one second, then runs a short countdown, and only then deletes and re-measures. The
 * countdown's subscription is kept in a field so that onDestroy can stop it.
 */
package com.lanterix.club.mvvm.ui.mine.activity

import android.os.Bundle
import android.view.View
import com.lanterix.club.R
import com.lanterix.club.databinding.AboutActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.ui.activity.WebActivity
import com.lanterix.club.update.CustomUpdateParser
import com.lanterix.club.update.CustomUpdatePrompter
import com.lanterix.club.utils.FileCacheUtils
import com.lanterix.club.utils.GlideCacheUtil
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import app.config.ServerConfig
import format.CountFormatter
import java.io.File
import java.util.concurrent.TimeUnit

class AboutActivity : BaseActivity() {
    private val binding: AboutActivityBinding by lazy {
        AboutActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Holds only the inner countdown from clearCache. The outer timer is tied to the lifecycle
     * through RxLife, but this one is not, so onDestroy disposes it by hand.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private fun checkUpdate() {
        // The update check requests ServerConfig.baseUrl + "version/android". CustomUpdateParser
        // reads the reply and CustomUpdatePrompter shows the result.
        com.xuexiang.xupdate.XUpdate.newBuild(this).updateUrl(ServerConfig.baseUrl + "version/android")
            .updateParser(CustomUpdateParser(this, true)).updatePrompter(CustomUpdatePrompter(this)).update()
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        // These are the three rows that onViewClicked handles.
        debounceClicks(binding.agreementTv, binding.cacheSizeTv, binding.versionTv)
        // The same two folders are measured again in clearCache, so a change of path must be made
        // in both places.
        val sizeOfIO = CountFormatter.add(FileCacheUtils.getFolderSize(File(VooUtils.getApp().externalCacheDir.toString()+"/RxHttpCache")).toString(),
            FileCacheUtils.getFolderSize(File(this.cacheDir.toString()+"/image_manager_disk_cache")).toString(),
            2
        )
        val initTotalSize = FileCacheUtils.getFormatSize(sizeOfIO.toDouble())
        LogPt.eh("总大小", initTotalSize.toString() + "")
        // onViewClicked parses this label to decide whether clearing is needed, so its
        // "ClearCache：" prefix and number format must stay in step with that check.
        binding.cacheSizeTv.text = "ClearCache：" + VooUtils.subZeroAndDot(initTotalSize)
        binding.versionTv.text = VooUtils.getStr(R.string.about_other, com.blankj.utilcode.util.AppUtils.getAppVersionName())
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.agreementTv -> {
                WebActivity.start(this, "https://static.vendor.example/app/privacy.html")
            }
            R.id.cacheSizeTv -> {
                // The decision uses the label text rather than a fresh measurement of the folders.
                var completeStr = binding.cacheSizeTv.text.toString()
                LogPt.eh("completeStr", VooUtils.getLetter(completeStr) + "")
                // When compare2 on the part taken by getLetter and "0" is true, the real clear
                // runs behind the loading dialog. Otherwise nothing is deleted and only the label
                // is reset.
                if (VooUtils.compare2(VooUtils.getLetter(completeStr), "0")) {
                    showLoadingDialog()
                    clearCache()
                } else {
                    binding.cacheSizeTv.text = "ClearCache：0Byte"
                    ToastUtil.show("The cleaning has been completed")
                }
            }
            R.id.versionTv -> {
                checkUpdate()
            }
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // The one-second timer is bound to this activity by RxLife and delivers on the main
        // thread. intervalRange(0, 5, 0, 1, SECONDS) then emits 0 through 4 at t = 0, 1, 2, 3 and
        // 4 s, so completion, and the actual clearing, comes about 5 s after the tap.
        io.reactivex.rxjava3.core.Observable.timer(1000, TimeUnit.MILLISECONDS)
            .to(com.rxjava.rxlife.RxLife.toMain(this))
            .subscribe {
                disposable = io.reactivex.rxjava3.core.Observable.intervalRange(
                    0,
                    5,
                    0,
                    1,
                    TimeUnit.SECONDS
                )
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext { }
                    .doOnComplete {
                        // observeOn puts doOnComplete on the main thread, which the label update
                        // and hideLoadingDialog below need. The Glide image cache is cleared and
                        // the RxHttpCache folder is deleted before both folders are measured
                        // again.
                        GlideCacheUtil.getInstance().clearImageAllCache(this)
                        FileCacheUtils.deleteFolderFile(VooUtils.getApp().externalCacheDir.toString()+"/RxHttpCache", true)
                        val sizeOfIO = CountFormatter.add(FileCacheUtils.getFolderSize(File(VooUtils.getApp().externalCacheDir.toString()+"/RxHttpCache")).toString(),
                            FileCacheUtils.getFolderSize(File(this.cacheDir.toString()+"/image_manager_disk_cache")).toString(),
                            2
                        )
                        val initTotalSize = FileCacheUtils.getFormatSize(sizeOfIO.toDouble())
                        LogPt.eh("清除后大小", VooUtils.subZeroAndDot(initTotalSize) + "")
                        binding.cacheSizeTv.text = "ClearCache：" + VooUtils.subZeroAndDot(initTotalSize)
                        // Closes the dialog opened in onViewClicked just before clearCache was
                        // called.
                        hideLoadingDialog()
                    }.subscribe()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog in case the activity goes away mid-countdown. Disposing the countdown
        // then stops doOnComplete from running against a destroyed screen.
        hideLoadingDialog()
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
