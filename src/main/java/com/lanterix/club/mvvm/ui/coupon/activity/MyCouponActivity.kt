/*
 * Shows the user's coupons in three tabs, one MyCouponFragment per status index 0, 1 and 2, all
 * for the user_id passed in the intent. initTabs puts the fragments into a FragmentAdapter on the
 * ViewPager and builds a CommonNavigator indicator whose titles come from tabTitles.
 * ViewPagerHelper then keeps the indicator and the pager in step.
 */
package com.lanterix.club.mvvm.ui.coupon.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lanterix.club.R
import com.lanterix.club.databinding.MyCouuponActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.ui.coupon.adapter.FragmentAdapter
import com.lanterix.club.mvvm.ui.coupon.fragment.MyCouponFragment
import com.lanterix.club.view.OverwriteTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MyCouponActivity : BaseActivity() {
    private val binding: MyCouuponActivityBinding by lazy {
        MyCouuponActivityBinding.inflate(
            layoutInflater
        )
    }
    private var fragments: MutableList<MyCouponFragment>? = null
    /**
     * Read from the "user_id" intent extra; it is null when the extra is absent and is then passed
     * as-is to every fragment.
     */
    private var userId: String? = null
    /**
     * Titles match the fragment status values by index (0 Unused, 1 Used, 2 Expired), so this
     * array and the fragment list must keep the same length and order.
     */
    private val tabTitles = arrayOf("Unused", "Used", "Expired")

    override fun createContentView(): View {
        return binding.getRoot()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        userId = getIntent().getStringExtra("user_id")
        initTabs()
    }

    private fun initTabs() {
        binding.topBar.setOnLeftAndRightClickListener(this) //设置标题栏点击监听
        fragments = ArrayList<MyCouponFragment>()
        fragments!!.add(MyCouponFragment.newInstance(userId, 0))
        fragments!!.add(MyCouponFragment.newInstance(userId, 1))
        fragments!!.add(MyCouponFragment.newInstance(userId, 2))
        val adapter = FragmentAdapter(supportFragmentManager, fragments!!)
        binding.viewPager.setAdapter(adapter)
        // The limit equals the page count, 3, so all three fragments stay alive while the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount())

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = OverwriteTitleView(context)
                simplePagerTitleView.setText(tabTitles[index])
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.title))
                // The normal and selected colors are the same, so only the line indicator marks
                // the current tab.
                simplePagerTitleView.setSelectedColor(resources.getColor(R.color.title))
                simplePagerTitleView.setTextSize(16f)
                simplePagerTitleView.setIncludeFontPadding(false)
                // Tapping a title moves the pager to that index, and the indicator follows through
                // ViewPagerHelper.
                simplePagerTitleView.setOnClickListener { view: View ->
                    binding.viewPager.setCurrentItem(
                        index
                    )
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(0)
                // Line thickness is 1dp, converted to pixels for the device's density.
                indicator.setLineHeight(UIUtil.dip2px(context, 1.0).toFloat())
                indicator.setColors(resources.getColor(R.color.text_shallow))
                return indicator
            }
        })
        binding.indicator.setNavigator(commonNavigator)
        // Binding after setNavigator lets pager scrolls and page changes move the indicator.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }
}
