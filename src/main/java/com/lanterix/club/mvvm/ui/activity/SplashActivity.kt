/*
 * Shows a launch screen that first tries to route a notification tap, then asks HomeModel for
 * banners with the argument "2" and waits on its banners data. A non-empty list shows the first
 * banner's image with a fade-in and a three-step skip countdown. An empty list, a load error, the
 * skip text or the end of the countdown all reach MainActivity through jumpToMain. Tapping the
 * image routes by the banner's type fields instead. countdownDisposable is shared state: both the
 * image tap and the skip text dispose it, so the countdown's completion cannot open MainActivity a
 * second time.
 */
package com.lanterix.club.mvvm.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.lanterix.club.R
import com.lanterix.club.databinding.SplashBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.BannerEntity
import com.lanterix.club.mvvm.ext.pushSkip
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.HomeModel
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.VooUtils
import java.util.concurrent.TimeUnit
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 启动页
 */
class SplashActivity : BaseActivity() {
    private val binding: SplashBinding by lazy {
        SplashBinding.inflate(layoutInflater)
    }

    @JvmField
    var homeModel: HomeModel? = null
    /**
     * Holds the running countdown so the two early exits can cancel it; left running, its
     * completion would call jumpToMain after another screen had already been opened.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Only the first banner is used and later entries are ignored.
     */
    private val bannerObserver = Observer<List<BannerEntity>> { bean ->
        if (bean.isNotEmpty()) {
            startCountdown()

            // Fades the image from 30% to full opacity over one second, starting as the countdown
            // starts.
            val aa = AlphaAnimation(0.3f, 1.0f)
            aa.duration = 1000
            binding.splashImage.startAnimation(aa)

            try {
                Glide.with(this).load(bean[0].advert).into(binding.splashImage)
                binding.splashImage.setOnClickListener {
                    countdownDisposable?.dispose()
                    // Routing happens only when noLoginJump returns true, but the splash is
                    // finished either way.
                    if (VooUtils.noLoginJump(this)) {

                        // Type 1 opens a thread whose id is carried in url. Thread_type 1 goes to
                        // DetailActivity and any other thread_type to VideoActivity2, both with
                        // type -1. Type 2 opens url in WebActivity, and any other type opens
                        // MainActivity.
                        if (bean[0].type == 1) {
                            if (bean[0].thread_type == 1) {
                                val bundle = Bundle()
                                bundle.putInt("type", -1)
                                bundle.putString("thread_id", bean[0].url)
                                startActivityKt(this, DetailActivity::class.java, bundle)
                            } else {
                                val intent = Intent(this, VideoActivity2::class.java)
                                intent.putExtra("type", -1)
                                intent.putExtra("thread_id", bean[0].url)
                                startActivity(intent)
                            }
                        } else if (bean[0].type == 2) {
                            WebActivity.start(this, bean[0].url)
                        } else {
                            startActivityKt(this, MainActivity::class.java)
                        }
                    }
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            jumpToMain()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // intervalRange(0, 3, 0, 1, SECONDS) emits 0, 1 and 2 at 0 s, 1 s and 2 s, so the label
        // reads 3, 2, 1. Completion comes right after the third item and calls jumpToMain at about
        // two seconds. RxLife.to ties the subscription to this activity's lifecycle.
        countdownDisposable = io.reactivex.rxjava3.core.Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { aLong: Any ->
                val second = aLong as Long
                val value = 3 - second
                val str = "$value | Skip"
                binding.actionText.visibility = View.VISIBLE
                binding.actionText.text = str
            }
            .doOnComplete {
                jumpToMain()
            }.to(
                RxLife.to(this)
            ).subscribe()
    }

    /**
     * Forwards the notification extras to pushSkip and then closes the splash; a missing string
     * extra becomes the text "null" through the string templates. If user_id is absent, the !!
     * throws before pushSkip, the catch logs it through LogPt.fcm, finish is skipped, and the
     * banner flow carries on.
     */
    fun handlePushIntent() {
        try {
            val type = intent.getIntExtra("type", 0)
            val user_id = intent.getStringExtra("user_id")
            val thread_type = intent.getIntExtra("thread_type", 0)
            val thread_id = intent.getStringExtra("thread_id")
            val post_id = intent.getStringExtra("post_id")
            val comment_id = intent.getStringExtra("comment_id")
            val url = intent.getStringExtra("url")
            LogPt.fcm("type", "$type--threadType-->${thread_type}")
            pushSkip(
                this,
                type,
                thread_type,
                user_id!!,
                "${thread_id}",
                "${post_id}",
                "${comment_id}",
                "${url}",
            )
            finish()
        } catch (e: java.lang.Exception) {
            LogPt.fcm("点击通知启动页异常", e.toString())
            e.printStackTrace()
        }
    }

    /**
     * Clears the fade animation on the image before finishing.
     */
    private fun jumpToMain() {
        startActivityKt(this, MainActivity::class.java)
        binding.splashImage.clearAnimation()
        finish()
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        val statusBarDarkFont = true

        ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont).transparentStatusBar()
            .init()

        // If the factory instance is null, every homeModel call below is skipped, so no banner,
        // countdown or jump happens.
        homeModel = ViewModelFactory.getInstance()?.create(HomeModel::class.java)
        homeModel?.let { collectUiState(it.uiState) }
        // Runs before the banner request, so a launch from a notification is routed first.
        handlePushIntent()

        debounceClicks(binding.actionText)
        homeModel?.loadBanners("2")
        homeModel?.banners?.observe(this, bannerObserver)
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.action_text -> {
                // Disposes the countdown first so its completion cannot open MainActivity again.
                countdownDisposable?.dispose()
                jumpToMain()
            }
            else -> Unit
        }
    }

    /**
     * A failed load skips the banner and goes straight to MainActivity.
     */
    override fun onLoadError() {
        jumpToMain()
    }
}
