/*
 * Runs a picker screen for its subclasses, which supply the adapter, the model LiveData that
 * carries each page, how to take the rows out of a page, and the model call that loads one. Every
 * load goes through loadPage with the current page, pageSize and keyword. The observer replaces
 * the list when page is 1 and appends otherwise. Typing and pull-to-refresh start again from page
 * 1 and load-more moves to the next page. A tap posts the constructor's event with that row and
 * finishes the screen.
 */
package com.lanterix.club.mvvm.ui.posted.activity

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanterix.club.databinding.HotTagSearchActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The post editor's search-and-list pickers (topic, friend): the items matching the typed text,
 * page by page, on the topic picker's layout. Tapping one posts event with the item to
 * PostedActivity and closes the screen. P is a page of the model's answer, T its rows.
 */
abstract class SearchPickerActivity<P, T>(private val event: Int) : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private val binding by lazy { HotTagSearchActivityBinding.inflate(layoutInflater) }
    private var postedModel: PostedModel? = null
    private lateinit var adapter: BaseQuickAdapter<T, *>
    /**
     * Page number of the request last sent. The observer reads it to choose between replacing and
     * appending, so it must be set before loadPage.
     */
    private var page = 1
    private val pageSize = 20
    private var keyword = ""

    protected abstract fun createAdapter(): BaseQuickAdapter<T, *>
    protected abstract fun pages(model: PostedModel): LiveData<P>
    protected abstract fun rows(page: P): List<T>
    protected abstract fun load(model: PostedModel, page: Int, limit: Int, keyword: String)

    override fun createContentView(): View = binding.root

    override fun initContent(bundle: Bundle?) {
        postedModel = ViewModelFactory.getInstance()?.create(PostedModel::class.java)
        postedModel?.let { collectUiState(it.uiState) }
        adapter = createAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Without a model nothing is observed or loaded, and the list stays empty.
        postedModel?.let { model ->
            pages(model).observe(this) { bean ->
                val data = rows(bean)
                binding.refreshLayout.finishRefresh()
                if (page == 1) adapter.setList(data) else adapter.addData(data)
                // A page shorter than pageSize is the last one.
                if (data.size < pageSize) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else binding.refreshLayout.finishLoadMore()
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            EventBusUtils.postEvent(EventMessage(event, adapter.data[position]))
            finish()
        }
        binding.clearIcon.visibility = View.GONE
        // Each text change starts again at page 1 with the trimmed text, so emptying the field
        // reloads the first page with an empty keyword.
        binding.searchInput.doAfterTextChanged { text ->
            keyword = text?.toString()?.trim() ?: ""
            binding.clearIcon.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            page = 1
            loadPage()
        }
        // Setting empty text fires the watcher above, which hides this icon and reloads.
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }
        binding.cancelText.setOnClickListener { finish() }
        loadPage()
    }

    private fun loadPage() {
        postedModel?.let { load(it, page, pageSize, keyword) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, after page 1 returned 20 rows this asks for page 2, whose rows the observer
        // appends; a reply with fewer than 20 rows ends loading.
        page++
        loadPage()
    }
}
