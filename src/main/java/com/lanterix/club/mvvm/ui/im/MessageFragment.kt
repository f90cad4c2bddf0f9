/*
 * Message tab screen that wires a ChatModel to a conversation list and two counter buttons.
 * Loading starts from four places (the first lazy load, becoming unhidden, pull to refresh and the
 * chatList event), all through loadAll. When logged out, loadAll clears the screen; otherwise it
 * asks the model for conversations and fetches the unread counts. Delete results from the model
 * re-run only the count fetch, while the model's talk list LiveData repaints the rows and the
 * empty state.
 */
package com.lanterix.club.mvvm.ui.im

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanterix.club.R
import com.lanterix.club.databinding.MessageFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.ext.getSnapshot
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.im.activity.ChatActivity
import com.lanterix.club.mvvm.ui.im.activity.InteractiveActivity
import com.lanterix.club.mvvm.ui.im.activity.SystemActivity
import com.lanterix.club.mvvm.ui.im.adapter.CustomerServiceAdapter
import com.lanterix.club.mvvm.ui.im.bean.AgeNumEntity
import com.lanterix.club.mvvm.ui.im.bean.ChatListEntity
import com.lanterix.club.utils.KeyUtil
import com.lanterix.club.utils.VooUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import im_actions.ErrorListener

/**
 * The message tab (KeyUtil.MessageFragment): the conversation list with unread badges, entries to
 * the interactive and system messages with their unread counts, and clearing of the notices.
 * Socket frames received while no chat is open arrive as event KeyUtil.chatList and reload the list.
 */
@EventSubscribe
class MessageFragment : BaseFragment(), OnRefreshListener, CustomerServiceAdapter.ItemActionListener {

    private val binding by lazy { MessageFragmentBinding.inflate(layoutInflater) }
    /**
     * The factory may return null; every use goes through a safe call, so without a model nothing
     * loads or deletes.
     */
    private var chatModel: ChatModel? = null
    private var adapter: CustomerServiceAdapter? = null

    /**
     * Ends the pull-to-refresh spinner whenever a list arrives; an empty or null list shows the
     * empty layout.
     */
    private val talkListObserver = Observer<List<ChatListEntity>> { list ->
        binding.refreshLayout.finishRefresh()
        adapter?.setList(list)
        binding.emptyLayout.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A finished conversation delete re-fetches only the unread counts, because onItemAction has
     * already removed the row locally.
     */
    private val deleteTalkObserver = Observer<String> {
        loadSnapshot()
    }

    /**
     * Clearing the notices changes the counts, so they are fetched again.
     */
    private val deleteNoticeObserver = Observer<String> {
        loadSnapshot()
    }

    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        chatModel = ViewModelFactory.getInstance()?.create(ChatModel::class.java)
        chatModel?.let { collectUiState(it.uiState) }
        adapter = CustomerServiceAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position) ?: return@setOnItemClickListener
            openChat(bean)
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.emptyLayout.visibility = View.GONE
        binding.firstTextButton.setOnClickListener {
            if (VooUtils.noLoginJump(requireContext())) {
                startActivityKt(requireContext(), InteractiveActivity::class.java)
            }
        }
        binding.secondTextButton.setOnClickListener {
            if (VooUtils.noLoginJump(requireContext())) {
                startActivityKt(requireContext(), SystemActivity::class.java)
            }
        }
        binding.headerImage.setOnClickListener {
            if (VooUtils.noLoginJump(requireContext())) {
                chatModel?.deleteNotice()
            }
        }
        chatModel?.getTalkList()?.observe(this, talkListObserver)
        chatModel?.getDeleteTalkResult()?.observe(this, deleteTalkObserver)
        chatModel?.getDeleteNoticeResult()?.observe(this, deleteNoticeObserver)
        // Both buttons start with bare titles until real counts arrive.
        showCounts(0, 0)
    }

    override fun lazyLoad() {
        loadAll()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadAll()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadAll()
    }

    /**
     * Loads the conversations and the unread counts; without a login there is nothing to load.
     */
    private fun loadAll() {
        // When logged out, the spinner stops and the list, empty state and counts are reset, so no
        // earlier conversations stay on screen.
        if (!VooUtils.isLogin()) {
            binding.refreshLayout.finishRefresh()
            adapter?.setList(null)
            binding.emptyLayout.visibility = View.VISIBLE
            showCounts(0, 0)
            return
        }
        chatModel?.loadTalkList()
        loadSnapshot()
    }

    private fun loadSnapshot() {
        if (!VooUtils.isLogin()) return
        // Runs in the fragment's lifecycleScope, so the fetch is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            getSnapshot(SnapshotListener(this@MessageFragment))
        }
    }

    /**
     * Unread counts by type: 1 interactive, 2 system, 3 chat.
     */
    fun bindSnapshot(list: List<AgeNumEntity>?) {
        var interactive = 0
        var system = 0
        // Only types 1 and 2 feed the buttons; other types are skipped here, and a repeated type
        // keeps its last count. The whole list, or an empty one for null, still goes to
        // MainActivity afterwards.
        list?.forEach {
            when (it.type) {
                1 -> interactive = it.count
                2 -> system = it.count
            }
        }
        showCounts(interactive, system)
        (activity as? MainActivity)?.let { MainActivity.LoadUnreadCountsCoroutine.bindUnreadCounts(it, list.orEmpty()) }
    }

    private fun showCounts(interactive: Int, system: Int) {
        binding.firstTextButton.text = countText(getString(R.string.interactive_message), interactive)
        binding.secondTextButton.text = countText(getString(R.string.system), system)
    }

    /**
     * For example, a count of 5 gives "Title (5)", 150 gives "Title (99+)", and 0 or a negative
     * count gives the bare title.
     */
    private fun countText(title: String, count: Int): String {
        return when {
            count <= 0 -> title
            count > 99 -> "$title (99+)"
            else -> "$title ($count)"
        }
    }

    private fun openChat(bean: ChatListEntity) {
        val bundle = Bundle()
        bundle.putString("receiver_id", bean.receiver_id)
        // All values are stored as strings except signType, which is an int, so the receiving
        // screen has to read each one with the matching getter.
        bundle.putString("talk_type", bean.talk_type.toString())
        bundle.putString("nickname", bean.name)
        bundle.putString("user_avatar", bean.avatar)
        bundle.putInt("signType", 0)
        startActivityKt(requireContext(), ChatActivity::class.java, bundle)
    }

    /**
     * The long-press popup of a row: the conversation is deleted and its row removed.
     */
    override fun onItemAction(position: Int, bean: ChatListEntity) {
        // The delete request is sent first, and the row is removed at once without waiting for the
        // result. The bounds check skips removal for a negative or stale position.
        chatModel?.deleteTalk(bean.id.toString())
        if (position >= 0 && position < (adapter?.data?.size ?: 0)) {
            adapter?.removeAt(position)
        }
        // Recomputed after the removal so that deleting the last row shows the empty layout.
        binding.emptyLayout.visibility = if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onEventReceived(message: EventMessage?) {
        when (message?.code) {
            KeyUtil.chatList -> loadAll()
        }
    }

    /**
     * Holds the fragment and passes the counts to bindSnapshot on success; only onSuccess is
     * overridden here.
     */
    class SnapshotListener(private val fragment: MessageFragment) : ErrorListener<List<AgeNumEntity>> {
        override fun onSuccess(data: List<AgeNumEntity>) {
            fragment.bindSnapshot(data)
        }
    }
}
