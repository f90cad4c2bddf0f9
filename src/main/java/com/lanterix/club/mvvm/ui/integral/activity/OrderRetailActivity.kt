/*
 * Loads one points order by the "order_sn" intent extra and fills a detail screen from it.
 * initContent asks IntegralModel for the details and observes orderInfo; each emitted
 * OrderDetailsEntity goes through handleOrderDetails, which sets the status, recipient, address,
 * product, points and order number. The copy button puts the order number shown on screen onto the
 * clipboard.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.lanterix.club.R
import com.lanterix.club.databinding.OrderRetailActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.OrderDetailsEntity
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils

class OrderRetailActivity : BaseActivity() {
    private val binding by lazy { OrderRetailActivityBinding.inflate(layoutInflater) }
    private var model: IntegralModel? = null
    private var orderSn: String? = null
    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        orderSn = intent.getStringExtra("order_sn")
        model = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        model?.uiState?.let { this.collectUiState(it) }
        debounceClicks(binding.copyTv)
        model?.fetchOrderDetail(orderSn.toString())
        model?.orderInfo?.observe(this, detailsObserver)
    }

    override fun onViewClicked(view: View?) {
        if(view?.id ==R.id.copyTv){
            // Copies whatever quantityText shows, which handleOrderDetails sets to order_sn;
            // before details load, this is the layout's initial text.
            ClipboardUtils.copyText(binding.quantityText.text.toString())
            ToastUtil.show(getString(R.string.copied_successfully))
        }
    }

    fun handleOrderDetails(bean: OrderDetailsEntity) {
        // Checks run in order and the first match wins: status 1 with delivery 0 is packaging, 1
        // with 1 is in transit, status 3 or delivery 3 is received, and status 2 is cancelled. Any
        // other pair leaves addressText unchanged. Example: status 1 with delivery 3 fails the
        // first two checks and shows received.
        if (bean.order_status == 1 && bean.delivery_status == 0) {
            binding.addressText.setText(R.string.packaging)
        } else if (bean.order_status == 1 && bean.delivery_status == 1) {
            binding.addressText.setText(R.string.in_transit)
        } else if (bean.order_status == 3 || bean.delivery_status == 3) {
            binding.addressText.setText(R.string.received)
        } else if (bean.order_status == 2) {
            binding.addressText.setText(R.string.cancelled)
        }
        // remarkText shows the consignee at 15sp in medium.otf, then a 6dp gap, then the phone at
        // 14sp in regular.otf.
        SpanUtils.with(binding.remarkText)
            .append(bean.consignee.toString())
            .setFontSize(15, true).setTypeface(Typeface.createFromAsset(assets, "medium.otf"))
            .setForegroundColor(resources.getColor(R.color.text_three))
            .appendSpace(PxUtils.dpToPx(6))
            .append(bean.tel.toString()).setFontSize(14, true)
            .setTypeface(Typeface.createFromAsset(assets, "regular.otf"))
            .setForegroundColor(resources.getColor(R.color.text_three))
            .create()
        binding.phoneText.setText(bean.address + " , " + bean.city)
        binding.orderNumberText.setText(bean.goods_name)
        // The postal line is hidden when either VooUtils check is true. Otherwise it shows the
        // postal label followed by post_code.
        if (VooUtils.isIndonesia()||VooUtils.isMalaysia()){
            binding.totalText.visibility=View.GONE
        }else{
            binding.totalText.visibility=View.VISIBLE
            binding.totalText.setText(getString(R.string.postal)+bean.post_code)
        }

        GlideUtils.squareTest(this, bean.goods_image, binding.imageIv)
        // Example: point 500 shows "500" plus the points label here. The footer shows the
        // application label, 500, a space and the points label.
        binding.dateText.setText(bean.point.toString() + getString(R.string.points))
        binding.footerText.setText(getString(R.string.application) + bean.point + " " + getString(R.string.points))
        binding.quantityText.setText(bean.order_sn)
        binding.priceText.setText(TimeUtils.getTimeFormat7(bean.order_time))
    }


    /**
     * 订单详情的观察者
     */
    private val detailsObserver =
        Observer<OrderDetailsEntity> { bean ->
            handleOrderDetails(bean)
        }
}
