/*
 * Hosts three MyCoinsFragment pages in a ViewPager under a tab strip built with MagicIndicator's
 * CommonNavigator. The fragment order and the titles array must match, because tab index i both
 * shows titles[i] and selects page i. ViewPagerHelper.bind keeps the strip in step with swipes.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lanterix.club.R
import com.lanterix.club.databinding.MyCoinsActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.ui.coupon.adapter.FragmentAdapter
import com.lanterix.club.mvvm.ui.integral.fragment.MyCoinsFragment
import com.lanterix.club.view.OverwriteTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 我的金币
 */
class MyCoinsActivity : BaseActivity() {
    private val binding: MyCoinsActivityBinding by lazy {
        MyCoinsActivityBinding.inflate(layoutInflater)
    }
    private var fragments: MutableList<MyCoinsFragment>? = null
    /**
     * getCount returns this array's size, so adding a tab means adding a fragment at the same
     * position as well.
     */
    private val titles = arrayOf(
        "AII",
        "Income",
        "Expend"
    )
    override fun createContentView(): View  = binding.root
    override fun initContent(savedInstanceState: Bundle?) {
        initViews()
    }

    private fun initViews() {
        binding.topBar.setOnLeftAndRightClickListener(this)
        fragments = ArrayList()
        fragments?.add(MyCoinsFragment.newInstance(0)) //全部
        fragments?.add(MyCoinsFragment.newInstance(1)) //收入
        fragments?.add(MyCoinsFragment.newInstance(2)) //支出

        val fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.apply {
            adapter = fragmentAdapter
            // Setting the offscreen limit to the adapter's page count keeps every fragment alive
            // instead of recreating it when the user moves between tabs.
            offscreenPageLimit = fragmentAdapter.count
        }

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the navigator's full width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    mode = 0
                    // The underline is 1dp tall, converted to pixels for the current screen
                    // density.
                    lineHeight = UIUtil.dip2px(context, 1.0).toFloat()
                    setColors(resources.getColor(R.color.color_171717))
                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = OverwriteTitleView(context).apply {
                    text = titles[index]
                    normalColor = resources.getColor(R.color.color_C2C1C2)
                    selectedColor = resources.getColor(R.color.color_171717)
                    textSize = 16f
                    includeFontPadding = false
                }
                // Tapping a title moves the pager to that index, and the bound pager then moves
                // the indicator.
                titleView.setOnClickListener { binding.viewPager.currentItem = index }
                return titleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Links pager scroll and selection events to the indicator, so swiping moves the underline
        // and switches the title colors.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }
}
