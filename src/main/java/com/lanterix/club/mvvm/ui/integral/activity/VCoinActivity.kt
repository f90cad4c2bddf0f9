/*
 * Runs a points screen with a lucky-draw board, an animated balance, a scrolling list of winners
 * and a pageable list of items that opens item details on tap. initContent sets up the views,
 * creates the IntegralModel, requests four fetches and then attaches five LiveData observers,
 * which fill the views as results arrive. Pull-to-refresh sets page back to 1 and repeats the
 * fetches, and load-more asks for the next page. The list observer reads the same page field to
 * decide whether to replace or append. bgJob holds the background-image rotation and is cancelled
 * on refresh, on re-launch and on destroy.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import com.lanterix.club.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import popup.DefaultPopupAnimator
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lanterix.club.databinding.VcoinActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.WebDialog
import com.lanterix.club.mvvm.dialog.WinningDialog
import com.lanterix.club.mvvm.entity.AdEntity
import com.lanterix.club.mvvm.entity.DrawEntity
import com.lanterix.club.mvvm.entity.PointEntity
import com.lanterix.club.mvvm.entity.Prize
import com.lanterix.club.mvvm.entity.ShopEntity
import com.lanterix.club.mvvm.entity.VcoinsEntity
import com.lanterix.club.mvvm.ext.hideView
import com.lanterix.club.mvvm.ext.setFontBlack
import com.lanterix.club.mvvm.ext.showView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.coupon.adapter.VCoinsAdapter
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy

@EventSubscribe
class VCoinActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private val binding: VcoinActivityBinding by lazy { VcoinActivityBinding.inflate(layoutInflater) }

    private var model: IntegralModel? = null
    private var adapter: VCoinsAdapter? = null

    private var ruleDescription: String? = null
    private var prizes: MutableList<Prize>? = null
    /**
     * Starts at 1 and only moves forward through onLoadMore; onRefresh is the only place that
     * resets it.
     */
    private var page: Int = 1
    private val pageSize: Int = 20

    /**
     * Only one rotation loop may run at a time; pointObserver cancels this job before it launches
     * a new one.
     */
    private var bgJob: Job? = null
    private var bgIndex: Int = 0

    override fun onRefresh(layout: RefreshLayout) {
        // The rotation stops here and restarts only when pointObserver delivers a non-empty bg_img
        // list again.
        bgJob?.cancel()
        bgJob = null

        page = 1

        model?.fetchPointInfo()
        model?.fetchAddressDetail(null)
        model?.fetchStatistics()
        model?.fetchPointRecords(page, pageSize)
    }

    override fun onLoadMore(layout: RefreshLayout) {
        // Pre-increment, so the first load-more after a refresh asks for page 2 with the same page
        // size of 20.
        model?.fetchPointRecords(++page, pageSize)
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        debounceClicks(binding.redeemTv, binding.billTv, binding.giftTv, binding.eventTv)

        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // The ViewModel comes from the shared factory rather than a ViewModelProvider, and any
        // null at this point turns every later model call into a no-op.
        model = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        model?.let { collectUiState(it.uiState) }

        setLoadSir(binding.refreshLayout)

        binding.luckyDrawView.startDraw(2)

        // Only digits are registered, so balance changes roll digit by digit, scrolling down over
        // one second.
        binding.rollingText.addCharOrder("0123456789")
        binding.rollingText.setAnimationDuration(1000L)
        binding.rollingText.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN))
        setFontBlack(this, binding.rollingText)

        adapter = VCoinsAdapter()
        binding.recyclerView.adapter = adapter

        adapter?.setEmptyView(R.layout.base_layout_empty)
        adapter?.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The id is read from the adapter's current data at the tapped position and passed to
            // ShopDetailsActivity under the key "exchange_id".
            bundle.putString("exchange_id", adapter?.data?.get(position)?.exchange_id)
            startActivityKt(this, ShopDetailsActivity::class.java, bundle)
        }

        // These calls run before the observers below are attached; LiveData still hands over the
        // latest value once the observer becomes active.
        model?.fetchPointInfo()
        model?.fetchAddressDetail(null)
        model?.fetchStatistics()
        model?.fetchPointRecords(page, pageSize)

        model?.pointInfo?.observe(this, pointObserver)
        model?.expiredPoints?.observe(this, tokenExpiredObserver)
        model?.addresses?.observe(this, addressObserver)
        model?.exchangeRecords?.observe(this, recordsObserver)
        model?.adStatistics?.observe(this, statisticsObserver)
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.redeemTv -> startActivityKt(this, ExchangeListActivity::class.java)
            R.id.billTv -> startActivityKt(this, MyCoinsActivity::class.java)
            R.id.giftTv -> startActivityKt(this, MyGiftListActivity::class.java)
            // The rules popup shows ruleDescription, which stays null until pointObserver has run
            // at least once.
            R.id.eventTv -> {
                XPopup.Builder(this)
                    .isCenterHorizontal(true)
                    .customAnimator(DefaultPopupAnimator())
                    .asCustom(WebDialog(this, ruleDescription.toString()))
                    .show()
            }
        }
    }

    override fun onEventMessage(message: EventMessage?) {
        when (message?.code) {
            // The payload must be a DrawEntity, because the cast throws otherwise.
            869 -> {
                val entity = message.data as DrawEntity

                XPopup.Builder(this)
                    .isCenterHorizontal(true)
                    .customAnimator(DefaultPopupAnimator())
                    .setPopupCallback(object : SimpleCallback() {
                        // After the winning dialog closes, event 870 is posted, and balance and
                        // winner statistics are fetched again so that both reflect the draw.
                        override fun onDismiss(popupView: BasePopupView) {
                            EventBusUtils.postEvent(EventMessage(870))
                            model?.fetchPointInfo()
                            model?.fetchStatistics()
                        }
                    })
                    .asCustom(WinningDialog(this, entity))
                    .show()
            }

            // Only point info is refetched for this code; statistics and the list are left
            // unchanged.
            879 -> {
                model?.fetchPointInfo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // lifecycleScope would also cancel the loop on destroy, and clearing the field here keeps
        // the reference from outliving the screen.
        bgJob?.cancel()
        bgJob = null
    }

    /**
     * 加载失败时隐藏抽奖区域
     */
    private val tokenExpiredObserver: Observer<Throwable> = Observer<Throwable> {
        // pointObserver shows these three views again on its next successful delivery.
        hideView(binding.footerLayout, binding.bottomLayout, binding.eventTv)
    }

    /**
     * 幸运抽奖列表观察
     */
    private val pointObserver: Observer<VcoinsEntity> = Observer<VcoinsEntity> {
        showView(binding.footerLayout, binding.bottomLayout, binding.eventTv)

        prizes = mutableListOf<Prize>()

        ruleDescription = it.description

        // Sorts prize_list in place by ascending position, so positions 3, 1, 2 reach the draw
        // view as 1, 2, 3.
        it.prize_list.sortWith { o1, o2 -> o1.position - o2.position }

        binding.luckyDrawView.setPrizes(it.prize_list, it.point_expend)

        // Builds the rule line in two colours, with the daily limit in gray text followed by the
        // accent-coloured link text that opens the rules popup.
        SpanUtils.with(binding.eventTv)
            .append("${it.daily_limit} lucky draw chances per day\uff0csee ")
            .setForegroundColor(resources.getColor(R.color.color_placeholder_gray))
            .append("rule details")
            .setForegroundColor(resources.getColor(R.color.color_link_accent))
            .create()

        // An empty list hides the area with INVISIBLE rather than GONE, so it still takes up its
        // layout space.
        if (it.bg_img.isNotEmpty()) {
            binding.listLayout.visibility = View.VISIBLE

            // 每 500ms 轮换两张背景图
            bgJob?.cancel()
            // The loop ends only when the job is cancelled, and delay is the point where that
            // cancellation takes effect.
            bgJob = lifecycleScope.launch {
                while (true) {
                    // The index is taken modulo at most 2: with three images it cycles 0, 1, 0, 1,
                    // and with one image it always loads index 0. bgIndex is never reset, so a new
                    // loop continues from the old count.
                    Glide.with(this@VCoinActivity)
                        .load(it.bg_img[bgIndex % minOf(2, it.bg_img.size)])
                        .into(binding.iconImage)

                    bgIndex++
                    delay(500)
                }
            }
        } else binding.listLayout.visibility = View.INVISIBLE
    }

    /**
     * 中奖滚动消息
     */
    private val statisticsObserver: Observer<AdEntity> = Observer<AdEntity> {
        // The list is rebuilt on each delivery, so old winners do not pile up across refreshes.
        messages.clear()
        it.data.forEach { roll ->
            if (roll.user_info?.username != null) {
                messages.add("${roll.user_info.username} gets ${roll.prize_name}")
            }
        }

        // Passes the rebuilt list and restarts the scroll with a 1000 ms switch delay and a 1000
        // ms horizontal delay.
        binding.scrollingText.setTexts(messages)
            .setSpeed(0.5f)
            .setTextColor(R.color.color_marquee_text)
            .setTextSize(13)
            .setSwitchDelay(1000)
            .setHorizontalDelay(1000)
            .startScrolling()
            .setClickListener { onMessageScrollEnd(it) }
    }

    private var messages = mutableListOf<String>()

    private fun onMessageScrollEnd(position: Int) {

    }

    /**
     * 积分余额
     */
    private val recordsObserver: Observer<PointEntity> = Observer<PointEntity> {
        // The balance string goes into the rolling text, which animates from the digits shown
        // before to the new value.
        binding.rollingText.setText(it.point)
    }

    /**
     * 兑换商品列表
     */
    private val addressObserver: Observer<ShopEntity> = Observer<ShopEntity> {
        binding.refreshLayout.finishRefresh()

        // page equal to 1 means a first load or a refresh, so the list is replaced; a higher page
        // appends.
        if (page == 1) {
            adapter?.setList(it.data)
        } else adapter?.addData(it.data)

        // A result of fewer than pageSize items disables further load-more. Otherwise the footer
        // is reset for the next page.
        if (it.data.size < pageSize) {
            // For example, 20 items leave load-more enabled, while 7 items mark the end and stop
            // further load-more until the next refresh.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else binding.refreshLayout.finishLoadMore()


    }

}
