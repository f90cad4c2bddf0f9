/*
 * Shows a paged list of coin records, filtered by a gradation value that comes in through the
 * fragment arguments. Requests go out through IntegralModel.fetchCouponList, and the fragment
 * observes exchangeCount with dataObserver. The observer fills CoinsAdapter and ends the refresh
 * or load-more spinner. The page field is shared by both sides and tells the observer whether to
 * replace the list or append to it.
 */
package com.lanterix.club.mvvm.ui.integral.fragment

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanterix.club.R
import com.lanterix.club.databinding.CoinsFrgamentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.CoinsEntity
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.mvvm.ui.integral.adapter.CoinsAdapter

class MyCoinsFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private var coinsAdapter: CoinsAdapter? = null
    private val binding by lazy { CoinsFrgamentBinding.inflate(layoutInflater) }
    private var viewModel: IntegralModel? = null
    private var page = 1
    private val pageSize = 20
    private var gradation = -1

    // 定义 Observer 并将其保存在变量中
    private val dataObserver = Observer<CoinsEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        // page is read only when the data arrives, so a batch replaces the list while page is 1
        // and is appended once onLoadMore has raised page.
        if (page == 1) {
            coinsAdapter?.setList(bean.data)
        } else {
            coinsAdapter?.addData(bean.data)
        }
        // Any batch below pageSize items ends paging.
        if (bean.data.size < pageSize) {
            // With pageSize 20, a batch of 13 marks the list as complete. A full batch of 20
            // leaves load-more enabled, so it takes a following short or empty page to end paging.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    companion object {
        /**
         * Stores gradation in the arguments bundle, which initView reads back under the same key.
         */
        fun newInstance(gradation: Int): MyCoinsFragment {
            val fragment = MyCoinsFragment()
            val args = Bundle()
            args.putInt("gradation", gradation)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When the bundle exists but lacks the key, getInt gives 0; only a null bundle keeps the
        // -1 default.
        arguments?.let {
            gradation = it.getInt("gradation")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Every later use goes through ?., so if the factory returns nothing, no requests are
        // sent.
        viewModel = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        viewModel?.let {
            collectUiState(it.uiState)
        }
        initLoadSir(binding.refreshLayout)
        viewModel?.exchangeCount?.observe(this, dataObserver)
        coinsAdapter = CoinsAdapter()
        binding.recyclerView.adapter = coinsAdapter
        coinsAdapter?.setEmptyView(R.layout.empty_default)
    }

    override fun lazyLoad() {
        viewModel?.fetchCouponList(page, pageSize, gradation)
    }

    /**
     * Switches from the error page back to the list and reloads from page 1.
     */
    override fun onRetry() {
        showContent()
        onRefresh(binding.refreshLayout)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The pre-increment raises page before the request, so from page 1 this asks for page 2.
        viewModel?.fetchCouponList(++page, pageSize, gradation)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // page is reset first, so the observer replaces the list with the result.
        page = 1
        viewModel?.fetchCouponList(1, pageSize, gradation)
    }
}
