/*
 * Shows one circle's details screen: a collapsing header with cover, avatar, name, post and
 * follower counts and a follow button, above a two-page pager of hottest and latest lists. On
 * start it reads the category id, builds the pager, then asks DiscoveryModel to load the circle
 * info, whose LiveData drives bindDetails. Follow and unfollow run in lifecycleScope with
 * callbacks that reload the circle info, so the button refreshes through that same observer. The
 * tab strip and the pager share selectedIndex, and both post paired events for the page shown.
 * Header colors fade as the AppBarLayout scrolls.
 */
package com.lanterix.club.mvvm.ui.discovery.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.CircleDetailsActivityBinding
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.VideoBaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.PublishDialog
import com.lanterix.club.mvvm.entity.CircleDeInfoEntity
import com.lanterix.club.mvvm.entity.TitleEntity
import com.lanterix.club.mvvm.ext.cancelFollow
import com.lanterix.club.mvvm.ext.followFollow
import com.lanterix.club.mvvm.ui.coupon.adapter.FragmentAdapter
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.fragment.HottestFragment
import com.lanterix.club.mvvm.ui.discovery.fragment.LatestFragment
import com.lanterix.club.mvvm.ui.posted.adapter.IndicatorAdapter
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import im_actions.ErrorListener
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.VideoView

class CircleDetailsActivity : VideoBaseActivity<VideoView>() {
    private val binding by lazy {
        CircleDetailsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Index of the highlighted tab; -1 means none is highlighted yet, and setupFragments sets it
     * to 0. Both the tab click path and onPageSelected read and write it, so it keeps the strip
     * and the pager in step.
     */
    private var selectedIndex = -1
    private var discoveryModel: DiscoveryModel? = null
    private var fragments: ArrayList<Fragment>? = null
    private var titles: ArrayList<TitleEntity>? = null
    private var indicatorAdapter: IndicatorAdapter? = null
    /**
     * Read in initContent before setupFragments, because both fragments receive it. The follow
     * callbacks also reuse it for their reload.
     */
    private var categoryId: String = ""

    /**
     * 清理资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the players registered under each of these four tags once the activity is torn
        // down.
        getVideoViewManager().releaseByTag("hottestList")
        getVideoViewManager().releaseByTag("latestList")
        getVideoViewManager().releaseByTag("hottestFragment")
        getVideoViewManager().releaseByTag("LatestFragment")
    }

    /**
     * 创建 ContentView
     */
    override fun createContentView(): View {
        return binding.root
    }

    /**
     * 初始化内容
     */
    override fun initContent(savedInstanceState: Bundle?) {
        // Calling toString on a missing extra yields the text "null", so categoryId is never a
        // Kotlin null.
        categoryId = intent.getStringExtra("category_id").toString()

        discoveryModel = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)

        // Registered before any data arrives, so the header colors follow scrolling from the first
        // frame.
        initAppBarListener()

        // 观察 UI 状态
        discoveryModel?.uiState?.let { collectUiState(it) }

        debounceClicks(binding.actionButton, binding.publishIv)

        // Must run after categoryId is set, since both fragments are created with it.
        setupFragments()

        discoveryModel?.loadCircleInfo(categoryId)
        // entityObserver is a property initialised when the activity is constructed, so it already
        // exists here even though it is declared further down. A value loaded before this line is
        // still delivered once the observer attaches.
        discoveryModel?.circleInfo?.observe(this, entityObserver)

        binding.closeImage.setOnClickListener { view ->
            onBackClick(this, view)
        }
    }

    /**
     * 观察圈子详情变化
     */
    private val entityObserver = Observer<CircleDeInfoEntity> { entity ->
        bindDetails(this, entity)
    }

    /**
     * Handlers live here as static functions that take the activity as an argument and reach its
     * private fields and binding through it.
     */
    companion object {
        /**
         * 绑定圈子详情
         */
        private fun bindDetails(
            activity: CircleDetailsActivity,
            bean: CircleDeInfoEntity
        ) {
            GlideUtils.loadTest(activity, bean.img, activity.binding.coverImage)
            GlideUtils.headTest(activity, bean.icon, activity.binding.shapeAvatarImage)
            activity.binding.countText.text = bean.category_name
            activity.binding.titleMarqueeText.text = bean.category_name
            // Builds "<posts> posts" as one styled text: the count in medium weight and dark
            // color, six spaces, then the label in regular weight and grey. The follower line
            // below follows the same pattern.
            SpanUtils.with(activity.binding.nameText)
                .append(bean.posts)
                .setForegroundColor(activity.resources.getColor(R.color.black_2F2324))
                .setTypeface(Typeface.createFromAsset(activity.assets, "medium.otf"))
                .appendSpace(6)
                .append(activity.getString(R.string.posts))
                .setTypeface(Typeface.createFromAsset(activity.assets, "regular.otf"))
                .setForegroundColor(activity.resources.getColor(R.color.black_999999))
                .create()
            SpanUtils.with(activity.binding.titleText)
                .append(bean.followers)
                .setTypeface(Typeface.createFromAsset(activity.assets, "medium.otf"))
                .setForegroundColor(activity.resources.getColor(R.color.black_2F2324))
                .appendSpace(6)
                .append(activity.getString(R.string.followers))
                .setTypeface(Typeface.createFromAsset(activity.assets, "regular.otf"))
                .setForegroundColor(activity.resources.getColor(R.color.black_999999))
                .create()
            activity.binding.timeText.text = bean.desc

            activity.updateFollowButton(bean.is_following)
            activity.binding.actionButton.setOnClickListener { view ->
                onFollowClick(bean, activity, view)
            }
        }

        /**
         * 关注按钮点击
         */
        private fun onFollowClick(
            bean: CircleDeInfoEntity,
            activity: CircleDetailsActivity,
            view: View
        ) {
            if (bean.is_following) {
                activity.lifecycleScope.launch {
                    cancelFollow(bean.category_id, CancelFollowCallback(activity, bean))
                }
            } else {
                activity.lifecycleScope.launch {
                    followFollow(bean.category_id, FollowCallback(activity, bean))
                }
            }
        }

        /**
         * Indicator item 点击
         */
        private fun onIndicatorItemClick(
            activity: CircleDetailsActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Clears the old tab and sets the new one, redrawing only those two rows. With the
            // initial -1 there is nothing to clear.
            if (activity.selectedIndex != position) {
                if (activity.selectedIndex != -1) {
                    val title = activity.indicatorAdapter?.data?.get(activity.selectedIndex) as TitleEntity?
                    title?.isOpen = false
                    activity.indicatorAdapter?.notifyItemChanged(activity.selectedIndex)
                }
                activity.selectedIndex = position
                val title = activity.indicatorAdapter?.data?.get(activity.selectedIndex) as TitleEntity?
                title?.isOpen = true
                activity.indicatorAdapter?.notifyItemChanged(activity.selectedIndex)
            }
            // currentItem still holds the old page here, so these pairs are posted only when the
            // tapped tab is already the page on screen. Tapping a different tab posts nothing
            // here; changing the page below fires onPageSelected, which posts the pair instead.
            if (activity.selectedIndex == 0 && activity.binding.viewPager.currentItem == 0) {
                EventBusUtils.postEvent(EventMessage(123))
                EventBusUtils.postEvent(EventMessage(787))
            } else if (activity.selectedIndex == 1 && activity.binding.viewPager.currentItem == 1) {
                EventBusUtils.postEvent(EventMessage(456))
                EventBusUtils.postEvent(EventMessage(786))
            }

            activity.binding.viewPager.currentItem = activity.selectedIndex
        }

        /**
         * AppBarLayout 滚动变化
         */
        private fun onOffsetChanged(
            activity: CircleDetailsActivity,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {

            // verticalOffset is zero or negative while collapsing, so the absolute value is the
            // distance scrolled.
            val totalScrollRange = Math.abs(verticalOffset)
            if (totalScrollRange == 0) {
                // Expanded state
                activity.binding.closeImage.setImageResource(R.drawable.icon_small_to)
                activity.binding.contentLayout.setBackgroundColor(0)
                activity.binding.titleMarqueeText.setTextColor(Color.argb(0, 0, 0, 0))
            } else if (totalScrollRange > activity.binding.contentLayout.height) {
                // Collapsed state
                activity.binding.closeImage.setImageResource(R.drawable.icon_to)
                activity.binding.contentLayout.setBackgroundColor(activity.resources.getColor(R.color.white))
                activity.binding.titleMarqueeText.setTextColor(activity.resources.getColor(R.color.black_2F2324))
            } else {
                // Intermediate state
                val alpha = 255 * (1 - (1 - totalScrollRange.toFloat() / activity.binding.contentLayout.height))
                activity.binding.titleMarqueeText.setTextColor(Color.argb(alpha.toInt(), 0, 0, 0))

                activity.binding.contentLayout.setBackgroundColor(
                    Color.argb(
                        alpha.toInt(),
                        255,
                        255,
                        255
                    )
                )
            }
        }

        /**
         * 返回点击
         */
        private fun onBackClick(activity: CircleDetailsActivity, view: View) {
            activity.finish()
        }
    }

    /**
     * 绑定 ViewPager & Fragments
     */
    private fun setupFragments() {
        // Height handed to each fragment: screen height minus the app bar's collapsed height. For
        // example, 2000 px minus 150 px gives 1850.
        val deviceHeight: Int = PxUtils.getDeviceHeightInPixel() - binding.appBarLayout.minimumHeight
        fragments = ArrayList()
        fragments?.add(
            HottestFragment.newInstance(
                1,
                categoryId,
                false,
                deviceHeight
            )
        )
        fragments?.add(
            LatestFragment.newInstance(
                2,
                categoryId,
                false,
                deviceHeight
            )
        )

        titles = ArrayList()
        // The order must match the fragments list, since a tab's position is used directly as the
        // pager index.
        titles?.add(TitleEntity("Hottest", false))
        titles?.add(TitleEntity("Latest", false))
        indicatorAdapter = IndicatorAdapter()
        binding.recyclerView.adapter = indicatorAdapter
        selectedIndex = 0
        titles?.get(0)?.isOpen = true
        indicatorAdapter?.setList(titles)
        indicatorAdapter?.setOnItemClickListener { adapter, view, position ->
            onIndicatorItemClick(this@CircleDetailsActivity, adapter, view, position)
        }

        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        // A limit equal to the page count (two) keeps both fragments alive while the user swipes.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Mirrors onIndicatorItemClick for swipes and for code that sets the page. It updates
            // the highlight, then always posts the pair of events that belongs to the new page.
            override fun onPageSelected(position: Int) {
                if (selectedIndex != position) {
                    if (selectedIndex != -1) {
                        val title = indicatorAdapter?.data?.get(selectedIndex) as TitleEntity?
                        title?.isOpen = false
                        indicatorAdapter?.notifyItemChanged(selectedIndex)
                    }
                    selectedIndex = position
                    val title = indicatorAdapter?.data?.get(selectedIndex) as TitleEntity?
                    title?.isOpen = true
                    indicatorAdapter?.notifyItemChanged(selectedIndex)
                }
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

    /**
     * AppBarLayout 监听
     */
    private fun initAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onOffsetChanged(this, appBarLayout, verticalOffset)
            })
    }

    /**
     * 更新关注按钮状态
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        // The followed state uses the same light color twice, giving a flat background. The
        // unfollowed state uses two accent colors.
        if (isFollowed) {
            binding.actionButton.text = getString(R.string.following)
            val colors = intArrayOf(
                resources.getColor(R.color.white_F4F4F7),
                resources.getColor(R.color.white_F4F4F7)
            )
            binding.actionButton.setTextColor(resources.getColor(R.color.black_5E5551))
            binding.actionButton.helper?.setBackgroundColorNormalArray(colors)
        } else {
            binding.actionButton.text = getString(R.string.follow)
            val colors = intArrayOf(
                resources.getColor(R.color.color_main_accent),
                resources.getColor(R.color.color_link_accent)
            )
            binding.actionButton.setTextColor(resources.getColor(R.color.white))
            binding.actionButton.helper?.setBackgroundColorNormalArray(colors)
        }
    }

    /**
     * Only the publish icon is handled here; it opens PublishDialog anchored to the icon, and the
     * dialog is destroyed when dismissed. Any other id is ignored.
     */
    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.publishIv -> {
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .atView(
                        view
                    ).asCustom(
                        PublishDialog(
                            this
                        )
                    ).show()
            }
        }
    }

    /**
     * 取消关注回调
     */
    class CancelFollowCallback : ErrorListener<String?> {
        private val activity: CircleDetailsActivity
        private val entity: CircleDeInfoEntity

        constructor(activity: CircleDetailsActivity, entity: CircleDeInfoEntity) {
            this.activity = activity
            this.entity = entity
        }

        /**
         * The reload goes back through circleInfo, entityObserver and bindDetails, so the new
         * follow state comes from the loaded data and is not set locally.
         */
        override fun onSuccess(data: String?) {
            activity.discoveryModel?.loadCircleInfo(activity.categoryId)

            EventBusUtils.postEvent(EventMessage(836, entity.category_id))
        }

        override fun onError() {}
    }

    /**
     * 关注圈子回调
     */
    class FollowCallback : ErrorListener<String?> {
        private val activity: CircleDetailsActivity
        private val entity: CircleDeInfoEntity

        constructor(activity: CircleDetailsActivity, entity: CircleDeInfoEntity) {
            this.activity = activity
            this.entity = entity
        }

        override fun onSuccess(data: String?) {
            activity.discoveryModel?.loadCircleInfo(activity.categoryId)

            EventBusUtils.postEvent(EventMessage(835, entity.category_id))
        }

        override fun onError() {

        }
    }
}
