/*
 * Shows a paged list of interaction messages with pull-to-refresh and load-more, and opens a
 * related screen when an entry is tapped. initContent wires the refresh layout and adapter, gets a
 * ChatModel and requests page 1. Results arrive through the LiveData from getInteractiveList, and
 * dataObserver replaces or appends rows depending on the shared page counter. onRefresh and
 * onLoadMore set that counter before each request. Follow taps and event code 882 change a row's
 * follow flag in place and rebind only that row.
 */
package com.lanterix.club.mvvm.ui.im.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.lanterix.club.R
import com.lanterix.club.databinding.InteractiveMessageActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.GmEntity
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.im.ChatModel
import com.lanterix.club.mvvm.ui.im.adapter.InteractiveAdapter
import com.lanterix.club.mvvm.ui.im.bean.InteractiveEntity
import com.lanterix.club.mvvm.ui.im.bean.InteractiveList
import com.lanterix.club.mvvm.ui.mine.activity.GroupActivity
import com.lanterix.club.utils.SpUtils

import com.lanterix.club.mvvm.ui.im.adapter.InteractiveAdapter.ItemActionListener

import kotlinx.coroutines.launch

@EventSubscribe
class InteractiveActivity : BaseActivity(), com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, ItemActionListener {
    private var chatModel: ChatModel? = null
    private var adapter: InteractiveAdapter? = null
    /**
     * Current page, starting at 1. dataObserver reads it when data arrives, so it must already
     * hold the page that was requested.
     */
    private var page = 1
    /**
     * Any page with fewer rows than this is treated as the last one.
     */
    private val pageSize = 20
    private val binding by lazy { InteractiveMessageActivityBinding.inflate(layoutInflater) }
    override fun createContentView(): View {
        return binding.getRoot()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setTitle(getString(R.string.interactive_message))
        binding.topBar.setOnLeftAndRightClickListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // The factory and the model may be null; the safe calls below then skip loading and
        // observing.
        chatModel = ViewModelFactory.getInstance()?.create(ChatModel::class.java)
        chatModel?.let { collectUiState(it.uiState) }
        setLoadSir(binding.refreshLayout)
        adapter = InteractiveAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.emptyview)
        chatModel?.loadEventMessages(page, pageSize)
        chatModel?.getInteractiveList()?.observe(this, dataObserver)
        // Row taps and the adapter's content callback both go through handleItemClick, so every
        // tap path opens the same screen.
        adapter?.setOnItemClickListener { _, _, position ->
            val bean: InteractiveList? = adapter?.data?.get(position)
            handleItemClick(bean)
        }
    }

    fun handleItemClick(bean: InteractiveList?) {
        // The action type decides which screen opens
        when (bean?.action_type) {
            // Opens ChatActivity addressed to the sender, passing the signed-in user's stored
            // nickname and avatar.
            5 -> {
                val bundle = Bundle()
                bundle.putString("receiver_id", bean?.sender_id)
                bundle.putString("talk_type", "1")
                bundle.putString("nickname", SpUtils.decodeString("username"))
                bundle.putString("user_avatar", SpUtils.decodeString("avatar"))
                bundle.putInt("signType", 0)
                startActivityKt(this@InteractiveActivity, ChatActivity::class.java, bundle)
            }

            // Opens GroupActivity for the current user, with the stored username as the title and
            // the stored userId.
            7 -> {
                val bundle = Bundle()
                bundle.putInt("mItem", 0)
                bundle.putString("title", SpUtils.decodeString("username"))
                bundle.putString("user_id", SpUtils.decodeString("userId"))
                startActivityKt(this@InteractiveActivity, GroupActivity::class.java, bundle)
            }

            else -> {
                // Action types 2, 4 and 6 pass isCommentPop 3 and any other type passes 0. For
                // example, action_type 4 gives 3 and action_type 1 gives 0. A null bean also lands
                // here with 0, and because its param is null, nothing opens.
                val commentPop =
                    if (bean?.action_type == 2 || bean?.action_type == 4 || bean?.action_type == 6) 3 else 0
                val objectBean = bean?.param
                // thread_type 1 opens DetailActivity through a Bundle, and 2 opens VideoActivity2
                // through Intent extras. Any other thread type opens nothing.
                if (objectBean?.thread_type == 1) {
                    val bundle = Bundle()
                    bundle.putString("thread_id", objectBean.thread_id)
                    bundle.putInt("type", 1)
                    bundle.putInt("isCommentPop", commentPop)
                    bundle.putInt("from_message", 1)
                    bundle.putString("post_id", objectBean.post_id)
                    bundle.putString("comemnt_id", objectBean.comment_id)
                    startActivityKt(this@InteractiveActivity, DetailActivity::class.java, bundle)
                } else if (objectBean?.thread_type == 2) {
                    val intent= Intent(this@InteractiveActivity, VideoActivity2::class.java)
                    intent.putExtra("type", -1)
                    intent.putExtra("from_message", 1)
                    intent.putExtra("thread_id", objectBean?.thread_id)
                    intent.putExtra("post_id", objectBean?.post_id)
                    intent.putExtra("comemnt_id", objectBean?.comment_id)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Runs on every delivery: it ends the refresh spinner and then either replaces the list on
     * page 1 or appends to it on later pages.
     */
    private val dataObserver =
        Observer { bean: InteractiveEntity ->
            binding.refreshLayout.finishRefresh()
            if (page == 1) {
                adapter?.setList(bean.data)
            } else {
                adapter?.addData(bean.data)
            }
            // 判断是否加载完毕
            if (bean.data.size < pageSize) {
                // With pageSize 20, a reply of 13 rows disables load-more. A reply of exactly 20
                // keeps it enabled, and the next reply of 0 rows then disables it.
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Resetting to 1 makes dataObserver replace the list instead of appending to it.
        page = 1
        chatModel?.loadEventMessages(page, pageSize)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The page is incremented before the request so that dataObserver sees a value above 1 and
        // appends the rows.
        page++
        chatModel?.loadEventMessages(page, pageSize)
    }

    override fun onContentClick(item: InteractiveList?) {
        handleItemClick(item)
    }

    override fun onFollowClick(position: Int, item: InteractiveList?) {
        // Runs in lifecycleScope, so it ends with the activity. On success, it sets is_follow on
        // the item and rebinds only that position with the "follow" payload.
        lifecycleScope.launch {
            followUser(item?.sender_id.toString()) {
                item?.is_follow = true
                adapter?.notifyItemChanged(position, "follow")
            }
        }

    }

    override fun onEventMessage(message: EventMessage?) {
        when(message?.code){
            // Code 882 carries a GmEntity. The loop finds the first row with action_type 7 whose
            // sender_id equals its user_id, copies isFollow into that row, rebinds it and stops.
            882 ->{
               val it:GmEntity= message?.data as GmEntity
                for (i in 0 until adapter?.data?.size!!) {
                    if (adapter?.data?.get(i)?.action_type == 7) {
                        if (it.user_id == adapter?.data?.get(i)?.sender_id) {
                            val bean= adapter?.data?.get(i)
                            bean?.is_follow = it.isFollow

                            adapter?.notifyItemChanged(i, "follow")
                            break
                        }
                    }
                }
            }
            else->{}
        }
    }

}
