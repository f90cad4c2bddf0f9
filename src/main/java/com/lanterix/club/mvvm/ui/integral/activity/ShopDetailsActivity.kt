/*
 * Shows one points-exchange item and lets the user redeem it. The exchange_id extra is sent to
 * IntegralModel.fetchExchangeDetail, both at start and on pull-to-refresh. Results come back
 * through the pointUsage LiveData to detailsObserver, which fills the title, price, redeem button,
 * banner and image list and stores the entity in shopDetails. Tapping a list image opens a viewer
 * over goods_content, scrolling the app bar fades the top bar in, and tapping redeem calls
 * exchangeIntegral and opens SiteListActivity with the result.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.scwang.smart.refresh.header.MaterialHeader
import com.lanterix.club.R
import com.lanterix.club.databinding.ShopDetailsActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.ShopDetailsEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.mvvm.ui.integral.adapter.ShopDetailsBannerAdapter
import com.lanterix.club.mvvm.ui.integral.adapter.ShopShowAdapter
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.VooUtils
import kotlin.math.abs
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The activity is its own app-bar offset listener and refresh listener, and initContent registers
 * it for both.
 */
class ShopDetailsActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener, OnRefreshListener {
    /**
     * Inflated lazily the first time it is used, and createContentView hands out its root.
     */
    private val binding: ShopDetailsActivityBinding by lazy {
        ShopDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View = binding.root

    private var integralModel: IntegralModel? = null
    private var exchangeId: String? = null
    private var point: String? = null
    private var refreshHeader: MaterialHeader? = null
    /**
     * Holds the latest entity from detailsObserver, and the item click handler reads goods_content
     * from it.
     */
    private var shopDetails: ShopDetailsEntity? = null
    /**
     * Set on the first setupBanner call only, so later refreshes do not add a second lifecycle
     * observer or page callback.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    @SuppressLint("SetTextI18n")
    override fun initContent(savedInstanceState: Bundle?) {

        debounceClicks(binding.redeemBut)

        exchangeId = intent.getStringExtra("exchange_id")
        point = intent.getStringExtra("point")

        integralModel = ViewModelFactory.getInstance()?.create(
            IntegralModel::class.java
        )
        integralModel?.uiState?.let { collectUiState(it) }
        setLoadSir(binding.contentRefreshLayout)
        binding.topBar.setOnLeftAndRightClickListener(this)

        binding.appBarLayout.addOnOffsetChangedListener(this)

        binding.contentRefreshLayout.setOnRefreshListener(this)
        refreshHeader =
            binding.contentRefreshLayout.refreshHeader as MaterialHeader?
        refreshHeader?.setColorSchemeResources(
            R.color.common_main,
            R.color.common_main,
            R.color.common_main
        )

        // The first load and each refresh both report back through pointUsage, which is observed
        // below.
        integralModel?.fetchExchangeDetail(exchangeId.toString())

        integralModel?.pointUsage?.observe(this, detailsObserver)

        shopShowAdapter = ShopShowAdapter()
        binding.recyclerView.adapter = shopShowAdapter
        shopShowAdapter?.setEmptyView(R.layout.empty_recyclerview)
        // With change animations off, replacing the list on refresh does not cross-fade the items.
        val animator = binding.recyclerView.itemAnimator as DefaultItemAnimator?
        if (animator != null) {
            animator.setSupportsChangeAnimations(false)
        }
        shopShowAdapter?.setOnItemClickListener { adapter, view, position ->
            goodsContent = mutableListOf()
            // A fresh list copied from the current details on each click becomes the viewer's
            // image sources.
            goodsContent?.addAll(shopDetails?.goods_content!!)
            val imageView = view.findViewById<ImageView>(R.id.recycle_item_image)
            // The viewer opens at the clicked position and uses the clicked ImageView as its
            // source view, on a dark grey background with goods_perch_icon as the Glide
            // placeholder.
            XPopup.Builder(this)
                .isDarkTheme(true)
                .asImageViewer(imageView, position, goodsContent,
                    false,
                    true,
                    -1, -1,
                    -1,
                    false,
                    Color.rgb(39, 39, 39),
                    { popupView: ImageViewerPopupView, i: Int ->
                        // Keep the source view in sync with the page shown in the viewer
                        val view1 = binding.recyclerView.layoutManager?.findViewByPosition(i)
                        // findViewByPosition returns null when that position is not laid out, and in
                        // that case the viewer keeps its previous source view.
                        if (null != view1) {
                            val imageView1 = view1.findViewById<ImageView>(R.id.recycle_item_image)
                            popupView.updateSrcView(imageView1)
                        }
                    },
                    SmartGlideImageLoader(true, R.mipmap.goods_perch_icon), null
                ).show()
        }
    }

    /**
     * i is the app bar's vertical offset, zero when fully expanded and negative as it collapses.
     * Once it reaches the top bar's height, the bar is solid. At zero it is fully transparent, and
     * in between its alpha scales with the distance.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {

        val absVerticalOffset = abs(i)

        // Fade the top bar in as the header scrolls away
        if (absVerticalOffset >= binding.topBar.height) {
            binding.topBar.setTitleWithColor(
                getString(R.string.service_provision),
                resources.getColor(R.color.common_gray)
            )
            binding.topBar.setBackgroundColor(resources.getColor(R.color.common_bg_color))
        } else if (absVerticalOffset == 0) {
            binding.topBar.setTitleWithColor(getString(R.string.service_provision), 0)
            binding.topBar.setBackgroundColor(0)
        } else {
            // The two subtractions reduce alpha to offset divided by bar height. With a height of
            // 100 and i = -40, alpha is 0.4 and i1 is 102, so the title is black and the
            // background white, both at alpha 102.
            val abs = 1 - abs(absVerticalOffset.toFloat() / binding.topBar.height)
            val alpha = 1 - abs
            val i1 = (255 * alpha).toInt()
            binding.topBar.setTitleWithColor(
                getString(R.string.service_provision),
                Color.argb(i1, 0, 0, 0)
            )
            binding.topBar.setBackgroundColor(
                Color.argb(i1, 255, 255, 255)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupBanner(data: List<String?>?) {
        val bannerAdapter = ShopDetailsBannerAdapter(this, null)
        binding.banner.adapter = bannerAdapter
        if (pageCallback == null) binding.banner.addBannerLifecycleObserver(this)
        binding.banner.setDatas(data)
        val viewPager = binding.banner.viewPager2
        binding.buyButton.text = "1/" + data!!.size
        // Later calls stop here, so the callback registered on the first call keeps updating the
        // counter.
        if (pageCallback != null) return
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // realCount is used here rather than the list size, so the counter stays
                // "position/total" as pages change.
                binding.buyButton.text = (position + 1).toString() + "/" + binding.banner.realCount
            }
        }
        viewPager.registerOnPageChangeCallback(pageCallback!!)
    }

    /**
     * Only the request is issued here, and detailsObserver ends the refresh animation when data
     * arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        integralModel?.fetchExchangeDetail(exchangeId.toString())
    }


    private val detailsObserver =
        androidx.lifecycle.Observer<ShopDetailsEntity> { data ->
            binding.contentRefreshLayout.finishRefresh()

            shopDetails = data
            binding.titleText.text = data.name
            // Builds the point cost in bold 14sp main colour, a 6dp gap, then the currency and
            // price struck through in regular 12sp grey. Both fonts are loaded from assets on
            // every update.
            SpanUtils.with(binding.priceText)
                .append("${data.point} " + getString(R.string.integral))
                .setFontSize(14, true)
                .setTypeface(Typeface.createFromAsset(assets, "bold.otf"))
                .setForegroundColor(resources.getColor(R.color.common_main))
                .appendSpace(PxUtils.dpToPx(6))
                .append(VooUtils.getStr(R.string.RMB) + data.price)
                .setTypeface(
                    Typeface.createFromAsset(
                        assets, "regular.otf"
                    )
                )
                .setStrikethrough()
                .setFontSize(12, true)
                .setForegroundColor(resources.getColor(R.color.common_gray))
                .create()

            // Status 1 enables the button, while 2 and 3 disable it at half opacity with their own
            // labels. Any other value leaves the button as it was.
            when (data.buy_status) {
                1 -> {
                    binding.redeemBut.setText(R.string.buy_now)
                    binding.redeemBut.isEnabled = true
                    binding.redeemBut.alpha = 1f
                }

                2 -> {
                    binding.redeemBut.setText(R.string.redeem_immediately)
                    binding.redeemBut.isEnabled = false
                    binding.redeemBut.alpha = 0.5f
                }

                3 -> {
                    binding.redeemBut.setText(R.string.sell_out)
                    binding.redeemBut.isEnabled = false
                    binding.redeemBut.alpha = 0.5f
                }
            }


            setupBanner(data.goods_image)

            // The item content arrives as HTML and is shown as styled text.
            binding.sellerText.setText(
                Html.fromHtml(data.content)
            )
            shopShowAdapter?.setList(data.goods_content)
        }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            // Each tap calls exchangeIntegral with exchangeId and 1 and observes the LiveData it
            // returns. The result is passed to SiteListActivity as "convertEntity", along with the
            // exchange id. exchangeId must be non-null here, or the !! throws.
            R.id.redeem_but -> integralModel?.exchangeIntegral(exchangeId!!, 1)?.observe(this) {
                it.let {
                    val bundle = Bundle()
                    bundle.putString("exchange_id", exchangeId)
                    bundle.putSerializable("convertEntity", it)
                    startActivityKt(SiteListActivity::class.java, bundle)
                }
            }
        }
    }

    private var shopShowAdapter: ShopShowAdapter? = null
    /**
     * Replaced on each item click with a copy of the current goods_content.
     */
    private var goodsContent: MutableList<Any>? = null

}
