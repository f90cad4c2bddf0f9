/*
 * Shows a paged list of hot topics with pull-to-refresh and load-more, and opens a topic screen
 * when a row is tapped. onResume and onRefresh reset page to 1 and onLoadMore advances it before
 * each asks the view model for that page. Results arrive through the hotTopics LiveData into
 * onTopicsLoaded, which uses the shared page value to choose between replacing and appending rows.
 * onTopicsLoaded then ends the refresh and load-more states of the refresh layout.
 */
package com.lanterix.club.mvvm.ui.discovery.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanterix.club.R
import com.lanterix.club.databinding.HottopicActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.HotTopEntity
import com.lanterix.club.mvvm.entity.HotTopList
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.adapter.HotTopAdapter

class HotTopicActivity : BaseActivity(), OnRefreshListener,
    OnLoadMoreListener {
    private val binding by lazy { HottopicActivityBinding.inflate(layoutInflater) }
    override fun createContentView(): View = binding.root
    /**
     * Nullable; if the factory yields null, observation and every load call are silently skipped
     * through the safe calls.
     */
    var viewModel: DiscoveryModel? = null
    var adapter: HotTopAdapter? = null
    /**
     * Read by onTopicsLoaded to tell a first-page reply (replace the list) from a later one
     * (append to it).
     */
    var page: Int = 1
    val pageSize: Int = 20

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        viewModel = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)
        viewModel?.let {
            collectUiState(it.uiState)
        }
        setLoadSir(binding.refreshLayout)
        binding.topBar.setOnLeftAndRightClickListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        adapter = HotTopAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.recycler_empty_viw)
        viewModel?.hotTopics?.observe(this, observer)
        adapter?.setOnItemClickListener { adapter, view, position ->
            openTopic(adapter, view, position)
        }
    }

    /**
     * Property initializers run during construction, so this observer already exists when
     * initContent registers it, even though it is declared below.
     */
    private val observer = Observer<HotTopEntity> {
        onTopicsLoaded(it)
    }

    private fun onTopicsLoaded(bean: HotTopEntity) {
        binding.refreshLayout.finishRefresh()
        // A request for page 1 always replaces the rows, so a refresh never leaves stale items
        // behind.
        if (page == 1) {
            adapter?.setList(bean.data)
        } else {
            adapter?.addData(bean.data)
        }
        // 检查是否有更多数据
        if (bean.data.size < pageSize) {
            // For example, 7 items against a pageSize of 20 disables further loading; exactly 20
            // keeps it on, and only a later short or empty page stops it.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore() // 允许加载更多
        }
    }

    private fun openTopic(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // Reads the row from the activity's adapter field rather than the lambda parameter; if the
        // row is missing or not a HotTopList, a null topic_id is passed.
        bundle.putString("topic_id", (this.adapter?.data?.get(position) as HotTopList?)?.topic_id)
        startActivityKt(this, TopicsActivity::class.java, bundle)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page++
        viewModel?.loadHotTopics(page, pageSize)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including coming back from TopicsActivity, so
        // the list is reloaded from the first page each time.
        page = 1
        viewModel?.loadHotTopics(page, pageSize)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        viewModel?.loadHotTopics(page, pageSize)
    }
}
