/*
 * Shows one user's profile page: header counts, a follow button, a message entry and a paged grid
 * of that user's threads. initContent reads the user id, gets HomeModel, wires the listeners and
 * asks for the first page. HomeModel's user and homepage LiveData feed two observers, which fill
 * the header and the adapter. The page field is shared state: onRefresh resets it, onLoadMore
 * raises it, and homepageObserver reads it to decide between replacing and appending.
 */
package com.lanterix.club.mvvm.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanterix.club.R
import com.lanterix.club.databinding.HomepageActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.HomepageEntity
import com.lanterix.club.mvvm.ext.UserEntity
import com.lanterix.club.mvvm.ext.cancelFollowUser
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.HomeModel
import com.lanterix.club.mvvm.ui.home.adapter.HomepageAdapter
import com.lanterix.club.mvvm.ui.im.activity.ChatActivity
import com.lanterix.club.mvvm.ui.mine.activity.GroupActivity
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.view.SpacesItemDecoration
import im_actions.ErrorListener
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class HomepageActivity : BaseActivity() , OnRefreshListener, OnLoadMoreListener {
    private var user: UserEntity? = null
    private var userId: String? = null
    private var model: HomeModel? = null
    val binding: HomepageActivityBinding by lazy { HomepageActivityBinding.inflate(layoutInflater) }
    /**
     * One-based page number, sent with every loadHomepage call and compared with 1 in
     * homepageObserver.
     */
    private var page = 1
    private var adapter: HomepageAdapter? = null
    /**
     * Sent as the request size, but homepageObserver ends paging only below 10 items, so a page of
     * 12 still leaves load-more enabled.
     */
    private val pageSize: Int = 18

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // If the extra is absent, userId stays null and every "$userId" below becomes the string
        // "null".
        userId = intent.getStringExtra("user_id")
        model = ViewModelFactory.getInstance()?.create(HomeModel::class.java)
        model?.let { collectUiState(it.uiState) }
        binding.topBar.setOnLeftAndRightClickListener(this)
        debounceClicks(
            binding.leftText,
            binding.oweHintTv,
            binding.postsTv,
            binding.postsHintTv,
            binding.oweTv,
            binding.wingHintTv,
            binding.wingTv,
            binding.messageTv
        )
        adapter = HomepageAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.default_empty)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(3, PxUtils.dpToPx(3), false))
        // The request goes out before the observers are attached; LiveData hands an active
        // observer its latest value, so an early result is still delivered.
        model?.loadHomepage(page, pageSize, "$userId")
        model?.user?.observe(this, userObserver)
        model?.homepage?.observe(this, homepageObserver)
        // Each tile opens FollowingActivity for its own user_id and thread_id. The title comes
        // from user, which is still null if the header has not loaded yet.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString("title", user?.username)
            bundle.putString("user_id", this.adapter?.data?.get(position)?.user_id)
            bundle.putString("thread_id", this.adapter?.data?.get(position)?.thread_id)
            startActivityKt(this, FollowingActivity::class.java, bundle)
        }
    }

    override fun onViewClicked(v: View?) {
        when (v?.id) {
            // This branch and the next differ only in mItem, so both counts open the same
            // GroupActivity on a different item.
            R.id.owe_hint_tv, R.id.owe_tv -> {
                val bundle = Bundle()
                bundle.putInt("mItem", 0)
                bundle.putString("title", user?.username)
                bundle.putString("user_id", userId)
                startActivityKt(this, GroupActivity::class.java, bundle)
            }

            R.id.wing_hint_tv, R.id.wing_tv -> {
                val bundle = Bundle()
                bundle.putInt("mItem", 1)
                bundle.putString("title", user?.username)
                bundle.putString("user_id", userId)
                startActivityKt(this, GroupActivity::class.java, bundle)
            }

            // Opens a chat with the profiled user as receiver and reuses the loaded name and
            // avatar.
            R.id.message_tv -> {
                val bundle = Bundle()
                bundle.putString("receiver_id", userId)
                bundle.putString("talk_type", "1")
                bundle.putString("nickname", user?.username)
                bundle.putString("user_avatar", user?.avatar)
                bundle.putInt("signType", 0)
                startActivityKt(this, ChatActivity::class.java, bundle)
            }

            R.id.posts_tv, R.id.posts_hint_tv -> {
                // Collapsing the app bar scrolls the header away and brings the thread grid into
                // view.
                binding.appBarLayout.setExpanded(false)
            }
        }
    }

    /**
     * Keeps the user so later click bundles can read it. It hides the follow and message buttons
     * when the stored "userId" equals this profile's user_id.
     */
    private val userObserver: Observer<UserEntity> = Observer { userEntity ->
        this.user = userEntity
        binding.topBar.setTitle(userEntity.username)
        GlideUtils.headTest(
            this@HomepageActivity, userEntity.avatar,
            binding.avatarImage
        )
        binding.postsTv.text = userEntity.thread_num
        binding.oweTv.text = userEntity.follow_num
        binding.wingTv.text = userEntity.following_num
        if (SpUtils.decodeString("userId").equals(userEntity.user_id)) {
            binding.leftText.visibility = View.GONE
            binding.messageTv.visibility = View.GONE
        }else{
            binding.leftText.visibility = View.VISIBLE
            binding.messageTv.visibility = View.VISIBLE
        }

        // The button text and colours mirror is_following: grey with cancel text when already
        // followed, a two-colour background with follow text otherwise.
        if (userEntity.is_following) {
            binding.leftText.text = getString(R.string.Cancel_follow)
            val leftColors = intArrayOf(
                resources.getColor(R.color.bg_3),
                resources.getColor(R.color.bg_3)
            )
            binding.leftText.setTextColor(resources.getColor(R.color.bg_4))
            binding.leftText.helper?.setBackgroundColorNormalArray(leftColors)
        } else {
            binding.leftText.text = getString(R.string.Follow)
            val leftColors = intArrayOf(
                resources.getColor(R.color.row_4),
                resources.getColor(R.color.row_1)
            )
            binding.leftText.setTextColor(resources.getColor(R.color.white))
            binding.leftText.helper?.setBackgroundColorNormalArray(leftColors)
        }

        // The follow state of this user decides whether the click unfollows or follows
        binding.leftText.setOnClickListener {
            if (userEntity.is_following) {
                lifecycleScope.launch {
                    cancelFollowUser("$userId", object : ErrorListener<String?> {
                        override fun onSuccess(t: String?) {
                            // Event 822 follows an unfollow and 823 a follow, each carrying the
                            // user id.
                            EventBusUtils.postEvent(EventMessage(822, "$userId"))
                            model?.loadUser("$userId")
                        }

                        // On failure nothing is reloaded, so the button keeps its current state.
                        override fun onError() {
                            // No operation performed
                        }
                    })
                }
            } else {
                lifecycleScope.launch {
                    followUser("$userId", object : ErrorListener<String?> {
                        override fun onSuccess(t: String?) {
                            EventBusUtils.postEvent(EventMessage(823, "$userId"))
                            model?.loadUser("$userId")
                        }

                        override fun onError() {
                            // No operation performed
                        }
                    })
                }
            }
        }
    }
    private val homepageObserver: Observer<HomepageEntity> = Observer { listEntity ->
        binding.refreshLayout.finishRefresh()
        if (page == 1) {
            adapter?.setList(listEntity.data)
        } else {
            adapter?.addData(listEntity.data)
        }
        // The !! throws if data is null; a page of 9 items marks the end, while 10 or more keeps
        // load-more open.
        if (listEntity?.data?.size!! < 10) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so the observer sees page greater than 1 and
        // appends.
        page++
        model?.loadHomepage(page, pageSize, "$userId")
    }

    override fun onResume() {
        super.onResume()
        // initContent never calls loadUser, so this call also fills the header on first open and
        // refreshes counts and follow state on every return.
        model?.loadUser("$userId")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes homepageObserver replace the list instead of appending to it.
        page = 1
        model?.loadUser("$userId")
        model?.loadHomepage(page, pageSize, "$userId")
    }

}
