/*
 * Lists exchange orders page by page with pull-to-refresh and load-more, and opens
 * OrderRetailActivity for a tapped order. Each fetchOrderList request carries the page counter and
 * the same third argument, -1. Results arrive on integralStore, and handleOrderList replaces the
 * list on page 1 or appends otherwise.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanterix.club.R
import com.lanterix.club.databinding.ExchangeListActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.OrderListEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.mvvm.ui.integral.adapter.ExchangeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ExchangeListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private val binding : ExchangeListActivityBinding by lazy { ExchangeListActivityBinding.inflate(layoutInflater) }
    override fun createContentView(): View = binding.root

    private var adapter: ExchangeAdapter? = null
    private var model : IntegralModel? = null
    private var page = 1 //第一页
    private val pageSize = 10

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        model = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        model?.let { collectUiState(it.uiState) }
        binding.refreshLayout.apply {
            setOnRefreshListener(this@ExchangeListActivity)
            setOnLoadMoreListener(this@ExchangeListActivity)
        }
        adapter = ExchangeAdapter()
        binding.recyclerView.adapter=adapter
        // The adapter shows this layout when the list holds no items.
        adapter?.setEmptyView(R.layout.exchange_empty_view)
        /**
         * 获取列表
         */
        model?.fetchOrderList(page,pageSize,-1)
        model?.integralStore?.observe(this, listObserver)
        // The lambda's adapter parameter shadows the field, so the code reads the tapped order's
        // order_sn through this.adapter for the bundle.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bundle=Bundle()
            bundle.putString("order_sn",this.adapter?.data?.get(position)?.order_sn)
            startActivityKt(this@ExchangeListActivity,OrderRetailActivity::class.java,bundle)
        }
    }

    /**
     * 监听结果
     */
    private val listObserver = Observer<OrderListEntity> {
        handleOrderList(it)
    }

    private fun handleOrderList(bean: OrderListEntity) {
        binding.refreshLayout.finishRefresh()
        // page is 1 after the first load and after every refresh, so those results replace the
        // list.
        if (page== 1) {
            adapter?.setList(bean.data)
        }else{
            adapter?.addData(bean.data)
        }
        // A short page, for example 4 of 10 items, shows the no-more-data footer; a full page of
        // 10 keeps load-more enabled.
        if (bean.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1 + 0
        model?.fetchOrderList(page,pageSize,-1)
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incrementing first makes the result take the append branch in handleOrderList.
        ++page
        model?.fetchOrderList(page,pageSize,-1)
    }
}
