/*
 * Shows one thread: the post body with its image banner, author, recommend count and liker
 * avatars, and below it a paginated comment list whose top-level comments can expand into pages of
 * replies. CommentModel holds three LiveData streams. initContent starts the first thread and
 * comment fetches, and the observers route the results into onDetailLoaded, onCommentsLoaded and
 * onSecondCommentsLoaded. The adapter list mixes three item types: 0 is a top-level CommentListx,
 * 1 is a SecondList reply, and 2 is a MoreEntity expand entry that follows each comment and its
 * shown replies. Reply paging keeps its state inside each MoreEntity, while currentMore and
 * position remember which entry the pending reply request belongs to.
 */
package com.lanterix.club.mvvm.ui.home.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import com.youth.banner.util.BannerUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import popup.DefaultPopupAnimator
import anim.LikeScaleAnimator
import com.daimajia.androidanimations.library.YoYo
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.HDetailActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.base.EventBusUtils.postEvent
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.dialog.EditTextBottomPop
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.CommentListEntity
import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.InDetailEntity
import com.lanterix.club.mvvm.entity.LikeUserList
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SecondEntity
import com.lanterix.club.mvvm.entity.SecondList
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.getEmptyView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.home.CommentModel
import com.lanterix.club.mvvm.ui.home.adapter.DetailCommentAdapter
import com.lanterix.club.mvvm.ui.home.adapter.MorePictureAdapter
import com.lanterix.club.mvvm.ui.im.bean.comment.MoreEntity
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.LoadingImageView
import java.io.Serializable
import java.util.ArrayList
import kotlin.math.max
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import preview.PreviewData

/**
 * Serves as the refresh and load-more listener for refreshLayout and as the adapter's callback for
 * delete, reply, like, collapse and expand actions on comment rows.
 */
class DetailActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener,
    DetailCommentAdapter.CommentActionListener {
    /**
     * Set from each thread detail result; showImages, the edit/delete popup and the follow and
     * homepage clicks read the author id and image flags from it. The replies field below holds
     * the reply total, which updateReplyCount keeps equal to the header count.
     */
    var detailEntity: InDetailEntity? = null

    // 总回复数
    var replies: Long = 0

    // 评论模式
    var commentMode = 0
        /**
         * commentMode comes from the isCommentPop extra: 1 opens the comment input at start, 2 and
         * 3 only collapse the app bar, and 3 also makes each comment page load fetch the replies
         * of postId.
         */
        private set
    /**
     * Passed unchanged into every CommentModel fetch.
     */
    var fromMessage = 0
    /**
     * postId and commentId default to an empty string when their extras are missing. postId goes
     * into every top-level fetch and names the comment whose replies mode 3 opens, while commentId
     * goes into every reply fetch.
     */
    var postId: String = ""
        private set
    var commentId: String = ""
        private set

    // 评论列表分页
    var pageNum = 1
        /**
         * Top-level comment page: 1 replaces the adapter list, higher values append, and
         * onLoadMore raises it before fetching.
         */
        private set
    /**
     * Page size of the comment request, and also the threshold below which onCommentsLoaded
     * reports that no more data exists.
     */
    private val pageSize = 10

    // 二级列表分页，单页数量
    var replyPageSize = 5
        /**
         * Number of replies asked for per request, and the divisor in all reply page arithmetic.
         */
        private set
    /**
     * Rebuilt on every banner tap and handed to PreviewActivity.
     */
    var previewList: MutableList<Any>? = null
    /**
     * The three observers only forward to the handlers below; they are attached in initContent
     * after the fetches have been started.
     */
    private val detailObserver: Observer<InDetailEntity?> = Observer { bean ->
        onDetailLoaded(bean)
    }
    private val commentListObserver: Observer<CommentListEntity?> = Observer { bean ->
        onCommentsLoaded(bean)
    }
    private val secondObserver: Observer<SecondEntity?> = Observer { bean ->
        onSecondCommentsLoaded(bean)
    }

    // 二级列表延迟加载位置信息
    var currentMore: MoreEntity? = null
    /**
     * Together with currentMore, this describes the expand entry of the pending reply request.
     * onSecondCommentsLoaded reads the page, totals and post_id from currentMore, replaces the
     * entry at this index and inserts the new replies there.
     */
    private var position = 0
    /**
     * Bound to the looper of the thread that constructs the activity, and used for the banner
     * counter's hide timer.
     */
    private val handler = Handler()
    private var hintVisible = false // 提示文案是否可见
    /**
     * Posted with a delay from onPageScrolled; each new post first removes the pending one, so the
     * counter hides 3 seconds after the last fast swipe.
     */
    private val hideRunnable = Runnable { hideBannerCounter() }
    /**
     * Inflated on first access, which happens in createContentView, so binding is ready by the
     * time initContent runs.
     */
    private val bindingLazy: HDetailActivityBinding by lazy {
        HDetailActivityBinding.inflate(layoutInflater)
    }
    val binding: HDetailActivityBinding
        get() = bindingLazy
    var adapter: DetailCommentAdapter? = null
    /**
     * Reusable buffer for one page of comment rows, cleared at the start of each load.
     */
    private val commentItems: MutableList<MemberItem<*>> = ArrayList()
    var commentModel: CommentModel? = null
        private set
    /**
     * Read from the thread_id extra and converted with toString() for every request and event.
     */
    var threadId: String? = ""
    /**
     * Type -1 makes leaving open MainActivity and drop the exit animation; type 1 selects the
     * other event code in updateReplyCount.
     */
    var type = 0

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(bundle: Bundle?) {
        type = intent.getIntExtra("type", 0)
        threadId = intent.getStringExtra("thread_id")
        commentMode = intent.getIntExtra("isCommentPop", 0)
        fromMessage = intent.getIntExtra("from_message", 0)
        postId = intent.getStringExtra("post_id") ?: ""
        commentId = intent.getStringExtra("comemnt_id") ?: ""
        // The model's uiState is collected as soon as the model is created, before any fetch is
        // started.
        commentModel = ViewModelFactory.getInstance()?.create(
            CommentModel::class.java
        )?.also { collectUiState(it.uiState) }
        debounceClicks(binding.commentText, binding.attentionBinding.followTv, binding.likesLayout)
        // 处理键盘类型
        setupCommentMode()
        binding.topBar.setOnLeftAndRightClickListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        adapter = DetailCommentAdapter(this)
        binding.recyclerList.adapter = adapter
        if (adapter != null) {
            adapter!!.setEmptyView(
                getEmptyView(
                    this,
                    R.drawable.default_icon_content,
                    getString(R.string.empty_two)
                )
            )
        }
        // The thread detail and the first comment page are requested together, and both results
        // call finishRefresh.
        commentModel?.fetchThread(threadId.toString(), fromMessage)
        commentModel?.fetchThreadPosts(pageNum, pageSize, threadId.toString(), fromMessage, postId)
        // LiveData hands an observer its current value when the observer becomes active, so
        // results that arrive before these lines are still delivered.
        commentModel?.getThreadDetail()?.observe(this, detailObserver)
        commentModel?.getCommentList()?.observe(this, commentListObserver)
        commentModel?.getPostComments()?.observe(this, secondObserver)
    }

    /**
     * Holds the row being answered and its adapter index for one reply popup; the index is passed
     * on to the reply coroutine.
     */
    private class ReplyDialogListener(
        private val memberItem: MemberItem<*>,
        private val activity: DetailActivity,
        private val position: Int
    ) : PopupActionListener {
        override fun sendContent(content: String?) {
            // Type 0 replies to a top-level comment by post_id with no target user. Type 1 replies
            // to a reply by comment_id, naming its author.
            if (memberItem.itemType == 0) {
                // 一级评论回复
                activity.lifecycleScope.launch {
                    // A row without a model sends nothing.
                    if (memberItem.model != null) {
                        val model = memberItem.model as CommentListx
                        ReplyCommentCoroutine(model, content.toString(), position, activity)()
                    }
                }
            } else if (memberItem.itemType == 1) {
                // 二级评论回复
                activity.lifecycleScope.launch {
                    if (memberItem.model != null) {
                        val model = memberItem.model as SecondList
                        ReplySecondCommentCoroutine(model, content.toString(), position, activity)()
                    }
                }
            }
        }
    }

    /**
     * When the screen was opened with type -1, MainActivity is started before this activity
     * closes.
     */
    override fun onLeftClick() {
        if (type != null && type == -1) {
            startActivityKt(MainActivity::class.java)
        }
        finish()
    }

    // 评论操作弹窗
    override fun onDeleteComment(position: Int, memberItem: MemberItem<*>) {
        // Builds a confirm popup; the delete request is launched only from its confirm click.
        val builder = ExtendPop.Builder(this)
        builder.setTitle(getString(R.string.popup_edit_action_title))
        builder.setCancelText(getString(R.string.popup_edit_cancel_text))
        builder.setConfirmText(getString(R.string.popup_edit_confirm_text))
        builder.setCancelColor(R.color.color_BE2031)
        // 绿色
        builder.setConfirmColor(R.color.color_1DC75F)
        builder.setListener(object : PopupActionListener {
            override fun onClick() {
                // The top-level case reads the row type from the adapter at position, while the
                // reply case reads it from memberItem.
                if (adapter?.data?.get(position)?.itemType == 0) {
                    // 一级评论删除
                    launchDeleteComment(memberItem.model as CommentListx)
                } else if (memberItem.itemType == 1) {
                    // 二级评论删除
                    launchDeleteReply(memberItem.model as SecondList)
                }
            }
        })
        XPopup.Builder(this).customAnimator(
            DefaultPopupAnimator()
        ).asCustom(builder.build()).show()
    }

    // 二级评论弹窗
    override fun onReplyComment(position: Int, item: MemberItem<*>) {
        XPopup.Builder(this).autoOpenSoftInput(true)
            .asCustom(EditTextBottomPop(this, item, ReplyDialogListener(item, this, position))).show()
    }

    /**
     * 折叠二级列表
     * @param entity
     * @param position 点击的“展开回复”位置
     */
    override fun onMoreClick(entity: MoreEntity, position: Int) {
        // Collapses the replies of one comment back into its expand entry. total starts from the
        // entry's remaining count and grows by one for each removed reply, so the entry again
        // covers all of them. Example: a comment at 2, replies at 3 and 4 and an entry at 5 with
        // totalNum 0. Indices 4 and 3 are removed, total becomes 2, delCount is 2, and index 3
        // gets a new entry on page 1 with totalNum 2.
        var total: Int? = entity?.totalNum
        var delCount = 0

        // 倒序删除二级项（只删到上一个默认项）
        for (i in position downTo 0) {
            val item: MemberItem<*>? = adapter?.data?.get(i)

            if (item?.itemType == 0) break  // 上一个默认项

            if (item?.itemType == 1) {
                total = total?.plus(1)
                adapter?.removeAt(i)
                delCount++
            }
        }

        // 刷新当前“展开回复”项
        adapter?.apply {
            // The entry has shifted left by delCount. It is replaced with page 1 and the old
            // zTotalNum and post_id, so the next expand starts over.
            setData(
                position - delCount,
                MemberItem(
                    2,
                    MoreEntity(
                        1,
                        total!!,
                        entity?.zTotalNum,
                        entity?.post_id.toString()
                    )
                )
            )
        }
    }

    /**
     * 仅刷新二级列表分页
     * @param postId
     */
    fun refreshMorePages(postId: String?) {
        // For every expand entry of postId, advances pageNum by the count of shown replies divided
        // by pageNum times replyPageSize, using integer division. Example: pageNum 2,
        // replyPageSize 5 and 10 shown replies give 10 / 10 = 1, so pageNum becomes 3; with 9
        // shown it stays 2.
        val size = adapter?.data?.size!!
        for (i in size - 1 downTo 0) {
            if (adapter?.data?.get(i)?.itemType == 2) {
                val md: MoreEntity = adapter?.data?.get(i)?.model as MoreEntity
                if (md.post_id == postId) {
                    md.pageNum = md.pageNum + (countRepliesOf(postId) / (md.pageNum * replyPageSize))
                }
            }
        }
    }

    /**
     * 评论三级列表
     * @param loadingHelper 按钮
     * @param entity 分层结构二级模型
     * @param position 按钮所在位置
     */
    override fun onSpreadMore(
        loadingHelper: LoadingImageView,
        entity: MoreEntity,
        position: Int
    ) {
        // position and currentMore must be set before the fetch, because onSecondCommentsLoaded
        // reads them when the result arrives.
        this.position = position
        // 展开回复
        currentMore = entity
        if (entity != null) {
            val p: Int = entity.pageNum
            // Asks for page entity.pageNum of this comment's replies; loadingHelper is handed to
            // the model.
            commentModel?.fetchPostComments(p, replyPageSize, entity.post_id, loadingHelper!!, fromMessage, commentId)
        }
    }

    /**
     * Removes one reply by comment_id, tidies the expand entries when its comment has no replies
     * left, and lowers the reply total by one.
     */
    fun removeReply(replyId: String?) {
        // 1) 删除当前回复本身，并拿到它属于哪个一级
        val size = adapter?.data?.size!!
        // Stays empty if no reply matches, in which case step 2 counts replies with an empty
        // post_id.
        var parentPostId = ""
        for (i in size - 1 downTo 0) {
            if (adapter?.data?.get(i)?.itemType == 1) {
                val reply = adapter?.data?.get(i)?.model as SecondList
                if (reply.comment_id == replyId) {
                    parentPostId = reply.post_id
                    adapter?.removeAt(i)
                }
            }
        }

        // 2) 如果该一级下已无剩余回复，则把“展开回复”项恢复为“无可展开态”
        val remain = countRepliesOf(parentPostId)
        if (remain <= 0) {
            // 倒序遍历一次，重置对应 MoreEntity
            val sz = adapter?.data?.size!!
            for (i in sz - 1 downTo 0) {
                if (adapter?.data?.get(i)?.itemType == 2) {
                    val more = adapter?.data?.get(i)?.model as MoreEntity
                    // An entry of the parent is removed only if its totalNum is 0. Every other
                    // expand entry in the list, whichever comment it belongs to, gets pageNum
                    // reset to 1.
                    if (more.totalNum == 0 && more.post_id == parentPostId) {
                        // 该一级已无回复，移除“展开回复”项
                        adapter?.removeAt(i)
                    } else {
                        val second = adapter?.getItem(i)?.model as MoreEntity
                        second.pageNum = 1
                    }
                }
            }
        }
        // 3) 更新总回复数
        updateReplyCount(replies - 1)
    }

    /**
     * 处理一级、二级评论的点赞与取消点赞
     *
     * @param position 点击的位置
     * @param item     对应的评论数据
     */
    override fun onLikeClick(position: Int, item: MemberItem<*>) {
        // Updates the row before the request: the like flag flips, the count moves by one and the
        // row is notified. The request's LiveData is observed with an empty body, so the response
        // does not touch the row.
        var likeLoadData: LiveData<String>? = null
        // 更新数据
        if (item.itemType == 0) {
            val listx = item.model as CommentListx
            // 处理点赞的逻辑
            var newLikes = listx.likes
            if (listx.user_is_like) {
                // 取消点赞
                newLikes = newLikes - 1 // 减少点赞数
                listx.user_is_like = false // 更新点赞状态
                // Level 1 requests are keyed by post_id; the reply branch below uses level 2 and
                // comment_id.
                likeLoadData = commentModel?.cancelLikeComment(1, listx.post_id)
                likeLoadData?.observe(this) { }
            } else {
                // 点赞
                newLikes = newLikes + 1 // 增加点赞数
                listx.user_is_like = true // 更新点赞状态
                likeLoadData = commentModel?.likeComment(1, listx.post_id)
                likeLoadData?.observe(this) { }
            }
            listx.likes = newLikes // 更新点赞数量
            // The payload string marks a like change for the adapter instead of asking for a full
            // rebind.
            adapter?.notifyItemChanged(position, "firstLike") // 通知数据已更改
        } else if (item.itemType == 1) {
            // 二级评论
            val list = item.model as SecondList
            // 处理点赞的逻辑
            var newLikes = list.likes
            if (list.user_is_like) {
                // 取消点赞
                newLikes = newLikes - 1 // 减少点赞数
                list.user_is_like = false // 更新点赞状态
                likeLoadData = commentModel?.cancelLikeComment(2, list.comment_id)
                likeLoadData?.observe(this) { }
            } else {
                // 点赞
                newLikes = newLikes + 1 // 增加点赞数
                list.user_is_like = true // 更新点赞状态
                likeLoadData = commentModel?.likeComment(2, list.comment_id)
                likeLoadData?.observe(this) { }
            }
            list.likes = newLikes // 更新点赞数量
            adapter?.notifyItemChanged(position, "secondLike") // 通知数据已更改
        }
    }

    /**
     * 删除不需要的项
     * @param postId
     */
    fun removeItemsByPost(postId: String) {
        // Removes every row of one comment: the comment itself, its replies and its expand entry,
        // all matched by post_id. Walking backwards keeps the indices still to visit valid after
        // each removeAt.
        val size = adapter?.data?.size!!
        for (i in size - 1 downTo 0) {
            if (adapter?.data?.get(i)?.itemType == 1) {
                val reply = adapter?.data?.get(i)?.model as SecondList
                if (reply.post_id == postId) {
                    adapter?.removeAt(i)
                }
            } else if (adapter?.data?.get(i)?.itemType == 0) {
                val reply = adapter?.data?.get(i)?.model as CommentListx
                if (reply.post_id == postId) {
                    adapter?.removeAt(i)
                }
            } else if (adapter?.data?.get(i)?.itemType == 2) {
                val more = adapter?.data?.get(i)?.model as MoreEntity
                if (more.post_id == postId) {
                    adapter?.removeAt(i)
                }
            }
        }
        // The total drops by one, whatever number of replies were removed along with the comment.
        val replies: Long = replies - 1
        updateReplyCount(replies)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so for type -1 the exit transition is replaced with none.
        if (type != null && type == -1) overridePendingTransition(0, 0)
    }

    // 重新编辑话题弹窗
    override fun onRightClick() {
        // EditDeletePop gets mode 1 and the author id. Delete removes the whole thread, and edit
        // opens PostedActivity in type 3 with this thread id and isIssue set.
        XPopup.Builder(this).asCustom(
            EditDeletePop(
            this,
                1, detailEntity?.user_id.toString(),
                object : PopupActionListener {
                    override fun delete() {
                        launchDeleteThread()
                    }

                    override fun edit() {
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        bundle.putString("thread_id", threadId)
                        bundle.putBoolean("isIssue", true)
                        startActivityKt(PostedActivity::class.java, bundle)
                    }
                })
        ).show()
    }

    // 加载更多评论
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum is raised before the request, so onCommentsLoaded appends instead of replacing.
        pageNum = pageNum + 1
        commentModel?.fetchThreadPosts(pageNum, pageSize, threadId.toString(), fromMessage, postId)
    }

    // 刷新帖子及评论
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting pageNum to 1 makes onCommentsLoaded replace the list.
        pageNum = 1
        commentModel?.fetchThread(threadId.toString(), fromMessage)
        commentModel?.fetchThreadPosts(pageNum, pageSize, threadId.toString(), fromMessage, postId)
    }

    /**
     * Renders the thread; requireNotNull throws if the detail result is null. Hidden threads
     * (is_hide 1) show everything only when the author id matches the stored userId. Deleted
     * threads (deleted_at set) show only a tip whose text depends on del_role. All other threads
     * show everything.
     */
    private fun onDetailLoaded(bean: InDetailEntity?) {
        detailEntity = bean
        binding.refreshLayout.finishRefresh()
        val res = requireNotNull(bean)
        // 处理帖子详情展示与操作区域的联动。
        if (res.is_hide == 1) {
            if (res.user_id == SpUtils.decodeString("userId")) {
                // 发帖人可查看，恢复头部、底部、删除状态按钮。
                binding.topBar.setShowHint(true)
                binding.footerLayout.visibility = View.GONE
                binding.tagLayout.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.VISIBLE
            } else {
                // 非发帖人仅显示隐藏提示，隐藏全部内容和操作。
                binding.timeText.text = getString(R.string.detail_tip_three)
                binding.topBar.setShowHint(false)
                binding.footerLayout.visibility = View.VISIBLE
                binding.tagLayout.visibility = View.GONE
                binding.refreshLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
            }
        } else {
            if (res.deleted_at != null) {
                // Only del_role 1 and 2 set a tip; other values leave the text as it was.
                if (res.del_role == 1) {
                    binding.timeText.text = getString(R.string.detail_tip_four)
                } else if (res.del_role == 2) {
                    binding.timeText.text = getString(R.string.detail_tip_three)
                }
                binding.topBar.setShowHint(false)
                binding.footerLayout.visibility = View.VISIBLE
                binding.tagLayout.visibility = View.GONE
                binding.refreshLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
            } else {
                binding.topBar.setShowHint(true)
                binding.footerLayout.visibility = View.GONE
                binding.tagLayout.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.VISIBLE
            }
        }
        showImages(res.images)
        GlideUtils.headTest(this, res.user.avatar, binding.attentionBinding.imgAuthor)
        GlideUtils.headTest(this, SpUtils.decodeString("avatar"), binding.shapeImage)
        binding.attentionBinding.typeTitle.text = res.user.username
        // publish_time is in seconds and is scaled to milliseconds.
        binding.attentionBinding.typeTextView.text = TimeUtils.homeTime(res.publish_time * 1000)
        binding.expandableText.setMovementMethod(LinkMovementMethod.getInstance())
        val showSpan = VooUtils.showSpan(this, res.message)
        binding.expandableText.setText(showSpan)
        binding.attentionBinding.followTv.visibility =
            if (res.user_is_follow) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(res.location_name)) {
            binding.descText.text = res.location_name
        } else {
            binding.descText.visibility = View.GONE
        }
        if (res.thread_is_recommend) {
            binding.avatarImage.setImageResource(R.drawable.icon_recommended_checked)
        } else {
            binding.avatarImage.setImageResource(R.drawable.icon_recommended_uncheck)
        }
        // No recommends hides the liker row; the count text is set either way.
        if (res.recommends == 0L) {
            binding.likesLayout.visibility = View.GONE
        } else {
            binding.likesLayout.visibility = View.VISIBLE
        }
        binding.countText.text =
            VooUtils.formatBigNum(res.recommends.toString()) + " " + getString(R.string.detail_text)
        val likeUserList: MutableList<LikeUserList> = res.like_user_list
        // Up to three liker avatars are shown in list order. With an empty list, none of the three
        // views is made visible here.
        if (likeUserList.size == 1) {
            binding.coverImage.visibility = View.VISIBLE
            GlideUtils.headTest(this, likeUserList.get(0).avatar, binding.coverImage)
        } else if (likeUserList.size == 2) {
            binding.coverImage.visibility = View.VISIBLE
            binding.thumbImage.visibility = View.VISIBLE
            GlideUtils.headTest(this, likeUserList.get(0).avatar, binding.coverImage)
            GlideUtils.headTest(this, likeUserList.get(1).avatar, binding.thumbImage)
        } else if (likeUserList.size >= 3) {
            binding.coverImage.visibility = View.VISIBLE
            binding.thumbImage.visibility = View.VISIBLE
            binding.iconImage.visibility = View.VISIBLE
            GlideUtils.headTest(this, likeUserList.get(0).avatar, binding.coverImage)
            GlideUtils.headTest(this, likeUserList.get(1).avatar, binding.thumbImage)
            GlideUtils.headTest(this, likeUserList.get(2).avatar, binding.iconImage)
        }
        // The tap updates the icon and count at once, using the thread's own recommends value plus
        // or minus one, then starts the matching request. Here the count text is not passed
        // through formatBigNum.
        binding.avatarImage.setOnClickListener(View.OnClickListener { v: View? ->
            YoYo.with(LikeScaleAnimator()).duration(200).playOn(
                binding.avatarImage
            )
            if (res.thread_is_recommend) {
                binding.avatarImage.setImageResource(R.drawable.icon_recommended_uncheck)
                binding.countText.text =
                    (res.recommends - 1).toString() + " " + getString(R.string.detail_text)
                lifecycleScope.launch { CancelLikeCoroutine(this@DetailActivity, res)() }
            } else {
                binding.avatarImage.setImageResource(R.drawable.icon_recommended_checked)
                binding.countText.text =
                    (res.recommends + 1).toString() + " " + getString(R.string.detail_text)
                lifecycleScope.launch { SupportLikeCoroutine(this@DetailActivity, res)() }
            }
        })
        // Only the author gets the right-side menu icon.
        if (SpUtils.decodeString("userId") == res.user_id) {
            binding.topBar.setRightImg(R.drawable.icon_detail)
        }
        binding.attentionBinding.talkLayout.setOnClickListener(View.OnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString("user_id", detailEntity?.user_id)
            startActivityKt(HomepageActivity::class.java, bundle)
        })
        // The header count and the posted event are refreshed from the server total.
        replies = res.replies
        updateReplyCount(res.replies)
    }

    // 图片加载
    private fun showImages(list: List<Image>) {
        var height = 0
        var width = 0
        // When there is no image, or the first image reports "0" for either size, the layout keeps
        // its size and the adapter gets 0x0.
        if (list.isNotEmpty() && list[0].width != "0" && list[0].height != "0") {
            val layoutParams = binding.banner.layoutParams
            // The banner spans the device width, and its height scales with the first image's
            // aspect. A special-image thread uses max_img_height as the source height instead of
            // the first image's height.
            val w = PxUtils.getDeviceWidthInPixel()
            var h: Int? = null
            if (detailEntity?.is_special_img!!) {
                if (detailEntity?.max_img_height != null) {
                    h = detailEntity?.max_img_height?.toInt()
                }
            } else {
                h = list.get(0).height.toInt()
            }
            val w1 = list.get(0).width.toInt()
            // Example: device width 1080 and a first image of 1000 x 2000 give height = 1080 *
            // 2000 / 1000 = 2160. The clamp below lowers that to the 500dp limit; if that limit is
            // 1500px, width = 1000 * 1500 / 2000 = 750.
            height = w * h!! / w1
            // Heights are kept between 281dp and 500dp.
            val minHeight = PxUtils.dpToPx(281)
            val maxHeight = PxUtils.dpToPx(500)
            if (minHeight > height) {
                height = minHeight
            } else if (maxHeight < height) {
                height = maxHeight
            }
            // width is the source width scaled to the clamped height, so the adapter keeps the
            // image's aspect; layoutParams.width is still the device width.
            width = w1 * height / h
            layoutParams.width = PxUtils.getDeviceWidthInPixel()
            layoutParams.height = height
            binding.banner.layoutParams = layoutParams
        }
        val morePictureAdapter = MorePictureAdapter(this, binding.banner, list, width, height)
        // The dot count equals the image count and is set before the adapter.
        binding.dotIndicator.setIndicatorCount(list.size)
        binding.banner.setAdapter(morePictureAdapter)
        binding.banner.setIntercept(false)
        binding.banner.setOnBannerListener { data: Any, position: Int ->
            onBannerPreview(
                list,
                data,
                position
            )
        }
        binding.banner.getViewPager2()
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // scaleOffset falls from 1 as the page is dragged and reaches the 0.5 floor at
                    // an offset of 1/12 or more. Example: an offset of 0.1 gives 0.4, which is
                    // clamped to 0.5 and sets hintVisible.
                    val scaleOffset = (1 - positionOffset * 6)
                    val minScale = 0.5f
                    val newScale = max(minScale.toDouble(), scaleOffset.toDouble()).toFloat()

                    // 检测缩放是否达到临界值
                    if (newScale == minScale && !hintVisible) {
                        // hintVisible turns off only when the scale is exactly 1, which happens at
                        // offset 0.
                        hintVisible = true
                    } else if (hintVisible && newScale == 1f) {
                        hintVisible = false
                    }

                    // 如果提示文案应该显示，则确保它显示直到3秒后
                    if (hintVisible) {
                        binding.statusButton.visibility = View.VISIBLE
                        // Clearing pending callbacks restarts the 3-second timer on every scroll
                        // tick while the hint is on.
                        handler.removeCallbacksAndMessages(null)
                        handler.removeCallbacks(hideRunnable)
                        handler.postDelayed(hideRunnable, 3000) // 3000毫秒后隐藏
                    }
                }

                override fun onPageSelected(pagerPosition: Int) {
                    // The pager's position counts the looping banner's extra pages.
                    val position = BannerUtils.getRealPosition(binding.banner.isInfiniteLoop, pagerPosition, binding.banner.getRealCount())
                    binding.dotIndicator.setCurrentIndicator(position)
                    // Example: the second real page reads 2/n, where n is the adapter's real
                    // count.
                    binding.statusButton.text =
                        (position + 1).toString() + "/" + binding.banner.getAdapter().getRealCount()
                }
            })
    }


    // 事件处理
    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.commentText -> {
                // Setting mode 1 lets setupCommentMode collapse the app bar and open the input
                // popup.
                commentMode = 1
                // 弹出键盘
                setupCommentMode()
            }

            R.id.follow_tv -> lifecycleScope.launch {
                val userId: String = detailEntity?.user_id.toString()
                // followUser runs in lifecycleScope with a LoadingHideListener bound to this
                // activity.
                followUser(userId, LoadingHideListener(this@DetailActivity))
            }

            R.id.likes_layout -> {
                val bundle = Bundle()
                bundle.putString("thread_id", threadId)
                startActivityKt(LikesActivity::class.java, bundle)
            }
        }
    }

    // 拦截返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A first back press goes through onLeftClick, so type -1 also opens MainActivity here,
        // and false is returned. Repeated key events fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.getRepeatCount() == 0) {
            onLeftClick()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The delete coroutines run in lifecycleScope, so they are cancelled when the activity is
     * destroyed.
     */
    private fun launchDeleteComment(comment: CommentListx) {
        lifecycleScope.launch { DeleteCommentCoroutine(comment, this@DetailActivity)() }
    }

    private fun launchDeleteReply(reply: SecondList) {
        lifecycleScope.launch { DeleteReplyCoroutine(reply, this@DetailActivity)() }
    }

    private fun launchDeleteThread() {
        lifecycleScope.launch { DeleteThreadCoroutine(this@DetailActivity)() }
    }

    fun countRepliesOf(postId: String?): Int {
        // Counts reply rows whose parent post_id matches; rows of other types are filtered out
        // before the cast.
        return adapter?.data?.filter {
            it.itemType == 1 && (it.model as SecondList).post_id == postId
        }!!.size
    }

    private fun updateReplyCount(count: Long) {
        replies = count
        // Type 1 posts the count under one event code and every other type under another; both
        // events carry the thread id.
        if (type != null && type == 1) {
            postEvent(EventMessage(669, EventTest(count, threadId.toString())))
        } else {
            postEvent(EventMessage(688, EventTest(count, threadId.toString())))
        }
        // The header reads the reply label followed by the count in parentheses.
        binding.nameText.text = getString(R.string.detail_reply) + "(" + count + ")"
    }

    /**
     * Turns one comment page into rows: each comment is followed by an expand entry on page 1
     * whose totalNum and zTotalNum both equal the comment's commends.
     */
    private fun onCommentsLoaded(data: CommentListEntity?) {
        commentItems.clear()
        binding.refreshLayout.finishRefresh()
        val comments = requireNotNull(data)
        for (i in comments.data.indices) {
            commentItems.add(MemberItem(0, comments.data.get(i)))
            val model = comments.data.get(i) as CommentListx
            commentItems.add(
                MemberItem(
                    2, MoreEntity(
                        1, model.commends, model.commends, model.post_id
                    )
                )
            )
        }
        if (pageNum == 1) {
            adapter?.setList(commentItems)
        } else {
            adapter?.addData(commentItems)
        }
        // Example: with pageSize 10, a page of 7 comments adds 14 rows and ends paging.
        if (comments.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        // Mode 3 opens the replies of postId without a loading view. Index 1 is the first
        // comment's expand entry when the list has just been replaced. commentMode is not cleared,
        // so this repeats on each later page load.
        if (commentMode == 3) {
            // 获取当前点击位置的“回复展开”条目
            val currentMore = MoreEntity(
                1, 0,
                if (comments.data.isNotEmpty()) comments.data.get(0).commends else 0, postId
            )
            this.currentMore = currentMore
            position = 1
            commentModel?.fetchPostComments(
                currentMore.pageNum!!,
                replyPageSize,
                postId,
                null,
                fromMessage,
                commentId
            )
        }
    }


    /**
     * Inserts one page of replies above the expand entry at position and updates that entry; an
     * empty result changes nothing.
     */
    private fun onSecondCommentsLoaded(data: SecondEntity?) {
        val children = requireNotNull(data)
        if (children.data.size > 0
            && children.data.isNotEmpty()
        ) {
            val childItems = ArrayList<MemberItem<*>>()
            // 去重
            val shownIds = adapter?.data?.filter { it.itemType == 1 }?.map { (it.model as SecondList).comment_id }.orEmpty()
            for (i in 0 until children.data.size) {
                // A reply is skipped if a reply with its comment_id is already in the adapter data.
                val shouldRemove = shownIds.contains((children.data[i] as SecondList).comment_id)
                if (!shouldRemove) {
                    childItems.add(MemberItem(1, children.data[i]))
                }
            }
            // m is the number of replies still left after this page and never goes below 0;
            // pageNum moves forward only while replies remain. Example: total 12, pageNum 2 and
            // replyPageSize 5 give m = 12 - 10 = 2, and since 10 < 12 the entry moves to page 3.
            var m = 0
            m = if (children.total - currentMore?.pageNum!! * replyPageSize <= 0) {
                0
            } else {
                children.total - currentMore?.pageNum!! * replyPageSize
            }
            var pageNum = currentMore?.pageNum!!
            if (currentMore?.pageNum!! * replyPageSize < children.total) {
                pageNum = currentMore?.pageNum!! + 1
            }
            if (adapter != null) {
                // zTotalNum goes up by one with each loaded page.
                val addData = MoreEntity(pageNum, m, currentMore?.zTotalNum!! + 1, currentMore?.post_id.toString())
                val editData = MemberItem(2, addData)
                adapter?.setData(position, editData)
            }
            // Inserting at position pushes the updated entry below the new replies, so it stays
            // last in its comment's group.
            adapter?.addData(position, childItems)
        }
    }


    /**
     * Mode 1 collapses the app bar and opens the input popup, whose send action posts a top-level
     * comment. Modes 2 and 3 only collapse the app bar, and any other value does nothing.
     */
    private fun setupCommentMode() {
        when (commentMode) {
            1 -> {
                binding.appBar.setExpanded(false)
                XPopup.Builder(this).autoOpenSoftInput(true).asCustom(
                    EditTextBottomPop(
                        this, object : PopupActionListener {
                            override fun sendContent(content: String?) {
                                lifecycleScope.launch {
                                    PostCommentCoroutine.postComment(this@DetailActivity, content.toString())
                                }
                            }
                        })
                ).show()
            }

            2 -> binding.appBar.setExpanded(false)
            3 -> binding.appBar.setExpanded(false)
        }
    }

    private fun hideBannerCounter() {
        binding.statusButton.visibility = View.GONE
    }

    /**
     * The preview list holds every banner image, not only the tapped one, and position tells
     * PreviewActivity where to start.
     */
    private fun onBannerPreview(bannerData: List<Image>, data: Any, position: Int) {
        previewList = ArrayList()
        for (image in bannerData) {
            previewList?.add(PreviewData("image", image.attachment, "", 0L))
        }
        val intent = Intent(this, PreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("position", position)
        // The list is an ArrayList, which is Serializable, so the cast holds.
        bundle.putSerializable("previewList", previewList as Serializable)
        intent.putExtras(bundle)
        startActivity(intent)
        // Disables the transition animation into the preview.
        overridePendingTransition(0, 0)
    }
}
