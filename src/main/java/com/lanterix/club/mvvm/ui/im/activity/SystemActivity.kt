/*
 * Shows a paged list of system messages and opens the screen each message type calls for when
 * tapped. initContent wires the refresh layout and adapter, asks ChatModel for page 1 and observes
 * the results. onRefresh and onLoadMore only change pageNum and ask again. messageObserver reads
 * that same pageNum to either replace or append rows, then closes the refresh and load-more
 * states.
 */
package com.lanterix.club.mvvm.ui.im.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.lanterix.club.R
import com.lanterix.club.databinding.InteractiveMessageActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.activity.WebActivity
import com.lanterix.club.mvvm.ui.coupon.activity.MyCouponActivity
import com.lanterix.club.mvvm.ui.coupon.activity.StoreListActivity
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.im.ChatModel
import com.lanterix.club.mvvm.ui.im.adapter.SystemAdapter
import com.lanterix.club.mvvm.ui.im.bean.SystemEntity
import com.lanterix.club.mvvm.ui.integral.activity.MyCoinsActivity
import com.lanterix.club.mvvm.ui.integral.activity.VCoinActivity
import com.lanterix.club.mvvm.ui.sign.SignInActivity
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 *    @title   : 系统消息界面
 */
@EventSubscribe
class SystemActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private val binding: InteractiveMessageActivityBinding by lazy { InteractiveMessageActivityBinding.inflate(layoutInflater) }
    private var adapter: SystemAdapter? = null
    private var chatModel: ChatModel? = null
    /**
     * Page requested last; messageObserver reads it when a result arrives, so it must be set
     * before each load call, not after.
     */
    private var pageNum = 1
    private val pageSize = 20


    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {

        binding.topBar.setOnLeftAndRightClickListener(this)
        binding.topBar.setTitle(getString(R.string.system))
        binding.divider.visibility=View.GONE
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // chatModel is nullable and always used through safe calls, so a null from the factory
        // turns every later load and observe call into a no-op.
        chatModel = ViewModelFactory.getInstance()?.create(ChatModel::class.java)
        chatModel?.let { collectUiState(it.uiState) }
        setLoadSir(binding.refreshLayout)
        adapter = SystemAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.empty_list_layout)
        // The first page is requested while pageNum is still 1, so messageObserver treats its
        // result as a full replace of the list.
        chatModel?.loadSystemMessages(pageNum, pageSize)
        chatModel?.getSystemMessages()?.observe(this, messageObserver)
        adapter?.setOnItemClickListener { _, _, position ->
            when (adapter?.data?.get(position)?.type) {
                0 -> {
                    startActivityKt(MyCoinsActivity::class.java)
                }
                11-> {
                    WebActivity.start(this, adapter?.data?.get(position)?.param?.url)
                }
                //帖子
                12 -> {
                    // thread_type 1 opens DetailActivity with type 1, and thread_type 2 opens
                    // VideoActivity2 with type -1; any other value starts nothing.
                    if (adapter?.data?.get(position)?.param?.thread_type == 1) { //图文
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("thread_id", adapter?.data?.get(position)?.param?.thread_id)
                        startActivityKt(DetailActivity::class.java, bundle)
                    } else if (adapter?.data?.get(position)?.param?.thread_type == 2) { //视频
                        val intent = Intent(this, VideoActivity2::class.java)
                        intent.putExtra("type", -1)
                        intent.putExtra("thread_id", adapter?.data?.get(position)?.param?.thread_id)
                        startActivity(intent)
                    }
                }
                // Type 13 reads the row's own url, not param.url; the known keywords open native
                // screens, and any other value, null included, is passed to WebActivity as a link.
                13 -> when (val url = adapter?.data?.get(position)?.url) {
                    "sign" -> startActivityKt(SignInActivity::class.java)
                    "integral" -> startActivityKt(VCoinActivity::class.java)
                    "coupon" -> {
                        val bundle = Bundle()
                        bundle.putString("user_id", SpUtils.decodeString("userId"))
                        startActivityKt(MyCouponActivity::class.java, bundle)
                    }
                    "storeList" ->{
                        // StoreListActivity starts only when both fine and coarse location are
                        // granted; otherwise a toast is shown and nothing opens.
                        XXPermissions.with(this)
                            //定位权限
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION).permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            // 获取位置权限回调
                            .request { _, allGranted ->
                                if (allGranted) {
                                    startActivityKt(StoreListActivity::class.java)
                                } else {
                                    ToastUtil.show(getString(R.string.location_permissions_are_not_turned_on))
                                }
                            }
                    }
                    "share" -> {
                        WebActivity.start(this, url)
                    }
                    else -> WebActivity.start(
                        this,
                        url
                    )
                }
                // Only message_id is passed; ViolationNoticeActivity loads the notice details
                // itself.
                14 -> {
                    val bundle = Bundle()
                    bundle.putString("message_id", adapter?.data?.get(position)?.message_id)
                    startActivityKt(
                        ViolationNoticeActivity::class.java,
                        bundle
                    )
                }
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes messageObserver replace the list instead of appending to it.
        pageNum = 1
        chatModel?.loadSystemMessages(pageNum, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Moves to the next page, and the observer appends because pageNum is now above 1; for
        // example, the second swipe after a refresh asks for page 3.
        pageNum += 1
        chatModel?.loadSystemMessages(pageNum, pageSize)
    }

    /**
     * Runs for each result, whether from a refresh or a load-more, so finishRefresh is called even
     * after a load-more page.
     */
    private val messageObserver = Observer<SystemEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        if (pageNum == 1) {
            adapter?.setList(bean.data)
        } else {
            adapter?.addData(bean.data)
        }
        // A page with fewer than pageSize items ends paging.
        if (bean.data.size < pageSize) {
            // With pageSize 20, a page of 7 rows stops further load-more, while a page of exactly
            // 20 leaves it open even if no rows remain.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }
}
