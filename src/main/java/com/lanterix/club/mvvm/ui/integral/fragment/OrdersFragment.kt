/*
 * Shows a paged order list, filtered by a delivery status from the arguments, using
 * IntegralModel.fetchOrderList and the observed integralStore LiveData. It keeps two counters:
 * loadingPage is the page last requested and page is the page last shown. The observer copies
 * loadingPage into page and then chooses between replacing and appending. Every request path sets
 * loadingPage before it calls fetchOrderList, so the observer can tell which page a result belongs
 * to.
 */
package com.lanterix.club.mvvm.ui.integral.fragment

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanterix.club.R
import com.lanterix.club.databinding.OrdersFrgamentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.OrderListEntity
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.mvvm.ui.integral.adapter.OrdersAdapter

class OrdersFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private var adapter: OrdersAdapter? = null
    private val binding by lazy { OrdersFrgamentBinding.inflate(layoutInflater) }
    private var viewModel: IntegralModel? = null
    private var page = 1
    /**
     * Page of the most recent request; only the observer copies it into page.
     */
    private var loadingPage = 1
    private val pageSize = 20
    private var deliveryStatus = -1

    // 定义 Observer 并将其保存在变量中
    private val dataObserver = Observer<OrderListEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        // Example: from page 1, onLoadMore sets loadingPage to 2, and when the data arrives, page
        // becomes 2 and the batch is appended.
        page = loadingPage
        if (page == 1) {
            adapter?.setList(bean.data)
        } else {
            adapter?.addData(bean.data)
        }
        // Any batch below pageSize items ends paging.
        if (bean.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    companion object {}


    override fun createRootView(): View {
        return binding.root
    }


    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // Reads delivery_status. A bundle without that key gives 0, and only a null bundle
            // keeps the -1 default.
            deliveryStatus = it.getInt("delivery_status")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        viewModel = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        viewModel?.let {
            collectUiState(it.uiState)
        }
        initLoadSir(binding.refreshLayout)
        // The fragment is the owner here, so delivery stops when the fragment's lifecycle is
        // destroyed.
        viewModel?.integralStore?.observe(this, dataObserver)
        adapter = OrdersAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.empty_default)
    }

    override fun lazyLoad() {
        // Syncing loadingPage to page makes the first response land as a replacement while page is
        // still 1.
        loadingPage = page
        viewModel?.fetchOrderList(page, pageSize, deliveryStatus)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The next page is requested; page only advances when its data arrives in the observer.
        loadingPage = page + 1
        viewModel?.fetchOrderList(loadingPage, pageSize, deliveryStatus)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Both counters go to 1, so the observer replaces the list with the refreshed batch.
        page = 1
        loadingPage = 1
        viewModel?.fetchOrderList(1, pageSize, deliveryStatus)
    }
}
