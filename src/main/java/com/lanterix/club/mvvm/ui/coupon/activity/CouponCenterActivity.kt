/*
 * Shows a paged, filterable coupon list backed by CouponModel. initContent wires the refresh
 * layout, the filter buttons and the adapter, then requests page 1. Every load goes through
 * viewModel.loadCoupons with the shared page, pageSize and couponType fields, and results come
 * back through loginObserver, which replaces or appends according to page. Pull-to-refresh, a
 * filter pick in ScreenCouponPop and event code 883 each reset page to 1 before loading, while
 * load-more advances it. Tapping an item first requests location permission, and handleItemClick
 * then opens CouponActivity with that item's coupon_id.
 */
package com.lanterix.club.mvvm.ui.coupon.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.CouponCenterActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.dialog.ScreenCouponPop
import com.lanterix.club.mvvm.entity.CouPonEntity
import com.lanterix.club.mvvm.entity.DataX
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.coupon.CouponModel
import com.lanterix.club.mvvm.ui.coupon.adapter.CouponCenterAdapter
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lxj.xpopup.enums.PopupPosition
import com.hjq.permissions.XXPermissions

@EventSubscribe
class CouponCenterActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    val binding: CouponCenterActivityBinding by lazy {
        CouponCenterActivityBinding.inflate(
            layoutInflater
        )
    }
    private var viewModel: CouponModel? = null
    /**
     * Filter type sent with every load. It is 0 at start and after a refresh, and otherwise the
     * value last chosen in ScreenCouponPop.
     */
    private var couponType: Int = 0
    /**
     * Also the threshold for ending load-more, since loginObserver compares each result's size
     * against it.
     */
    private val pageSize = 20
    /**
     * One-based page number shared by all load paths. loginObserver reads it to choose between
     * replacing and appending, so it must be set before the request is made.
     */
    private var page = 1
    var adapter: CouponCenterAdapter? = null
    /**
     * Each result is one page. Page 1 replaces the list and later
     * pages are appended, so every request must set page to match the page it asks for.
     */
    private val loginObserver = Observer<CouPonEntity> { couponEntity: CouPonEntity ->
        binding.refreshLayout.finishRefresh()
        if (page == 1) {
            adapter?.destroy()
            adapter?.setList(couponEntity!!.data)
        } else {
            adapter?.addData(couponEntity!!.data)
        }
        // For example, a page of 13 items ends load-more, while a page of exactly 20 keeps it
        // enabled.
        if (couponEntity!!.data.size < pageSize) {// 不到一页说明没有更多数据
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else binding.refreshLayout.finishLoadMore()
    }

    //先申请定位权限，再跳转详情
    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both location permissions are requested together, and the result goes to
        // CouponCenterCallback along with the tapped position.
        XXPermissions.with(this).permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
            .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION).request(CouponCenterCallback(this, position))


    }


    //点击整项优惠卷，跳转详情
    fun handleItemClick(position: Int, data: List<String>?, parse: Boolean) {
        if (parse) { //权限全部授予
            val bundle = Bundle()
            // The position indexes the adapter's current data, and the safe calls give a null
            // coupon_id when the adapter is null.
            val coupon_id = (adapter?.data?.get(position) as DataX?)?.coupon_id
            bundle.putString("coupon_id", coupon_id)
            startActivityKt(this, CouponActivity::class.java, bundle) //跳优惠劵详情
        } else {
            ToastUtil.show(getString(R.string.tips_coupon_unavailable))
        }
    }

    override fun onViewClicked(view: View?) {
        when (view?.getId()) {
            // Button id 1 drives the store filter (right*) views and 2 the channel (header/left*) views;
            // PopupLifecycleListener and ScreenCouponPop branch on this number.
            R.id.rightLayout -> showScreenPopup(
                binding.rightLayout,
                binding.rightButton,
                binding.rightIcon,
                1
            )

            R.id.headerLayout_077 -> showScreenPopup(
                binding.headerLayout,
                binding.leftButton,
                binding.leftIcon,
                2
            )
        }
    }

    var screenPopup: ScreenCouponPop? = null
    private fun showScreenPopup(view: View, textView: TextView, iconView: ImageView, buttonId: Int) {
        // Each call builds a new popup that is destroyed on dismiss, and the latest one is kept in
        // screenPopup so onRefresh can reset it.
        screenPopup = (XPopup.Builder(this)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .isDestroyOnDismiss(true)
            .animationDuration(100)
            .atView(view)
            .setPopupCallback(PopupLifecycleListener(buttonId, this))
            .asCustom(
                ScreenCouponPop(this,buttonId,object : PopupActionListener {
                    override fun couponSelect(ButtonId: Int,couponName:String, couponType:Int) {
                        // Stored in the activity field so that later load-more and event reloads
                        // keep the same filter.
                        this@CouponCenterActivity.couponType = couponType
                        // Only the store button's label takes the chosen name; for button 2 the
                        // label is left as it was.
                        if (ButtonId == 1) textView.setText(couponName)
                        // Page goes back to 1 so that loginObserver replaces the list with the
                        // filtered results instead of appending them.
                        page = 1
                        viewModel?.loadCoupons(page, pageSize, couponType)
                    }
                }
                )
            ) as ScreenCouponPop)
        screenPopup?.show()
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {    //上拉加载更多
        // Pre-increments the shared page, so after page 1 this requests page 2 and loginObserver
        // appends the result.
        val nextPage = ++page
        viewModel?.loadCoupons(nextPage, pageSize, couponType)
    }


    override fun onEventMessage(eventMessage: EventMessage?) {
        // Code 883 reloads page 1 with the current couponType, leaving the filter unchanged.
        if (eventMessage?.getCode() == 883) {
            page = 1
            viewModel?.loadCoupons(page, pageSize, couponType)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the same two preference keys that initContent clears at start.
        SpUtils.removeKey("couponFirst")
        SpUtils.removeKey("couponSecond")
        adapter?.destroy()
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        SpUtils.removeKey("couponFirst")
        SpUtils.removeKey("couponSecond")
        binding.topBar.setOnLeftAndRightClickListener(this) //标题栏点击事件
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        debounceClicks(binding.rightLayout, binding.headerLayout) //两个按钮
        // If the factory gives null, viewModel stays null and every later call on it is skipped by
        // the safe calls.
        viewModel = ViewModelFactory.getInstance()?.create(CouponModel::class.java)
        viewModel?.let { collectUiState(it.uiState) }
        // The observer is registered before the first load so that the page-1 result reaches
        // loginObserver.
        viewModel?.couponData?.observe(this, loginObserver)
        viewModel?.loadCoupons(page, pageSize, couponType) //请求数据支持分页

        // loginObserver reaches this adapter through the adapter field, so the field must hold it
        // for results to be shown.
        adapter = CouponCenterAdapter()
        binding.recyclerView.setAdapter(adapter)
        adapter!!.setEmptyView(R.layout.item_recycle_layout2)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            onAdapterItemClick(
                adapter,
                view,
                position
            )
        }
    }

    //下拉刷新，重置筛选按钮
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Both filter labels go back to the title color, undoing the dimmed color that
        // PopupLifecycleListener sets on dismiss.
        binding.rightButton.setTextColor(resources.getColor(R.color.title))
        binding.leftButton.setTextColor(resources.getColor(R.color.title))
        // Refresh puts the filter type back to its default and reloads page 1, then puts both labels
        // and the popup back to their defaults.
        page = 1
        couponType = 0 //刷新时重置筛选类型
        // Passes a literal 1, which matches the page value reset just above.
        viewModel?.loadCoupons(1, pageSize, couponType)
        binding.rightButton.setText(getString(R.string.title_store))
        binding.leftButton.setText(getString(R.string.title_coupon))
        screenPopup?.reset()
    }
}
