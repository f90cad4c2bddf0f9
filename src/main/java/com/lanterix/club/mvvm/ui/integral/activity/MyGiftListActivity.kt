/*
 * Shows the user's redeemed gifts in a paged, pull-to-refresh list backed by IntegralModel.
 * Refresh and load-more call fetchExchangeList with a page number, and every result comes back
 * through the couponList observer, which replaces or appends adapter data and closes the refresh
 * layout. pageNum and loadingPage are shared by the listeners and the observer to tell which page
 * a result belongs to. Tapping a row's putIn view opens AddressRedactActivity, and a later event
 * with code 878 writes the returned address_id back into the matching row.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanterix.club.R
import com.lanterix.club.databinding.GiftActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.GiftList
import com.lanterix.club.mvvm.entity.GiftListEntity
import com.lanterix.club.mvvm.entity.SitePrizeType
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.mvvm.ui.integral.adapter.GiftAdapter

@EventSubscribe
class MyGiftListActivity : BaseActivity() , OnRefreshListener, OnLoadMoreListener {

    private val binding by lazy { GiftActivityBinding.inflate(layoutInflater) }
    private var adapter: GiftAdapter?=null
    private var model: IntegralModel? = null
    /**
     * Last page shown successfully; only handleGiftList and onRefresh change it, so a failed load
     * keeps the previous page.
     */
    private var pageNum = 1
    /**
     * Page being requested, copied into pageNum when data arrives. Example: with pageNum 2,
     * load-more sets this to 3, and the result makes pageNum 3.
     */
    private var loadingPage = 1
    private val pageSize = 20

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.topBar.setOnLeftAndRightClickListener(this)
        model = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)

        model?.uiState?.let { this.collectUiState(it) }
        setLoadSir(binding.refreshLayout)
        adapter = GiftAdapter()
        binding.recyclerView.adapter=adapter
        adapter?.setEmptyView(R.layout.empty_layout)
        model?.fetchExchangeList(pageNum,pageSize)
        model?.couponList?.observe(this, giftObserver)

        adapter?.addChildClickViewIds(R.id.putIn)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            //系统会回调此方法
            if (view.getId() == R.id.putIn) {
                var bundle=Bundle()
                var id: String? = null
                // An address_id of "0" sends the gift's own id under "id" with type 6; any other
                // value sends that address_id under "address_id" with type 5.
                if (this.adapter?.data?.get(position)?.address_id == "0"){
                    id = this.adapter?.data?.get(position)?.id
                    bundle.putString("id", id)
                    bundle.putInt("type", 6)
                }else{
                    id = this.adapter?.data?.get(position)?.address_id

                    bundle.putString("address_id", id)
                    bundle.putInt("type", 5)
                }
                startActivityKt(this,AddressRedactActivity::class.java,bundle)
            }
        }
    }

    override fun onLoadError() {
        // pageNum is left as it was, so the next load-more asks for the same page again.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore(false)
    }

    private fun handleGiftList(bean: GiftListEntity) {
        pageNum = loadingPage
        binding.refreshLayout.finishRefresh()
        // Page 1 replaces the list, so a refresh drops earlier pages; later pages are appended.
        if (pageNum == 1) {
            adapter?.setList(bean.data);
        } else {
            adapter?.addData(bean.data);
        }

        // A short page ends paging. Example: 20 items keep load-more enabled; 7 items mark no more
        // data.
        if (bean.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMore();
        }

    }

    private val giftObserver =
        Observer<GiftListEntity> { bean ->
            handleGiftList(bean)
        }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadingPage = pageNum + 1
        model?.fetchExchangeList(loadingPage,pageSize)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        pageNum = 1
        loadingPage = 1
        model?.fetchExchangeList(pageNum,pageSize)
    }

    override fun onEventMessage(message: EventMessage?) {
        when (message?.code) {
            878 -> {
                val data = message.data as SitePrizeType
                var giftList: GiftList? = null
                // Finds the first row whose id equals the event's id, sets its address_id in place
                // and redraws only that row with the "prizeType" payload; if no row matches,
                // nothing changes.
                for (i in 0 until adapter?.data?.size!!) {
                    if (data.id == adapter?.data?.get(i)?.id) {
                        giftList = adapter?.data?.get(i)
                        giftList?.address_id = data.address_id
                        adapter?.notifyItemChanged(i, "prizeType")
                        return
                    }
                }

            }
        }
    }
}
