/*
 * Shows a paged, pull-to-refresh list of stores for one coupon id, and opens a store's details
 * when a row is tapped. initView reads the id, wires the refresh layout and asks the shared
 * CouponModel for page 1. Every later load goes through loadCouponStoreList with the current page.
 * Results come back through the couponListData observer, which replaces or appends rows depending
 * on page. The keyword set by setLocation is read only on the next load.
 */
package com.lanterix.club.mvvm.ui.coupon.fragment

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanterix.club.R
import com.lanterix.club.databinding.CouponListFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.CouponListEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.coupon.CouponModel
import com.lanterix.club.mvvm.ui.coupon.activity.StoreInfoActivity
import com.lanterix.club.mvvm.ui.coupon.adapter.CouponListAdapter
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.PxUtils

class CouponListFragment : BaseFragment(), OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    companion object {
        /**
         * Packs the coupon id under "coupon_id", the key initView reads back into couponId.
         */
        fun newInstance(coupon_id: String): CouponListFragment {
            val args = Bundle()
            val fragment = CouponListFragment()
            args.putString("coupon_id", coupon_id)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by lazy {
        CouponListFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Page of the current request, starting at 1. onRefresh resets it to 1 and onLoadMore
     * increments it before loading.
     */
    var page = 1
    val pageSize = 20
    var model: CouponModel? = null
    private var adapter: CouponListAdapter? = null
    var couponId: String? = null

    var keyword: String? = null


    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.let {
            couponId = it.getString("coupon_id")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        model = ViewModelFactory.getInstance()?.create(CouponModel::class.java)
        model?.let { collectUiState(it.uiState) }
        model?.loadCouponStoreList(page, pageSize, couponId.toString(), keyword.toString(), "")
        model?.couponListData?.observe(this, observer)
        adapter = CouponListAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.common_empty_layout)

        val params = binding.recyclerView.layoutParams
        // Fixes the list height at 500 dp converted to pixels, so the list scrolls inside that
        // height instead of sizing to its rows.
        params.height = PxUtils.dpToPx(500)
        binding.recyclerView.requestLayout()
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // Looks up the tapped row's store id in the adapter's data and passes it to
            // StoreInfoActivity under "store_id".
            val store_id = this@CouponListFragment.adapter?.data?.get(position)?.store_id
            bundle.putString("store_id", store_id)
            activity?.let {
                startActivityKt(it, StoreInfoActivity::class.java, bundle)
            }
        }
    }

    private val observer = Observer<CouponListEntity> {
        binding.refreshLayout.finishRefresh()
        // Page 1 replaces all rows, as on the first load or after a refresh; any later page
        // appends.
        if (page == 1) {
            adapter?.setList(it.data)
        } else {
            it.data.let {
                adapter?.addData(it)
            }
        }
        // A short page ends paging. With pageSize 20, a page of 7 rows marks no more data, while
        // exactly 20 keeps load-more enabled even if the next page comes back empty.
        if (it.data.size < pageSize) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page++
        model?.loadCouponStoreList(page, pageSize, couponId.toString(), keyword.toString(), "")
    }

    /**
     * Only stores the location text as the keyword; nothing reloads until the next refresh or
     * load-more.
     */
    fun setLocation(location: String?) {
        LogPt.e("GPS", "---location-->${location}")
        keyword = location
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        model?.loadCouponStoreList(page, pageSize, couponId.toString(), keyword.toString(), "")
    }
}
