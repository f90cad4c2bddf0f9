package com.lanterix.club.mvvm.ui.posted.activity

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanterix.club.databinding.LocationActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.LongitudeEntity
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.lanterix.club.mvvm.ui.posted.adapter.LocationAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 发布帖子 添加位置: places near the device's last known position, optionally matching the typed
 * text, through the backend's nearby search. Tapping one posts event 659 with the place to
 * PostedActivity and closes the screen. PostedActivity asks for the location permissions before
 * starting it.
 */
class LocationActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private val binding by lazy { LocationActivityBinding.inflate(layoutInflater) }
    private var postedModel: PostedModel? = null
    private var adapter: LocationAdapter? = null
    private var lat = 0.0
    private var lng = 0.0
    private var keyword = ""
    /** Token of the next page from the last reply; "" asks for the first page. */
    private var nextPageToken = ""
    private var loadingMore = false

    private val resultObserver = Observer<LongitudeEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        if (loadingMore) adapter?.addData(bean.results) else adapter?.setList(bean.results)
        nextPageToken = bean.next_page_token ?: ""
        // No token means there is no further page.
        if (nextPageToken.isEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
        else binding.refreshLayout.finishLoadMore()
    }

    override fun createContentView(): View = binding.root

    override fun initContent(bundle: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        postedModel = ViewModelFactory.getInstance()?.create(PostedModel::class.java)
        postedModel?.let { collectUiState(it.uiState) }
        adapter = LocationAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        postedModel?.locationResult?.observe(this, resultObserver)
        adapter?.setOnItemClickListener { _, _, position ->
            EventBusUtils.postEvent(EventMessage(659, adapter!!.data[position]))
            finish()
        }
        binding.searchButton.setOnClickListener {
            keyword = binding.searchEditText.text?.toString()?.trim() ?: ""
            search()
        }
        lastKnownLocation()?.let {
            lat = it.latitude
            lng = it.longitude
        }
        search()
    }

    /** The newest fix any enabled provider holds, or null when none has one. */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    private fun search() {
        loadingMore = false
        postedModel?.searchNearby(lat, lng, keyword, "")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        search()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadingMore = true
        postedModel?.searchNearby(lat, lng, keyword, nextPageToken)
    }
}
