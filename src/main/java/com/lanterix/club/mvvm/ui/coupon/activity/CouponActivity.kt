/*
 * Shows one coupon's details, lets the user claim it after confirming, and hosts a two-page
 * map/list pager underneath. initContent reads the intent extras, gets a CouponModel, observes its
 * three LiveData streams, builds the pager, then requests the coupon detail and, when type is 1,
 * the user's own coupon. The detail result fills the card. A claim result triggers a user-coupon
 * request, whose result switches the card to a code-and-QR view with the button disabled. Every
 * result path decides the button's state through setReceiveEnabled, and location strings from the
 * map page are forwarded to the list page.
 */
package com.lanterix.club.mvvm.ui.coupon.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import format.CountFormatter
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.CouponActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.IncentiveDialog
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.CouponDetail2Eneity
import com.lanterix.club.mvvm.entity.CouponDetailsEntity
import com.lanterix.club.mvvm.entity.GetCouponEntity
import com.lanterix.club.mvvm.ext.hideView
import com.lanterix.club.mvvm.ext.showView
import com.lanterix.club.mvvm.ui.coupon.CouponModel
import com.lanterix.club.mvvm.ui.coupon.adapter.FragmentAdapter
import com.lanterix.club.mvvm.ui.coupon.fragment.CouponListFragment
import com.lanterix.club.mvvm.ui.coupon.fragment.LocationFragment
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.view.indicators.ColorFlipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lanterix.club.mvvm.ui.coupon.fragment.LocationFragment.CouponSelectCallback
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import popup.DefaultPopupAnimator

/**
 * Acts as the CouponSelectCallback, so location strings reach it through onLocationResult.
 */
class CouponActivity : BaseActivity(), CouponSelectCallback {
    private val viewBinding by lazy { CouponActivityBinding.inflate(layoutInflater) }
    /**
     * A value of 1 makes initContent also load the user's coupon; any other value loads only the
     * general coupon detail.
     */
    private var type = 0
    /**
     * Falls back to an empty string when the extra is absent; it is only sent to the model when
     * type is 1.
     */
    private var userCouponId = ""
    /**
     * Callers always pass couponId.toString(), so a missing extra is sent as the text "null".
     */
    private var couponId: String? = null
    private var couponModel: CouponModel? = null
    private val tabTitles = arrayOf("Map", "List")
    /**
     * Order matters: index 0 is the map page and index 1 must stay the CouponListFragment, because
     * onLocationResult casts that slot.
     */
    private var fragments: MutableList<Fragment>? = null
    /**
     * Kept from the latest detail result so the products popup can read product_name later.
     */
    private var couponDetails: CouponDetailsEntity? = null

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        viewBinding.topBar.setOnLeftAndRightClickListener(this)
        // onViewClicked handles the ids of these two views.
        debounceClicks(viewBinding.productsTv, viewBinding.getTv)

        type = intent.getIntExtra("type", 0)
        couponId = intent.getStringExtra("coupon_id")
        userCouponId = intent.getStringExtra("user_coupon_id") ?: ""

        // The factory may yield null, which is why every use of couponModel below is a safe call.
        couponModel = ViewModelFactory.getInstance()?.create(CouponModel::class.java)
        couponModel?.let { collectUiState(it.uiState) }
        // Each observer is bound to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        couponModel?.couponDetailData?.observe(this, detailsObserver)
        couponModel?.userCouponDetailData?.observe(this, qrCodeObserver)
        couponModel?.couponReceiveData?.observe(this, receiveObserver)

        // Runs after couponId is read, because each fragment receives the id when it is created.
        setupViewPager()
        couponModel?. loadCouponDetail(couponId.toString())

        // The user-coupon result arrives in qrCodeObserver, which replaces the claim button with a
        // status label.
        if (type == 1) {
            couponModel?.loadUserCouponDetail(userCouponId)
        }
    }

    /**
     * Flattens the card's top corners and rounds only its bottom ones so it joins the bottom
     * layout. Every use_status branch disables the button and only changes its label: 0 shows "Not
     * Used", 1 shows "Used", and any other value, such as 2, shows "Expired".
     */
    private val qrCodeObserver = Observer<CouponDetail2Eneity> { bean ->
        // Notify other screens through the app event bus
        EventBusUtils.postEvent(EventMessage(880))
        viewBinding.bottomLayout.visibility = View.VISIBLE
        viewBinding.couponCardLayout.helper.setCornerRadiusTopLeft(0f)
        viewBinding.couponCardLayout.helper.setCornerRadiusTopRight(0f)
        viewBinding.couponCardLayout.helper.setCornerRadiusBottomLeft(PxUtils.dpToPx(10).toFloat())
        viewBinding.couponCardLayout.helper.setCornerRadiusBottomRight(PxUtils.dpToPx(10).toFloat())
        viewBinding.amountText.text = "ID:${bean.coupon_code}"

        when (bean.use_status) {
            0 -> {
                viewBinding.getTv.text = "Not Used"
                setReceiveEnabled(false)
            }

            1 -> {
                viewBinding.getTv.text = "Used"
                setReceiveEnabled(false)
            }

            else -> {
                viewBinding.getTv.text = "Expired"
                setReceiveEnabled(false)
            }
        }

        GlideUtils.squareTest(this@CouponActivity, bean.qrcode_image, viewBinding.couponIcon)
    }

    /**
     * Any exception thrown while filling the card, for example by the toLong conversions, is
     * printed, and the fields after the failing line stay unchanged.
     */
    private val detailsObserver = Observer<CouponDetailsEntity> { bean ->
        couponDetails = bean

        try {
            // Only a value of 0 disables claiming; any other value enables it.
            if (bean.user_can_receive == 0) {
                setReceiveEnabled(false)
            } else {
                setReceiveEnabled(true)
            }

            GlideUtils.squareTest(this@CouponActivity, bean.bg_image, viewBinding.bannerImage)
            viewBinding.statusText.text = bean.title
            viewBinding.titleText.text = bean.subtitle
            // An empty value or the text "0" hides this label instead of showing a prefix with
            // nothing after it.
            if (TextUtils.isEmpty(bean.coupon_value) || bean.coupon_value == "0") {
                viewBinding.tabTitleText1.visibility = View.GONE
            } else {
                viewBinding.tabTitleText1.text = getString(R.string.coupon_value_prefix) + bean.coupon_value
            }
            // This spend text is a default that stays only for coupon types other than 1, 2 and 3;
            // those types overwrite it below. For example, type 2 with coupon_value "15" ends with
            // the formatted value followed by "%OFF".
            viewBinding.detailText4.text = getString(R.string.spend_price) + CountFormatter.format(bean.start_amount)

            when (bean.coupon_type) {
                1 -> {
                    viewBinding.detailText4.text = "Rp" + bean.coupon_value
                    viewBinding.priceText.visibility = View.VISIBLE
                    viewBinding.priceText.text = "Cash Coupon"
                }

                2 -> {
                    viewBinding.detailText4.text = CountFormatter.format(bean.coupon_value) + "%OFF"
                    viewBinding.priceText.visibility = View.INVISIBLE
                }

                3 -> {
                    viewBinding.detailText4.text = "Redeem\nGift"
                    viewBinding.priceText.visibility = View.GONE
                }
            }

            // Each time range is rendered as two formatted timestamps joined by "-".
            viewBinding.tabTitleText2.text = TimeUtils.getTimeFormat6(bean.send_start_time.toLong()) + "-" + TimeUtils.getTimeFormat6(
                bean.send_end_time.toLong()
            )
            viewBinding.footerText1.text = TimeUtils.getTimeFormat6(bean.use_start_time.toLong()) + "-" + TimeUtils.getTimeFormat6(
                bean.use_end_time.toLong()
            )
            // Shows claimed count over limit, for example "12/100".
            viewBinding.detailText2.text = "${bean.send_num}/${bean.total_limit}"
            viewBinding.validityText.text = "In-store"
            viewBinding.actionButton.text = bean.content

            // When is_alone is 1, the product row and its divider are hidden, so products_tv
            // cannot be tapped to open the popup.
            if (bean.is_alone == 1) {
                hideView(viewBinding.divider3, viewBinding.productsTv1, viewBinding.productsTv)
            } else {
                showView(viewBinding.divider3, viewBinding.productsTv1, viewBinding.productsTv)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after a successful claim. It requests the new user coupon by the returned id, and that
     * result goes through qrCodeObserver, which disables the button again.
     */
    private val receiveObserver = Observer<GetCouponEntity> { bean ->
        // Notify other screens through the app event bus
        EventBusUtils.postEvent(EventMessage(883))
        couponModel?.loadUserCouponDetail(bean.user_coupon_id)

        if (bean.user_can_receive == 0) {
            setReceiveEnabled(false)
        } else {
            setReceiveEnabled(true)
        }
    }

    override fun onViewClicked(v: View?) {
        when (v?.id) {
            // The popup is destroyed on dismiss, so each tap builds a new dialog.
            R.id.products_tv -> {
                // Before the details arrive, product_name is null and no popup is shown.
                couponDetails?.product_name?.let {
                    XPopup.Builder(this@CouponActivity)
                        .isDestroyOnDismiss(true)
                        .asCustom(IncentiveDialog(this@CouponActivity, it))
                        .show()
                }
            }

            // Claiming happens only from the confirm action of this dialog; cancelling leaves the
            // coupon unclaimed.
            R.id.get_tv -> {
                val popupWindow = ExtendPop.Builder(this@CouponActivity)
                    .apply {
                        setTitle("Please confirm wheather\n use the coupon?")
                        setCancelText(getString(R.string.cancel))
                        setCancelColor(R.color.color_FF4D4D)
                        setConfirmText(getString(R.string.confirm1))
                        setConfirmColor(R.color.color_3277A4)
                        setListener(object : PopupActionListener {
                            override fun onClick() {
                                // Claims by the general couponId, not by userCouponId.
                                couponModel?.receiveCoupon(couponId.toString())
                            }
                        })
                    }.build()
                XPopup.Builder(this@CouponActivity)
                    .isCenterHorizontal(true)
                    .customAnimator(DefaultPopupAnimator())
                    .asCustom(popupWindow)
                    .show()
            }
        }
    }

    /**
     * Creates both pages, the adapter and a tab strip whose titles come from tabTitles, then links
     * the strip to the pager.
     */
    private fun setupViewPager() {
        fragments = mutableListOf<Fragment>().also {
            it.add(LocationFragment.newInstance(couponId.toString()))
            it.add(CouponListFragment.newInstance(couponId.toString()))
        }
        viewBinding.contentPager.adapter = FragmentAdapter(supportFragmentManager, fragments!!)
        // With only two pages, a limit of 1 keeps both fragments alive while either one is
        // showing.
        viewBinding.contentPager.offscreenPageLimit = 1

        viewBinding.tabIndicator.navigator = CommonNavigator(this).apply {
            // Adjust mode spreads the two titles across the strip's full width.
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        lineHeight = context.resources.getDimension(R.dimen.dp_3)
                        roundRadius = PxUtils.dpToPx(60).toFloat()
                        setColors(this@CouponActivity.resources.getColor(R.color.color_2073BB))
                    }
                }

                // Tapping a title moves the pager to that index. The font is loaded from assets
                // each time a title view is built.
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    return ColorFlipPagerTitleView(context).apply {
                        text = tabTitles[index]
                        normalColor = this@CouponActivity.resources.getColor(R.color.black)
                        selectedColor = this@CouponActivity.resources.getColor(R.color.tab_selected)
                        textSize = 14f
                        includeFontPadding = false
                        typeface = Typeface.createFromAsset(assets, "regular.otf")
                        setOnClickListener { viewBinding.contentPager.currentItem = index }
                    }
                }
            }
        }

        // Keeps the indicator and the selected title in step with swipes on the pager.
        ViewPagerHelper.bind(viewBinding.tabIndicator, viewBinding.contentPager)
    }

    /**
     * Besides toggling isEnabled, swaps the normal background between white when enabled and black
     * when disabled.
     */
    private fun setReceiveEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.getTv.isEnabled = true
            viewBinding.getTv.helper.setBackgroundColorNormal(resources.getColor(R.color.white))
        } else {
            viewBinding.getTv.isEnabled = false
            viewBinding.getTv.helper.setBackgroundColorNormal(resources.getColor(R.color.black))
        }
    }

    /**
     * The location goes to the second page built in setupViewPager, which initContent always
     * creates before any fragment can report a location.
     */
    override fun onLocationResult(location: String) {
        (fragments?.get(1) as CouponListFragment).setLocation(location)
    }
}
