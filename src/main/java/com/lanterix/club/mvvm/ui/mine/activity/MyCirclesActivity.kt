/*
 * Shows the signed-in user's followed circles in a list and lets them open or unfollow one.
 * initContent wires the view model, adapter, empty view and LiveData observer, and each onResume
 * asks the model to reload the circles, which arrive through listObserver. A tap on a row's cancel
 * button opens the circle's details. onCircleAction unfollows through cancelFollow, and on success
 * CancelFollowCallback removes the matching row.
 */
package com.lanterix.club.mvvm.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanterix.club.R
import com.lanterix.club.databinding.MyCirclesActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.CirclesDataX
import com.lanterix.club.mvvm.ext.cancelFollow
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.discovery.activity.CircleDetailsActivity
import com.lanterix.club.mvvm.ui.mine.MineModel
import com.lanterix.club.mvvm.ui.mine.adapter.MyCirclesAdapter
import im_actions.ErrorListener
import kotlinx.coroutines.launch

class MyCirclesActivity : BaseActivity(), MyCirclesAdapter.OnCircleActionListener {
    private var mineModel: MineModel? = null
    private var adapter: MyCirclesAdapter? = null
    private val binding by lazy { MyCirclesActivityBinding.inflate(layoutInflater) }
    /**
     * Each emission replaces the adapter's whole list. An empty list shows the empty layout.
     */
    private val listObserver = Observer { bean: List<CirclesDataX> ->
        adapter?.setList(bean)

    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, so changes made on other screens show up on return.
        mineModel?.getUserCircles()
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        mineModel = ViewModelFactory.getInstance()?.create(MineModel::class.java)
        mineModel?.let { collectUiState(it.uiState) }
        setLoadSir(binding.recyclerView)
        adapter = MyCirclesAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.empty_my_circles_layout)
        // The activity is the lifecycle owner, so updates are delivered only while it is active.
        mineModel?.circles?.observe(this, listObserver)
        adapter?.addChildClickViewIds(R.id.bt_cancel)
        adapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val bundle = Bundle()
            // The item is read from the activity's own adapter, not the callback parameter
            val category_id = this@MyCirclesActivity.adapter?.data?.get(position)?.category_id
            bundle.putString("category_id", category_id)
            startActivityKt(CircleDetailsActivity::class.java, bundle)
        }
    }

    override fun onCircleAction(position: Int, item: CirclesDataX) {
        lifecycleScope.launch {
            // The item is set after construction so the callback can find the row by category_id
            // rather than by a possibly stale position.
            cancelFollow(item.category_id, CancelFollowCallback(this@MyCirclesActivity, position).apply { this.item = item })
        }

    }

    private class CancelFollowCallback internal constructor(
        private val activity: MyCirclesActivity,
        private val position: Int
    ) : ErrorListener<String> {
        var item: CirclesDataX? = null

        override fun onSuccess(response: String) {
            val data = activity.adapter?.data ?: return
            // Earlier removals shift rows. If position 3 was captured and row 1 was then removed,
            // the item now sits at 2, and indexOfFirst returns 2. If the item is gone, the result
            // is -1 and nothing is removed.
            val index = item?.let { target -> data.indexOfFirst { it.category_id == target.category_id } } ?: position
            if (index >= 0) activity.adapter?.removeAt(index)
        }

        /**
         * A failed unfollow leaves the list unchanged.
         */
        override fun onError() {}
    }


}
