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
import com.lanterix.club.mvvm.entity.FriendEntity
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.lanterix.club.mvvm.ui.posted.adapter.FriendAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 发布帖子 @好友: the people I follow, filtered by the typed text, page by page. Tapping one posts
 * event 658 with that user to PostedActivity and closes the screen. It has no layout of its own:
 * it uses the search-and-list layout of the topic picker.
 */
class FriendActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private val binding by lazy { HotTagSearchActivityBinding.inflate(layoutInflater) }
    private var postedModel: PostedModel? = null
    private var adapter: FriendAdapter? = null
    private var page = 1
    private val pageSize = 20
    private var keyword = ""

    private val friendObserver = Observer<FriendEntity> { bean ->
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
        adapter = FriendAdapter()
        binding.tagList.layoutManager = LinearLayoutManager(this)
        binding.tagList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        postedModel?.friendList?.observe(this, friendObserver)
        adapter?.setOnItemClickListener { _, _, position ->
            EventBusUtils.postEvent(EventMessage(658, adapter!!.data[position]))
            finish()
        }
        binding.clearIcon.visibility = View.GONE
        binding.searchInput.doAfterTextChanged { text ->
            keyword = text?.toString()?.trim() ?: ""
            binding.clearIcon.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            page = 1
            postedModel?.searchFriends(page, pageSize, keyword)
        }
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }
        binding.cancelText.setOnClickListener { finish() }
        postedModel?.searchFriends(page, pageSize, keyword)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        postedModel?.searchFriends(page, pageSize, keyword)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        postedModel?.searchFriends(page, pageSize, keyword)
    }
}
