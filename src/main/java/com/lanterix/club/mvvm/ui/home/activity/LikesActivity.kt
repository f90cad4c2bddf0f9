/*
 * Shows a paged list of users who liked either a thread or a comment, and lets the viewer follow
 * or unfollow each one. initContent reads the intent extras, gets a CommentModel, wires the
 * refresh layout and adapter, requests the first page and observes the model's like-user data.
 * After that, refresh and load-more only change page and repeat the request, and the shared
 * observer uses page to choose between replacing and appending rows. Follow and unfollow calls run
 * in lifecycleScope, and their callbacks update the row's is_following flag and redraw that one
 * row.
 */
package com.lanterix.club.mvvm.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanterix.club.R
import com.lanterix.club.databinding.LikesActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.LikeListEntity
import com.lanterix.club.mvvm.entity.LikesList
import com.lanterix.club.mvvm.ext.cancelFollowUser
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.CommentModel
import com.lanterix.club.mvvm.ui.home.adapter.LikesAdapter
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.view.SpacesItemDecoration
import im_actions.ErrorListener
import kotlinx.coroutines.launch

/**
 * 喜欢列表
 */
class LikesActivity : BaseActivity(), com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, LikesAdapter.OnLikeFollowListener {

    private var commentModel: CommentModel? = null
    private var adapter: LikesAdapter? = null

    private var threadId: String? = null

    private var commentId: String? = null

    /**
     * A value of 0 selects thread likes keyed by threadId; any other value selects comment likes
     * keyed by commentId and is also passed on to fetchCommentLikeUsers.
     */
    private var commentType: Int = 0

    private val binding by lazy { LikesActivityBinding.inflate(layoutInflater) }


    /**
     * The request methods and the observer share this value, and the observer reads it when data
     * arrives, so it must be updated before each request is sent.
     */
    private var page = 1
    private val pageSize = 20


    private val observer = Observer<LikeListEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        // For example, with page at 1 the rows are replaced by the new data, and with page at 3
        // the new data is added after the rows already shown.
        if (page == 1) {
            adapter?.setList(bean.data)
        } else {
            adapter?.addData(bean.data)
        }

        // Fewer than pageSize items means there is nothing more to load
        if (bean.data.size < pageSize) {
            // For example, a page of 7 items stops further load-more, while a full page of 20
            // allows another load-more.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }


    override fun onFollow(position: Int, item: LikesList) {
        lifecycleScope.launch {
            // The callback keeps the position from the time of the tap and later redraws the row
            // at that index.
            followUser(item.user_id, FollowCallback(item, this@LikesActivity, position))
        }
    }

    override fun onUnfollow(position: Int, item: LikesList) {
        lifecycleScope.launch {
            cancelFollowUser(item.user_id, CancelFollowCallback(item, this@LikesActivity, position))
        }
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The page number goes up before the request, so the observer appends the result; after
        // page 1, the first load-more asks for page 2.
        page += 1
        if (commentType == 0) {
            commentModel?.fetchThreadLikeUsers(
                page,
                pageSize,
                threadId.toString()
            )
        } else {
            commentModel?.fetchCommentLikeUsers(
                page,
                pageSize,
                commentId.toString(),
                commentType
            )
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Setting page back to 1 makes the next delivery replace the whole list instead of adding
        // to it.
        page = 1
        if (commentType == 0) {
            commentModel?.fetchThreadLikeUsers(
                page,
                pageSize,
                threadId.toString()
            )
        } else {
            commentModel?.fetchCommentLikeUsers(
                page,
                pageSize,
                commentId.toString(),
                commentType
            )
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(viewBundle: Bundle?) {
        threadId = intent.getStringExtra("thread_id")
        commentType = intent.getIntExtra("type", 0)
        commentId = intent.getStringExtra("id")
        // If the factory or the model is null, every later commentModel call here does nothing
        // because of the safe calls.
        commentModel = ViewModelFactory.getInstance()?.create(CommentModel::class.java)

        commentModel?.let {
            collectUiState(it.uiState)
        }
        /**
         * 加载框
         */
        setLoadSir(binding.refreshLayout)
        /**
         * 顶部标题
         */
        binding.topBar.setOnLeftAndRightClickListener(this)

        /**
         * 分页加载
         */
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        adapter = LikesAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_empty)

        binding.recyclerView.addItemDecoration(SpacesItemDecoration(1, PxUtils.dpToPx(1), false))

        // This first load uses page 1 and the same thread or comment choice as refresh and
        // load-more.
        if (commentType == 0) {
            commentModel?.fetchThreadLikeUsers(
                page,
                pageSize,
                threadId.toString()
            )

        } else {
            commentModel?.fetchCommentLikeUsers(
                page,
                pageSize,
                commentId.toString(),
                commentType
            )
        }

        commentModel?.getLikeUsers()?.observe(this, observer)

        adapter?.addChildClickViewIds(R.id.headIv, R.id.userNameTv)
        adapter?.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.headIv, R.id.userNameTv -> {
                    val bundle = Bundle()
                    // The adapter position i selects the tapped row, and its user_id is passed to
                    // HomepageActivity under the key "user_id".
                    bundle.putString("user_id", this.adapter?.data?.get(i)?.user_id)
                    startActivityKt(HomepageActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * On success the item is marked as followed and only its row is redrawn, with the "follow"
     * payload. On error the item is left as it was.
     */
    private class FollowCallback(
        private val item: LikesList,
        private val activity: LikesActivity,
        private val position: Int
    ) : ErrorListener<String> {

        override fun onSuccess(data: String) {
            onFollowSuccess(data)
        }

        override fun onError() {
            // No action on error
        }

        private fun onFollowSuccess(code: String) {
            item.is_following = true
            val adapter = activity.adapter
            adapter?.notifyItemChanged(position, "follow")
        }


    }

    /**
     * This mirrors FollowCallback but sets is_following to false on success, using the same
     * "follow" payload to redraw the row.
     */
    private class CancelFollowCallback(
        private val item: LikesList,
        private val activity: LikesActivity,
        private val position: Int
    ) : ErrorListener<String> {

        override fun onSuccess(data: String) {
            onCancelFollowSuccess(data)
        }

        override fun onError() {
            // No action on error
        }

        private fun onCancelFollowSuccess(code: String) {
            item.is_following = false
            val adapter = activity.adapter
            adapter?.notifyItemChanged(position, "follow")
        }


    }

}
