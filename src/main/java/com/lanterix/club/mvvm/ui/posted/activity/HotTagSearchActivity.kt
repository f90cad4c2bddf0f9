package com.lanterix.club.mvvm.ui.posted.activity

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanterix.club.databinding.HotTagSearchActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.TagListEntity
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.lanterix.club.mvvm.ui.posted.adapter.HotTagAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 发布帖子 选择话题: topics matching the typed text, page by page. Tapping one posts event 655 with
 * the topic to PostedActivity and closes the screen.
 */
class HotTagSearchActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private val binding by lazy { HotTagSearchActivityBinding.inflate(layoutInflater) }
    private var postedModel: PostedModel? = null
    private var adapter: HotTagAdapter? = null
    private var page = 1
    private val pageSize = 20
    private var keyword = ""

    private val topicObserver = Observer<TagListEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        if (page == 1) adapter?.setList(bean.data) else adapter?.addData(bean.data)
        // A page shorter than pageSize is the last one.
        if (bean.data.size < pageSize) binding.refreshLayout.finishLoadMoreWithNoMoreData()
        else binding.refreshLayout.finishLoadMore()
    }

    override fun createContentView(): View = binding.root

    override fun initContent(bundle: Bundle?) {
        postedModel = ViewModelFactory.getInstance()?.create(PostedModel::class.java)
        postedModel?.let { collectUiState(it.uiState) }
        adapter = HotTagAdapter()
        binding.tagList.layoutManager = LinearLayoutManager(this)
        binding.tagList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        postedModel?.topicList?.observe(this, topicObserver)
        adapter?.setOnItemClickListener { _, _, position ->
            EventBusUtils.postEvent(EventMessage(655, adapter!!.data[position]))
            finish()
        }
        binding.clearIcon.visibility = View.GONE
        binding.searchInput.doAfterTextChanged { text ->
            keyword = text?.toString()?.trim() ?: ""
            binding.clearIcon.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            page = 1
            postedModel?.loadTopics(page, pageSize, keyword)
        }
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }
        binding.cancelText.setOnClickListener { finish() }
        postedModel?.loadTopics(page, pageSize, keyword)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        postedModel?.loadTopics(page, pageSize, keyword)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        postedModel?.loadTopics(page, pageSize, keyword)
    }
}
