/*
 * Lists the user's coupons for one use status in a paged, pull-to-refresh list. It has a header
 * and an empty view, and both open the coupon centre. Arguments are read in initView, but the
 * first request happens in lazyLoad. Refresh, load-more and events 880 or 883 all reload through
 * loadMyCoupons with the current page, and the myCouponListData observer replaces or appends rows.
 * Tapping a coupon first requests location permissions; after that, onPermissionResult opens the
 * coupon screen only for status 0.
 */
package com.lanterix.club.mvvm.ui.coupon.fragment

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanterix.club.R
import com.lanterix.club.databinding.MyCouponFrgamentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.MyCouponEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.coupon.CouponModel
import com.lanterix.club.mvvm.ui.coupon.activity.CouponActivity
import com.lanterix.club.mvvm.ui.coupon.activity.CouponCenterActivity
import com.lanterix.club.mvvm.ui.coupon.adapter.MyCouponAdapter
import com.lanterix.club.utils.ToastUtil
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

@EventSubscribe
class MyCouponFragment : BaseFragment(), OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    companion object {
        /**
         * Both values go into the arguments that initView reads. useStatus also sets the adapter's
         * mode and decides whether taps open a coupon.
         */
        fun newInstance(userId: String?, useStatus: Int): MyCouponFragment {
            val fragment = MyCouponFragment()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putInt("use_status", useStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by lazy {
        MyCouponFrgamentBinding.inflate(layoutInflater)
    }
    var page = 1
    val pageSize = 20
    var model: CouponModel? = null
    private var adapter: MyCouponAdapter? = null
    var userId: String? = null
    /**
     * Defaults to 0, also when the argument is missing, and 0 is the only status whose items open
     * CouponActivity.
     */
    var useStatus = 0


    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.let {
            userId = it.getString("user_id")
            useStatus = it.getInt("use_status")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        model = ViewModelFactory.getInstance()?.create(CouponModel::class.java)
        model?.let { collectUiState(it.uiState) }
        initLoadSir(binding.refreshLayout)
        model?.myCouponListData?.observe(this, observer)

        // The adapter receives useStatus when it is built, so one fragment instance shows a single
        // status.
        adapter = MyCouponAdapter(useStatus)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(createEmptyView())
        adapter?.addHeaderView(createHeaderView())
        // position is captured per tap and read again only once the permission answer arrives.
        adapter?.setOnItemClickListener { adapter, view, position ->
            PermissionRequestHelper@ XXPermissions.with(this@MyCouponFragment).permission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ).permission(Manifest.permission.ACCESS_COARSE_LOCATION).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant is followed by onDenied, which reports it.
                    if (allGranted) onPermissionResult(position, true)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    onPermissionResult(position, false)
                }
            })
        }
    }

    /**
     * Granted with status 0, it builds arguments from the row at position: type 1 plus that row's
     * coupon_id and user_coupon_id. Granted with any other status, it does nothing. Denied, it
     * shows a toast.
     */
    fun onPermissionResult(position: Int, allGranted: Boolean) {
        if (allGranted) {
            if (useStatus == 0) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("coupon_id", this@MyCouponFragment.adapter?.data?.get(position)?.coupon_id)
                bundle.putString("user_coupon_id", this@MyCouponFragment.adapter?.data?.get(position)?.user_coupon_id)
                activity?.let {
                    startActivityKt(it, CouponActivity::class.java, bundle)
                }
            }
        } else {
            ToastUtil.show(getString(R.string.Gz_Txt_PermissionsDenied))
        }
    }

    /**
     * The first load happens here rather than in initView, using page as it stands: 1 unless
     * load-more has already run.
     */
    override fun lazyLoad() {
        model?.loadMyCoupons(page, pageSize, userId, useStatus)
    }

    private val observer = Observer<MyCouponEntity> {
        binding.refreshLayout.finishRefresh()

        // Page 1 calls destroy on the adapter before replacing its rows; later pages append.
        if (page == 1) {
            adapter?.destroy()
            adapter?.setList(it.data)
        } else {
            it.data.let {
                adapter?.addData(it)
            }
        }
        // The literal 20 matches pageSize. A full page of 20 keeps load-more on, while 19 or fewer
        // ends it.
        if (it.data.size < 20) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
    }

    override fun onEventReceived(message: EventMessage?) {
        when (message?.code) {
            // Events 880 and 883 reload from page 1.
            880, 883 -> {
                page = 1
                model?.loadMyCoupons(page, pageSize, userId, useStatus)
            }
        }
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page++
        model?.loadMyCoupons(page, pageSize, userId, useStatus)
    }


    /**
     * Tapping the empty view opens CouponCenterActivity, the same target as the header view below.
     */
    private fun createEmptyView(): View {
        val view = layoutInflater.inflate(R.layout.view_empty_coupon, binding.recyclerView, false)
        view.setOnClickListener {
            activity?.let {
                startActivityKt(it, CouponCenterActivity::class.java)
            }
        }
        return view
    }

    private fun createHeaderView(): View {
        val view = layoutInflater.inflate(R.layout.view_header_coupon, binding.recyclerView, false)
        view.setOnClickListener {
            activity?.let {
                startActivityKt(it, CouponCenterActivity::class.java)
            }
        }
        return view
    }

    /**
     * Calls destroy on the adapter once more when the fragment itself is destroyed, after
     * BaseFragment's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.destroy()
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        model?.loadMyCoupons(page, pageSize, userId, useStatus)
    }
}
