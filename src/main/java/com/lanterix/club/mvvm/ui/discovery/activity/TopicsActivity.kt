/*
 * Shows one topic: it reads a topic id from the launching intent, asks DiscoveryModel to load that
 * topic, and fills the header from the observed result. It also hosts a ViewPager with two
 * post-list fragments and a RecyclerView tab strip. Tab clicks and page swipes both go through the
 * shared selectedIndex, which keeps each tab's isOpen flag and the current page in step and posts
 * a pair of EventBus messages. As the app bar collapses, a pinned title bar fades in. When the
 * screen is destroyed, it releases video players by tag.
 */
package com.lanterix.club.mvvm.ui.discovery.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.VideoBaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.PublishDialog
import com.lanterix.club.databinding.TopicsActivityBinding
import com.lanterix.club.mvvm.entity.TitleEntity
import com.lanterix.club.mvvm.entity.TopicsEntity
import com.lanterix.club.mvvm.ui.coupon.adapter.FragmentAdapter
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.fragment.HottestFragment
import com.lanterix.club.mvvm.ui.discovery.fragment.LatestFragment
import com.lanterix.club.mvvm.ui.posted.adapter.IndicatorAdapter
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import xyz.doikki.videoplayer.player.VideoView

class TopicsActivity : VideoBaseActivity<VideoView>() {

    private val binding by lazy { TopicsActivityBinding.inflate(layoutInflater) }

    /**
     * These stay null until initTabs runs after the app bar's first layout pass.
     */
    private var fragments: MutableList<Fragment>? = null
    private var tabTitles: MutableList<TitleEntity>? = null
    private var indicatorAdapter: IndicatorAdapter? = null

    /**
     * If the factory yields null, every later call through this reference is skipped, so no topic
     * loads.
     */
    private var discoveryModel: DiscoveryModel? = null

    private var topicId: String = ""

    override fun createContentView(): View {
        return binding.root
    }

    override fun onViewClicked(v: View?) {
        // Only publishIv is handled here; clicks on any other view are ignored.
        when (v?.id) {
            R.id.publishIv -> {
                XPopup.Builder(this).isDestroyOnDismiss(true)
                    .atView(v)
                    .asCustom(PublishDialog(this)).show()
            }
        }
    }


    override fun initContent(savedInstanceState: Bundle?) {
        // A missing extra is a null String?, and calling toString on it gives the text "null", not
        // an empty id.
        topicId = intent.getStringExtra("topic_id").toString()

        discoveryModel = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)

        initAppBarListener()
        discoveryModel?.let { collectUiState(it.uiState) }

        debounceClicks(binding.publishIv)


        // Posting defers initTabs until the app bar has been measured. Run directly, getHeight
        // would still be 0 and the offset passed to the fragments would be the whole screen
        // height.
        binding.appBar.post { initTabs() }


        // The load is started first and then the LiveData is observed; each value it emits is
        // passed to bindTopic.
        discoveryModel?.findTopic(topicId)
        discoveryModel?.topic?.observe(this, entityObserver)


        binding.backImage.setOnClickListener(::onBackClick)

    }

    private fun onBackClick(v : View) {
        finish()
    }


    private val entityObserver: Observer<TopicsEntity> = Observer { bindTopic(it) }

    private fun bindTopic(bean: TopicsEntity) {
        GlideUtils.loadTest(this,bean.img,binding.image)
        GlideUtils.headTest(this,bean.icon,binding.shapeImage)
        binding.timeText.text = "#"+bean.subject
        binding.marqueeText.text = "#"+bean.subject
        binding.text.text = bean.views.toString()+ " "+ getString(R.string.interested)
        // Builds one styled line: the post count in medium black, a six-space gap, then the label
        // in regular grey. Both typefaces are loaded from assets on each bind.
        SpanUtils.with(binding.titleText).append(bean.posts).setForegroundColor(resources.getColor(R.color.black))
            .setTypeface(Typeface.createFromAsset(assets,"medium.otf"))
            .appendSpace(6).append(getString(R.string.PostCount)).setTypeface(Typeface.createFromAsset(assets,"regular.otf"))
            .setForegroundColor(resources.getColor(R.color.color_A3A8AD)).create()

        binding.nameText.text = bean.message

        // Shows up to three viewer avatars, and users past the third are ignored. With an empty
        // list no avatar view is touched, so each keeps whatever visibility the layout gave it.
        if(bean.view_user.size == 1){
            binding.firstImage.visibility = View.VISIBLE
            GlideUtils.headTest(this,bean.view_user[0].avatar,binding.firstImage)
        }else if( bean.view_user.size == 2){
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            GlideUtils.headTest(this,bean.view_user[0].avatar,binding.firstImage)
            GlideUtils.headTest(this,bean.view_user[1].avatar,binding.secondImage)
        }else if(bean.view_user.size >= 3){
            binding.firstImage.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.VISIBLE
            GlideUtils.headTest(this,bean.view_user[0].avatar,binding.firstImage)
            GlideUtils.headTest(this,bean.view_user[1].avatar,binding.secondImage)
            GlideUtils.headTest(this,bean.view_user[2].avatar,binding.thirdImage)
        }

    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // AppBarLayout reports offsets of zero or below while collapsing, so the magnitude is
        // used.
        val abs = Math.abs(verticalOffset)
        if (abs == 0) {
            //完全展开
            binding.backImage.setImageResource(R.drawable.white_back)
            binding.tagsLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.marqueeText.setTextColor(Color.argb(0, 0, 0, 0))
        } else if (abs > binding.tagsLayout.getHeight()) {
            //完全折叠
            binding.backImage.setImageResource(R.drawable.icon_black_back)
            binding.tagsLayout.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            binding.marqueeText.setTextColor(resources.getColor(R.color.black))
        } else {
            // Fades both views in proportion to the scroll. With a tagsLayout height of 100 and
            // abs 40, alphaPercent is 0.6 and alpha is (1-0.6)*255 = 102. At abs equal to the
            // height, this branch gives alpha 255.
            val alphaPercent: Float = (1 - abs / binding.tagsLayout.getHeight().toFloat())
            binding.marqueeText.setTextColor(
                Color.argb(
                    ((1 - alphaPercent) * 255).toInt(), 0, 0, 0
                )
            )
            binding.tagsLayout.setBackgroundColor(
                Color.argb(
                    ((1 - alphaPercent) * 255).toInt(),
                    255,
                    255,
                    255
                )
            ) //渐变色
        }
    }

    /**
     * Handles a tap in the tab strip. The flags are updated here, so by the time setCurrentItem
     * fires onPageSelected, selectedIndex already matches and only the events are posted.
     */
    private fun onTabItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (selectedIndex != position) {
            // 更新上一个 item 的选中状态
            if (selectedIndex != -1) {
                // Clears the old tab before the new one is set, so only one item has isOpen true.
                val lastValue = indicatorAdapter?.data?.get(selectedIndex)
                lastValue?.isOpen = false
                indicatorAdapter?.notifyItemChanged(selectedIndex)
            }

            // 更新当前选中 item
            selectedIndex = position

            indicatorAdapter?.data?.get(selectedIndex)?.isOpen = true
            indicatorAdapter?.notifyItemChanged(selectedIndex)
        }

        // A click on the page already shown posts these events here; for another page,
        // onPageSelected posts them.
        if (selectedIndex == 0 && binding.viewPager.currentItem == 0) {
            EventBusUtils.postEvent(EventMessage(123))
            EventBusUtils.postEvent(EventMessage(787))
        } else if (selectedIndex == 1 && binding.viewPager.currentItem == 1) {
            EventBusUtils.postEvent(EventMessage(456))
            EventBusUtils.postEvent(EventMessage(786))
        }

        // Syncs the pager to the tapped tab. If the page is already showing, this does nothing and
        // the events above cover it.
        binding.viewPager.setCurrentItem(selectedIndex)

    }

    /**
     * -1 means no tab is chosen yet; initTabs sets 0 before any listener is attached.
     */
    private var selectedIndex: Int = -1
    private fun initTabs() {

        // The height below the app bar, given to both fragments. For example, a 2000 px screen
        // with a 600 px app bar gives 1400.
        val offset: Int = PxUtils.getDeviceHeightInPixel() - binding.appBar.getHeight()

        fragments = mutableListOf<Fragment>().apply {
            // Fragment order must match tabTitles and the index checks: index 0 is Hottest and
            // index 1 is Latest.
            add(HottestFragment.newInstance(1,topicId,true,offset)) //最热
            add(LatestFragment.newInstance(2,topicId,true,offset) ) //最新
        }

        //初始化标签
        tabTitles = mutableListOf<TitleEntity>().apply {
            add(TitleEntity("Hottest", false))
            add(TitleEntity("Latest", false))
        }


        //初始化指标
        indicatorAdapter = IndicatorAdapter()

        binding.recyclerView.adapter = indicatorAdapter

        selectedIndex = 0
        // Marks the first tab open before the list is handed to the adapter, so the strip first
        // shows Hottest selected, matching page 0.
        tabTitles?.get(selectedIndex)?.isOpen = true
        indicatorAdapter?.setList(tabTitles)

        indicatorAdapter?.setOnItemClickListener(::onTabItemClick)

        val fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = fragmentAdapter
        // A limit equal to the page count keeps both fragments alive, so switching tabs does not
        // recreate them.
        binding.viewPager.offscreenPageLimit = fragmentAdapter.count
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs on a swipe or after setCurrentItem. It mirrors the flag update in
            // onTabItemClick so both paths leave the strip in the same state.
            override fun onPageSelected(position: Int) {
                if (selectedIndex != position) {
                    // 更新上一个 item 的选中状态
                    if (selectedIndex != -1) {
                        val lastValue = indicatorAdapter?.data?.get(selectedIndex)
                        lastValue?.isOpen = false
                        indicatorAdapter?.notifyItemChanged(selectedIndex)
                    }

                    // 更新当前选中 item
                    selectedIndex = position

                    indicatorAdapter?.data?.get(selectedIndex)?.isOpen = true
                    indicatorAdapter?.notifyItemChanged(selectedIndex)
                }

                // Each page has its own pair of event codes, posted every time that page is
                // selected.
                if (selectedIndex == 0) {
                    EventBusUtils.postEvent(EventMessage(123))
                    EventBusUtils.postEvent(EventMessage(787))
                } else if (selectedIndex == 1) {
                    EventBusUtils.postEvent(EventMessage(456))
                    EventBusUtils.postEvent(EventMessage(786))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


    }

    private fun initAppBarListener() {
        // The lambda forwards every offset change, so the header fade tracks the scroll
        // continuously.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any player the VideoViewManager holds under these four tags. A tag spelled
        // differently where a player is added would not be matched here.
        getVideoViewManager().releaseByTag("hottestList");
        getVideoViewManager().releaseByTag("latestList");
        getVideoViewManager().releaseByTag("hottestFragment");
        getVideoViewManager().releaseByTag("LatestFragment");
    }

}
