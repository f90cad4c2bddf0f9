/*
 * Drives a home feed screen: it asks HomeModel for today's sign-in state, a navigation strip,
 * banners and a paged thread list, and renders each LiveData result into the matching view. The
 * thread list is shown only when VooUtils reports a login. Thread results pass through
 * onThreadsLoaded, which replaces or appends rows according to the page that was requested and, on
 * page 1, auto-plays row 0. A single VideoView is moved into whichever video row is being played.
 * Scrolling runs checkVisibleVideo, which releases the player when its row leaves view and starts
 * it in the first row whose container is more than a third visible. playingPosition,
 * pendingPosition and playOnScroll are shared playback state read by onResume and onHiddenChanged
 * to restart a video, and bus events update the row whose thread_id matches with partial
 * notifyItemChanged payloads.
 */
package com.lanterix.club.mvvm.ui.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import anim.ViewAnimUtils
import format.CountFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lanterix.club.R
import com.lanterix.club.databinding.HomeFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.BannerEntity
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.NavigationEntity
import com.lanterix.club.mvvm.entity.SignEntity
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.addPush
import com.lanterix.club.mvvm.ext.analytics
import com.lanterix.club.mvvm.ext.cancelLike
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.glancePostNum
import com.lanterix.club.mvvm.ext.hideView
import com.lanterix.club.mvvm.ext.popPush
import com.lanterix.club.mvvm.ext.saveImgVideo
import com.lanterix.club.mvvm.ext.showView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.supLike
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.activity.WebActivity
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.LikesActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.home.activity.VisibleRangeTracker
import com.lanterix.club.mvvm.ui.home.adapter.HomeAdapter
import com.lanterix.club.mvvm.ui.home.adapter.HomeBannerAdapter
import com.lanterix.club.mvvm.ui.home.adapter.NavigationAdapter
import com.lanterix.club.mvvm.ui.home.dkvideo.CompleteView
import com.lanterix.club.mvvm.ui.home.dkvideo.ControlView
import com.lanterix.club.mvvm.ui.home.dkvideo.ErrorView
import com.lanterix.club.mvvm.ui.home.dkvideo.PrepareView
import com.lanterix.club.mvvm.ui.home.dkvideo.StandardVideoController
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import com.lanterix.club.mvvm.ui.sign.SignInActivity
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import player.ProgressManagerImpl
import kotlinx.coroutines.launch
import im_actions.ErrorListener
import preview.PreviewData
import videocache.VideoListCache
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import player.VideoPlayerUtils
import java.io.Serializable
import kotlin.math.abs
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Acts as the adapter's item and child click listeners and as the refresh layout's refresh and
 * load-more listener, so HomeAdapter and the refresh layout call straight back into this fragment.
 */
@EventSubscribe
class HomeFragment : BaseFragment(), HomeAdapter.ItemActionListener, OnRefreshListener, OnLoadMoreListener,
    HomeAdapter.ChildClickListener {
    /**
     * One player shared by every video row; startVideoAt detaches it from its current parent and
     * inserts it into the container of the row to play.
     */
    private var player: VideoView? = null
    private var controller: StandardVideoController? = null
    private var errorView: ErrorView? = null
    private var completeView: CompleteView? = null
    private var titleView: TitleView? = null
    /**
     * Rebuilt on every image click and handed to PreviewActivity as its serializable preview list.
     */
    private var imageList: MutableList<PreviewData>? = null

    private var viewModel: HomeModel? = null
    /**
     * Page last applied to the adapter; it only changes in onThreadsLoaded, where it takes the
     * value of loadingPage.
     */
    private var pageIndex = 1
    /**
     * Page of the request most recently sent. If it is 1, the response replaces the list;
     * otherwise the response is appended.
     */
    private var loadingPage = 1
    private val pageSize = 10
    private var navigationAdapter: NavigationAdapter? = null
    private var bannerAdapter: HomeBannerAdapter? = null
    /**
     * Reset to a fresh empty list by onThreadsLoaded before buildThreadItems fills it, so each
     * response yields only its own batch of rows.
     */
    private var threadItems: MutableList<MemberItem<*>>? = null
    private var homeAdapter: HomeAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private val binding: HomeFragmentBinding by lazy { HomeFragmentBinding.inflate(layoutInflater) }
    /**
     * True after scrolling released the player and false after scrolling started one. onResume and
     * onHiddenChanged restore the pending video only while it is false.
     */
    private var playOnScroll: Boolean? = false
    /**
     * True for any non-zero app bar offset. Event 837 uses it to choose between scrolling to top
     * alone and scrolling to top plus a reload.
     */
    private var appBarCollapsed: Boolean? = false
    /**
     * Mirrors the last hidden value from onHiddenChanged; event 837 acts only while it is false.
     */
    private var isHiddenFlag: Boolean? = false
    /**
     * Adapter position whose container holds the player, or -1 when none. startVideoAt returns
     * early when asked for this same position.
     */
    private var playingPosition = -1
    /**
     * Position to restart later. It is copied from playingPosition when the player reports play
     * state 0 and is read by restorePlayback.
     */
    private var pendingPosition = -1
    /**
     * For each row the tracker reports as entering view, the row's model is read as a ThreadList
     * and glancePostNum is called with its thread_id.
     */
    private val scrollStatusListener = object : VisibleRangeTracker.VisibilityListener {
        override fun onItemExited(position: Int) {
        }

        override fun onItemEntered(position: Int) {
            val memberItem = getAdapterOf(this@HomeFragment)?.data?.get(position)
            val threadList: ThreadList = memberItem?.model as ThreadList
            lifecycleScope.launch { glancePostNum(threadList.thread_id) }
        }
    }
    /**
     * Row last started by checkVisibleVideo. releaseVideo does not reset it, so it keeps the row
     * whose exit should release the player.
     */
    private var lastPlayedPosition = -1

    /**
     * Views, adapter, listeners and the player are set up before the first requests are sent, and
     * the observers are attached after them. LiveData still hands a value that is already set to a
     * newly added observer.
     */
    override fun initView(bundle: Bundle?) {
        // Runs first so a logged-out user sees only the login layout.
        updateLoginVisibility()
        viewModel = ViewModelFactory.getInstance()?.create(HomeModel::class.java)
        viewModel?.let { collectUiState(it.uiState) }
        initLoadSir(binding.refreshLayout)
        bindClickListeners(binding.tvSign, binding.btnLogin)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        initVideoPlayer(1)
        layoutManager = LinearLayoutManager(context)
        binding.secondList.layoutManager = layoutManager

        homeAdapter = HomeAdapter(this)
        binding.secondList.adapter = homeAdapter
        homeAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        homeAdapter?.setOnItemChildClickListener(this)
        (binding.secondList.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)

        homeAdapter?.setEmptyView(R.layout.layout_no_data)

        setupNavigationAndBanner()
        // Only detach matters. If the detached row's player_container holds the shared player as
        // its first child, playback is released, unless the player is in full screen.
        binding.secondList.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
                val vvp = playerContainer?.getChildAt(0)
                if (vvp != null && vvp == getPlayerOf(this@HomeFragment)) {
                    if (!getPlayerOf(this@HomeFragment)!!.isFullScreen) {
                        stopPlaybackOf(this@HomeFragment)
                    }
                }
            }
        })
        // Every scroll step re-runs the visibility check, so playback follows the row that is in
        // view.
        binding.secondList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkVisibleItem(this@HomeFragment)
            }
        })
        // Initial load: page 1 of ten threads with the fixed filter arguments 0, "", "", 0, which
        // onRefresh and event 656 also use.
        viewModel?.checkTodaySign()
        viewModel?.loadNavigation()
        viewModel?.loadBanners("1")
        viewModel?.loadThreadList(pageIndex, pageSize, 0, "", "", 0)
        viewModel?.sign?.observe(this, signObserver)
        viewModel?.navigationList?.observe(this, navigationObserver)
        viewModel?.banners?.observe(this, bannerObserver)
        viewModel?.thread?.observe(this, threadObserver)
        // Opens the filter popup anchored on filterImage; no login check is made here.
        binding.screenLayout.setOnClickListener { view ->
            activity?.let { popPush(it, binding.filterImage) }
        }
        binding.menuImage.setOnClickListener { view ->
            activity?.let {
                // The add menu opens only when VooUtils.noLoginJump returns true.
                if (VooUtils.noLoginJump(activity)) {
                    addPush(it, binding.menuImage)
                }
            }
        }
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                // Any offset other than 0 counts as collapsed: -1 gives true, 0 gives false.
                appBarCollapsed = (abs(i.toDouble()) != 0.0)
            }
        })
        // A separate tracker feeds the scroll-status listener, which records views for rows
        // entering the screen.
        val tracker = VisibleRangeTracker()
        tracker.attachTo(binding.secondList)
        tracker.setOnScrollStatusListener(this.scrollStatusListener)
        analytics(requireActivity(), "1", "HomeFragment")
    }

    override fun createRootView(): ConstraintLayout {
        return binding.root
    }

    /**
     * The sign-in screen opens only when noLoginJump returns true; the login button opens its
     * screen with no check.
     */
    override fun onViewClick(view: View?) {
        when (view?.getId()) {
            R.id.tv_sign -> if (VooUtils.noLoginJump(activity)) {
                activity?.let { startActivityKt(it, SignInActivity::class.java) }
            }

            R.id.btn_login -> startActivityKt(requireActivity(), RegisterLoginActivity::class.java)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page is requested; pageIndex only advances when its rows arrive, so the
        // response is treated as an append page.
        loadingPage = pageIndex + 1
        viewModel?.loadThreadList(loadingPage, pageSize, 0, "", "", 0)
    }

    /**
     * Both page counters go back to 1 before the request, so the answer replaces the list. After
     * pages 1 to 3 were loaded, pageIndex is 3, and a refresh makes the next response the new page
     * 1. Sign, navigation and banners are reloaded as well.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadingPage = 1
        viewModel?.checkTodaySign()
        viewModel?.loadNavigation()
        viewModel?.loadBanners("1")
        viewModel?.loadThreadList(pageIndex, pageSize, 0, "", "", 0)
    }

    /**
     * itemType 2 rows are built from type-1 threads and open DetailActivity. itemType 3 rows are
     * video rows and go to openVideoActivity. Other item types do nothing.
     */
    override fun onItemAction(position: Int, memberItem: MemberItem<*>?, isCommentPop: Int) {
        if (memberItem?.itemType == 2) {
            val threadList = memberItem?.model as ThreadList
            val bundle = Bundle()
            bundle.putString("thread_id", threadList.thread_id)
            bundle.putInt("isCommentPop", isCommentPop)
            bundle.putInt("type", 1)
            activity?.let { startActivityKt(it, DetailActivity::class.java, bundle) }
        } else if (memberItem?.itemType == 3) {
            openVideoActivity((memberItem?.model as ThreadList), position, isCommentPop)
        }
    }

    /**
     * With type 1 the like is toggled locally first: the count moves down by one if the thread was
     * recommended and up by one otherwise, and the flag flips. Only then is the matching request
     * sent, with an empty callback. Any other type opens LikesActivity for the thread.
     */
    override fun onLikeAction(position: Int, memberItem: MemberItem<*>?, type: Int) {
        val threadList = memberItem?.model as ThreadList
        if (type == 1) {
            val recommends =
                if (threadList.thread_is_recommend) CountFormatter.sub(
                    threadList.recommends,
                    "1",
                    2
                ) else CountFormatter.add(threadList.recommends, "1", 2)
            threadList.recommends = recommends
            if (threadList.thread_is_recommend) {
                threadList.thread_is_recommend = false
                lifecycleScope.launch { cancelLike(threadList.thread_id) { } }
            } else {
                threadList.thread_is_recommend = true
                lifecycleScope.launch { supLike(threadList.thread_id) { } }
            }
            // Sending the "like" payload lets the adapter rebind only the like part of the row.
            homeAdapter?.notifyItemChanged(position, "like")
        } else {
            val args = Bundle()
            args.putString("thread_id", threadList.thread_id)
            getAttachedContext()?.let { startActivityKt(it, LikesActivity::class.java, args) }
        }
    }

    /**
     * The follow request runs in the fragment's lifecycle scope, and FollowResultCallback updates
     * the row when it succeeds.
     */
    override fun onFollowClick(position: Int, memberItem: MemberItem<*>?) {
        val threadList = memberItem?.model as ThreadList
        lifecycleScope.launch {
            followUser(threadList.user_id, FollowResultCallback(threadList, this@HomeFragment, position))
        }
    }

    /**
     * The popup gets mode 2 for video rows and 1 for all others, plus a callback tied to this
     * row's position.
     */
    override fun onMoreClick(position: Int, memberItem: MemberItem<*>?) {
        val threadList = memberItem?.model as ThreadList
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .asCustom(
                EditDeletePop(
                    requireActivity(),
                    if (memberItem!!.itemType == 3) 2 else 1,
                    threadList, ThreadItemDialogCallback(threadList, this, position)
                )
            ).show()
    }

    /**
     * Each attachment becomes an "image" PreviewData entry. The clicked position tells the preview
     * where to start, and overridePendingTransition(0, 0) turns off the switch animation.
     */
    override fun onImageClick(position: Int, list: List<Image>, listBanner: ViewPager) {
        imageList = ArrayList()
        for (image in list as List<Image>) {
            imageList?.add(
                PreviewData(
                    "image",
                    image.attachment,
                    "",
                    0L
                )
            )
        }
        val intent = Intent(context, PreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putSerializable("previewList", imageList as Serializable?)
        intent.putExtras(bundle)
        startActivity(intent)
        activity?.overridePendingTransition(0, 0)
    }

    /**
     * Clears the shared VideoListCache and removes both tags under which the player was registered
     * with VideoViewManager, along with the saved "homeIndex".
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.banner.destroy()
        SpUtils.removeKey("homeIndex")
        threadItems?.clear()
        imageList?.clear()
        VideoListCache.videoList.clear()
        VideoViewManager.instance().remove("homeList")
        VideoViewManager.instance().remove("homeFragment")
    }

    /**
     * When shown again while playOnScroll is false, the player resumes, MainActivity.currentTab is
     * set to 0 and the pending row is restarted. In every other case, including being shown with
     * playOnScroll true, the player is paused.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        isHiddenFlag = hidden
        if (!hidden && playOnScroll == false) {
            player?.resume()
            MainActivity.currentTab = 0
            restorePlayback()
        } else {
            player?.pause()
        }
    }

    /**
     * Leaving the foreground releases the player. onResume can restart the pending position.
     */
    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    override fun onResume() {
        super.onResume()
        // A video released by scrolling is not restarted here; only the pending position is.
        if (playOnScroll == false) restorePlayback()
    }

    override fun onStart() {
        super.onStart()
        // The banner carousel runs only between onStart and onStop.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    /**
     * The banner click handler reads each banner's type: 1 opens DetailActivity with banner.url as
     * the thread id, 2 opens the URL in WebActivity, and any other type does nothing.
     */
    private fun setupNavigationAndBanner() {
        navigationAdapter = NavigationAdapter()
        binding.firstList.setAdapter(navigationAdapter)
        bannerAdapter = HomeBannerAdapter(context, null)
        binding.banner.setAdapter(bannerAdapter)
        binding.banner.setIntercept(false)
        binding.banner.setOnBannerListener { data, position ->
            val banner = data as BannerEntity
            if (banner.type == 1) {
                val threadId = Bundle()
                threadId.putString("thread_id", banner.url)
                threadId.putInt("from_message", 1)
                threadId.putInt("type", 1)
                startActivityKt(
                    requireActivity(),
                    DetailActivity::class.java,
                    threadId
                )
            } else if (banner.type == 2) {
                WebActivity.start(requireActivity(), banner.url)
            }
        }
        binding.banner.getViewPager2()?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The dot index is the page position minus one; page 1 selects dot 0.
                binding.dotIndicator.setCurrentIndicator(position - 1)
            }
        })
    }

    /**
     * initView passes 1, which picks a texture render view. Any other type sets screen scale type
     * 3 instead.
     */
    private fun initVideoPlayer(type: Int) {
        val videoView = VideoView(activity!!)
        player = videoView
        if (type == 1) {
            videoView.setRenderViewFactory(TextureRenderViewFactory.create())
        } else {
            videoView.setScreenScaleType(3)
        }
        player?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                // On play state 0 the player leaves its row, the playing position moves into
                // pendingPosition for a later restore, and playingPosition becomes -1 so
                // startVideoAt does not skip that row.
                if (playState == 0) {
                    VideoPlayerUtils.removeFromParent(getPlayerOf(this@HomeFragment))
                    setPendingPosition(this@HomeFragment, getPlayingPositionOf(this@HomeFragment))
                    setPlayingPosition(this@HomeFragment, -1)
                }
            }
        })

        // The controller receives error, completion, title, volume and gesture components, and
        // startVideoAt later adds each row's prepare view.
        controller = StandardVideoController(activity!!)
        errorView = ErrorView(activity)
        controller?.addControlComponent(errorView)
        completeView = CompleteView(activity!!)
        controller?.addControlComponent(completeView)
        titleView = TitleView(activity!!)
        controller?.addControlComponent(titleView)

        val volume = ControlView(activity!!)
        controller?.addControlComponent(volume)

        controller?.addControlComponent(GestureView(activity!!))
        // Orientation following and double-tap play/pause are both turned off for feed playback.
        controller?.setEnableOrientation(false)
        controller?.setDoubleTapTogglePlayEnabled(false)
        player?.setVideoController(controller)

        player?.setProgressManager(ProgressManagerImpl())
        // Registered under "homeList"; onDestroy removes this tag and "homeFragment".
        VideoViewManager.instance().add(player, "homeList")
        // Each "volume" bus event refreshes the volume control while the view lifecycle lasts.
        LiveEventBus.get("volume", Int::class.java).observe(viewLifecycleOwner) { integer ->
            volume.updateVolume()
        }
    }

    /**
     * Each branch handles one event code. The row branches scan the adapter data from index 0,
     * cast every model to ThreadList and stop at the first thread_id match.
     */
    override fun onEventReceived(event: EventMessage?) {
        when (event?.code) {
            817 -> binding.tvSign.setImageResource(R.mipmap.icon_attendance)
            656 -> {
                // Reloads page 1 unless VooUtils.isFastClick reports a repeat within its window.
                if (!VooUtils.isFastClick()) {
                    pageIndex = 1
                    loadingPage = 1
                    viewModel?.loadThreadList(1, pageSize, 0, "", "", 0)
                }
            }

            // Rebinds only the like part of the matching row; the model is left untouched.
            670 -> {
                val threadId = event?.data as String
                val size = homeAdapter?.data?.size!!
                for (i in 0..<size) {
                    val threadList = homeAdapter?.data?.get(i)?.model as ThreadList
                    if (threadId == threadList.thread_id) {
                        homeAdapter?.notifyItemChanged(i, "like")
                        break
                    }
                }
            }

            // Same count and flag toggle as onLikeAction, but no like request is sent from here.
            680 -> {
                val threadId = event?.data as String
                val size = homeAdapter?.data?.size!!
                for (i in 0..<size) {
                    val threadList = homeAdapter?.data?.get(i)?.model as ThreadList
                    if (threadId == threadList.thread_id) {
                        val recommends =
                            if (threadList.thread_is_recommend) CountFormatter.sub(
                                threadList.recommends,
                                "1",
                                2
                            ) else CountFormatter.add(threadList.recommends, "1", 2)
                        threadList.recommends = recommends

                        if (threadList.thread_is_recommend) {
                            threadList.thread_is_recommend = false
                        } else {
                            threadList.thread_is_recommend = true
                        }
                        homeAdapter?.notifyItemChanged(i, "like")
                        break
                    }
                }
            }

            // Copies the new reply count into the row, rebinds its replies part and then posts
            // event 663.
            669 -> {
                val test = event?.data as EventTest
                val size = homeAdapter?.data?.size!!
                for (i in 0..<size) {
                    val threadList = homeAdapter?.data?.get(i)?.model as ThreadList
                    if (test.thread_id == threadList.thread_id) {
                        threadList.replies = test.replies
                        homeAdapter?.notifyItemChanged(i, "replies")
                        EventBusUtils.postEvent(EventMessage(663))
                        break
                    }
                }
            }

            // The removed row's index i is reused after the delay, so whichever row has shifted
            // into that slot is the one considered for playback.
            662 -> {
                val threadId = event?.data as String
                val size = homeAdapter?.data?.size!!
                for (i in 0..<size) {
                    val threadList = homeAdapter?.data?.get(i)?.model as ThreadList
                    if (threadId == threadList.thread_id) {
                        homeAdapter?.removeAt(i)
                        // 500 ms after the removal, the fragment tries to play the row that moved
                        // up into position i. Nothing plays if that row is missing or not a video.
                        Handler().postDelayed(Runnable { playNextItem(this, i) }, 500L)
                        break
                    }
                }
            }

            // Re-applies login visibility and then runs a full refresh, as pull-to-refresh does.
            816 -> {
                updateLoginVisibility()
                val refresh = binding.refreshLayout
                onRefresh(refresh)
            }

            // Acts only while the fragment is visible. With the app bar collapsed, it expands it
            // and scrolls to top without reloading; with it expanded, it scrolls to top and starts
            // autoRefresh.
            837 -> {
                if (isHiddenFlag == false && appBarCollapsed == true) {
                    binding.secondList.post(Runnable { scrollToTop(this) })
                } else if (isHiddenFlag == false && appBarCollapsed == false) {
                    scrollToTopDelayed()
                }
            }

            // Unlike 837, this scrolls to top and reloads even while the fragment is hidden.
            867 -> binding.secondList.post(Runnable { scrollToTopAndReload(this) })
        }
    }

    /**
     * Stops both the refresh and the load-more indicators so neither spinner stays visible after a
     * failure.
     */
    override fun onLoadError() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onChildClick(index: Int) = startVideoAt(index)

    /**
     * Shows the loading state and then runs the same full reload as pull-to-refresh.
     */
    override fun onRetry() {
        showLoading()
        val refresh = binding.refreshLayout
        onRefresh(refresh)
    }

    /**
     * Appends to threadItems, which onThreadsLoaded must have reset just before the call. Type 1
     * threads become itemType 2 rows. Type 2 threads become itemType 3 rows and are also added to
     * VideoListCache. Other types are dropped, so data with types [1, 2, 5] yields two rows and
     * one cached video.
     */
    private fun buildThreadItems(bean: ThreadEntity): List<MemberItem<*>> {
        for (i in bean.data.indices) {
            if (bean.data[i].type == 1) {
                threadItems?.add(MemberItem(2, bean.data[i]))
            } else if (bean.data[i].type == 2) {
                VideoListCache.videoList.add(bean.data[i])
                threadItems?.add(MemberItem(3, bean.data[i]))
            }

        }
        return threadItems!!
    }

    /**
     * Helpers that take the fragment explicitly so listeners and observers can reach its private
     * state.
     */
    companion object {
        private fun checkVisibleItem(fragment: HomeFragment) {
            fragment.checkVisibleVideo()
        }

        private fun stopPlaybackOf(fragment: HomeFragment) {
            fragment.releaseVideo()
        }

        private fun updateNavigation(fragment: HomeFragment, bean: List<NavigationEntity>) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.navigationAdapter?.setList(bean)
        }

        /**
         * An empty banner list hides the banner and its dots. Otherwise the dot count is set to
         * the number of banners.
         */
        private fun updateBanner(fragment: HomeFragment, bean: List<BannerEntity>) {
            fragment.binding.refreshLayout.finishRefresh()
            if (!bean.isEmpty()) {
                showView(fragment.binding.banner, fragment.binding.dotIndicator)
                fragment.bannerAdapter?.setDatas(bean)
                fragment.binding.dotIndicator.setIndicatorCount(bean.size)
            } else {
                hideView(fragment.binding.banner, fragment.binding.dotIndicator)
            }
        }

        /**
         * Refreshes and next pages arrive here. Copying loadingPage into pageIndex decides the
         * mode: page 1 clears the video cache, replaces the list and tries to auto-play row 0, and
         * later pages append. A batch shorter than pageSize, say 7 of 10, ends load-more with no
         * more data. A batch of exactly one thread also records a view for it.
         */
        private fun onThreadsLoaded(fragment: HomeFragment, bean: ThreadEntity) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.pageIndex = fragment.loadingPage
            fragment.threadItems = ArrayList()

            if (fragment.pageIndex == 1) {
                VideoListCache.videoList.clear()
                fragment.homeAdapter?.setList(fragment.buildThreadItems(bean))
                fragment.scrollAndPlay(0)
            } else {
                fragment.homeAdapter?.addData(fragment.buildThreadItems(bean))
            }
            if (bean.data.size < fragment.pageSize) {
                fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                fragment.binding.refreshLayout.finishLoadMore()
            }
            if (bean.data.size == 1) {
                fragment.lifecycleScope.launch { glancePostNum(bean.data[0].thread_id) }
            }
        }

        /**
         * If today is not signed, the intro icon is shown and its animation restarted after
         * clearAnimation. Otherwise the plain attendance icon is set.
         */
        private fun updateSignIcon(fragment: HomeFragment, bean: SignEntity) {
            if (!bean.today_is_sign) {
                fragment.binding.tvSign.setImageResource(R.mipmap.icon_attendance_intro)
                fragment.binding.tvSign.clearAnimation()
                ViewAnimUtils.startAnim(
                    fragment.binding.tvSign
                )
            } else {
                fragment.binding.tvSign.setImageResource(R.mipmap.icon_attendance)
            }
        }

        /**
         * Used as the controller's listener, so the player's action opens the full video screen
         * for that row.
         */
        private fun playItemVideo(
            fragment: HomeFragment,
            videoBean: ThreadList,
            position: Int
        ) {
            fragment.openVideoActivity(videoBean, position, 0)
        }

        private fun getAdapterOf(fragment: HomeFragment): HomeAdapter? {
            return fragment.homeAdapter
        }

        private fun playNextItem(fragment: HomeFragment, i: Int) {
            fragment.scrollAndPlay(i)
        }

        /**
         * Scrolls to top without a reload; used when event 837 finds the app bar collapsed.
         */
        private fun scrollToTop(fragment: HomeFragment) {
            fragment.resetAppBarOffset()
            fragment.binding.secondList.scrollToPosition(0)
        }

        /**
         * Expands the app bar, scrolls to row 0 and starts autoRefresh, which goes through
         * onRefresh.
         */
        private fun scrollToTopAndReload(fragment: HomeFragment) {
            fragment.resetAppBarOffset()
            fragment.binding.secondList.scrollToPosition(0)
            val refresh = fragment.binding.refreshLayout
            refresh.autoRefresh()
        }

        private fun getPlayingPositionOf(fragment: HomeFragment): Int {
            return fragment.playingPosition
        }

        private fun setPlayingPosition(fragment: HomeFragment, pos: Int) {
            fragment.playingPosition = pos
        }

        private fun setPendingPosition(fragment: HomeFragment, pos: Int) {
            fragment.pendingPosition = pos
        }

        private fun playVideoAtPosition(fragment: HomeFragment, index: Int) {
            fragment.startVideoAt(index)
        }

        /**
         * Same steps as scrollToTopAndReload; reached through scrollToTopDelayed.
         */
        private fun scrollToTopAndRefresh(fragment: HomeFragment) {
            fragment.resetAppBarOffset()
            fragment.binding.secondList.scrollToPosition(0)
            val refresh = fragment.binding.refreshLayout
            refresh.autoRefresh()
        }

        private fun getPlayerOf(fragment: HomeFragment): VideoView? {
            return fragment.player
        }
    }

    private val signObserver =
        Observer<SignEntity> { bean ->
            updateSignIcon(this, bean)
        }

    private val navigationObserver = Observer<List<NavigationEntity>> { bean ->
        updateNavigation(this, bean)
    }

    private val bannerObserver = Observer<List<BannerEntity>> { bean ->
        updateBanner(this, bean)
    }

    /**
     * Each thread response goes to onThreadsLoaded, which works out from loadingPage whether to
     * replace or append.
     */
    private val threadObserver = Observer<ThreadEntity> { bean ->
        onThreadsLoaded(this, bean)
    }

    // Plays the first list item whose player container is more than a third visible.
    private fun checkVisibleVideo() {
        val layoutManager = layoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // If the last started row lies outside first..last, the player is released. For example,
        // row 2 played while 5..7 are visible.
        if (lastPlayedPosition !in first..last && lastPlayedPosition != -1) {
            playOnScroll = true
            releaseVideo()
        }
        // Rows without a player_container are skipped, so only video rows are considered.
        for (i in first..last) {
            val view = layoutManager.findViewByPosition(i)
            val container = view?.findViewById<FrameLayout>(R.id.player_container)
            container ?: continue

            val rect = Rect()
            // getLocalVisibleRect returns false when no part of the container shows. If that
            // container belongs to the last started row, the player is released.
            if (!container.getLocalVisibleRect(rect)) {
                if (lastPlayedPosition == i) {
                    playOnScroll = true
                    releaseVideo()
                }
                continue
            }

            // Height 600 with 250 visible passes, because 250 > 600 / 3 = 200. Only the first
            // passing row is started, and it becomes lastPlayedPosition.
            if (rect.bottom - rect.top > container.height / 3) {
                playOnScroll = false
                startVideoAt(i)
                lastPlayedPosition = i
                return
            }
        }
    }

    /**
     * Logged in shows the app bar and list and enables pull-to-refresh and load-more. Logged out
     * shows only the login layout with both gestures disabled.
     */
    private fun updateLoginVisibility() {
        if (VooUtils.isLogin()) {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setVisibility(View.VISIBLE)
            binding.appBar.setVisibility(View.VISIBLE)
            binding.noLoginLayout.setVisibility(View.GONE)
            binding.secondList.setVisibility(View.VISIBLE)
        } else {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setVisibility(View.GONE)
            binding.appBar.setVisibility(View.GONE)
            binding.noLoginLayout.setVisibility(View.VISIBLE)
            binding.secondList.setVisibility(View.GONE)
        }
    }

    private fun stopVideo() {
        releaseVideo()
    }

    // Plays the video item at the given position once the list has laid it out.
    private fun scrollAndPlay(index: Int) {
        // Only an index inside the data and an itemType 3 row qualify. The start is posted so it
        // runs after layout, when findViewByPosition in startVideoAt can return the row view.
        val count = homeAdapter?.data?.size!!
        if (count > 0) {
            if (homeAdapter?.data?.size!! > index) {
                if (homeAdapter?.data?.get(index)?.itemType == 3) {
                    binding.secondList.post(Runnable { playVideoAtPosition(this, index) })
                }
            }
        }
    }

    /**
     * Besides releasing, this leaves full screen, sets the activity to portrait (orientation value
     * 1) and clears playingPosition.
     */
    private fun releaseVideo() {
        player?.release()
        if (player?.isFullScreen!!) {
            player?.stopFullScreen()
        }
        if (activity?.requestedOrientation != 1) {
            activity?.requestedOrientation = 1
        }
        playingPosition = -1
    }

    /**
     * Restarts only when a position is pending and the main tab is 0.
     */
    private fun restorePlayback() {
        val position = pendingPosition
        if (position == -1) return
        if (MainActivity.currentTab != 0) return
        startVideoAt(position)
    }

    /**
     * Setting the behavior's offset to 0 expands the app bar at once, without animation.
     */
    private fun resetAppBarOffset() {
        val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.topAndBottomOffset = 0
        }
    }

    private fun scrollToTopDelayed() {
        binding.secondList.post(Runnable { scrollToTopAndRefresh(this) })
    }

    /**
     * A different playing row is released first. The URL of the first image attachment goes
     * through the proxy cache, and the title is the thread message. Only when the row view is laid
     * out and has a tag is the row's prepare view added, the player moved into the container and
     * started, and playingPosition recorded. Otherwise the URL is set but nothing plays.
     */
    private fun startVideoAt(index: Int) {
        if (playingPosition == index) return
        if (playingPosition != -1) releaseVideo()

        val item = homeAdapter?.data?.get(index) as MemberItem<*>
        val threadList = item.model as ThreadList

        val proxy = ProxyVideoCacheManager.getProxy(activity)
        val proxyUrl = proxy.getProxyUrl(threadList.images[0].attachment)

        player?.setUrl(proxyUrl)
        titleView?.setTitle(threadList.message)

        val holder = layoutManager?.findViewByPosition(index)
        if (holder != null && holder.tag != null) {
            val viewHolder = holder.tag as BaseViewHolder
            val container = viewHolder.getView<FrameLayout>(R.id.player_container)
            val prepareView = viewHolder.getView<PrepareView>(R.id.prepare_view)
            controller?.addControlComponent(prepareView, true)
            controller?.setListener { playItemVideo(this, threadList, index) }
            VideoPlayerUtils.removeFromParent(player)
            container.addView(player, 0)
            VideoViewManager.instance().add(player, "homeFragment")
            player?.start()

            playingPosition = index
        }
    }

    /**
     * The "homeIndex" value and the "plan" extra take the row position and the current playback
     * position before the player is released and the controller set to state 0. The row position
     * is then stored as playingPosition.
     */
    private fun openVideoActivity(videoBean: ThreadList, position: Int, isCommentPop: Int) {
        SpUtils.encode("homeIndex", position)
        val intent = Intent(activity, VideoActivity2::class.java)
        intent.putExtra("plan", player?.currentPosition)
        player?.release()
        controller?.setPlayState(0)
        intent.putExtra("type", 1)
        intent.putExtra("videoBean", videoBean)
        intent.putExtra("isCommentPop", isCommentPop)
        playingPosition = position
        startActivity(intent)
        activity?.overridePendingTransition(0, 0)
    }

    /**
     * Popup actions for one row. Edit opens PostedActivity with type 3, download saves the first
     * attachment, and delete removes the row once the delete completes.
     */
    private inner class ThreadItemDialogCallback(
        private val threadList: ThreadList,
        private val fragment: HomeFragment,
        private val position: Int
    ) : PopupActionListener {
        override fun edit() {
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString("thread_id", threadList.thread_id)
            bundle.putBoolean("isIssue", true)
            startActivityKt(fragment.activity!!, PostedActivity::class.java, bundle)
        }

        override fun download() {
            fragment.lifecycleScope.launch {
                saveImgVideo(fragment.activity!!, threadList.images[0].attachment)
            }
        }

        override fun delete() {
            fragment.lifecycleScope.launch {
                // On completion the row is removed (removeAndDelay).
                delThread(threadList.thread_id, 1) {
                    fragment.removeAndDelay(position)
                }
            }
        }
    }

    /**
     * Removes a deleted thread's row; 500 ms later whatever now sits at that position is played if
     * it is a video.
     */
    fun removeAndDelay(position: Int) {
        homeAdapter?.removeAt(position)
        Handler().postDelayed(Runnable { scrollAndPlay(position) }, 500L)
    }

    /**
     * On success the row is marked as followed, its follow part is rebound and event 1122 is
     * posted. Errors are ignored.
     */
    private inner class FollowResultCallback(
        private val threadList: ThreadList,
        private val fragment: HomeFragment,
        private val position: Int
    ) : ErrorListener<String> {

        override fun onSuccess(postId: String) {
            threadList.user_is_follow = true
            getAdapterOf(fragment)?.notifyItemChanged(position, "follow")
            EventBusUtils.postEvent(EventMessage(1122))
        }

        override fun onError() {
        }

    }
}
