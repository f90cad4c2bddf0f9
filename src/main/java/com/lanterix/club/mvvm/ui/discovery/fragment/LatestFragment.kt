/*
 * Shows a paged feed of threads for one circle or topic and auto-plays the video row that is most
 * visible, using one shared VideoView that moves between rows. Refresh, load-more and lazyLoad ask
 * DiscoveryModel for a page, and its threads LiveData feeds onThreadsDataLoaded, which turns
 * entries into MemberItem rows through buildItems and replaces or appends them in
 * HotLatPotAdapter. Scrolling runs playVisibleVideo, which moves the player into a row's container
 * through startPlay and releases it through stopVideo. playingPosition, pendingPosition,
 * lastPlayPosition and needResume carry playback across scrolling, pause and resume. Event-bus
 * codes carrying thread ids update like and reply counts or remove rows, and row callbacks open
 * detail, video, preview, likes or edit/delete screens.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import format.CountFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.CirclesDetailsFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.cancelLike
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.glancePostNum
import com.lanterix.club.mvvm.ext.saveImgVideo
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.supLike
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.adapter.HotLatPotAdapter
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.LikesActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.home.activity.VisibleRangeTracker
import com.lanterix.club.mvvm.ui.home.dkvideo.CompleteView
import com.lanterix.club.mvvm.ui.home.dkvideo.ControlView
import com.lanterix.club.mvvm.ui.home.dkvideo.ErrorView
import com.lanterix.club.mvvm.ui.home.dkvideo.PrepareView
import com.lanterix.club.mvvm.ui.home.dkvideo.StandardVideoController
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import com.lanterix.club.mvvm.ui.sign.SignInActivity
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import app.config.ServerConfig
import kotlinx.coroutines.launch
import im_actions.ErrorListener
import preview.PreviewData
import player.ProgressManagerImpl
import java.io.Serializable
import java.util.Objects
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import player.VideoPlayerUtils
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Acts as the adapter's click and action listener and as the refresh layout's refresh and
 * load-more listener, so rows and the refresh layout call straight back into this fragment; bus
 * messages arrive in onEventReceived.
 */
@EventSubscribe
class LatestFragment : BaseFragment(), HotLatPotAdapter.ItemChildClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, HotLatPotAdapter.ItemActionListener {

    private val binding by lazy { CirclesDetailsFragmentBinding.inflate(layoutInflater) }
    /**
     * Stays null if the factory returns nothing, in which case every load call is silently
     * skipped.
     */
    private var model: DiscoveryModel? = null
    /**
     * Chooses loadTopicThreads over loadCircleThreads in every load path and is also forwarded to
     * VideoActivity2.
     */
    private var isTopics: Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: HotLatPotAdapter? = null
    private var categoryId: String = ""
    /**
     * Sort type sent to both loaders and forwarded to VideoActivity2 as topic_sort_type.
     */
    private var type: Int = 0
    /**
     * One-based page number: onRefresh sets it to 1, onLoadMore raises it before loading, and
     * onThreadsDataLoaded uses page == 1 to choose between replacing and appending rows.
     */
    private var page: Int = 1
    /**
     * A response holding fewer entries than this ends paging.
     */
    private val pageSize: Int = 10
    /**
     * Passed in through newInstance and only read when the first page comes back empty.
     */
    private var height: Int = 0
    /**
     * The single player shared by all rows; startPlay moves it into whichever row container should
     * play.
     */
    private var videoView: VideoView? = null
    private var videoController: StandardVideoController? = null
    private var errorView: ErrorView? = null
    private var completeView: CompleteView? = null
    private var titleView: TitleView? = null
    /**
     * Set true when playVisibleVideo stops a video for scrolling away and false when it starts
     * one; onResume only restarts playback while it is false.
     */
    private var needResume: Boolean? = false
    /**
     * Set by startPlay and openVideoActivity; stopVideo and the state-0 listener put it back to
     * -1, meaning no row holds the player.
     */
    private var playingPosition = -1 // 记录正在播放的 position
    /**
     * Copied from playingPosition when the player reports state 0, so resumePlay can restart that
     * row later; -1 means nothing to resume.
     */
    private var pendingPosition = -1

    override fun createRootView(): View = binding.root

    companion object {
        /**
         * The four keys written here must match the ones initView reads back.
         */
        fun newInstance(type: Int, categoryId: String, isTopics: Boolean, height: Int): LatestFragment {
            return LatestFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("category_id", categoryId)
                    putBoolean("isTopics", isTopics)
                    putInt("height", height)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments the defaults stay: type 0, empty categoryId, isTopics false, height 0.
        arguments?.let {
            type = it.getInt("type")
            // A missing key gives null, and toString on it yields the text "null", not an empty
            // string.
            categoryId = it.getString("category_id").toString()
            isTopics = it.getBoolean("isTopics")
            height = it.getInt("height")
        }

        binding.refreshLayout.apply {
            setOnRefreshListener(this@LatestFragment)
            setOnLoadMoreListener(this@LatestFragment)
        }
        // Built once per initView; every row reuses this one player and its controller components.
        initVideoPlayer()
        model = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)
        model?.let { collectUiState(it.uiState) }
        initLoadSir(binding.refreshLayout)

        // Observed with the fragment as owner; each emitted ThreadEntity goes to
        // onThreadsDataLoaded.
        model?.threads?.observe(this, observer)
        layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager

        adapter = HotLatPotAdapter(this, childFragmentManager)
        binding.recyclerView.adapter = adapter
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        adapter?.setOnItemChildClickListener(this@LatestFragment)
        (Objects.requireNonNull(binding.recyclerView.itemAnimator) as SimpleItemAnimator).supportsChangeAnimations = false
        adapter?.setEmptyView(R.layout.empty_view)
        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // A row scrolled off screen that still holds the player stops it, unless the player is
            // in full screen, where playback continues.
            override fun onChildViewDetachedFromWindow(view: View) {
                val container = view.findViewById<FrameLayout>(R.id.setMemberContainer)
                // startPlay inserts the player at index 0 of the container, so checking the first
                // child is enough.
                val playerContainer = container?.getChildAt(0)
                if (playerContainer != null && playerContainer == videoView) {
                    if (!videoView!!.isFullScreen) {
                        stopVideo()
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step; startPlay returns early for the row already playing,
                // so repeated calls are cheap.
                playVisibleVideo()
            }
        })
        val tracker = VisibleRangeTracker()
        // The tracker reports rows that enter view to scrollStatusListener, which counts a view
        // for that thread.
        tracker.attachTo(binding.recyclerView)
        tracker.setOnScrollStatusListener(scrollStatusListener)
    }

    private var previewList: MutableList<PreviewData>? = null
    override fun onBannerClick(
        position: Int,
        photos: List<Image>,
        previewPager: ViewPager
    ) {
        // Rebuilt on every banner click, so the preview only ever holds the tapped row's images.
        previewList = mutableListOf()
        photos.forEach {
            previewList?.add(
                PreviewData(
                    "image",
                    it.attachment,
                    "",
                    0
                )
            )
        }
        // The list is sent as a Serializable extra together with the tapped index, and
        // overridePendingTransition(0, 0) drops the activity animation.
        val intent = Intent(requireActivity(), PreviewActivity::class.java)
        intent.putExtras(Bundle().apply {
            putInt("position", position)
            putSerializable("previewList", previewList as Serializable?)
        })
        startActivity(intent)
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun lazyLoad() {
        // First load uses the current page, which is 1 until load-more raises it.
        if (isTopics) model?.loadTopicThreads(page, pageSize, categoryId, type)
        else model?.loadCircleThreads(page, pageSize, categoryId, type)
    }

    private fun openVideoActivity(videoBean: ThreadList, adapterPosition: Int, isCommentPop: Int) {
        // Stores the tapped row index under "latestIndex"; onDestroy removes that key again.
        SpUtils.encode("latestIndex", adapterPosition)
        val intent = Intent(requireActivity(), VideoActivity2::class.java)
        // The inline playback position is read here, before release() runs on the next line.
        intent.putExtra("plan", videoView?.currentPosition)
        videoView?.release()
        videoController?.setPlayState(0)
        intent.putExtra("type", 6)
        intent.putExtra("videoBean", videoBean)
        intent.putExtra("isCommentPop", isCommentPop)
        intent.putExtra("topic_id", categoryId)
        intent.putExtra("topic_sort_type", type)
        intent.putExtra("isTopics", isTopics)
        playingPosition = adapterPosition   // 保存当前播放索引
        startActivity(intent)
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun onLikeClick(position: Int, bean: MemberItem<*>?, isCommentPop: Int) {
        // The row model is cast to ThreadList, so every row passed here must hold one.
        val data = bean?.model as ThreadList
        when (isCommentPop) {
            // Value 1 toggles the like on the spot: a liked row gets recommends minus "1" and a
            // cancelLike request, an unliked row gets plus "1" and a supLike request; the count
            // changes before the request answers.
            1 -> {//赞
                val strLikes: String
                if (data.thread_is_recommend) {
                    strLikes = CountFormatter.sub(data.recommends, "1", 2)
                    data.thread_is_recommend = false
                    lifecycleScope.launch {
                        cancelLike(data.thread_id) { CancelLikeCoroutine.bridgeLike(it) }
                    }
                } else {
                    strLikes = CountFormatter.add(data.recommends, "1", 2)
                    data.thread_is_recommend = true
                    lifecycleScope.launch {
                        supLike(data.thread_id) { SupportLikeCoroutine.bridgeLike(it) }
                    }
                }
                data.recommends = strLikes
                // The "like" payload lets the adapter redraw only the like part of that row.
                adapter?.notifyItemChanged(position, "like")
            }

            else -> {
                // Any other isCommentPop value opens the list of users who liked the thread.
                startActivityKt(requireActivity(), LikesActivity::class.java, Bundle().apply {
                    putString("thread_id", data.thread_id)
                })
            }
        }
    }

    override fun onItemChildClick(position: Int) {
        startPlay(position)
    }

    override fun onFollowClick(position: Int, bean: MemberItem<*>?) {
        val data = bean?.model as ThreadList
        lifecycleScope.launch {
            // The row only shows as followed after the request succeeds; onError leaves it
            // unchanged.
            followUser(data.user_id, object : ErrorListener<String> {
                override fun onSuccess(result: String) {
                    data.user_is_follow = true
                    adapter?.notifyItemChanged(position, "follow")
                }

                override fun onError() {}
            })
        }
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            // Only the no-data view reacts here, by opening sign-in.
            R.id.llNoData -> startActivityKt(requireActivity(), SignInActivity::class.java)
        }
    }

    override fun onEventReceived(event: EventMessage?) {
        // Every list branch below scans adapter rows from the top, acts on the first row whose
        // thread_id matches and stops there.
        when (event?.code) {
            123 -> {//停止播放
                videoView?.pause()
            }
            456 -> {//恢复播放
                videoView?.resume()
            }
            // Redraws the matching row's like part without changing its data.
            670 -> {//点赞后
                val id = event.data as String
                val size: Int = adapter?.data?.size!!
                for (position in 0 until size) {
                    val data = adapter?.data?.get(position)?.model as ThreadList
                    if (id == data.thread_id) {
                        adapter?.notifyItemChanged(position, "like")
                        break
                    }
                }
            }
            // Flips the like state and count locally, the same arithmetic as onLikeClick, but
            // sends no request.
            680 -> {//取消或点赞后
                val id = event.data as String
                val size: Int = adapter?.data?.size!!
                for (position in 0 until size) {
                    val data = adapter?.data?.get(position)?.model as ThreadList
                    if (id == data.thread_id) {
                        val strLikes: String
                        if (data.thread_is_recommend) {
                            strLikes = CountFormatter.sub(data.recommends, "1", 2)
                            data.thread_is_recommend = false
                        } else {
                            strLikes = CountFormatter.add(data.recommends, "1", 2)
                            data.thread_is_recommend = true
                        }
                        data.recommends = strLikes
                        adapter?.notifyItemChanged(position, "like")
                        break
                    }
                }
            }
            // Copies the new reply count into the row, redraws it, then posts event 663.
            669 -> {//评论后
                val eventTest = event.data as EventTest
                val size: Int = adapter?.data?.size!!
                for (position in 0 until size) {
                    val data = adapter?.data?.get(position)?.model as ThreadList
                    if (eventTest.thread_id == data.thread_id) {
                        data.replies = eventTest.replies
                        adapter?.notifyItemChanged(position, "replies")
                        EventBusUtils.postEvent(EventMessage(663))
                        break
                    }
                }
            }
            // Removes the row whose thread_id arrives with the event, so this path goes by id
            // rather than by a stored position.
            662 -> {//删除数据后
                val id = event.data as String
                val size: Int = adapter?.data?.size!!
                for (position in 0 until size) {
                    val data = adapter?.data?.get(position)?.model as ThreadList
                    if (id == data.thread_id) {
                        adapter?.removeAt(position)
                        // After removeAt, rows below shift up by one; the row now at position
                        // is tried after 500 ms.
                        Handler().postDelayed({
                            startPlayIfVideo(position)
                        }, 500)

                        break
                    }
                }
            }
        }
    }

    override fun onThreadClick(position: Int, bean: MemberItem<*>?, isCommentPop: Int) {
        // Item type 2 (post) opens the detail screen and type 3 (video) opens the full video
        // screen; rows of any other type, or a null bean, do nothing.
        if (bean != null && bean.itemType == 2) {
            val data = bean.model as ThreadList
            //跳转到详情
            val bundle = Bundle().apply {
                putString("thread_id", data.thread_id)
                putInt("type", 1)
                putInt("isCommentPop", isCommentPop)
            }
            startActivityKt(requireActivity(), DetailActivity::class.java, bundle)
        } else if (bean != null && bean.itemType == 3) {
            openVideoActivity(bean.model as ThreadList, position, isCommentPop)
        }
    }

    /**
     * Actions for the edit/delete popup of one row, holding the row's data and the position it had
     * when the popup opened.
     */
    inner class EditDeleteCallback(
        private val list: ThreadList,
        private val fragment: LatestFragment,
        private val position: Int
    ) : PopupActionListener {

        /**
         * Opens the posting screen in type 3 with isIssue true for this thread_id.
         */
        override fun edit() {
            // 编辑逻辑
            startActivityKt(
                fragment.requireActivity(),
                PostedActivity::class.java,
                Bundle().apply {
                    putInt("type", 3)
                    putString("thread_id", list.thread_id)
                    putBoolean("isIssue", true)
                }
            )
        }

        /**
         * Saves the first image attachment; for video rows startPlay reads the video URL from that
         * same field.
         */
        override fun download() {
            fragment.lifecycleScope.launch {
                saveImgVideo(
                    fragment.requireActivity(),
                    list.images[0].attachment
                )
            }
        }

        /**
         * Deletes the thread with flag 1; the success callback removes the row by its stored
         * position.
         */
        override fun delete() {
            fragment.lifecycleScope.launch {
                delThread(
                    list.thread_id,
                    1
                ) {
                    // Removal goes by the index captured when the popup was opened, not by
                    // thread_id.
                    Deletion.DeleteThreadCoroutine.removeItemAt(fragment, position, it)
                }
            }
        }
    }

    /** Success hooks of the like requests: the row was already changed before the request. */
    object CancelLikeCoroutine {
        @JvmStatic
        fun bridgeLike(result: String) {
        }
    }

    object SupportLikeCoroutine {
        @JvmStatic
        fun bridgeLike(result: String) {
        }
    }

    object Deletion {
        /**
         * Removes the row by position, then after 500 ms tries auto-play on the row that moved
         * into that slot, as event 662 does.
         */
        object DeleteThreadCoroutine {
            @JvmStatic
            fun removeItemAt(fragment: LatestFragment, position: Int, result: String) {
                fragment.adapter?.removeAt(position)
                Handler().postDelayed({
                    fragment.startPlayIfVideo(position)
                }, 500)
            }
        }
    }

    /**
     * The popup gets mode 2 for video rows (item type 3) and 1 otherwise; isDestroyOnDismiss frees
     * it once closed.
     */
    override fun onDeleteClick(position: Int, bean: MemberItem<*>?) {
        val list = bean?.model as ThreadList
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(
                EditDeletePop(
                    requireActivity(),
                    if (bean?.itemType == 3) 2 else 1,
                    list,
                    EditDeleteCallback(list, this, position)
                )
            )
            .show()
    }

    /**
     * ServerConfig.latestVideo and the "latestIndex" key outlive this fragment, so they are
     * cleared here along with the local lists.
     */
    override fun onDestroy() {
        super.onDestroy()
        threadItems?.clear()
        previewList?.clear()
        SpUtils.removeKey("latestIndex")
        ServerConfig.latestVideo.clear()
    }

    override fun onPause() {
        super.onPause()
        // pauseVideo fully releases the player, so onResume must restart it through
        // pendingPosition.
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // A false value means the last video was not stopped for scrolling away, so it may
        // restart.
        if (needResume == false) {
            resumePlay()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Raised before the request, so after the first page the next call asks for page 2.
        page++
        if (isTopics) model?.loadTopicThreads(page, pageSize, categoryId, type)
        else model?.loadCircleThreads(page, pageSize, categoryId, type)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The literal 1 sent next matches the page that was just reset.
        page = 1
        if (isTopics) model?.loadTopicThreads(1, pageSize, categoryId, type)
        else model?.loadCircleThreads(1, pageSize, categoryId, type)
    }

    /**
     * Replaced by a fresh list for each response before buildItems fills it, so each build holds
     * only that page's rows.
     */
    private var threadItems: MutableList<MemberItem<*>>? = null


    /**
     * Lazy, so the same observer instance is used whenever it is registered.
     */
    private val observer: Observer<ThreadEntity> by lazy {
        Observer {
            onThreadsDataLoaded(it)
        }
    }


    /**
     * Page 1 clears ServerConfig.latestVideo, replaces all rows and tries auto-play on row 0;
     * later pages append without touching playback.
     */
    private fun onThreadsDataLoaded(bean: ThreadEntity) {
        binding.refreshLayout.finishRefresh()
        threadItems = mutableListOf()
        if (page == 1) {
            ServerConfig.latestVideo.clear()
            adapter?.setList(buildItems(bean))
            startPlayIfVideo(0)
        } else {
            adapter?.addData(buildItems(bean))
        }
        // With pageSize 10, a response of 7 entries ends paging and one of 10 leaves load-more
        // open.
        if (bean.data.size < pageSize) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
        if (bean.data.isEmpty() && page == 1) {
            val layoutParams = binding.recyclerView.layoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // An empty first page shrinks the list to half the given height, e.g. 1200 gives 600.
            // Nothing here sets it back when data arrives later.
            layoutParams.height = height / 2
            binding.recyclerView.layoutParams = layoutParams
        }
        // A response with exactly one entry reports a view for that thread right away.
        if(bean.data.size==1){
            lifecycleScope.launch {
                glancePostNum(bean.data[0].thread_id)
            }
        }
    }

    /**
     * Counts a view for each thread whose row enters view; rows leaving view are ignored.
     */
    private val scrollStatusListener = object : VisibleRangeTracker.VisibilityListener {

        override fun onItemExited(position: Int) {
        }

        override fun onItemEntered(position: Int) {

            // Reads the row at the entered position and casts its model to ThreadList.
            val bean =
                adapter?.data?.get(position)?.model as ThreadList

            launch(bean)
        }
        private fun launch(bean:ThreadList){
            lifecycleScope.launch {
                glancePostNum(bean.thread_id)
            }
        }
    }



    /**
     * First stops a playing video whose row left the visible range, then walks visible rows top to
     * bottom and plays the first whose player container shows more than a third of its height,
     * e.g. 250 of 600 px passes (over 200) while 150 does not.
     */
    private fun playVisibleVideo() {
        val layoutManager = this.layoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // A value of -1 means nothing has played yet, so there is nothing to stop.
        if (!(lastPlayPosition >= firstVisible && lastPlayPosition <= lastVisible) && lastPlayPosition != -1) {
            needResume = true
            stopVideo()
        }
        for (i in firstVisible..lastVisible) {
            // Rows not laid out, or without a player container, are skipped.
            val view: View = layoutManager.findViewByPosition(i) ?: continue
            val container = view.findViewById<FrameLayout>(R.id.setMemberContainer) ?: continue
            val rect = Rect()
            if (container.getLocalVisibleRect(rect)) {
                val visibleHeight = rect.bottom - rect.top
                if (visibleHeight > container.height / 3) {
                    needResume = false
                    startPlay(i)
                    lastPlayPosition = i
                    break
                }
            } else {
                // The previously playing row is stopped when its container is not visible at all.
                if (lastPlayPosition == i) {
                    needResume = true
                    stopVideo()
                }
            }
        }
    }

    /**
     * Only playVisibleVideo updates it, so unlike playingPosition it keeps its value after
     * stopVideo.
     */
    private var lastPlayPosition = -1

    /**
     * Server type 1 maps to item type 2 and type 2 to item type 3 into threadItems, which
     * onThreadsDataLoaded must have set first.
     */
    private fun buildItems(bean: ThreadEntity): MutableList<MemberItem<*>> {
        for (i in bean.data.indices) {
            // Server type 1 becomes item type 2 (post) and type 2 becomes item type 3 (video). Any
            // other type is dropped. Only videos go into the shared ServerConfig.latestVideo.
            if (bean.data[i].type == 1) {
                threadItems?.add(MemberItem(2, bean.data[i]))
            } else if (bean.data[i].type == 2) {
                ServerConfig.latestVideo.add(bean.data[i])
                threadItems?.add(MemberItem(3, bean.data[i]))
            }
        }
        // Returns the threadItems list itself rather than a copy.
        return threadItems!!
    }

    private fun initVideoPlayer() {
        // Uses a texture render view; all components below attach to this single player.
        videoView = VideoView(getActivity()!!).apply { setRenderViewFactory(TextureRenderViewFactory.create()) }
        //初始化VideoView组件
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                // On state 0 the player leaves its row and the playing row becomes the pending one
                // for resumePlay; stopVideo calls release before clearing playingPosition, so a
                // state-0 callback raised during release still sees the old row.
                if (playState == 0) {
                    VideoPlayerUtils.removeFromParent(videoView)
                    pendingPosition = playingPosition
                    playingPosition = -1
                }
            }
        })

        //初始化VideoView控制器
        videoController = StandardVideoController(getActivity()!!)
        errorView = ErrorView(getActivity()!!).also { videoController?.addControlComponent(it) }
        completeView = CompleteView(getActivity()!!).also { videoController?.addControlComponent(it) }
        titleView = TitleView(getActivity()!!).also { videoController?.addControlComponent(it) }
        val controlView = ControlView(getActivity()!!)
        videoController?.addControlComponent(controlView)
        videoController?.addControlComponent(GestureView(getActivity()!!))
        // Orientation follow and double-tap play/pause are turned off on the controller.
        videoController?.setEnableOrientation(false)
        videoController?.setDoubleTapTogglePlayEnabled(false)
        videoView?.setVideoController(videoController)
        videoView?.setProgressManager(ProgressManagerImpl())

        // Registered here under "latestList"; startPlay registers it again under "LatestFragment"
        // on each start.
        VideoViewManager.instance().add(videoView, "latestList")
        // Each "volume" bus event, observed for the view's lifetime, refreshes the volume shown by
        // the control view.
        LiveEventBus.get("volume", Int::class.java).observe(viewLifecycleOwner) {
            controlView.updateVolume()
        }
    }

    /**
     * Releases the player, leaves full screen if needed, forces portrait and clears
     * playingPosition; the row's container keeps the detached player until the state-0 listener
     * removes it.
     */
    private fun stopVideo() {
        videoView?.release()
        if (videoView?.isFullScreen!!) {
            videoView?.stopFullScreen()
        }
        if (getActivity()?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPosition = -1
    }

    private fun resumePlay() {
        // Nothing is pending after a fresh start or once the state listener has not run.
        if (pendingPosition == -1) return
        startPlay(pendingPosition)
    }

    private fun startPlay(position: Int) {
        // Keeps repeated scroll callbacks from restarting the row already playing.
        if (playingPosition == position) return // 已经播放相同的就不重复启动
        if (playingPosition != -1) stopVideo()   // 停止上一个视频
        // Assumes the row's model is a ThreadList with at least one image entry.
        val bean: ThreadList = (adapter?.data?.get(position) as MemberItem<*>).model as ThreadList
        // The video URL goes through the proxy cache before reaching the player.
        val proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(bean.images[0].attachment)
        videoView?.setUrl(proxyUrl)
        titleView?.setTitle(bean.message)
        val layoutManager = this.layoutManager ?: return
        // If the row is not laid out yet the method stops here with URL and title set but the
        // player unattached and playingPosition unchanged.
        val itemView = layoutManager.findViewByPosition(position) ?: return
        val holder = itemView.tag as BaseViewHolder
        val container = holder.getView<FrameLayout>(R.id.setMemberContainer)
        val prepareView: PrepareView = holder.getView<PrepareView>(R.id.prepare_view)

        // The row's own prepare view is added to the shared controller so it shows for this row.
        videoController?.addControlComponent(prepareView, true)
        // A tap that reaches this listener opens the full video screen for this row at inline
        // position 0 for comments.
        videoController?.setListener {
            openVideoActivity(bean, position, 0)
        }
        // The player leaves its previous row before being inserted at index 0 of the new
        // container, then starts.
        VideoPlayerUtils.removeFromParent(videoView)
        container.addView(videoView, 0)
        VideoViewManager.instance().add(videoView, "LatestFragment")
        videoView?.start()
        playingPosition = position
    }

    // 目标位置是视频条目时，在列表布局后开始播放
    private fun startPlayIfVideo(targetPosition: Int) {
        // Runs only when the list is non-empty and the target index exists; the post waits for
        // layout because startPlay stops early if the row view cannot be found.
        if (adapter?.data?.size!! > 0) {
            if (adapter?.data?.size!! > targetPosition) {
                if (adapter?.data?.get(targetPosition)?.itemType == 3) {
                    binding.recyclerView.post {
                        startPlay(targetPosition)
                    }
                }
            }
        }
    }


    /**
     * Releases rather than pauses, so playback restarts from the beginning through resumePlay.
     */
    private fun pauseVideo() {
        stopVideo()
    }
}
