/*
 * Shows the results of one search as three lists (users, circles and threads) and autoplays one
 * inline video inside the thread list. A keyword arrives through an EventMessage or a
 * pull-to-refresh or load-more. DiscoveryModel.searchDiscover runs the search, and resultObserver
 * parses the JSON that comes back through the model's keyword LiveData into the three adapters. A
 * single VideoView is built once and moved between thread rows. The fields playingPosition,
 * savedPosition, lastVideoPosition and autoPlayPaused track which row owns it, and scrolling, row
 * detachment, lifecycle callbacks and bus events all start or release playback through
 * attachVideoAt and releaseVideo.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import format.CountFormatter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lanterix.club.R
import com.lanterix.club.databinding.AllFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SearchEntity
import com.lanterix.club.mvvm.entity.SearchUser
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.hideView
import com.lanterix.club.mvvm.ext.showView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.adapter.HotLatPotAdapter
import com.lanterix.club.mvvm.ui.discovery.adapter.PopularAdapter
import com.lanterix.club.mvvm.ui.discovery.adapter.UserAdapter
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.mvvm.ui.home.activity.LikesActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.home.activity.VisibleRangeTracker
import com.lanterix.club.mvvm.ui.home.dkvideo.CompleteView
import com.lanterix.club.mvvm.ui.home.dkvideo.ControlView
import com.lanterix.club.mvvm.ui.home.dkvideo.ErrorView
import com.lanterix.club.mvvm.ui.home.dkvideo.PrepareView
import com.lanterix.club.mvvm.ui.home.dkvideo.StandardVideoController
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.posted.activity.CirclesActivity
import com.lanterix.club.utils.JsonUtil
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import com.lanterix.club.view.SpacesItemDecoration
import app.config.ServerConfig
import java.io.Serializable
import kotlinx.coroutines.launch
import player.ProgressManagerImpl
import preview.PreviewData
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import player.VideoPlayerUtils
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * The fragment serves as the listener for its adapters and refresh layout, and it receives bus
 * messages through onEventReceived; the annotation is what ties it to EventBusUtils.
 */
@EventSubscribe
class AllFragment : BaseFragment(), UserAdapter.UserFollowListener, HotLatPotAdapter.ItemActionListener, OnRefreshListener,
    OnLoadMoreListener, HotLatPotAdapter.ItemChildClickListener {

    companion object {
        /**
         * Packs type and result into the arguments bundle; initView reads them back, so they
         * survive fragment re-creation by the system.
         */
        fun createFragment(type: Int, result: String): AllFragment {
            val fragment = AllFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("result", result)
            fragment.arguments = args
            return fragment
        }
    }

    var layoutManager: LinearLayoutManager? = null
    var type: Int = 0
    /**
     * Rebuilt as a fresh list on every search response, then filled and returned by
     * collectThreads, so each response hands the adapter only its own rows.
     */
    var memberItems: MutableList<MemberItem<*>>? = null
    /**
     * One-based page counter: reset to 1 by refresh and by a new keyword, and incremented before
     * each load-more request.
     */
    var page: Int = 1
    val pageSize: Int = 10
    var result: String? = null
    /**
     * Inflated on first access, which happens in createRootView, so every later use of binding
     * refers to the same view tree.
     */
    private val binding: AllFragmentBinding by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        AllFragmentBinding.inflate(layoutInflater)
    }
    override fun createRootView(): View = binding.root
    /**
     * The one shared player; attachVideoAt re-parents it into whichever row is playing, and
     * releaseVideo stops it.
     */
    var videoView: VideoView? = null
    var videoController: StandardVideoController? = null
    var errorView: ErrorView? = null
    var completeView: CompleteView? = null
    var titleView: TitleView? = null
    var previewImages: MutableList<PreviewData>? = null
    var userAdapter: UserAdapter? = null
    var popularAdapter: PopularAdapter? = null
    var discoveryModel: DiscoveryModel? = null
    var hotLatPotAdapter: HotLatPotAdapter? = null
    /**
     * Builds the player and its controller components once per view creation; it must run before
     * any row is attached, since attachVideoAt and releaseVideo dereference these fields.
     */
    fun initVideoPlayer() {
        videoView = VideoView(getActivity()!!)
        videoView!!.setRenderViewFactory(TextureRenderViewFactory.create())
        // When the player goes idle it is pulled out of its row, and the row index moves from
        // playingPosition to savedPosition, which onResume later uses to restart the same row.
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == VideoView.STATE_IDLE) {
                    VideoPlayerUtils.removeFromParent(videoView)
                    savedPosition = playingPosition
                    playingPosition = -1
                }
            }
        })
        videoController = StandardVideoController(getActivity()!!)
        errorView = ErrorView(getActivity())
        videoController?.addControlComponent(errorView)
        completeView = CompleteView(getActivity()!!)
        videoController?.addControlComponent(completeView)
        titleView = TitleView(getActivity()!!)
        videoController?.addControlComponent(titleView)
        val controlView = ControlView(getActivity()!!)
        videoController?.addControlComponent(controlView)
        videoController?.addControlComponent(GestureView(getActivity()!!))
        videoController?.setEnableOrientation(false)
        videoController?.setDoubleTapTogglePlayEnabled(false)
        videoView?.setVideoController(videoController)
        videoView?.setProgressManager(ProgressManagerImpl())
        // Registers the player with the library's VideoViewManager under this tag; attachVideoAt
        // registers it again under a second tag each time it starts a row.
        VideoViewManager.instance().add(videoView, "allList")
        // Observed with the fragment as lifecycle owner, so volume updates reach the control bar
        // only while the fragment is active.
        LiveEventBus.get("volume", Int::class.java).observe(this, {
            controlView.updateVolume()
        })
    }

    /**
     * Order matters here: the arguments and the player are set up first, then the adapters, and
     * only then the observer and the scroll listeners that call into the player.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val arguments = getArguments()
        if (arguments != null) {
            type = arguments.getInt("type")
            result = arguments.getString("result")
        }
        initVideoPlayer()
        binding.tuangouSwipeToLoad.setOnRefreshListener(this)
        binding.tuangouSwipeToLoad.setOnLoadMoreListener(this)
        // DiscoveryModel comes from the shared factory rather than a ViewModelProvider, so its
        // lifetime is not tied to this fragment.
        discoveryModel = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)
        userAdapter = UserAdapter(this)
        binding.userRv.setAdapter(userAdapter)
        binding.userRv.addItemDecoration(
            SpacesItemDecoration(
                3,
                PxUtils.dpToPx(1),
                false
            )
        )
        // Opens the tapped user's homepage, keyed by that row's user_id.
        userAdapter?.setOnItemClickListener({ adapter, view, position ->
            val args = Bundle()
            args.putString("user_id", userAdapter?.data?.get(position)?.user_id)
            startActivityKt(requireActivity(), HomepageActivity::class.java, args)
        })
        popularAdapter = PopularAdapter()
        binding.popularRv.setAdapter(popularAdapter)
        popularAdapter?.setOnItemClickListener({ adapter, view, position ->
            val args = Bundle()
            args.putInt("type", 0)
            startActivityKt(requireActivity(), CirclesActivity::class.java)
        })
        layoutManager = LinearLayoutManager(getContext())
        binding.xyRecyclerXy.setLayoutManager(layoutManager)
        // The thread adapter receives this fragment as its action listener and the child fragment
        // manager for its rows.
        hotLatPotAdapter = HotLatPotAdapter(this, getChildFragmentManager())
        binding.xyRecyclerXy.setAdapter(hotLatPotAdapter)
        hotLatPotAdapter?.setOnItemChildClickListener(this)
        // Every search response funnels through this observer, whether it came from the keyword
        // event, a refresh or a load-more.
        discoveryModel?.keyword?.observe(this, resultObserver)

        binding.xyRecyclerXy.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                // Releases playback when the row holding the player scrolls out and is detached,
                // detected by the player being child 0 of that row's R.id.layout frame.
                override fun onChildViewDetachedFromWindow(view: View) {
                    val frameLayout = view.findViewById<FrameLayout>(R.id.layout)
                    val childAt = frameLayout?.getChildAt(0)
                    if (childAt != null && childAt == this@AllFragment.videoView) {
                        // Detachment is ignored in fullscreen, so a fullscreen session keeps
                        // playing even when its row leaves the list.
                        if (!this@AllFragment.videoView!!.isFullScreen()) {
                            this@AllFragment.releaseVideo()
                        }
                    }
                }

                override fun onChildViewAttachedToWindow(view: View) {

                }

            })
        // Re-evaluates on every scroll delta which video row should play; attachVideoAt returning
        // early on the current row keeps repeated calls cheap.
        binding.xyRecyclerXy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkVideoVisibility()
            }
        })

        // The footer and title only post fixed bus codes; whatever reacts to them lives outside
        // this fragment.
        binding.footerText.setOnClickListener {
            val event = EventMessage(790)
            EventBusUtils.postEvent(event)
        }
        binding.titleText.setOnClickListener {
            val event = EventMessage(789)
            EventBusUtils.postEvent(event)

        }

        // Reports each thread row that scrolls into view through scrollStatusListener.
        val rangeTracker = VisibleRangeTracker()
        rangeTracker.attachTo(binding.xyRecyclerXy)
        rangeTracker.setOnScrollStatusListener(scrollStatusListener)
    }

    /**
     * Turns every banner image into a PreviewData entry and opens the previewer at the tapped
     * index with no transition animation.
     */
    override fun onBannerClick(position: Int, images: List<Image>, view: ViewPager) {
        previewImages = ArrayList()
        for (image in images) {
            previewImages?.add(PreviewData("image", image.attachment, "", 0))
        }
        val intent = Intent(getContext(), PreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putSerializable("previewList", previewImages as Serializable)
        intent.putExtras(bundle)
        startActivity(intent)
        getActivity()?.overridePendingTransition(0, 0)
    }

    /**
     * The type parameter shadows the fragment's type field. A value of 1 toggles the recommend
     * state; any other value opens the likes list for the thread.
     */
    override fun onLikeClick(position: Int, item: MemberItem<*>?, type: Int) {
        val itemModel = item?.model as ThreadList
        // The local model and count are updated before the network call finishes, so the like row
        // redraws at once through the "like" payload.
        if (type == 1) {
            val rec: String
            if (itemModel.thread_is_recommend) {
                rec = CountFormatter.sub(itemModel.recommends, "1", 2)
                itemModel.thread_is_recommend = false
                lifecycleScope.launch {
                    discoveryModel?.cancelRecommend(itemModel.thread_id.toString())
                }
            } else {
                rec = CountFormatter.add(itemModel.recommends, "1", 2)
                itemModel.thread_is_recommend = true
                lifecycleScope.launch {
                    discoveryModel?.recommend(itemModel.thread_id.toString())
                }
            }
            itemModel.recommends = rec
            hotLatPotAdapter?.notifyItemChanged(position, "like")
        } else {
            val args = Bundle()
            args.putString("thread_id", itemModel.thread_id)
            getAttachedContext()?.let { startActivityKt(it, LikesActivity::class.java, args) }
        }
    }

    /**
     * Each branch casts message.data to the type its code carries, and the thread branches assume
     * every adapter row holds a ThreadList.
     */
    override fun onEventReceived(message: EventMessage?) {
        when (message?.code) {
            // Code 777 carries a new keyword. A search runs only when the fragment was created
            // with type 0; an empty keyword shows the empty state instead.
            777 -> {
                val result: String = message!!.data as String
                this@AllFragment.result = result
                if (!TextUtils.isEmpty(result)) {
                    if (type == 0) {
                        showLoading()
                        // Resets to the first page so resultObserver replaces the lists rather
                        // than appending to them.
                        page = 1
                        discoveryModel?.searchDiscover(
                            page, pageSize,
                            result, 0
                        )
                    }
                } else {
                    hideView(binding.tuangouSwipeToLoad)
                    showView(binding.clDefaultEmpty)
                }
            }
            // Codes 786 and 787 pause and resume the shared player without moving it between rows.
            786 -> {
                videoView?.pause()
            }
            787 -> {
                videoView?.resume()
            }
            // Code 670 only redraws the like area of the matching thread; the model is not changed
            // here.
            670 -> {
                val threadId: String = message!!.data as String
                val size: Int? = hotLatPotAdapter?.data?.size
                for (i in 0 until size!!) {
                    val memberItem: MemberItem<*>? = hotLatPotAdapter?.data?.get(i)
                    if (threadId == (memberItem?.model as ThreadList).thread_id) {
                        hotLatPotAdapter?.notifyItemChanged(i, "like")
                        break
                    }
                }
            }
            // Code 680 toggles the matching thread's recommend flag and count locally, the same
            // way onLikeClick does, but without a network call.
            680 -> {
                val threadId: String = message!!.data as String
                val size: Int = hotLatPotAdapter?.data?.size!!
                for (i in 0 until size) {
                    val model: Any? = hotLatPotAdapter?.data?.get(i)?.model
                    model as ThreadList
                    if (threadId == model.thread_id) {
                        val rec: String
                        if (model.thread_is_recommend) {
                            rec = CountFormatter.sub(model.recommends, "1", 2)
                            model.thread_is_recommend = false
                        } else {
                            rec = CountFormatter.add(model.recommends, "1", 2)
                            model.thread_is_recommend = true
                        }
                        model.recommends = rec
                        hotLatPotAdapter?.notifyItemChanged(i, "like")
                        break
                    }
                }
            }
            // Code 669 copies the new reply count onto the matching thread, redraws it and then
            // posts code 663.
            669 -> {
                val eventTest: EventTest = message!!.data as EventTest
                val size: Int = hotLatPotAdapter?.data?.size!!
                for (i in 0 until size) {
                    val model: Any? = hotLatPotAdapter?.data?.get(i)?.model
                    model as ThreadList
                    if (eventTest.thread_id == model.thread_id) {
                        model.replies = eventTest.replies
                        hotLatPotAdapter?.notifyItemChanged(i, "replies")
                        val event = EventMessage(663)
                        EventBusUtils.postEvent(event)
                        break
                    }
                }
            }
            // Code 662 removes the matching thread. After the removal the next row shifts into
            // index i: for example, removing index 3 of 6 moves the old index 4 to 3, and the
            // delayed scheduleVideoAt(3) tries to play it if it is a video.
            662 -> {
                val eventString: String = message!!.data as String
                val size: Int = hotLatPotAdapter?.data?.size!!
                for (i in 0 until size) {
                    val model: Any? = hotLatPotAdapter?.data?.get(i)?.model
                    model as ThreadList
                    if (eventString == model.thread_id) {
                        hotLatPotAdapter?.removeAt(i)
                        Handler().postDelayed({ scheduleVideoAt(i) }, 500)
                        break
                    }
                }
            }

            // Codes 834 and 833 mirror an unfollow or follow made elsewhere onto the matching user
            // row, flipping is_following and passing followers through CountFormatter with "1".
            834 -> {
                val userId: String = message!!.data as String
                val size: Int = userAdapter?.data?.size!!
                for (i in 0 until size) {
                    val searchUser: SearchUser? = userAdapter?.data?.get(i)
                    if (searchUser?.user_id == userId) {
                        userAdapter?.data?.get(i)?.is_following = false
                        userAdapter?.data?.get(i)?.followers =
                            CountFormatter.sub(userAdapter?.data?.get(i)?.followers, "1", 2)
                        userAdapter?.notifyItemChanged(i, "follow")
                        break
                    }
                }
            }
            833 -> {
                val userId: String = message!!.data as String
                val size: Int = userAdapter?.data?.size!!
                for (i in 0 until size) {
                    val searchUser: SearchUser? = userAdapter?.data?.get(i)
                    if (searchUser?.user_id == userId) {
                        userAdapter?.data?.get(i)?.is_following = true
                        userAdapter?.data?.get(i)?.followers =
                            CountFormatter.add(userAdapter?.data?.get(i)?.followers, "1", 2)
                        userAdapter?.notifyItemChanged(i, "follow")
                        break
                    }
                }
            }

        }
    }

    /**
     * A tap on a row's video area starts inline playback there.
     */
    override fun onItemChildClick(position: Int) {
        attachVideoAt(position)
    }

    /**
     * Sends the follow request for the thread's author; nothing in this method changes the row's
     * state.
     */
    override fun onFollowClick(position: Int, item: MemberItem<*>?) {
        val itemModel = item?.model as ThreadList
        lifecycleScope.launch {
            itemModel.user_id.let { userId ->
                discoveryModel?.follow(userId)
            }
        }
    }

    /**
     * itemType 2 (text thread) opens the detail screen and itemType 3 (video thread) opens the
     * video screen; other item types are ignored.
     */
    override fun onThreadClick(position: Int, item: MemberItem<*>?, isCommentPop: Int) {
        if (item != null && item.itemType == 2) {
            val itemModel = item.model as ThreadList
            val args = Bundle()
            args.putString("thread_id", itemModel.thread_id)
            args.putInt("type", 1)
            args.putInt("isCommentPop", isCommentPop)
            getActivity()?.let { startActivityKt(it, DetailActivity::class.java, args) }
        } else if (item != null && item.itemType == 3) {
            openVideoActivity(item.model as ThreadList, position, isCommentPop)
        }
    }

    override fun onDeleteClick(position: Int, item: MemberItem<*>?) {
        val itemModel = item?.model as ThreadList
        val builder = XPopup.Builder(getActivity()).isDestroyOnDismiss(true)
        // 视频帖子类型为 2，其余为 1
        val popType = if (item!!.itemType == 3) 2 else 1
        builder.asCustom(EditDeletePop(requireActivity(), popType, itemModel, ThreadMenuListener(itemModel, this, position))).show()
    }

    /**
     * The row's flag and redraw happen inside the coroutine after the follow call, so the button
     * changes only once that call returns.
     */
    override fun onFollow(position: Int, item: SearchUser) {
        lifecycleScope.launch {
            item.user_id?.let { userId ->
                discoveryModel?.follow(userId)
            }
            userAdapter?.data?.get(position)?.is_following = true
            userAdapter?.notifyItemChanged(position, "follow")
        }
    }

    /**
     * Requests the next page with the current keyword; resultObserver appends the rows because
     * page is no longer 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        discoveryModel?.searchDiscover(page, pageSize, result.toString(), 0)
    }

    /**
     * Reloads page 1, which clears ServerConfig.allVideo and replaces all three lists in
     * resultObserver.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        discoveryModel?.searchDiscover(1, pageSize, result.toString(), 0)
    }

    fun stopPlayback() {
        releaseVideo()
    }

    /**
     * Mirror of onFollow: cancels the follow, then clears the flag and redraws the row.
     */
    override fun onUnfollow(position: Int, item: SearchUser) {
        lifecycleScope.launch {
            item.user_id?.let { userId ->
                discoveryModel?.cancelFollow(userId)
            }
            userAdapter?.data?.get(position)?.is_following = false
            userAdapter?.notifyItemChanged(position, "follow")
        }
    }

    /**
     * Playback resumes only if scrolling had not paused it and the thread list is not empty; the
     * row comes from savedPosition.
     */
    override fun onResume() {
        super.onResume()
        if (autoPlayPaused == false && hotLatPotAdapter?.data?.size!! > 0) {
            restoreSavedVideo()
        }
    }

    /**
     * Releasing on pause means no video keeps playing behind another screen.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * Index of the row the player is currently attached to, or -1 when none is.
     */
    var playingPosition: Int = -1
    /**
     * Last row that was playing when the player went idle; restoreSavedVideo reads it.
     */
    var savedPosition: Int = -1
    var lastVideoPosition: Int = -1  // 记录上次播放的位置
    var autoPlayPaused: Boolean? = false  // 自动暂停标记


    /**
     * Parses the search JSON into SearchEntity. Page 1 replaces users, circles and threads and
     * then queues autoplay of row 0; later pages only append threads.
     */
    val resultObserver = Observer<String> { json ->
        val entity = JsonUtil.fromJson(json, SearchEntity::class.java)
        dismissLoading()
        binding.tuangouSwipeToLoad.finishRefresh()
        // A new list per response keeps collectThreads from returning rows of earlier pages to
        // addData.
        memberItems = ArrayList()
        if (page == 1) {
            // The global video list restarts with each new first page, so it holds the video
            // threads of the current search only.
            ServerConfig.allVideo.clear()
            if (entity.data?.users != null) {
                userAdapter?.setList(entity.data.users)
            }
            popularAdapter?.setList(entity.data.circles)
            hotLatPotAdapter?.setList(collectThreads(entity.data.threads))
            scheduleVideoAt(0)
        } else {
            hotLatPotAdapter?.addData(collectThreads(entity.data.threads))
        }
        // A page shorter than 10 rows, the same number as pageSize, ends paging: 7 rows marks no
        // more data, while exactly 10 allows another load-more.
        if (entity.data.threads.data.size < 10) {
            binding.tuangouSwipeToLoad.finishLoadMoreWithNoMoreData()
        } else {
            binding.tuangouSwipeToLoad.finishLoadMore()
        }
        // When exactly one thread comes back, a click is reported for it right away.
        if (entity.data.threads.data.size == 1) {
            lifecycleScope.launch {
                discoveryModel?.clickThread(entity.data.threads.data[0].thread_id.toString())
            }
        }
        // Three layouts: everything empty shows the empty view; no users and no circles shows only
        // the posts section; otherwise each section is shown or hidden by whether its own list is
        // empty.
        if (entity.data.users.isEmpty() && entity.data.circles.isEmpty()
            && entity.data.threads.data.isEmpty()
        ) {
            hideView(binding.tuangouSwipeToLoad)
            showView(binding.clDefaultEmpty)
        } else if (entity.data.users.isEmpty() && entity.data.circles.isEmpty()) {
            hideView(binding.clDefaultEmpty)
            showView(binding.tuangouSwipeToLoad)
            hideView(
                binding.userCl, binding.line1, binding.userRv, binding.line2,
                binding.circlesCl, binding.line3, binding.popularRv, binding.line4
            )
            showView(binding.postsTv, binding.line5, binding.xyRecyclerXy)
        } else {
            hideView(binding.clDefaultEmpty)
            showView(binding.tuangouSwipeToLoad)
            if (entity.data.users.isEmpty()) {
                hideView(binding.userCl, binding.userRv)
            } else {
                showView(binding.userCl, binding.userRv)
            }
            if (entity.data.circles.isEmpty()) {
                hideView(binding.line2, binding.circlesCl, binding.line3, binding.popularRv)
            } else {
                showView(binding.line2, binding.circlesCl, binding.line3, binding.popularRv)
            }
            if (entity.data.threads.data.isEmpty()) {
                hideView(binding.line4, binding.postsTv, binding.line5, binding.xyRecyclerXy)
            } else {
                showView(binding.line4, binding.postsTv, binding.line5, binding.xyRecyclerXy)
            }
        }
    }

    /**
     * Clears the cached lists, the stored "allIndex" and the global video list, so none of them
     * outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        memberItems?.clear()
        previewImages?.clear()
        SpUtils.removeKey("allIndex")
        ServerConfig.allVideo.clear()
    }
    /**
     * Queues inline playback only when position exists and that row is a video (itemType 3); for
     * example, position 0 in a three-row list whose first row is a text thread does nothing.
     */
    internal fun scheduleVideoAt(position: Int) {
        if (hotLatPotAdapter?.data?.size!! > 0 && hotLatPotAdapter?.data?.size!! > position && hotLatPotAdapter?.data?.get(position)?.itemType == 3) {
            // Posting defers the attach until the RecyclerView has handled the new data, because
            // attachVideoAt finds the row through the layout manager.
            binding.xyRecyclerXy.post { attachVideoAt(position) }
        }
    }
    /**
     * Moves the shared player into the row at position and starts it. It is a no-op for the row
     * already playing and releases any other row first.
     */
    private fun attachVideoAt(position: Int) {
        if (playingPosition == position) {
            return
        }
        if (playingPosition != -1) {
            releaseVideo()
        }
        val item = hotLatPotAdapter?.data?.get(position) as MemberItem<*>
        val itemModel = item.model as ThreadList
        // The video URL is the first image attachment of the thread, routed through the caching
        // proxy.
        var proxy: String? = ProxyVideoCacheManager.getProxy(getActivity())
            .getProxyUrl(itemModel.images!![0].attachment)
        videoView?.setUrl(proxy)
        titleView?.setTitle(itemModel.message)
        // If the row is not laid out, or has no view holder tag, the method stops here with the
        // URL set but playingPosition unchanged.
        val view = layoutManager?.findViewByPosition(position) ?: return
        val viewTag = view.tag ?: return
        val baseViewHolder = viewTag as BaseViewHolder
        val frameLayout = baseViewHolder.getView<FrameLayout>(R.id.layout)
        val prepareView = baseViewHolder.getView<PrepareView>(R.id.prepare_view)
        // The row's own prepare view joins the controller; the row-tap listener opens the full
        // video screen for this thread.
        videoController?.addControlComponent(prepareView, true)
        videoController?.setListener(StandardVideoController.IStateListener2 {
            openVideoActivity(itemModel, position, 0)
        })
        // Detaching first is needed because a View can have only one parent; index 0 puts the
        // player beneath the frame's other children.
        VideoPlayerUtils.removeFromParent(videoView)
        frameLayout.addView(videoView, 0)
        VideoViewManager.instance().add(videoView, "allFragment")
        videoView?.start()
        playingPosition = position
    }
    /**
     * Restarts the row that was playing when the player last went idle, if there was one.
     */
    private fun restoreSavedVideo() {
        val keepIndex: Int = savedPosition
        if (keepIndex == -1) {
            return
        }
        attachVideoAt(keepIndex)
    }

    /**
     * Each thread row that enters the visible range is reported through clickThread; rows leaving
     * are ignored.
     */
    val scrollStatusListener = object : VisibleRangeTracker.VisibilityListener {
        override fun onItemEntered(position: Int) {
            val model = hotLatPotAdapter?.data?.get(position)?.model
            model as ThreadList
            lifecycleScope.launch {
                discoveryModel?.clickThread(model.thread_id.toString())
            }
        }

        override fun onItemExited(position: Int) {

        }
    }

    /**
     * Hands playback over to VideoActivity2: the list index goes to SpUtils under "allIndex" and
     * the current play position goes out as "plan".
     */
    private fun openVideoActivity(itemModel: ThreadList?, position: Int, isCommentPop: Int) {
        SpUtils.encode("allIndex", position)
        val intent = Intent(getActivity(), VideoActivity2::class.java)
        // The position is read before release() so it comes from the still-active player.
        intent.putExtra("plan", videoView?.getCurrentPosition())
        videoView?.release()
        videoController?.setPlayState(VideoView.STATE_IDLE)
        intent.putExtra("type", 3)
        intent.putExtra("videoBean", itemModel)
        intent.putExtra("isCommentPop", isCommentPop)
        // Marking this row as playing means a later attachVideoAt for the same row returns early.
        playingPosition = position
        startActivity(intent)
        getActivity()?.overridePendingTransition(0, 0)
    }
    //检测视频可见性
    private fun checkVideoVisibility() {
        // The first loop step with a qualifying row returns, so at most one row is attached per
        // scroll event.
        layoutManager?.let { manager ->
            val firstVisible = manager.findFirstVisibleItemPosition()
            val lastVisible = manager.findLastVisibleItemPosition()

            // 检查上次播放的位置是否还在可见范围
            if (lastVideoPosition !in firstVisible..lastVisible && lastVideoPosition != -1) {
                autoPlayPaused = true
                releaseVideo()
            }

            // 遍历可见项
            for (position in firstVisible..lastVisible) {
                val view = manager.findViewByPosition(position)
                val videoLayout = view?.findViewById<FrameLayout>(R.id.layout)
                videoLayout?.let { layout ->
                    val rect = Rect()
                    if (layout.getLocalVisibleRect(rect)) {
                        // For example, a video frame 600 px tall with 250 px visible plays (250 >
                        // 200), while one with 150 px visible does not.
                        val visibleHeight = rect.bottom - rect.top
                        val layoutHeight = layout.height
                        if (visibleHeight > layoutHeight / 3 ) { // 1/3可见阈值
                            autoPlayPaused = false
                            attachVideoAt(position)
                            lastVideoPosition = position
                            return // 找到第一个符合条件的可见项后退出循环
                        }
                    } else if (lastVideoPosition == position) {
                        autoPlayPaused = true
                        releaseVideo()
                    }
                }
            }
        }
    }

    /**
     * Stops the player, leaves fullscreen, forces portrait and marks no row as playing; callers
     * rely on playingPosition being -1 afterwards.
     */
    private fun releaseVideo() {
        videoView?.release()
        if (videoView?.isFullScreen() as Boolean) {
            videoView?.stopFullScreen()
        }
        if (getActivity() != null && getActivity()!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity()!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPosition = -1
    }

    /**
     * Maps thread type 1 to itemType 2 and type 2 to itemType 3, adding video threads to
     * ServerConfig.allVideo; other types are skipped. It appends to memberItems and returns that
     * list, so resultObserver must create memberItems before calling it.
     */
    fun collectThreads(data: ThreadEntity): List<MemberItem<*>> {
        for (j in 0 until data.data.size) {
            if (data.data[j].type == 1) {
                memberItems?.add(
                    MemberItem(
                        2, data.data[j]
                    )
                )
            } else if (data.data[j].type == 2) {
                ServerConfig.allVideo.add(data.data[j])
                memberItems?.add(
                    MemberItem(
                        3, data.data[j]
                    )
                )

            }
        }
        return memberItems!!
    }
}
