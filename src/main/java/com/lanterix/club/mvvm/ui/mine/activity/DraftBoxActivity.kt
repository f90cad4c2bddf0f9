/*
 * Shows the user's drafts as a paged list that supports pull-to-refresh and load-more. onResume
 * and onRefresh reset to page 1, onLoadMore moves to the next page, and all three call
 * MineModel.loadDraftBox. Results come back through the draftBox LiveData to dataObserver. The
 * observer reads pageNum at delivery time to choose between replacing and appending rows, and
 * compares the page size with pageSize to decide whether more pages exist. Tapping a draft opens
 * PostedActivity for editing, and deleting asks for confirmation before calling delThread.
 */
package com.lanterix.club.mvvm.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanterix.club.R
import com.lanterix.club.databinding.DraftBoxActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.DraftBox
import com.lanterix.club.mvvm.entity.DraftBoxEntity
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.mine.MineModel
import com.lanterix.club.mvvm.ui.mine.adapter.DraftBoxAdapter
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.DefaultPopupAnimator

class DraftBoxActivity : BaseActivity(), com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
    com.lanterix.club.mvvm.ui.mine.adapter.DraftBoxAdapter.OnDraftActionListener {
    private val binding: DraftBoxActivityBinding by lazy {
        DraftBoxActivityBinding.inflate(
            layoutInflater
        )
    }
    var viewModel: MineModel? = null
    var adapter: com.lanterix.club.mvvm.ui.mine.adapter.DraftBoxAdapter? = null
    /**
     * Shared between the load triggers and dataObserver, so it must be set before each load is
     * requested.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * A reused buffer: convertToItems clears and refills this same list and returns it.
     */
    private var draftList: MutableList<MemberItem<*>> = ArrayList()

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        viewModel = ViewModelFactory.getInstance()?.create(MineModel::class.java)
        viewModel?.let { collectUiState(it.uiState) }
        setLoadSir(binding.refreshLayout)
        adapter = com.lanterix.club.mvvm.ui.mine.adapter.DraftBoxAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.empty_view)
        viewModel?.draftBox?.observe(this, dataObserver)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // For example, after page 1 has loaded, pageNum becomes 2 and loadDraftBox(2, 10) runs.
        pageNum++
        viewModel?.loadDraftBox(pageNum, pageSize)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after initContent, and reloads
        // from page 1 so the observer replaces the list.
        pageNum = 1
        viewModel?.loadDraftBox(pageNum, pageSize)

    }
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        pageNum = 1
        viewModel?.loadDraftBox(1, pageSize)

    }
    /**
     * Every delivery ends the refresh animation, whichever trigger caused it.
     */
    private val dataObserver = Observer<DraftBoxEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        // On page 1 a new draftList is started and the adapter's contents are replaced. Any later
        // page is appended.
        if (pageNum == 1) {
            draftList = ArrayList()
            adapter?.setList(convertToItems(bean))
        } else {
            adapter?.addData(convertToItems(bean))
        }
        // With pageSize 10, a page of 7 entries stops load-more, while a page of 10 allows another
        // request. bean.data.size also counts entries that convertToItems drops.
        if (bean.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }
    /**
     * Only entries of type 1 or 2 become rows, each wrapped with its type as the first argument.
     * Entries of any other type are skipped, so an all-other page yields an empty list.
     */
    private fun convertToItems(entity: DraftBoxEntity): List<MemberItem<*>> {
        draftList.clear()
        for (i in entity.data.indices) {
            if (entity.data[i].type == 1) {
                draftList.add(
                    MemberItem(
                        1,
                        entity.data[i]
                    )
                )
            } else if (entity.data[i].type == 2) {
                draftList.add(
                    MemberItem(
                        2,
                        entity.data[i]
                    )
                )
            }
        }
        return draftList
    }

    override fun onItemClick(position: Int, item: DraftBox) {
        val mBundle = Bundle()
        // Type 3 and the draft's thread_id tell PostedActivity which thread to open.
        mBundle.putInt("type", 3)
        mBundle.putString("thread_id", item.thread_id)
        startActivityKt(PostedActivity::class.java, mBundle)
    }

    override fun onItemDelete(position: Int, item: DraftBox) {
        // Builds the confirmation popup here, and XPopup shows it at the end of this method.
        val builder = ExtendPop.Builder(this)
        builder.setTitle(getString(R.string.mine_text2))
        builder.setCancelText(getString(R.string.dialog_cancel))
        builder.setCancelColor(R.color.color_999999)
        builder.setConfirmText(getString(R.string.dialog_text_go))
        builder.setConfirmColor(R.color.color_007DFA)
        builder.setListener(object : PopupActionListener {
            override fun onClick() {
                // The row is removed only after delThread calls back, at its position in the list
                // at that moment.
                val row = adapter?.getItem(position)
                // Runs on the main thread inside lifecycleScope, so the adapter is touched only
                // from the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    delThread(item.thread_id, 1) {
                        // The row captured at tap time is searched for again, because a refresh or
                        // load in between can shift it. For example, a row at 3 becomes 2 if one
                        // above it is gone. A result of -1 means it is no longer listed, and
                        // nothing is removed.
                        val current = row?.let { r -> adapter?.data?.indexOf(r) } ?: -1
                        if (current >= 0) {
                            DeleteDraftCoroutine.removeItemAt(this@DraftBoxActivity, current, it)
                        }
                    }
                }
            }
        })
        XPopup.Builder(this)
            .customAnimator(DefaultPopupAnimator())
            .asCustom(builder.build())
            .show()
    }
}
