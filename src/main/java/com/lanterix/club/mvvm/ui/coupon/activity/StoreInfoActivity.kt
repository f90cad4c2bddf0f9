/*
 * Shows one store's detail page. It loads the store for the "store_id" extra through CouponModel
 * and fills the header, hours, address, photo strip, social links and a coupon list from the
 * storeInfoData emission, keeping the entity in storeInfo for the click handlers. A coupon row
 * either opens CouponActivity directly or is claimed in place through onItemClick and
 * receiveCoupon. A claim result posts event 883, and onEventMessage uses clickedCouponIndex to
 * mark the affected row as received. The coupon list shows only its first entry until the footer
 * toggle expands it.
 */
package com.lanterix.club.mvvm.ui.coupon.activity

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import animator.RotateAnimator
import com.blankj.utilcode.util.PhoneUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lanterix.club.R
import com.lanterix.club.databinding.StoreInfoActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.CopyPop
import com.lanterix.club.mvvm.dialog.PhonePop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.CouponList
import com.lanterix.club.mvvm.entity.GetCouponEntity
import com.lanterix.club.mvvm.entity.StoreInfoEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.coupon.CouponModel
import com.lanterix.club.mvvm.ui.coupon.adapter.CouponInfoAdapter
import com.lanterix.club.mvvm.ui.coupon.adapter.OpeningAdapter
import com.lanterix.club.mvvm.ui.im.util.SpanUtils
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.mvvm.ui.coupon.adapter.CouponInfoAdapter.ItemActionListener
import format.CountFormatter
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.enums.PopupPosition

/**
 * The activity is its own ItemActionListener, so CouponInfoAdapter reports in-place claims to
 * onItemClick.
 */
@EventSubscribe
class StoreInfoActivity : BaseActivity(), ItemActionListener {

    /**
     * The layout is inflated the first time binding is read, and createContentView hands its root
     * to the base class.
     */
    private val bindingLazy = lazy { StoreInfoActivityBinding.inflate(layoutInflater) }
    private val binding: StoreInfoActivityBinding by bindingLazy

    /**
     * Read from the intent in initContent before the load request that uses it.
     */
    private var storeId: String? = null
    /**
     * Stays null if the factory returns null, and then every model call below is skipped through
     * the safe calls.
     */
    private var couponModel: CouponModel? = null

    private var openingAdapter: OpeningAdapter? = null
    private var couponAdapter: CouponInfoAdapter? = null

    /**
     * Null until the first storeInfoData emission; the click handlers and the footer toggle read
     * it at click time.
     */
    private var storeInfo: StoreInfoEntity? = null
    /**
     * Footer toggle state; false means only the first coupon is listed.
     */
    private var expanded = false

    /**
     * Flat list of every photo URL, cleared and rebuilt on each emission.
     */
    private val images = mutableListOf<String>()
    /**
     * A fresh list on each emission, typed as Any for the image viewer, which opens at the tapped
     * adapter position.
     */
    private var viewerImages: MutableList<Any>? = null

    /**
     * Two separate indices: clickedCouponIndex is the row the 883 handler updates, the one opened
     * in CouponActivity or, once its claim succeeds, the one received in place;
     * receivedCouponIndex is the row whose in-place claim is under way.
     */
    private var clickedCouponIndex = 0
    private var receivedCouponIndex = 0

    /**
     * Runs on every storeInfoData emission and rewrites the whole page from that entity.
     */
    private val storeInfoObserver = Observer { bean: StoreInfoEntity ->
        storeInfo = bean

        // Logo falls back from frontage to inside to lanterix images; if all are empty, the logo
        // view is left unchanged.
        if (bean.frontage_img.isNotEmpty()){
            GlideUtils.loadTest(this, bean.frontage_img[0], binding.logoImage)
        }else if (bean.inside_img.isNotEmpty()){
            GlideUtils.loadTest(this, bean.inside_img[0], binding.logoImage)
        }else if (bean.lanterix_img.isNotEmpty()){
            GlideUtils.loadTest(this, bean.lanterix_img[0], binding.logoImage)
        }

        binding.durationText.text = bean.name
        // Open and closed states each set their own background, text colour and label.
        if (bean.current_info.is_opening){
            binding.routeButton.helper.setBackgroundColorNormal(resources.getColor(R.color.color_acea71))
            binding.routeButton.setTextColor(resources.getColor(R.color.color_000B01))
            binding.routeButton.text = getString(R.string.Shippers_Open)
        }else{
            binding.routeButton.helper.setBackgroundColorNormal(resources.getColor(R.color.color_96ABCB))
            binding.routeButton.setTextColor(resources.getColor(R.color.colorWhite50))
            binding.routeButton.text = getString(R.string.Shippers_Close)
        }

        // Both ends must be present; for example, start "09:00" and end "18:00" show
        // "09:00-18:00".
        if(!TextUtils.isEmpty(bean.current_info.start) && !TextUtils.isEmpty(bean.current_info.end)){
            binding.districtText.text =  "${bean.current_info.start}-${bean.current_info.end}"
        }else{
            binding.districtText.visibility = View.GONE
        }
        // Joins address, city, province and country in that order, with no separator.
        binding.detailSiteTv.text = "${bean.address}${bean.city}${bean.province}${bean.country}"

        // The order frontage, inside, lanterix must match the adapter, because the viewer opens at
        // the clicked position in viewerImages.
        images.clear()
        images.addAll(bean.frontage_img)
        images.addAll(bean.inside_img)
        images.addAll(bean.lanterix_img)
        openingAdapter?.setList(images)

        viewerImages = mutableListOf()
        viewerImages!!.addAll(images)

        // Each emission resets the list to its first coupon; subList(0, 1) is in range only
        // because the list is non-empty here.
        if (bean.coupon_list.isNotEmpty()){
            binding.recyclerView.visibility = View.VISIBLE
            binding.spacer.visibility = View.GONE
            couponAdapter?.setList(bean.coupon_list.subList(0, 1))
        }else{
            binding.recyclerView.visibility = View.GONE
            binding.spacer.visibility = View.VISIBLE
        }

        // Each of the five link fields gets the same span and a long-press copy bubble.
        binding.shareText.text = bean.link.website
        SpanUtils.with(this).applySpan(binding.shareText, 2, false)

        binding.phoneText.text = bean.link.Instagram
        SpanUtils.with(this).applySpan(binding.phoneText, 2, false)

        binding.valueText.text = bean.link.Facebook
        SpanUtils.with(this).applySpan(binding.valueText, 2, false)

        binding.cityText.text = bean.link.TikTok
        SpanUtils.with(this).applySpan(binding.cityText, 2, false)

        binding.priceText.text = bean.link.Twitter
        SpanUtils.with(this).applySpan(binding.priceText, 2, false)

        enableLongClickCopy(binding.shareText)
        enableLongClickCopy(binding.phoneText)
        enableLongClickCopy(binding.valueText)
        enableLongClickCopy(binding.cityText)
        enableLongClickCopy(binding.priceText)

    }

    private val couponReceiveObserver = Observer { bean: GetCouponEntity ->

        // receivedCouponIndex was set in onItemClick just before the request; the row received
        // here is the one this page's 883 handler updates, once.
        clickedCouponIndex = receivedCouponIndex
        // clickedCouponIndex is assigned before the post so the 883 handler reads the row that was
        // just claimed.
        EventBusUtils.postEvent(EventMessage(883))

        // Unlike a row tap, which sends only coupon_id, a claim result also sends type 1 and
        // user_coupon_id.
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("coupon_id", bean.coupon_id)
        bundle.putString("user_coupon_id", bean.user_coupon_id)
        startActivityKt(CouponActivity::class.java, bundle)

    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {

        storeId = intent.getStringExtra("store_id")

        binding.topBar.setOnLeftAndRightClickListener(this)

        // These four ids are the ones onViewClicked handles.
        val views = arrayOf(binding.weekTimeListIv, binding.phoneIcon, binding.detailSiteTv, binding.siteIcon)
        debounceClicks(*views)

        couponModel = ViewModelFactory.getInstance()?.create(CouponModel::class.java)
        couponModel?.let {
            collectUiState(it.uiState)
        }
        // The request is sent before the observers attach; LiveData delivers its current value to
        // an observer once it becomes active.
        couponModel?.loadStoreInfo(storeId.toString())
        couponModel?.storeInfoData?.observe(this, storeInfoObserver)
        couponModel?.couponReceiveData?.observe(this, couponReceiveObserver)

        openingAdapter = OpeningAdapter()
        binding.photoList.adapter = openingAdapter
        // The viewer starts at the tapped position, and its callback moves the return target as
        // the user pages.
        openingAdapter?.setOnItemClickListener { adapter, view, position ->

            val imageView: ImageFilterView = view.findViewById(R.id.image)!!

            XPopup.Builder(this)
                .isDarkTheme(true)
                .asImageViewer(imageView, position, viewerImages, false, true, -1, -1, -1, false, Color.rgb(39, 39, 39),
                    { popupView, position -> //  popupView：弹窗View
                        //  position：当前pager的位置
                        val childAt = binding.photoList.layoutManager?.findViewByPosition(position)
                        // findViewByPosition returns null when that position is not laid out; the
                        // viewer is then given no source view to return to.
                        if (childAt != null) {
                            popupView.updateSrcView(childAt.findViewById<ImageView>(R.id.image))
                        }
                    }, SmartGlideImageLoader(true, R.mipmap.voo_loading), null).show()

        }

        couponAdapter = CouponInfoAdapter(this)
        binding.recyclerView.adapter = couponAdapter
        // The footer holds the expand and collapse toggle for the coupon list.
        couponAdapter?.addFooterView(createFooterView())
        // A plain tap records the row, so an 883 event later updates it, and opens CouponActivity
        // with only coupon_id.
        couponAdapter?.setOnItemClickListener { adapter, view, position ->
            clickedCouponIndex = position
            val bundle = Bundle()
            bundle.putString("coupon_id", couponAdapter?.data?.get(position)?.coupon_id)
            startActivityKt(CouponActivity::class.java, bundle)
        }


    }

    override fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.detailSiteTv,
            R.id.siteIcon -> {
                try {
                    // The location is split at commas, and only the first two parts are passed on.
                    // For example, "48.85,2.35" gives "48.85" and "2.35". A value with no comma
                    // makes get(1) throw; the catch prints the error and nothing opens.
                    val googleMap = storeInfo?.location?.split(",")
                    VooUtils.googleMap(this, googleMap?.get(0), googleMap?.get(1))
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
            R.id.weekTimeListIv -> {
                val bundle = Bundle()
                // The whole store entity is passed under the "opening_time" key.
                bundle.putSerializable("opening_time", storeInfo)
                startActivityKt(StoreTimeActivity::class.java, bundle)
            }
            R.id.phoneIcon -> {
                // PhonePop shows the store number, and CallPhoneListener.onYes continues the call
                // flow.
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(PhonePop(this, storeInfo?.tel.toString(), CallPhoneListener(this))).show()
            }
        }
    }

    // Event 883 marks a received coupon: the row opened or received last is disabled and its
    // claimed count (send_num, a string, reformatted through CountFormatter) goes up by one. The
    // "state" payload asks the adapter for a partial rebind of that row only.
    override fun onEventMessage(event: EventMessage?) {
        if (event?.code == 883) {
            couponAdapter?.data?.get(clickedCouponIndex)?.user_can_receive = false
            val num = CountFormatter.add(couponAdapter?.data?.get(clickedCouponIndex)?.send_num, "1", 2)
            couponAdapter?.data?.get(clickedCouponIndex)?.send_num = CountFormatter.format(num)
            couponAdapter?.notifyItemChanged(clickedCouponIndex, "state")
        }
    }

    /**
     * Inflated against the RecyclerView for its layout params but not attached to it, because
     * addFooterView attaches it.
     */
    private fun createFooterView(): View {
        val view = layoutInflater.inflate(
            R.layout.item_store_footer,
            binding.recyclerView,
            false
        )
        val toggle = view.findViewById<ConstraintLayout>(R.id.toggleSaveLayout)!!
        val saveText = view.findViewById<TextView>(R.id.saveText)!!
        val dropImage = view.findViewById<ImageView>(R.id.dropImage)!!
        toggle.setOnClickListener {
            // Each tap flips the state, updates the label, rotates the arrow and swaps the list
            // between all coupons and the first one only.
            expanded = !expanded
            if (expanded) {
                saveText.text = getString(R.string.Shop_Save)
                RotateAnimator.rotate(dropImage, true, 180f)
                if (storeInfo?.coupon_list!!.isNotEmpty()) {
                    couponAdapter?.setList(storeInfo?.coupon_list)
                }

            } else {
                saveText.text = getString(R.string.Shop_Check_Save)
                RotateAnimator.rotate(dropImage, false, 180f)
                if (storeInfo?.coupon_list!!.isNotEmpty()) {
                    couponAdapter?.setList(storeInfo?.coupon_list?.subList(0, 1))
                }
            }
        }
        return view
    }

    /**
     * Called by CouponInfoAdapter for an in-place claim. The row is remembered here because
     * couponReceiveObserver later copies it into clickedCouponIndex.
     */
    override fun onItemClick(position: Int, couponList: CouponList) {
        receivedCouponIndex = position
        couponModel?.receiveCoupon(couponList.coupon_id)
    }

    /**
     * Copies the view's text as it is at tap time, then shows a confirmation toast.
     */
    private class CopyTextListener : PopupActionListener {

        private val view: TextView?
        private val activity: StoreInfoActivity

        constructor(view: TextView, activity: StoreInfoActivity) {
            this.view = view
            this.activity = activity
        }

        override fun onClick() {
            com.blankj.utilcode.util.ClipboardUtils.copyText(view?.text.toString())
            ToastUtil.show(activity.getString(R.string.Custom_Copied))
        }

    }

    /**
     * Handles the confirm action of PhonePop.
     */
    class CallPhoneListener : PopupActionListener {

        private val activity: StoreInfoActivity

        constructor(activity: StoreInfoActivity) {
            this.activity = activity
        }

        /**
         * Asks for CALL_PHONE. The second callback argument is true only when every requested
         * permission was granted.
         */
        override fun onYes() {
            XXPermissions.with(activity)
                .permission(Manifest.permission.CALL_PHONE)
                .request { _, all -> onCallPermissionResult(all) }
        }

        /**
         * Reads the store number at call time, so it uses the storeInfo loaded last. A denied
         * permission does nothing.
         */
        fun onCallPermissionResult(grantResult: Boolean) {
            if (grantResult) {
                PhoneUtils.call(activity.storeInfo?.tel.toString())
            }
        }

    }

    /**
     * Shows a copy bubble above the pressed text view, centred horizontally and offset 30 dp
     * upward.
     */
    private fun enableLongClickCopy(textView: TextView?) {
        textView?.setOnLongClickListener { view: View ->
            XPopup.fixLongClick(textView)
            XPopup.Builder(this)
                .atView(textView)
                .popupPosition(PopupPosition.Top)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .offsetY(PxUtils.dpToPx(-30))
                .hasStatusBar(true)
                .hasShadowBg(false)
                .isClickThrough(false)
                .asCustom(CopyPop(this, CopyTextListener(textView, this))
                .setBubbleRadius(PxUtils.dpToPx(8))
                .setArrowWidth(PxUtils.dpToPx(11))
                .setArrowHeight(PxUtils.dpToPx(6))).show()
            // Returning false leaves the long press unconsumed, so the view's other long-press
            // handling still runs.
            false
        }
    }

}
