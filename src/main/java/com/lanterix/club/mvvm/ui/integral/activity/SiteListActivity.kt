/*
 * Shows the items chosen for a points exchange, with the delivery address above them and a running
 * points total in the footer. On start, the intent's ConvertEntity fills the list and sets the
 * first total, and IntegralModel is asked for an address. Its JSON reply reaches
 * updateAddressView, which sets addressData and the header layout. Quantity callbacks from
 * AddWidget recompute totalPoint and remember selectedSku. The confirm popup then calls
 * exchangeGoods, and its reply ends the screen. The "addressId" key in SpUtils carries the chosen
 * address between this screen and the address screens, and it is removed whenever this screen is
 * left.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import popup.DefaultPopupAnimator
import anim.ItemActionListener
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.SiteListActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.ConvertEntity
import com.lanterix.club.mvvm.entity.DefaultData
import com.lanterix.club.mvvm.entity.DefaultEntity
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.mvvm.ui.integral.adapter.OrderAdapter
import com.lanterix.club.utils.JsonUtil
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.AddWidget
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException

@EventSubscribe
class SiteListActivity : BaseActivity(), AddWidget.OnNumChangeListener {

    /**
     * Obtained from ViewModelFactory and may be null, so every use goes through a safe call.
     */
    private var model: IntegralModel? = null
    private var exchangeId: String? = null
    /**
     * Non-null only after a successful address reply; both the address row click and the exchange
     * button branch on it.
     */
    private var addressData: DefaultData? = null
    /**
     * Sum of point × num over the list, shown in the footer and repeated in the confirm popup.
     */
    private var totalPoint: BigDecimal? = null
    private var convertEntity: ConvertEntity? = null  //商品列表
    private var adapter: OrderAdapter? = null
    /**
     * The most recently changed item; its num is the quantity sent to exchangeGoods.
     */
    private var selectedSku: ConvertEntity.SkuListBean? = null //选中的商品
    private val binding: SiteListActivityBinding by lazy {
        SiteListActivityBinding.inflate(layoutInflater)
    }

    /**
     * Receives the raw JSON string of the address reply, not a parsed object.
     */
    private val addressObserver = Observer<String> { s -> updateAddressView(this, s) }

    /**
     * Runs once the exchange reply arrives: it broadcasts event 879, drops the stored address id
     * and replaces this screen with ExchangeListActivity.
     */
    private val orderObserver = Observer<String> {
        EventBusUtils.postEvent(EventMessage(879))
        SpUtils.removeKey("addressId")
        startActivityKt(ExchangeListActivity::class.java)
        finish()
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        exchangeId = intent.getStringExtra("exchange_id")
        // The caller must put a ConvertEntity under this key, because the non-null cast throws if
        // the extra is missing.
        convertEntity =
            intent.getSerializableExtra("convertEntity") as ConvertEntity

        model = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        model?.let { collectUiState(it.uiState) }

        binding.topBar.setOnLeftAndRightClickListener(this@SiteListActivity)
        debounceClicks(
            binding.filterLayout,
            binding.textButton
        )

        binding.siteRecyclerView.setLayoutManager(LinearLayoutManager(this@SiteListActivity))
        adapter = OrderAdapter(this@SiteListActivity)
        binding.siteRecyclerView.setAdapter(adapter)

        val addressId = SpUtils.decodeString("addressId")
        // An empty id is passed when nothing is stored, and the model is left to decide which
        // address that means.
        model?.fetchDefaultAddress(if (TextUtils.isEmpty(addressId)) "" else addressId)

        // Observers are registered after the fetch call, and LiveData still delivers a value that
        // was already set once the owner is active.
        model?.defaultAddress?.observe(this, addressObserver)

        model?.exchangeDetail?.observe(this, orderObserver)

        bindConvertEntity(convertEntity)
    }

    /**
     * Requires a non-null entity with a non-null sku_list. For items with point 50 × num 2 and
     * point 30 × num 1, the total is 130.
     */
    private fun bindConvertEntity(entity: ConvertEntity?) {
        var bigDecimal = BigDecimal(0.0)
        for (bean in entity!!.sku_list!!) {
            bigDecimal =
                bigDecimal.add(bean.point.multiply(BigDecimal.valueOf(bean.num.toLong())))
        }
        // The "#" pattern prints no decimals and rounds half-even, so 12.5 shows as "12".
        val df = DecimalFormat("#")

        binding.footerText.text =
            getString(R.string.total_) + df.format(bigDecimal) + getString(
                R.string.points
            )

        // The adapter gets the same list whose total was just computed, so the footer and the rows
        // start out consistent.
        adapter?.setList(entity.sku_list)
        totalPoint = bigDecimal
    }

    /**
     * Called when a quantity goes up. It recomputes the total and then animates a marker from the
     * tapped view toward the footer.
     */
    override fun onNumChanged(view: View?, fb: ConvertEntity.SkuListBean) {
        updateSelectedSku(fb)

        val locations = IntArray(2)
        binding.footerText.getLocationInWindow(locations);
        // Moves the target x to the footer's horizontal centre and then 10dp left; y stays at the
        // footer's top edge.
        locations[0] = locations[0] + binding.footerText.width / 2 - PxUtils.dpToPx(10);

        ItemActionListener.startAnimation(
            view, locations,
            this@SiteListActivity, binding.contentLayout
        );
    }

    override fun onNumDecreased(fb: ConvertEntity.SkuListBean) {
        updateSelectedSku(fb)
    }

    /**
     * Recomputes the total from the adapter rows. A row with the same category_id as the changed
     * item is replaced by that item, so its new num counts even if the row holds a different
     * object. For rows (50, 1) and (30, 1), raising the first to 3 gives 150 + 30 = 180.
     */
    private fun updateSelectedSku(sku: ConvertEntity.SkuListBean) {
        selectedSku = sku

        var bigDecimal = BigDecimal(0.0)
        for (item in adapter!!.data) {
            var bean = item
            if (bean.category_id == sku.category_id) {
                bean = sku
            }
            bigDecimal =
                bigDecimal.add(bean.point.multiply(BigDecimal.valueOf(bean.num.toLong())))
        }
        val df = DecimalFormat("#")
        binding.footerText.text =
            getString(R.string.total_) + df.format(bigDecimal) + getString(
                R.string.points
            )
        totalPoint = bigDecimal
    }


    /**
     * Returns true only when the view is an EditText and the touch lies outside its window
     * rectangle. Edges count as outside because the comparisons are strict. A null or non-EditText
     * view returns false, so the keyboard stays untouched.
     */
    private fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击范围在文本框内，不处理事件
                view.requestFocus()
                false
            } else {
                true
            }
        }
        return false
    }

    @Throws(ParseException::class)
    override fun onViewClicked(v: View?) {
        super.onViewClicked(v)
        // With a known address the user picks from the list; otherwise the editor opens to create
        // one.
        if (v?.id == R.id.filter_layout) {
            if (addressData != null) {
                startActivityKt(AddressListActivity::class.java)
            } else {
                // The bundle is built but is not passed to startActivityKt.
                val bundle2 = Bundle()
                bundle2.putInt("type", 2)
                bundle2.putString("", "")
                startActivityKt(AddressRedactActivity::class.java)
            }
        } else if (v?.id == R.id.text_button) {
            if (addressData != null) {
                val builder = ExtendPop.Builder(this@SiteListActivity)

                // The title shows the current totalPoint, so it includes any quantity changes made
                // before the tap.
                val df = DecimalFormat("#")
                builder.setTitle(
                    getString(R.string.you) + " " + df.format(totalPoint) + getString(
                        R.string.points
                    ) + " " + getString(
                        R.string.tipsXXXXXXs
                    )
                )
                builder.setCancelText(getString(R.string.key33))
                builder.setConfirmText(getString(R.string.confirm))
                builder.setCancelColor(R.color.common_text_color)
                builder.setConfirmColor(R.color.a4d6af)
                builder.setListener(object : PopupActionListener {
                    override fun onClick() {
                        // Checked again at confirm time, because an address refresh can clear
                        // addressData while the popup is open.
                        if (addressData != null) {
                            // When no quantity was ever changed, 1 is sent. Otherwise the num of
                            // the last changed item is sent, whichever row that was.
                            val num = if (selectedSku == null) 1L else selectedSku?.num?.toLong()
                            num?.let {
                                model?.exchangeGoods(
                                    exchangeId.toString(),
                                    addressData?.address_id.toString(),
                                    it
                                )
                            }
                        }
                    }
                })
                XPopup.Builder(this@SiteListActivity)
                    .customAnimator(DefaultPopupAnimator())
                    .asCustom(builder.build())
                    .show()
            } else {
                ToastUtil.show(getString(R.string.base_set_address))
            }
        }
    }

    /**
     * Dropping the stored id means the next visit asks for an address with an empty id instead of
     * reusing this choice.
     */
    override fun onLeftClick() {
        super.onLeftClick()
        SpUtils.removeKey("addressId")
    }

    private fun updateAddressView(activity: SiteListActivity, s: String?) {
        try {
            // Any parse or cast failure lands in the catch block, which leaves the views and
            // addressData as they were.
            val data = JsonUtil.fromJson(s, DefaultEntity::class.java) as DefaultEntity
            val params = activity.binding.filterLayout.layoutParams
            activity.binding.filterLayout.requestLayout()
            // 2000 is the success code checked here. A non-success reply, or success with null
            // data, clears addressData and shrinks the row to 64dp.
            if (data.code == 2000) {
                if (data.data != null) {
                    activity.addressData = data.data
                    // 90dp fits the two-line layout (name and phone, then address); the empty
                    // state uses 64dp.
                    params.height = PxUtils.dpToPx(90)
                    activity.binding.summaryText.visibility = View.VISIBLE


                    SpanUtils.with(activity.binding.emptyText)
                        .append(activity.addressData?.consignee.toString())
                        .setFontSize(15, true)
                        .setTypeface(Typeface.createFromAsset(activity.assets, "medium.otf"))
                        .setForegroundColor(activity.resources.getColor(R.color.common_text_color))
                        .appendSpace(PxUtils.dpToPx(6))
                        .append(activity.addressData?.tel.toString())
                        .setFontSize(14, true)
                        .setTypeface(Typeface.createFromAsset(activity.assets, "regular.otf"))
                        .setForegroundColor(activity.resources.getColor(R.color.common_text_color))
                        .create()
                    activity.binding.summaryText.text =
                        activity.addressData?.address + " , " + activity.addressData?.city
                    // Stores the shown address id, so later refreshes from events 206 or 208 fetch
                    // the same address.
                    SpUtils.encode("addressId", activity.addressData?.address_id)
                } else {
                    activity.addressData = null
                    params.height = PxUtils.dpToPx(64)
                    activity.binding.emptyText.setText(R.string.empty_address)
                    activity.binding.summaryText.visibility = View.GONE
                }

                // In these two regions the postcode line is hidden. Elsewhere it shows the label
                // and an empty value when data is null.
                if (VooUtils.isIndonesia() || VooUtils.isMalaysia()) {
                    activity.binding.titleText.visibility = View.GONE
                } else {
                    activity.binding.titleText.visibility = View.VISIBLE
                    activity.binding.titleText.text =
                        activity.getString(R.string.postcode) + " " + data.data?.post_code.orEmpty()
                }

                // The second button is shown only for an address whose is_default equals 1.
                if (data.data?.is_default == 1) {
                    activity.binding.secondButton.visibility = View.VISIBLE
                } else {
                    activity.binding.secondButton.visibility = View.GONE
                }
            } else {
                activity.addressData = null
                params.height = PxUtils.dpToPx(64)
                activity.binding.emptyText.setText(R.string.empty_address)
                activity.binding.summaryText.visibility = View.GONE
            }
            // Requested after the height change so the new params take effect.
            activity.binding.filterLayout.requestLayout()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked only on ACTION_DOWN, so a gesture hides the keyboard at most once. The event is
        // always passed on to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (isOutsideEditText(currentFocus, ev)) {
                VooUtils.hideEditTextKeyboard(this@SiteListActivity, currentFocus)
                currentFocus?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onEventMessage(message: EventMessage?) {
        // Codes 206 and 208 refresh using the stored id. Code 274 carries the id in data as a
        // String and fetches that address directly.
        if (message?.code == 206 || message?.code == 208) {
            val addressId = SpUtils.decodeString("addressId")
            model?.fetchDefaultAddress(if (TextUtils.isEmpty(addressId)) "" else addressId)

        } else if (message?.code == 274) {
            val addressId = message.data as String
            model?.fetchDefaultAddress(addressId)
        }
    }
}
