/*
 * Generic variant of the base fragment. It inflates layoutId and wraps the root in a ViewBinding
 * of type VD, which it finds by reflection, and keeps the same lazy-load, network-listener and
 * event-bus wiring. Here isFirstLoad starts false, so tryLazyLoad calls lazyLoad only after a
 * subclass sets it to true. onResume marks the fragment visible without re-checking the load.
 */
package com.lanterix.club.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.reflect.ParameterizedType

abstract class BaseFragment2<VD : ViewBinding> : Fragment(), NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * This must be set before onCreateView, because it is passed straight to
     * the inflater.
     */
    var layoutId = 0 // 布局Id
    private var disposables: CompositeDisposable? = null // 统一管理订阅
    private var context: Context? = null
    private var savedState: Bundle? = null
    private var binding: ViewBinding? = null
    var isVisibleToUser = false
    var isViewCreated = false
    var isFirstLoad = false
    /**
     * Assigned only in onCreateView, so calling getBinding earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: VD

    fun setDataBinding(v: VD) {
        this.dataBinding = v
    }

    // 抽象方法：初始化 View
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onDisconnected() {
        // 网络未连接
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isViewCreated = false
        val root = inflater.inflate(layoutId, container, false)
        binding = bindRoot(root)
        // This cast is unchecked at runtime because VD is erased.
        setDataBinding(binding as VD)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
        if (javaClass.isAnnotationPresent(EventSubscribe::class.java)) {
            EventBusUtils.instance.unregister(this)
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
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

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }

    /**
     * Unlike the hidden-change and hint callbacks, this does not call tryLazyLoad.
     */
    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        isViewCreated = true
        tryLazyLoad()
        NetworkUtils.registerNetworkStatusChangedListener(this)
        if (javaClass.isAnnotationPresent(EventSubscribe::class.java)) {
            EventBusUtils.instance.register(this)
        }
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // 网络已连接
    }

    /**
     * Nulled after disposal so that a disposed container is never reused.
     */
    fun clearDisposables() {
        disposables?.dispose()
        disposables = null
    }

    fun getBinding(): VD {
        return dataBinding
    }

    private fun bindRoot(root: View): ViewBinding {
        // Reads the first type argument of the direct superclass. For class HomeFragment :
        // BaseFragment2<FragmentHomeBinding>, this resolves FragmentHomeBinding, and its static
        // bind(View) is invoked. Through an intermediate generic subclass the argument is a type
        // variable, not a Class, so type becomes null.
        val type = (javaClass.genericSuperclass as? ParameterizedType)
            ?.actualTypeArguments?.firstOrNull() as? Class<*>
        if (type != null && type != ViewBinding::class.java && ViewBinding::class.java.isAssignableFrom(type)) {
            return type.getMethod("bind", View::class.java).invoke(null, root) as ViewBinding
        }
        // Fallback binding whose root is just the inflated view.
        return ViewBinding { root }
    }

    override fun setUserVisibleHint(isVisible: Boolean) {
        if (isVisible) {
            isVisibleToUser = true
            tryLazyLoad() // 尝试在显示时加载数据
        } else {
            isVisibleToUser = false
        }
        super.setUserVisibleHint(isVisible)
    }

    // 懒加载方法（子类实现）
    open fun lazyLoad() {}

    // 尝试执行懒加载
    fun tryLazyLoad() {
        if (isViewCreated && isVisibleToUser && isFirstLoad) {
            isFirstLoad = false
            lazyLoad()
        }
    }

    /***********************************事件总线*********************************************************/

    open fun onEventReceived(message: EventMessage?) {}

    /**
     * Delivered on the main thread; null events are dropped.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage?) {
        if (event != null) {
            onEventReceived(event)
        }
    }
}
