/*
 * Lists circles from DiscoveryModel search results, with pull-to-refresh, paging and follow
 * toggles. onRefresh, onLoadMore and event 777 call searchDiscover with the current page. The JSON
 * reply arrives through the model's `keyword` LiveData. followObserver parses that reply and
 * either replaces the list or appends to it, depending on `page`. Since `page` is changed before
 * each request and read again when the reply arrives, the reply must belong to the latest request.
 * Follow and unfollow taps from the adapter, and events 835 and 836 from elsewhere, flip
 * `is_following`, adjust `followers` and redraw the row with the "follow" payload.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import im_actions.ErrorListener
import com.lanterix.club.R
import com.lanterix.club.databinding.UsersFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.CirclesDataX
import com.lanterix.club.mvvm.entity.CirclesEntity
import com.lanterix.club.mvvm.ext.cancelFollow
import com.lanterix.club.mvvm.ext.followFollow
import com.lanterix.club.mvvm.ext.getEmptyView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.activity.CircleDetailsActivity
import com.lanterix.club.mvvm.ui.discovery.adapter.CirclesAdapter
import com.lanterix.club.utils.JsonUtil
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import format.CountFormatter
import com.scwang.smart.refresh.layout.api.RefreshLayout

@EventSubscribe
class CirclesFragment : BaseFragment(), CirclesAdapter.CircleFollowListener,
    OnRefreshListener,
    OnLoadMoreListener {
    private val binding: UsersFragmentBinding by lazy { UsersFragmentBinding.inflate(layoutInflater) }
    private var type = 0
    private var result: String? = null
    private var viewModel: DiscoveryModel? = null
    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type")
            result = it.getString("result")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // If the factory returns null, no search is sent and no reply is observed, so the list
        // stays empty.
        viewModel = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)
        viewModel?.let { collectUiState(it.uiState) }
        viewModel?.keyword?.observe(this, followObserver)
        adapter = CirclesAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(getEmptyView(requireActivity(), R.mipmap.ic_circle,getString(R.string.empty_sub_title_circle)))
        // The lambda's `adapter` parameter shadows the field, so the row data is read through
        // `this.adapter`.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString(
                "category_id",
                this.adapter?.data?.get(position)?.category_id
            )
            startActivityKt(
                requireActivity(),
                CircleDetailsActivity::class.java,
                bundle
            )
        }
    }

    private var adapter: CirclesAdapter? = null
    /**
     * Paging starts at 1. Refresh and event 777 reset it there, load-more increments it and a
     * failed reply steps it back.
     */
    private var page = 1
    /**
     * Also the full-page threshold. A reply shorter than this means the last page has been
     * reached.
     */
    private val pageSize = 10

    private val followObserver = Observer<String> { json ->
        val circles = JsonUtil.fromJson(json, CirclesEntity::class.java)
        // Only code 2000 updates the list; any other code leaves the list untouched, ends refresh
        // and load-more as failed and steps page back.
        if (circles.code == 2000) {
            binding.refreshLayout.finishRefresh()
            // Page 1 means refresh or a new keyword, so the whole list is replaced. Later pages
            // are appended.
            if (page == 1) {
                adapter?.setList(circles.data.circles.data)
            } else {
                adapter?.addData(circles.data.circles.data)
            }
            // Example: page 3 returns 7 items, and 7 < 10, so load-more is closed with no more
            // data. A reply of 10 items keeps load-more open for page 4.
            if (circles.data.circles.data.size < pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            binding.refreshLayout.finishRefresh(false)
            binding.refreshLayout.finishLoadMore(false)
            // Example: load-more raised the page to 3 and the reply failed, so the page returns to
            // 2. The next load-more then asks for page 3 again instead of skipping it.
            if (page > 1) page--
        }
    }

    override fun onEventReceived(event: EventMessage?) {
        when (event?.code) {
            // new search keyword
            777 -> {
                // The keyword is stored for every type, but only type 2 searches at once. Other
                // types use it on their next refresh or load-more.
                result = event.data as String
                if (type == 2) {
                    page = 1
                    viewModel?.searchDiscover(page, pageSize, result.toString(), type)
                }
            }
            // a circle was followed elsewhere
            835 -> {
                val id = event.data as String
                // The `return` inside this inline lambda leaves onEventReceived, so only the first
                // row with a matching id is updated.
                adapter!!.data.forEachIndexed { index, item ->
                    if (item.category_id == id) {
                        item.is_following = true
                        item.followers =
                            CountFormatter.add(item.followers, "1", 2)
                        adapter?.notifyItemChanged(index, "follow")
                        return
                    }
                }
            }
            // a circle was unfollowed elsewhere
            836 -> {
                val id = event.data as String
                // Same early exit as the follow case: the first matching row is decremented and
                // the scan stops.
                adapter!!.data.forEachIndexed { index, item ->
                    if (item.category_id == id) {
                        item.is_following = false
                        item.followers =
                            CountFormatter.sub(item.followers, "1", 2)
                        adapter?.notifyItemChanged(index, "follow")
                        return
                    }
                }

            }
        }
    }

    override fun onFollow(position: Int, item: CirclesDataX) {
        // The request runs in the fragment's lifecycle scope. On success the captured `item` is
        // changed in place, and `position` (taken at tap time) is redrawn.
        lifecycleScope.launch {
            followFollow(item.category_id,object : ErrorListener<String?>{
                override fun onSuccess(data: String?) {
                    item.is_following = true
                    item.followers =
                        CountFormatter.add(item.followers, "1", 2)
                    adapter?.notifyItemChanged(position, "follow")
                }

                override fun onError() {

                }
            })
        }
    }

    override fun onUnfollow(position: Int, item: CirclesDataX) {
        lifecycleScope.launch {
            // Mirror of onFollow: on success the row is marked unfollowed and its count goes down
            // by one.
            cancelFollow(item.category_id,object : ErrorListener<String?>{
                override fun onSuccess(data: String?) {
                    item.is_following = false
                    item.followers =
                        CountFormatter.sub(item.followers, "1", 2)
                    adapter?.notifyItemChanged(position, "follow")
                }

                override fun onError() {

                }
            })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel?.searchDiscover(page, pageSize, result.toString(), type)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh resets paging so the observer replaces the list instead of appending to it.
        page = 1
        viewModel?.searchDiscover(page, pageSize, result.toString(), type)
    }

    companion object {
        /**
         * The keys match those read in initView. `type` selects whether event 777 triggers an
         * immediate search.
         */
        fun newInstance(type: Int,  result: String): CirclesFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("result", result)
            val fragment = CirclesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
