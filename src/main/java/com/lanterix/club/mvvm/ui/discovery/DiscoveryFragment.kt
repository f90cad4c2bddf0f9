/*
 * Builds the discovery screen from three lists: topics and circles from one load, and recommended
 * threads that arrive in pages. Each load is started on the view model and comes back through
 * LiveData to discoverObserver or recommendObserver, which fill the adapters and stop the refresh
 * layout's spinners. A pull to refresh resets paging to page 1 and reloads everything. A load-more
 * request asks for the next page. Taps open other screens with bundles built from the tapped item.
 */
package com.lanterix.club.mvvm.ui.discovery

import com.lanterix.club.R
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lanterix.club.databinding.DiscoveryFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.DiscoverEntity
import com.lanterix.club.mvvm.entity.DiscoveryListEntity
import com.lanterix.club.mvvm.ext.analytics
import com.lanterix.club.mvvm.ext.startActivityAnimation
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.discovery.activity.CircleDetailsActivity
import com.lanterix.club.mvvm.ui.discovery.activity.HotTopicActivity
import com.lanterix.club.mvvm.ui.discovery.activity.SearchActivity
import com.lanterix.club.mvvm.ui.discovery.activity.TopicsActivity
import com.lanterix.club.mvvm.ui.discovery.adapter.LabelAdapter
import com.lanterix.club.mvvm.ui.discovery.adapter.PopularAdapter
import com.lanterix.club.mvvm.ui.discovery.adapter.RecommendAdapter
import com.lanterix.club.mvvm.ui.home.activity.FollowingActivity
import com.lanterix.club.mvvm.ui.posted.activity.CirclesActivity
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.view.SpacesItemDecoration

class DiscoveryFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Inflated on first use; createRootView hands back this same root, which the observers and
     * listeners also use.
     */
    private val binding: DiscoveryFragmentBinding by lazy {
        DiscoveryFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Every use goes through ?. so if the factory gives no model, nothing loads and no observers
     * are attached.
     */
    private var viewModel: DiscoveryModel? = null
    private var labelAdapter: LabelAdapter? = null
    private var popularAdapter: PopularAdapter? = null
    private var recommendAdapter: RecommendAdapter? = null

    /**
     * pageNo is the last page shown and loadingPage the page last requested; the two differ only
     * while a load-more is pending.
     */
    private var pageNo = 1
    private var loadingPage = 1
    /**
     * Used both as the request size and as the end test in recommendObserver.
     */
    private val pageSize = 18

    /**
     * Replaces both top lists outright, so a refresh never leaves stale items in them.
     */
    private val discoverObserver = Observer<DiscoverEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        labelAdapter?.setList(bean.topic_list)
        popularAdapter?.setList(bean.circle_list)
    }

    private val recommendObserver = Observer<DiscoveryListEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        // Commits the requested page. For example, with page 2 shown, a load-more asks for 3 and
        // this line sets pageNo to 3 when it arrives.
        pageNo = loadingPage

        // Page 1 replaces the list after a refresh, and later pages are appended.
        if (pageNo == 1) recommendAdapter?.setList(bean.data)
        else recommendAdapter?.addData(bean.data)

        // A page with fewer than pageSize items takes the first branch, e.g. 7 items returned for
        // a request of 18.
        if (bean.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)

        viewModel?.let {
            collectUiState(it.uiState)
        }
        initLoadSir(binding.refreshLayout)

        // Clicks on these three views are handled in onViewClick.
        bindClickListeners(binding.searchEt, binding.topMoreTv, binding.popAllTv)
        binding.refreshLayout.apply {
            setOnRefreshListener(this@DiscoveryFragment)
            setOnLoadMoreListener(this@DiscoveryFragment)
        }

        labelAdapter = LabelAdapter()
        binding.recyclerView.adapter = labelAdapter
        labelAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("topic_id", labelAdapter?.data?.get(position)?.topic_id)
            startActivityKt(requireActivity(),TopicsActivity::class.java,bundle)
        }

        popularAdapter = PopularAdapter()
        binding.secondRecyclerView.adapter = popularAdapter
        popularAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The id is sent as text, and a null from the safe-call chain becomes the string
            // "null" rather than a missing key.
            bundle.putString("category_id", popularAdapter?.data?.get(position)?.category_id.toString())
            startActivityKt(requireActivity(), CircleDetailsActivity::class.java, bundle)
        }

        recommendAdapter = RecommendAdapter()
        binding.thirdRecyclerView.adapter = recommendAdapter
        // Shown in place of the recommend list while it has no items.
        recommendAdapter?.setEmptyView(R.layout.base_layout_empty)
        binding.thirdRecyclerView.addItemDecoration(SpacesItemDecoration(3, PxUtils.dpToPx(3), false))
        recommendAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString("title", "Recommend")
            bundle.putString("user_id", "")
            // Opens the thread at the tapped position, but only when getAttachedContext() returns
            // a context.
            bundle.putString("thread_id", recommendAdapter?.data?.get(position)?.thread_id)
            getAttachedContext()?.let {
                startActivityKt(it, FollowingActivity::class.java,bundle)
            }
        }

        //加载数据
        viewModel?.loadDiscover()
        // Loads start before the observers attach below; a LiveData observer still gets the latest
        // value once attached and the fragment is active.
        viewModel?.loadDiscoverList(pageNo, pageSize)

        // Tied to the fragment's lifecycle, so updates stop when it is destroyed.
        viewModel?.discover?.observe(this, discoverObserver)
        viewModel?.discoverList?.observe(this, recommendObserver)
        analytics(requireActivity(),"2","DiscoveryFragment")

    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.searchEt -> {
                activity?.let { startActivityAnimation(it, SearchActivity::class.java) }
            }

            R.id.topMoreTv -> {
                activity?.let { startActivityKt(it, HotTopicActivity::class.java) }
            }
            R.id.popAllTv -> {
                activity?.let { startActivityKt(it, CirclesActivity::class.java) }
            }
        }
    }

    /**
     * Ends both spinners so that a failed refresh or load-more does not stay stuck showing
     * progress.
     */
    override fun onLoadError() {
        binding.refreshLayout.apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    /**
     * Retry goes through onRefresh(), so it restarts from page 1 and reloads both the discover data and
     * the list.
     */
    override fun onRetry() {
        showContent()
        onRefresh(binding.refreshLayout)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The next page is requested; pageNo only advances when its data arrives in the observer.
        loadingPage = pageNo + 1
        // If this page never arrives, pageNo stays put and the next load-more asks for the same
        // page again.
        viewModel?.loadDiscoverList(loadingPage, pageSize)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Both counters go back to 1 so the next recommend result replaces the list instead of
        // being appended.
        pageNo = 1
        loadingPage = 1
        viewModel?.loadDiscover()
        viewModel?.loadDiscoverList(pageNo, pageSize)
    }

    override fun createRootView(): ConstraintLayout {
        return binding.root
    }

}
