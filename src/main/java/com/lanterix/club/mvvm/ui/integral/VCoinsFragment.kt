/*
 * Drives a screen that combines an animated point counter, a prize wheel, a scrolling marquee of
 * winners and a paged item list, all fed by one IntegralModel. initView sends the first fetches,
 * then registers one observer per LiveData, and each observer passes its data to an on…Loaded
 * handler that updates its part of the layout. Pull-to-refresh, retry and becoming visible again
 * all reset page to 1 and request data again, while load-more increments page. onShopLoaded uses
 * page to choose between replacing and appending the list. A coroutine held in loadJob alternates
 * background images and is cancelled before each restart, refresh, re-show and destroy.
 */
package com.lanterix.club.mvvm.ui.integral

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lanterix.club.R
import com.lanterix.club.databinding.VcoinsFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.WebDialog
import com.lanterix.club.mvvm.dialog.WinningDialog
import com.lanterix.club.mvvm.entity.AdEntity
import com.lanterix.club.mvvm.entity.DataXXXXX
import com.lanterix.club.mvvm.entity.DrawEntity
import com.lanterix.club.mvvm.entity.PointEntity
import com.lanterix.club.mvvm.entity.Prize
import com.lanterix.club.mvvm.entity.ShopEntity
import com.lanterix.club.mvvm.entity.VcoinsEntity
import com.lanterix.club.mvvm.ext.hideView
import com.lanterix.club.mvvm.ext.analytics
import com.lanterix.club.mvvm.ext.setFontBlack
import com.lanterix.club.mvvm.ext.showView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.coupon.adapter.VCoinsAdapter
import com.lanterix.club.mvvm.ui.integral.activity.ExchangeListActivity
import com.lanterix.club.mvvm.ui.integral.activity.MyCoinsActivity
import com.lanterix.club.mvvm.ui.integral.activity.MyGiftListActivity
import com.lanterix.club.mvvm.ui.integral.activity.ShopDetailsActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.DefaultPopupAnimator
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy

@EventSubscribe
class VCoinsFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Lazy, so binding and createRootView share a single inflation, made on first access.
     */
    private val bindingLazy = lazy { VcoinsFragmentBinding.inflate(layoutInflater) }
    private val binding: VcoinsFragmentBinding get() = bindingLazy.value

    private var model: IntegralModel? = null
    private var adapter: VCoinsAdapter? = null
    /**
     * One-based page of the item list. onRefresh and onHiddenChanged reset it, and onLoadMore
     * increments it before its request.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Rule text from the latest VcoinsEntity, shown in WebDialog when eventTv is clicked.
     */
    private var description: String? = null
    /**
     * Image-flipping coroutine started by onVcoinsLoaded. At most one runs, because a new start,
     * refresh, re-show or destroy cancels the previous one first.
     */
    private var loadJob: Job? = null
    /**
     * Never reset, so the alternation continues from its current parity after the loop restarts.
     */
    private var bgImageIndex = 0
    private var prizeList: List<Prize>? = null

    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners(
            binding.redeemTv,
            binding.billTv,
            binding.giftTv,
            binding.eventTv
        )
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // The model may be null, and every later use goes through a safe call, so a null factory
        // result leaves the screen without data instead of throwing.
        model = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        model?.let { viewModel ->
            collectUiState(viewModel.uiState)
        }
        initLoadSir(binding.refreshLayout)
        binding.luckyDrawView.startDraw(1)

        binding.rollingText.apply {
            // Characters the counter animates through. With SCROLL_DOWN and 1000 ms, each changed
            // digit rolls downward when onPointLoaded sets a new value.
            addCharOrder("0123456789")
            setAnimationDuration(1000)
            setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN))
            setFontBlack(requireActivity(), binding.rollingText)
        }

        adapter = VCoinsAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.default_empty1)
        // Reads the clicked row through the fragment's adapter field, which the lambda's own
        // adapter parameter shadows, and passes its exchange_id under the key "exchange_id". A
        // null item sends a null id.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            val item = this@VCoinsFragment.adapter?.data?.get(position) as DataXXXXX?
            bundle.putString("exchange_id", item?.exchange_id)
            requireActivity().startActivityKt(ShopDetailsActivity::class.java, bundle)
        }

        // Requests go out before the observers are attached. LiveData hands the latest value to a
        // new observer, so responses that arrive first are still delivered.
        model?.run {
            fetchPointInfo()
            fetchAddressDetail(null)
            fetchStatistics()
            fetchPointRecords(page, pageSize)
        }

        model?.run {
            // pointInfo feeds the wheel, expiredPoints the hide path, addresses the list,
            // exchangeRecords the counter and adStatistics the marquee.
            pointInfo.observe(
                this@VCoinsFragment,
                vcoinsObserver
            )

            expiredPoints.observe(this@VCoinsFragment, errorObserver)
            addresses.observe(this@VCoinsFragment, shopObserver)
            exchangeRecords.observe(this@VCoinsFragment, pointObserver)
            adStatistics.observe(this@VCoinsFragment, adObserver)
        }
        analytics(requireActivity(), "3", this@VCoinsFragment::class.java.simpleName)
    }

    private var marqueeItems: MutableList<String>? = ArrayList()

    private val errorObserver = Observer<Throwable> {
        hideWheelViews(it)
    }

    private val vcoinsObserver = Observer<VcoinsEntity> { bean ->
        onVcoinsLoaded(bean)
    }

    private val adObserver = Observer<AdEntity> { bean ->
        onAdLoaded(bean)
    }

    private val pointObserver = Observer<PointEntity> { bean ->
        onPointLoaded(bean)
    }

    private val shopObserver = Observer<ShopEntity> { bean ->
        onShopLoaded(bean)
    }

    /**
     * Rebuilds the marquee from scratch on each delivery. Entries without a username are skipped,
     * and the others become "name gets prize": username u1 with prize_name p1 gives "u1 gets p1".
     */
    private fun onAdLoaded(bean: AdEntity) {
        marqueeItems?.clear()
        bean.data.forEach {
            if (it.user_info?.username != null) {
                val content = it.user_info?.username + " gets " + it.prize_name
                marqueeItems?.add(content)
            }
        }
        binding.scrollingText.setTexts(marqueeItems)
            .setSpeed(0.5f)
            .setTextColor(R.color.color_btn_bg)
            .setTextSize(13)
            .setSwitchDelay(1000)
            .setHorizontalDelay(1000)
            .startScrolling()
            .setClickListener { }
    }

    /**
     * Shows the views that hideWheelViews hides, sorts prizes and hands them with point_expend to
     * the wheel, builds the daily-limit tip, then starts or hides the background.
     */
    private fun onVcoinsLoaded(bean: VcoinsEntity) {
        val views = arrayOf<View>(binding.bottomLayout, binding.tipLayout, binding.eventTv)
        showView(*views)
        prizeList = ArrayList()
        description = bean.description
        // 按照 position 进行排序
        bean.prize_list.sortWith { prize, prize1 -> prize.position - prize1.position }
        binding.luckyDrawView.setPrizes(bean.prize_list, bean.point_expend)
        SpanUtils.with(binding.eventTv)
            .append("${bean.daily_limit} lucky draw chances per day，see ")
            .setForegroundColor(resources.getColor(R.color.color_gray))
            .append("rule details").setForegroundColor(resources.getColor(R.color.color_text))
            .create()
        // An empty bg_img list sets contentLayout to INVISIBLE, which keeps its layout space.
        if (bean.bg_img.isNotEmpty()) {
            binding.contentLayout.visibility = View.VISIBLE
            loadJob?.cancel()
            // Example: three images give a modulo of min(2, 3) = 2, so indices 0, 1, 0, 1 load
            // every 500 ms. With one image, index 0 reloads on each tick. The loop ends only when
            // loadJob or the lifecycle scope is cancelled.
            loadJob = lifecycleScope.launch {
                while (true) {
                    Glide.with(requireActivity())
                        .load(bean.bg_img[bgImageIndex % minOf(2, bean.bg_img.size)])
                        .into(binding.iconImage)
                    bgImageIndex++
                    delay(500)
                }
            }
        } else {
            binding.contentLayout.visibility = View.INVISIBLE
        }
    }

    private fun onPointLoaded(bean: PointEntity) {
        // 更新积分文本
        binding.rollingText.setText(bean.point)
    }

    /**
     * Ends the refresh spinner first. Page 1 replaces the list, and later pages append to it.
     */
    private fun onShopLoaded(bean: ShopEntity) {
        binding.refreshLayout.finishRefresh()
        if (page == 1) {
            adapter?.setList(bean.data)
        } else {
            adapter?.addData(bean.data)
        }
        // A page with fewer than pageSize items takes the first branch.
        if (bean.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            // A full page of 20 items keeps load-more enabled, even if the next page comes back
            // empty.
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Hides the same three views that onVcoinsLoaded shows, and runs whenever expiredPoints emits
     * a Throwable.
     */
    private fun hideWheelViews(error: Throwable) {
        val views =
            arrayOf<View>(binding.bottomLayout, binding.tipLayout, binding.eventTv)
        hideView(*views)
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.redeemTv -> {
                requireActivity().startActivityKt(ExchangeListActivity::class.java)
            }

            R.id.billTv -> {
                requireActivity().startActivityKt(MyCoinsActivity::class.java)
            }

            R.id.giftTv -> {
                requireActivity().startActivityKt(MyGiftListActivity::class.java)
            }

            // The popup content comes from description, which the last onVcoinsLoaded call stored.
            R.id.eventTv -> {
                XPopup.Builder(requireActivity())
                    .isCenterHorizontal(true)
                    .customAnimator(DefaultPopupAnimator())
                    .asCustom(WebDialog(requireActivity(), description.toString()))
                    .show()
            }
        }
    }

    /**
     * Restores the content view, then reuses the whole refresh path.
     */
    override fun onRetry() {
        showContent()
        this.onRefresh(binding.refreshLayout)
    }

    override fun onEventReceived(event: EventMessage?) {
        when (event?.code) {
            // Codes 870 and 879 both only refetch point info.
            870 -> model?.fetchPointInfo()
            879 -> model?.fetchPointInfo()
            868 -> {
                // Expects the event data to be a DrawEntity, and any other payload makes this cast
                // throw.
                val bean = event?.data as DrawEntity
                // 中奖
                XPopup.Builder(activity)
                    .isCenterHorizontal(true)
                    .customAnimator(DefaultPopupAnimator())
                    .setPopupCallback(object : SimpleCallback() {
                        // Once the winning dialog closes, broadcasts code 871, then refetches
                        // point info and statistics.
                        override fun onDismiss(popupView: BasePopupView) {
                            EventBusUtils.postEvent(EventMessage(871))
                            model?.fetchPointInfo()
                            model?.fetchStatistics()
                        }
                    })
                    .asCustom(WinningDialog(requireActivity(), bean))
                    .show()
            }
        }
    }

    override fun createRootView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Cancelling the flip loop here leaves the background static until pointInfo delivers again
     * and onVcoinsLoaded restarts the loop.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 取消旧任务并重置状态
        loadJob?.cancel()
        loadJob = null
        page = 1

        model?.run {
            fetchPointInfo()
            fetchStatistics()
            fetchAddressDetail(null)
            fetchPointRecords(page, pageSize)
        }
    }

    /**
     * page advances before the request, so onShopLoaded appends because page is then above 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        model?.fetchPointRecords(page, pageSize)
    }


    /**
     * lifecycleScope would also cancel the job on destroy. Clearing the field additionally drops
     * the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Repeats the refresh steps when the fragment is shown again, except that fetchStatistics is
     * not called here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loadJob?.cancel()
            loadJob = null
            page = 1

            model?.apply {
                fetchPointInfo()
                fetchAddressDetail(null)
                fetchPointRecords(page, pageSize)
            }
        }
    }
}
