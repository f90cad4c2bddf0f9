/*
 * Base screen that wires shared lifecycle plumbing for subclasses, which supply the view through
 * createContentView and fill it in initContent. onCreate registers EventBus (only when the class
 * carries EventSubscribe), the network-status listener, a NetworkError observer and a volume
 * receiver. onDestroy unregisters EventBus, the listener and the receiver, disposes click
 * subscriptions and dismisses the loading dialog. Loading, content and error display are driven
 * either by a LoadState StateFlow passed to collectUiState or by direct calls. Subclasses react
 * through open hooks such as onRetry, onLoadError, onViewClicked and onEventMessage.
 */
package com.lanterix.club.mvvm.base

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import callback.ErrorCallback
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.lanterix.club.R
import com.lanterix.club.firebase.VolumeReceiver
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.LoadingDialog
import com.lanterix.club.view.TopBar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import locale.LocaleUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import com.jakewharton.rxbinding4.view.clicks
import java.text.ParseException
import java.util.concurrent.TimeUnit

abstract class BaseActivity : AppCompatActivity(), TopBar.OnLeftAndRightClickListener,
    NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Null until setLoadSir runs; until then showContent and showErrorCallback do nothing because
     * of their safe calls.
     */
    protected var loadService: LoadService<*>? = null
    /**
     * Created on the first debounceClicks call and holds every throttled click subscription until
     * disposeClicks disposes and clears it.
     */
    private var disposables: CompositeDisposable? = null
    private var volumeReceiver: VolumeReceiver? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set true in init so the first onResume after creation skips shouldRefreshOnResume, while
     * every later resume calls it. Subclasses can set it again to skip the next one.
     */
    protected var skipResume = false
    
    init {
        
        // These run during construction, before onCreate. They assign static fields, so each
        // construction rewrites the labels for the whole process rather than for this screen only.
        ClassicsHeader.REFRESH_HEADER_PULLING = VooUtils.getStr(R.string.srl_header_pulling)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = VooUtils.getStr(R.string.srl_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = VooUtils.getStr(R.string.srl_header_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = VooUtils.getStr(R.string.srl_header_release)
        ClassicsHeader.REFRESH_HEADER_FINISH = VooUtils.getStr(R.string.srl_header_finish)
        ClassicsHeader.REFRESH_HEADER_FAILED = VooUtils.getStr(R.string.srl_header_failed)
        ClassicsHeader.REFRESH_HEADER_UPDATE = VooUtils.getStr(R.string.srl_header_update)
        ClassicsHeader.REFRESH_HEADER_SECONDARY = VooUtils.getStr(R.string.srl_header_secondary)
        
        ClassicsFooter.REFRESH_FOOTER_PULLING = VooUtils.getStr(R.string.srl_footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = VooUtils.getStr(R.string.srl_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING = VooUtils.getStr(R.string.srl_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = VooUtils.getStr(R.string.srl_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = ""
        ClassicsFooter.REFRESH_FOOTER_FAILED = VooUtils.getStr(R.string.srl_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = VooUtils.getStr(R.string.srl_footer_nothing)
        
        skipResume = true
    }
    
    protected open fun shouldRefreshOnResume(): Boolean {
        return true
    }



    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase))
    }
    
    override fun onLeftClick() {
        finish()
    }
    
    override fun onRightClick() {}
    
    public override fun onCreate(bundle: Bundle?) {
        // ImmersionBar is set up before super.onCreate. The content view is set before
        // initContent, so subclasses can look up their views there.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        super.onCreate(bundle)
        setContentView(createContentView())
        initContent(intent.extras)
        // Registration depends on the EventSubscribe annotation, and onDestroy checks the same
        // annotation, so register and unregister pair up.
        if (javaClass.isAnnotationPresent(EventSubscribe::class.java)) {
            EventBusUtils.instance.register(this)
        }
        NetworkUtils.registerNetworkStatusChangedListener(this)


        // 监听网络异常事件
        LiveEventBus.get<String>("NetworkError").observe(this, Observer { networkError ->
            if (networkError == "NetworkError") {
                // 显示错误页面
                showErrorCallback()
                // Only the exact value NetworkError gets here. The error page goes up first, then
                // the dialog is hidden and onLoadError runs.
                hideLoadingDialog()

                onLoadError()

            }
        })
        volumeReceiver = VolumeReceiver()

        // 注册广播以监听音量键和静音模式的变化
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        intentFilter.addAction("android.media.RINGER_MODE_CHANGED")
        // The receiver is kept in a field because onDestroy must unregister the same object.
        registerReceiver(volumeReceiver, intentFilter)




    }
    
    abstract fun createContentView(): View?
    protected abstract fun initContent(bundle: Bundle?)
    open fun onLoadError() {
        
    }

    
    override fun onDestroy() {
        super.onDestroy()
        disposeClicks()
        // Dismisses any dialog still showing when the screen is destroyed.
        loadingDialog?.dismiss()
        if (javaClass.isAnnotationPresent(EventSubscribe::class.java)) {
            EventBusUtils.instance.unregister(this)
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this)

        // 取消注册广播
        unregisterReceiver(volumeReceiver)
    }
    
    /**
     * EventBus delivers this on the main thread. Null events are dropped before reaching
     * onEventMessage, which subclasses override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMessage: EventMessage?) {
        if (eventMessage != null) {
            onEventMessage(eventMessage)
        }
    }


    
    open fun onEventMessage(eventMessage: EventMessage?) {}
    
    
    override fun onResume() {
        super.onResume()
        // onPageResume runs on every resume, including the first, unlike the refresh check below.
        onPageResume()

        if (skipResume) {
            skipResume = false
        } else {
            shouldRefreshOnResume()
        }
    }

    protected fun debounceClicks(vararg views: View?) {
        if (null == disposables) disposables = CompositeDisposable()
        for (view in views) {
            // throttleFirst passes only the first click in each one-second window: taps at 0 s,
            // 0.4 s and 1.2 s reach onViewClicked at 0 s and 1.2 s. A null view among the
            // arguments throws here.
            val disposable = view!!.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit> {
                    @Throws(ParseException::class)
                    override fun accept(t: Unit) {
                        onViewClicked(view)
                    }
                }, IgnoreErrorConsumer.instance)

                // Stream errors go to IgnoreErrorConsumer. Every subscription is kept so onDestroy
                // can dispose them together.
                disposables?.add(disposable)
        }
    }
    
    @Throws(ParseException::class)
    open fun onViewClicked(view: View?) {}
    
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        //网络状态改变
    }
    
    override fun onDisconnected() {
        
    }
    
    open fun onPageResume() {
        //页面可见
    }
    
    private fun disposeClicks() {
        disposables?.dispose()
        disposables = null
    }


    open fun showContent() {
        loadService?.showSuccess()
    }

    open fun showLoadingDialog() {
        try {
            // Skipped while finishing. The dialog is created on first use and reused afterwards. A
            // dialog that is already showing is dismissed and shown again, so repeated Loading
            // states leave a single dialog up. Any exception is printed and swallowed.
            if (!isFinishing()){
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this, false)
                }

                // 检查 Dialog 是否已经显示，如果已经显示，先关闭它
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                loadingDialog!!.show()
            }


        } catch (e :Exception){
            e.printStackTrace()

        }
    }

    open fun hideLoadingDialog() {
        // Does nothing while finishing; in that case onDestroy dismisses the dialog instead.
        if (!isFinishing){
            try {
                if (loadingDialog != null) {
                    // 检查 Dialog 是否已经显示，如果已经显示，先关闭它
                    if (loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                }

            } catch (e :Exception){
                // If dismissing fails, the reference is dropped so the next showLoadingDialog
                // builds a fresh dialog.
                loadingDialog=null
                e.printStackTrace()

            }
        }

    }

    fun collectUiState(uiState: StateFlow<LoadState>){

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below that. A StateFlow hands its current value to each new collector, so
            // returning to the screen reapplies the latest state; for example, a Loading value
            // shows the dialog again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(object  : FlowCollector<LoadState> {
                    override suspend fun emit(value: LoadState) {
                        when (value) {
                            LoadState.Loading -> {
                                showLoadingDialog()
                            }
                            LoadState.LoadEnd -> {
                                hideLoadingDialog()
                                showContent()
                            }
                            // LoadError shows content rather than the error page and then leaves
                            // the rest to onLoadError. States not listed fall into the empty
                            // branch.
                            LoadState.LoadError -> {
                                hideLoadingDialog()
                                showContent()
                                onLoadError()
                            }
                            LoadState.LoadComplete -> {
                                hideLoadingDialog()
                                showContent()
                            }

                            else -> {

                            }
                        }

                    }
                })
            }
        }

    }


    open fun showErrorCallback() {
        loadService?.showCallback(ErrorCallback::class.java)
    }
    

    /**
     * When LoadSir invokes the reload listener, onRetry runs at once, and retry_button in the
     * callback view is wired to call it too. A null view throws.
     */
    protected fun setLoadSir(view: View?) {
        // Each reload call re-binds retry_button inside the view LoadSir passes in.
        // setOnClickListener replaces any earlier listener on that button.
        loadService = LoadSir.getDefault().register(view,
            Callback.OnReloadListener { view ->
                setupRetryButton(this, view)
                onRetryClicked(this, view)
            })
    }
    private fun setupRetryButton(baseActivity: BaseActivity, view: View?) {
        val retryButton = view!!.findViewById<TextView>(R.id.retry_button)

        retryButton?.setOnClickListener { onRetryClicked(baseActivity, it) }
    }
    
    private fun onRetryClicked(baseActivity: BaseActivity, view: View?) {
        // 重试按钮点击时的操作
        baseActivity.onRetry()
    }
    
    /**
     * Does nothing by default; subclasses put the reload work here, which is reached from
     * LoadSir's reload or from the retry button.
     */
    open fun onRetry() {
        // 重试的具体逻辑
    }
}
