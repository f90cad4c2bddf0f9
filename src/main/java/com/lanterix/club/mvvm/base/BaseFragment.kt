/*
 * Base fragment that inflates a root view supplied by the subclass and runs a one-time lazy load
 * once the view exists and the fragment is visible. It also drives a loading dialog and a LoadSir
 * status layout from a LoadState flow or from a "NetworkError" event. Visibility is tracked in
 * isVisibleToUser through pager hints, hide/show changes and pause/resume, and each change
 * re-checks tryLazyLoad. The network listener is registered in onViewCreated, as is the event bus
 * for classes annotated with EventSubscribe; onDestroy releases both along with the throttled
 * click subscriptions.
 */
package com.lanterix.club.mvvm.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import callback.NetworkErrorCallback
import com.blankj.utilcode.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lanterix.club.view.LoadingDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxbinding4.view.clicks

abstract class BaseFragment : Fragment(), NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Created lazily by bindClickListeners and set back to null after disposal, so a later bind
     * gets a fresh container; a disposed CompositeDisposable would dispose anything added to it
     * straight away.
     */
    private var disposables: CompositeDisposable? = null // 统一管理点击订阅
    private var context: Context? = null
    private var savedState: Bundle? = null
    private var rootView:View?=null
    private var isVisibleToUser = false
    private var isViewCreated = false
    /**
     * Starts true and is only ever set false, so lazyLoad runs at most once per fragment instance,
     * even if the view is recreated.
     */
    private var isFirstLoad = true
    private var loadService: LoadService<*>? = null
    private var loadingDialog: LoadingDialog? = null
    // 统一处理 View 的点击事件
    open fun onViewClick(v: View?) {}
    // 在需要绑定事件的位置使用
    fun bindClickListeners(vararg views: View) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        for (view in views) {
            // Only the first click in each one-second window reaches onViewClick; taps at 0 ms,
            // 400 ms and 1200 ms deliver the first and the third.
            val disposable = view.clicks() // 绑定具体的 view
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({ onViewClick(view) },IgnoreErrorConsumer)
            disposables?.add(disposable) // 加入统一管理
        }
    }
    // 在合适的生命周期调用，比如 onDestroy
    fun disposeAll() {
        disposables?.dispose() // 释放所有订阅
        disposables = null // 可选：清除引用
    }
    // 懒加载方法（子类实现）
    open fun lazyLoad() {}
    // 尝试执行懒加载
    fun tryLazyLoad() {
        // Needs all three flags, so whichever comes last, onViewCreated or a visibility callback,
        // triggers the load.
        if (isViewCreated && isVisibleToUser && isFirstLoad) {
            isFirstLoad = false
            lazyLoad()
        }
    }

    fun initLoadSir(view: View) {
        // The retry listener given to LoadSir forwards to onRetryClick, which calls the
        // overridable onRetry.
        loadService= LoadSir.getDefault().register(
            view
        ) { v: View ->
            onRetryClick(v)
        }
    }
    // 重新加载：给重试按钮绑定点击事件
    fun onRetryClick(v: View) {
        Log.e("hhh","重新加载事件")
        onRetry()
    }
    // 提供一个回调方法（子类可以重写）
    open fun onRetry() {
        Log.e("hhh","重新加载事件")
    }
    open fun onLoadError() {
    }
    fun showLoading(){
        if (loadingDialog==null){
            // The dialog is built once from the current activity on first use and reused for later
            // calls.
            loadingDialog= LoadingDialog(activity)
        }
        loadingDialog!!.show()
    }
    fun dismissLoading(){
        // Dismissing only a showing dialog makes this harmless to call from every state branch,
        // even when no dialog was ever shown.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }
    fun getAttachedContext(): Context? {
        return context
    }
    open fun showContent(){
        loadService?.showSuccess()
    }
    open fun showNetworkError(){
        loadService?.showCallback(NetworkErrorCallback::class.java)
    }
    // 在 STARTED 状态下收集加载状态并更新界面
    fun collectUiState(uiState:MutableStateFlow<LoadState>){
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; since the StateFlow replays
            // its current value, a pending Loading state shows the dialog again.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                uiState.collect {
                    // LoadEnd only hides the dialog; LoadComplete also shows the content;
                    // LoadError does both and then calls onLoadError. Any other state, such as
                    // LoadDefault, is ignored.
                    when(it){
                        LoadState.Loading -> {
                            showLoading()
                        }
                        LoadState.LoadEnd -> {
                            dismissLoading()
                        }
                        LoadState.LoadError -> {
                            dismissLoading()
                            showContent()
                            onLoadError()
                        }
                        LoadState.LoadComplete -> {
                            dismissLoading()
                            showContent()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedState = savedInstanceState
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cleared so that no visibility callback can trigger lazyLoad while a recreated view is
        // still being set up.
        isViewCreated = false
        rootView=createRootView()
        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before isViewCreated becomes true, so lazyLoad always sees initialized
        // views.
        initView(savedInstanceState)
        isViewCreated = true
        tryLazyLoad()
        NetworkUtils.registerNetworkStatusChangedListener(this)
        // Registration on the event bus happens only when the concrete subclass carries the
        // EventSubscribe annotation; onDestroy checks the same condition before unregistering.
        if (javaClass.isAnnotationPresent(EventSubscribe::class.java)){
            EventBusUtils.instance.register(this)
        }
        // Bound to the view's lifecycle. Only the exact payload "NetworkError" triggers the
        // error view.
        LiveEventBus.get<String>("NetworkError").observe(viewLifecycleOwner) { networkError ->
            if (networkError == "NetworkError") {
                // 显示网络错误并关闭加载状态
                showNetworkError()
                dismissLoading()
                onLoadError()
            }
        }
    }
    /**
     * A pager reports visibility here; this can arrive before the view exists, in which case
     * tryLazyLoad waits for onViewCreated.
     */
    override fun setUserVisibleHint(isVisible: Boolean) {
        if (isVisible) {
            isVisibleToUser = true
            tryLazyLoad() // 尝试在显示时加载数据
        } else {
            isVisibleToUser = false
        }
        super.setUserVisibleHint(isVisible)
    }
    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }
    /**
     * A fragment that no pager has marked as off screen loads on its first resume too, since one
     * added by a plain transaction gets no visibility hint.
     */
    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        if (userVisibleHint) tryLazyLoad()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            isVisibleToUser = true
            tryLazyLoad()
        } else {
            isVisibleToUser = false
        }
        super.onHiddenChanged(hidden)
    }
    override fun onDestroy() {
        super.onDestroy()
        disposeAll()
        if (javaClass.isAnnotationPresent(EventSubscribe::class.java)){
            EventBusUtils.instance.unregister(this)
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }
    // 抽象方法：创建根视图，例如加载布局
    abstract fun createRootView(): View
    // 抽象方法：初始化 View
    abstract fun initView(savedInstanceState: Bundle?)
    override fun onConnected(networkType: NetworkUtils.NetworkType) {}
    override fun onDisconnected() {}
    //事件总线
    @Throws(JSONException::class)
    open fun onEventReceived(message: EventMessage?) {}
    /**
     * Delivered on the main thread; null events are dropped and the rest go to onEventReceived.
     */
    @Throws(JSONException::class)
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage?) {
        if (event != null) {
            onEventReceived(event)
        }
    }
}
