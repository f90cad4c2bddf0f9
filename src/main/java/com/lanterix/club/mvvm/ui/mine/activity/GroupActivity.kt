/*
 * Shows two GroupFragment pages for the same user_id, built with arguments 1 and 2, in a ViewPager
 * under a MagicIndicator tab strip. A page-change listener keeps the strip and the pager in step.
 * The visible labels are titleText and emptyText above the strip: the selected page's label is set
 * in bold.otf and the other in medium.otf. Counts for the two labels arrive as EventMessage codes
 * 660 and 661. The starting page comes from the "mItem" extra.
 */
package com.lanterix.club.mvvm.ui.mine.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanterix.club.R
import com.lanterix.club.databinding.GroupActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.ui.coupon.adapter.FragmentAdapter
import com.lanterix.club.mvvm.ui.mine.GroupFragment
import com.lanterix.club.view.OverwriteTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@EventSubscribe
class GroupActivity : BaseActivity() {
    private var fragments: MutableList<GroupFragment> = java.util.ArrayList()
    /**
     * The tab count comes from this array, so it must match the two fragments. Its entries are
     * empty, so the tab views show no text and the labels carry the names.
     */
    private val titles = arrayOf("", "")
    private var userId = ""
    private val binding: GroupActivityBinding by lazy { GroupActivityBinding.inflate(layoutInflater) }
    var selectedIndex = 0

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        userId = intent.getStringExtra("user_id").toString()
        binding.topBar.setTitle(intent.getStringExtra("title"))
        binding.topBar.setOnLeftAndRightClickListener(this)
        // When "mItem" is absent, the default of 0 opens the first page.
        selectedIndex = intent.getIntExtra("mItem",selectedIndex)
        // The same bold/medium rule is repeated in onPageSelected, so the two must be changed
        // together.
        if (selectedIndex == 0) {
            binding.titleText.typeface = Typeface.createFromAsset(assets, "bold.otf")
            binding.emptyText.typeface = Typeface.createFromAsset(assets, "medium.otf")
        } else {
            binding.titleText.typeface = Typeface.createFromAsset(assets, "medium.otf")
            binding.emptyText.typeface = Typeface.createFromAsset(assets, "bold.otf")
        }
        initViewPager()
    }

    private fun initViewPager() {
        fragments = java.util.ArrayList()
        fragments.add(GroupFragment.newInstance(1, userId))
        fragments.add(GroupFragment.newInstance(2, userId))
        val fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = fragmentAdapter
        // A limit equal to the page count (2) keeps both fragments alive when switching tabs.
        binding.viewPager.offscreenPageLimit = fragmentAdapter.count
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two tabs across the full width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            //设置tab数量
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {

                //设置标题栏属性
                val simplePagerTitleView = OverwriteTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.interactive_text_color))
                simplePagerTitleView.selectedColor =
                    resources.getColor(R.color.interactive_text_color)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setIncludeFontPadding(false)
                // A tab tap only moves the pager. The indicator follows through the page-change
                // listener below.
                simplePagerTitleView.setOnClickListener {
                    onTitleClick(index, it)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_MATCH_EDGE makes the line span the whole tab width.
                indicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                //引导线的颜色
                indicator.setColors(resources.getColor(R.color.interactive_text_color))
                //引导线高度
                indicator.lineHeight = UIUtil.dip2px(context, 1.0).toFloat()
                return indicator
            }
        }
        binding.tabIndicator.navigator = commonNavigator
        // The indicator is not bound to the pager any other way, so each pager event is forwarded
        // to it here.
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            //滑动过程中将偏移以及当前的页面传递给指示器
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            //选中页面时通知指示器进行变化
            override fun onPageSelected(position: Int) {
                binding.tabIndicator.onPageSelected(position)
                if (position == 0) {
                    binding.titleText.typeface = Typeface.createFromAsset(assets, "bold.otf")
                    binding.emptyText.typeface = Typeface.createFromAsset(assets, "medium.otf")
                }else {
                    binding.titleText.typeface = Typeface.createFromAsset(assets, "medium.otf")
                    binding.emptyText.typeface = Typeface.createFromAsset(assets, "bold.otf")
                }
            }

            override fun onPageScrollStateChanged(steate: Int) {
                binding.tabIndicator.onPageScrollStateChanged(steate)
            }
        });
        // This is set after the listener is added, so a nonzero start fires onPageSelected and
        // moves the indicator. A start of 0 fires nothing and leaves the indicator in its default
        // first position.
        binding.viewPager.currentItem = selectedIndex
    }

    /**
     * 点击标题切换到对应页面
     * @param index
     * @param view
     */
    private fun onTitleClick(index: Int, view: View) {
        binding.viewPager.currentItem = index
    }

    /**
     * Code 660 writes its count into titleText and 661 into emptyText; for example, data 12 gives
     * the string resource followed by "(12)". message.data must be an Int, or the cast throws.
     */
    override fun onEventMessage(message: EventMessage?) {
        when (message?.code) {
            660 -> {
                val data = message.data as Int
                binding.titleText.text = getString(R.string.dynamic)+ "(" + data + ")"
            }
            661 -> {
                val data = message.data as Int
                binding.emptyText.text = getString(R.string.tab_title_discuss)+ "(" + data + ")"
            }
        }
    }

}
