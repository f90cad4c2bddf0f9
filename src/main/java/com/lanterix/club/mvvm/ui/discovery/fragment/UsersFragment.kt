/*
 * Shows a paged list of users from a discovery search, lets the viewer follow or unfollow each
 * one, and opens a user's homepage when a row is tapped. The fragment holds the paging state in
 * page, pageSize, result and type. Refresh and load-more pass that state to
 * DiscoveryModel.searchDiscover, and dataObserver parses the JSON string that the model posts to
 * keyword, then replaces or appends rows depending on page. Follow changes made here are posted as
 * events 833 and 834, while events 831 and 832 patch the matching row in place, and event 777
 * restarts the search with a new term. initView must run before any callback, since it wires the
 * listeners, the model and the adapter.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanterix.club.R
import com.lanterix.club.databinding.UsersFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.SearchUser
import com.lanterix.club.mvvm.entity.UsersEntity
import com.lanterix.club.mvvm.ext.cancelFollowUser
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.getEmptyView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.adapter.UserAdapter
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.utils.JsonUtil
import format.CountFormatter
import im_actions.ErrorListener
import kotlinx.coroutines.launch

@EventSubscribe
class UsersFragment : BaseFragment(), UserAdapter.UserFollowListener, OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Both are read from arguments in initView, and result is passed as the search term; event 777
     * overwrites result.
     */
    private var type: Int = 0
    private var result: String? = null
    private var viewModel: DiscoveryModel? = null
    private var adapter: UserAdapter? = null
    /**
     * Lazy, so createRootView and initView share the same inflated view.
     */
    private val binding by lazy { UsersFragmentBinding.inflate(layoutInflater) }
    /**
     * Counts pages from 1: onRefresh resets it, onLoadMore increments it, and a failed response
     * steps it back.
     */
    private var page = 1
    private val pageSize = 10


    companion object {
        /**
         * Packs type and result into the arguments Bundle, where initView reads them back under
         * the same keys.
         */
        fun newInstance(type: Int, result: String): UsersFragment {
            val fragment = UsersFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("result", result)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (arguments != null) {
            type = requireArguments().getInt("type")
            result = requireArguments().getString("result")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        viewModel =
            ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)
        viewModel?.uiState?.let { collectUiState(it) }
        viewModel?.keyword?.observe(this, dataObserver)
        adapter = UserAdapter(this)
        binding.recyclerView.adapter = adapter
        val emptyView =
            getEmptyView(requireActivity(), R.mipmap.video_empty, getString(R.string.empty_list))
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemClickListener { adapter, _, position ->
            val bundle = Bundle()
            // Qualified with this@UsersFragment because the lambda's own adapter parameter shadows
            // the field.
            bundle.putString("user_id", this@UsersFragment.adapter?.data?.get(position)?.user_id)
            startActivityKt(requireActivity(), HomepageActivity::class.java, bundle)
        }
    }


    private val dataObserver =
        Observer<String> { s ->
            val users = JsonUtil.fromJson(s, UsersEntity::class.java)
            // Only code 2000 updates the list; any other code ends refresh and load-more as failed
            // and steps page back.
            if (users.code == 2000) {
                binding.refreshLayout.finishRefresh()
                // On page 1 the response replaces the whole list, for example after a refresh; on
                // page 3 it is appended.
                if (page == 1) {
                    adapter?.setList(users.data.users.data)
                } else {
                    users.data.users.data.let { it1 -> adapter?.addData(it1) }
                }
                // A short page, such as 7 rows when pageSize is 10, disables further load-more. A
                // full page of 10 keeps it enabled even if the next page comes back empty.
                if (users.data.users.data.size < pageSize) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                // Makes the next load-more request the same page again. For example, if load-more
                // raised page to 3 and the response failed, page returns to 2. Page 1 never goes
                // lower.
                if (page > 1) page--
            }
        }

    override fun onEventReceived(event: EventMessage?) {
        when (event?.code) {
            // A user was unfollowed elsewhere
            832 -> {
                val userId = event.data as String
                // Updates only the first row whose user_id matches, lowering followers by one. The
                // "follow" payload asks the adapter for a partial rebind of that row.
                for (i in 0 until adapter?.data?.size!!) {
                    if (adapter?.data?.get(i)?.user_id == userId) {
                        adapter?.data?.get(i)?.is_following = false
                        adapter?.data?.get(i)?.followers =
                            CountFormatter.sub(adapter?.data?.get(i)?.followers, "1", 2)
                        adapter?.notifyItemChanged(i, "follow")
                        break
                    }
                }
            }
            // A user was followed elsewhere
            831 -> {
                val userId = event.data as String
                // Mirrors the 832 case: it marks the first matching row as followed and raises
                // followers by one.
                for (i in 0 until adapter?.data?.size!!) {
                    if (adapter?.data?.get(i)?.user_id == userId) {
                        adapter?.data?.get(i)?.is_following = true
                        adapter?.data?.get(i)?.followers =
                            CountFormatter.add(adapter?.data?.get(i)?.followers, "1", 2)
                        adapter?.notifyItemChanged(i, "follow")
                        break
                    }
                }
            }
            // New search term
            777 -> {
                result = event.data as String
                // Only the type 1 list reacts. Page is reset so that the observer replaces the
                // rows rather than appending to them.
                if (type == 1) {
                    page = 1
                    viewModel?.searchDiscover(page, pageSize, result!!, type)
                }
            }
        }
    }

    /**
     * Changes the row only after the request succeeds, then posts 833 with the user_id. onError is
     * empty, so the row stays as it was.
     */
    override fun onFollow(position: Int, item: SearchUser) {
        this.lifecycleScope.launch {
            followUser(item.user_id, object : ErrorListener<String> {
                override fun onSuccess(data: String) {
                    item.is_following = true
                    item.followers = CountFormatter.add(item.followers, "1", 2)
                    adapter?.notifyItemChanged(position, "follow")
                    EventBusUtils.postEvent(
                        EventMessage(
                            833,
                            item.user_id
                        )
                    )
                }

                override fun onError() {
                }
            })
        }
    }

    /**
     * Mirrors onFollow: on success it clears is_following, lowers followers by one and posts 834.
     */
    override fun onUnfollow(position: Int, item: SearchUser) {
        this.lifecycleScope.launch {
            cancelFollowUser(item.user_id, object : ErrorListener<String> {
                override fun onSuccess(data: String) {
                    item.is_following = false
                    item.followers = CountFormatter.sub(item.followers, "1", 2)
                    adapter?.notifyItemChanged(position, "follow")
                    EventBusUtils.postEvent(
                        EventMessage(
                            834,
                            item.user_id
                        )
                    )
                }

                override fun onError() {
                }
            })
        }
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Increments before the request; dataObserver undoes this if the response code is not
        // 2000.
        page++
        viewModel?.searchDiscover(page, pageSize, result.toString(), type)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Returning to page 1 makes dataObserver call setList, which replaces the list rather than
        // appending to it.
        page = 1
        viewModel?.searchDiscover(page, pageSize, result.toString(), type)
    }
}
