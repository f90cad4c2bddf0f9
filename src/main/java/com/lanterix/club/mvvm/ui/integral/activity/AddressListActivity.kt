/*
 * Shows a paged, pull-to-refresh list of addresses and lets the user pick one or open it for
 * editing. Requests go through IntegralModel.fetchSignRecords with the shared page counter.
 * Results come back on the balance LiveData into handleAddressList, which replaces or appends
 * depending on that counter. A defaultAddress value or a pick from the list posts an EventMessage
 * and closes the screen, while events 208 and 206 reload from page one.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanterix.club.R
import com.lanterix.club.databinding.AddressActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.AddressList
import com.lanterix.club.mvvm.entity.AddressListEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.mvvm.ui.integral.adapter.AddressAdapter
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.mvvm.ui.integral.adapter.AddressAdapter.ItemActionListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Receives EventMessage callbacks through onEventMessage and also serves as the refresh, load-more
 * and adapter item-action listener, so all list input lands in this class.
 */
@EventSubscribe
class AddressListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener, ItemActionListener {
    private val binding: AddressActivityBinding by lazy {
        AddressActivityBinding.inflate(layoutInflater)
    }
    override fun createContentView(): View = binding.root

    private var adapter: AddressAdapter? = null
    private var model: IntegralModel? = null
    /**
     * Shared between the fetch calls and handleAddressList, which reads it to choose between
     * replacing and appending, so it must already hold the requested page when the result arrives.
     */
    private var page = 1 //第一页
    private val pageSize = 10
    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        model = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        model?.uiState?.let { collectUiState(it) }
        setLoadSir(binding.refresh)
        debounceClicks(binding.addButton)
        binding.refresh.apply {
            setOnRefreshListener(this@AddressListActivity)
            setOnLoadMoreListener(this@AddressListActivity)
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AddressListActivity)
        }
        adapter =  AddressAdapter(this) // 注入 action
        binding.recyclerView.adapter=adapter
        adapter?.setEmptyView(createEmptyView())
        // Loads the first page before the observers are attached; LiveData still delivers its
        // latest value to an observer added afterwards once the activity is active.
        model?.fetchSignRecords(page,pageSize)
        // listObserver and eventObserver are property initializers, so they already exist when
        // initContent runs even though they are written below it.
        model?.balance?.observe(this, listObserver)
        model?.defaultAddress?.observe(this, eventObserver)
    }

    /**
     * 监听结果
     */
    private val listObserver = Observer<AddressListEntity> {
        handleAddressList(it)
    }

    private fun handleAddressList(bean: AddressListEntity) {
        binding.refresh.finishRefresh()
        // page is 1 on the first load, on refresh, after a defaultAddress change and after events
        // 208 or 206, so those results replace the list and later pages append.
        if (page== 1) {
            adapter?.setList(bean.data)
        }else{
            adapter?.addData(bean.data)
        }
        // With pageSize 10, a page of 7 items ends paging with the no-more-data footer, while
        // exactly 10 items lets another load-more fire even if that next page is empty.
        if (bean.data.size < pageSize) {
            binding.refresh.finishLoadMoreWithNoMoreData()
        } else {
            binding.refresh.finishLoadMore()
        }
    }

    /**
     * 监听结果
     */
    private val eventObserver = Observer<String> {
        handleAddressChange(it)
    }

    /**
     * Reloads page one, posts event 274 without an address id, then closes the screen; the string
     * value itself is not used.
     */
    private fun handleAddressChange(string: String?) {
        page = 1 + 0
        model?.fetchSignRecords(page,pageSize)
        EventBusUtils.postEvent(EventMessage(274))
        finish()
    }

    private fun createEmptyView(): View {
        return layoutInflater.inflate(R.layout.empty_paper_view,
            binding.recyclerView,
            false)
    }
    override fun onAction(pos: Int, data: AddressList) {
        // pos is compared as an action code, not used as a list index. A value of 1 saves the
        // address id under "addressId", posts event 274 carrying it and closes the screen; any
        // other value opens AddressRedactActivity as type 1 with that id.
        if(pos==1){
            SpUtils.encode("addressId",data.address_id)
            EventBusUtils.postEvent(EventMessage(274,data.address_id))
            finish()
        }else {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("address_id", data.address_id)
            startActivityKt(this@AddressListActivity, AddressRedactActivity::class.java, bundle)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1 + 0
        model?.fetchSignRecords(page,pageSize)
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter advances before the request, so handleAddressList sees a page above 1 and
        // appends.
        ++page
        model?.fetchSignRecords(page, pageSize)
    }
    override fun onViewClicked(view: View?) {
        when(view?.id){
            // Opens AddressRedactActivity as type 2 with no address id, unlike the type 1 path in
            // onAction.
            R.id.add_button->{
                val bundle = Bundle()
                bundle.putInt("type",2)
                startActivityKt(this@AddressListActivity,AddressRedactActivity::class.java,bundle)
            }
        }
    }

    override fun onEventMessage(event: EventMessage?) {
        when (event?.code) {
            // Events 208 and 206 reset to page 1 and reload, so the result replaces the list.
            208,206->{
                page = 1
                model?.fetchSignRecords(page,pageSize)
            }
        }
    }
}
