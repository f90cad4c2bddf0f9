/*
 * Shows a thread's comments in a bottom sheet as one flat adapter list that mixes three item
 * types: 0 for a first-level comment, 1 for a reply under it, and 2 for a "more replies" entry
 * after each comment. onCreate wires the view model's two LiveData streams to commentsObserver,
 * which fills in pages of comments, and to repliesObserver, which inserts a page of replies above
 * the matching more entry. The adapter's like, reply, delete, expand and collapse callbacks edit
 * that list in place. Each add or delete goes through updateReplyCount, which keeps replyCount,
 * the header text and an EventBus event in step. The list helpers need the adapter that onCreate
 * creates.
 */
package com.lanterix.club.mvvm.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lanterix.club.R
import com.lanterix.club.databinding.CommentPopBinding
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.CommentListEntity
import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SecondEntity
import com.lanterix.club.mvvm.entity.SecondList
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.getEmptyView
import com.lanterix.club.mvvm.ext.replyComment
import com.lanterix.club.mvvm.ui.home.CommentModel
import com.lanterix.club.mvvm.ui.home.adapter.CommentAdapter
import com.lanterix.club.mvvm.ui.im.bean.comment.MoreEntity
import com.lanterix.club.utils.JsonUtil
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.view.LoadingImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.DefaultPopupAnimator

/**
 * mThreadID, from_message and post_id go with every comment page request, and comemnt_id with
 * every reply page request. mReplies seeds the header count, and type picks the event code that
 * updateReplyCount posts.
 */
@SuppressLint("ViewConstructor")
class CommentPop(
    context: Context,
    val mThreadID: String,
    val type: Int,
    val mReplies: Long,
    val from_message: Int,
    val post_id: String,
    val comemnt_id: String
) : BottomPopupView(context), CommentAdapter.CommentActionListener {
    /**
     * These are null until onCreate() runs.
     */
    private var binding: CommentPopBinding? = null
    private var adapter: CommentAdapter? = null
    private var model: CommentModel? = null
    /**
     * The count shown in the header; onCreate starts it from mReplies, and each add or delete
     * moves it by one.
     */
    private var replyCount: Long = 0

    //点击“展开%s回复”,加载更多的位置position
    private var position2 = 0

    //点击“展开%s回复”,加载更多的loadMoreEntity
    private var loadMoreEntity: MoreEntity? = null

    /**
     * A scratch list that is cleared and rebuilt for every comment page before its items are
     * handed to the adapter.
     */
    private val list = mutableListOf<MemberItem<Any>>()
    /**
     * The comment page last requested; it starts at 1 and the load-more listener raises it before
     * each further request.
     */
    private var page = 1

    /**
     * First-level comments per page; a response shorter than this ends load-more.
     */
    private val pageSize = 10
    /**
     * Replies per reply page; the more-entry arithmetic multiplies pageNum by this.
     */
    private val pageSize2 = 5
    /**
     * Each comment is followed by its own more entry, built with page 1 and the comment's commends
     * value as both counts, so a page of 3 comments yields 6 items.
     */
    private val commentsObserver = Observer<CommentListEntity> { bean ->
        binding?.loadingImage?.visibility = View.GONE
        list.clear()
        for (element in bean.data.indices) {
            list.add(MemberItem(0, bean.data[element]))
            list.add(
                MemberItem(
                    2,
                    MoreEntity(
                        1,
                        (bean.data[element] as CommentListx).commends,
                        (bean.data[element] as CommentListx).commends,
                        (bean.data[element] as CommentListx).post_id
                    )
                )
            )
        }
        // An empty first page shows the "no comments" empty view.
        if (list.size == 0) {
            adapter?.setEmptyView(getEmptyView(context, R.mipmap.not_comment_icon, context.getString(R.string.thread_comment_nodata)))
        }
        // Page 1 replaces the adapter contents; later pages append.
        if (page == 1) {
            adapter?.setList(list)
        } else {
            adapter?.addData(list)
        }
        // With 10 comments load-more stays armed; with 7 it is marked as ended.
        if (bean.data.size < pageSize) {
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }
    /**
     * Runs when a page of replies arrives; an empty page leaves the list unchanged.
     */
    private val repliesObserver = Observer<SecondEntity> { bean ->
        val list2 = mutableListOf<MemberItem<Any>>()
        if (bean.data.isEmpty()) {
            return@Observer
        }
        // The more entry is located by the replies' post_id, since another load may have been
        // started before this response arrived.
        val postId = bean.data[0].post_id
        val index = adapter?.data?.indexOfFirst { it.itemType == 2 && (it.model as MoreEntity).post_id == postId } ?: -1
        if (index >= 0) {
            position2 = index
            loadMoreEntity = adapter?.data?.get(index)?.model as MoreEntity
        }
        // Replies already in the list, such as ones just posted here, are skipped by checking
        // whether their comment_id matches a reply in the current adapter data.
        val array = adapter?.data?.filter { it.itemType == 1 }?.map { (it.model as SecondList).comment_id }.orEmpty()
        for (element in bean.data.indices) {
            if (!array.contains(bean.data[element].comment_id)) {
                list2.add(MemberItem(1, bean.data[element]))
            }
        }
        //总回复数-已经加载的回复数
        val ccc: Int
        // loadMoreEntity must be set here, either by the lookup above or by onLoadReplies. The
        // remaining count is the total minus the replies covered by pages so far, floored at 0,
        // and num moves to the next page unless every reply is covered. With total 12: pageNum 1
        // gives 7 and 2, pageNum 2 gives 2 and 3, and pageNum 3 gives 0 and stays at 3.
        ccc = if (bean.total - loadMoreEntity!!.pageNum * pageSize2 <= 0) {
            0
        } else {
            bean.total - loadMoreEntity!!.pageNum * pageSize2
        }
        val num =
            if (loadMoreEntity!!.pageNum * pageSize2 >= bean.total) loadMoreEntity!!.pageNum else loadMoreEntity!!.pageNum + 1
        // The more entry is replaced first and list2 is then inserted at the same index. That
        // pushes the new entry below the fresh replies, so it stays last in its group.
        adapter?.setData(
            position2,
            MemberItem(
                2,
                MoreEntity(
                    num,
                    ccc,
                    loadMoreEntity?.zTotalNum!! + 1,
                    loadMoreEntity?.post_id.toString()
                )
            )
        )
        adapter?.addData(position2, list2)
    }

    /**
     * 当二级回复发表后 一级回复加载的数量会越来越多 而实际显示的更多数量是总数据-第一轮加载的数量 因此该方法的作用是更新当前二级回复数量
     * @param postId 一级回复的id
     */
    private fun bumpMoreEntity(postId: String) {
        // Integer division sets the step. With pageNum 1 and 5 replies shown, 5 / 5 = 1 and
        // pageNum becomes 2; with 4 replies shown, the step is 0 and pageNum is unchanged.
        var number = 0
        //遍历list
        for (i in adapter?.data?.size!! - 1 downTo 0) {
            //获取adapter中的对象
            if (adapter?.data?.get(i)?.itemType == 2) {
                val moreEntity = adapter?.data?.get(i)?.model as MoreEntity
                if (moreEntity.post_id == postId) {
                    number = countSecondsByPostId(postId) / (moreEntity.pageNum * pageSize2)
                    moreEntity.pageNum += number
                }
            }
        }
    }

    /**
     * Removes every reply with this comment_id and remembers its parent's post_id. The walk runs
     * from the end so that removeAt does not shift items not yet visited.
     */
    fun removeSecondComment(commentId: String) {
        var postIdTemp = ""
        // Iterate backwards for safe removal.
        for (i in adapter?.data?.size!! - 1 downTo 0) {
            if (adapter?.data?.get(i)?.itemType == 1) {
                val secondEntry = adapter?.data?.get(i)?.model as SecondList
                if (secondEntry.comment_id == commentId) {
                    postIdTemp = secondEntry.post_id
                    adapter?.removeAt(i)
                }
            }
        }

        // If no second comments remain for the post, adjust the "more replies" entries.
        if (countSecondsByPostId(postIdTemp) <= 0) {
            // When no replies remain under that parent, a more entry whose totalNum is 0 is
            // removed. Any other more entry for it goes back to page 1, so the next expansion
            // starts from the first page.
            for (i in adapter?.data?.size!! - 1 downTo 0) {
                if (adapter?.data?.get(i)?.itemType == 2) {
                    val moreEntry = adapter?.data?.get(i)?.model as MoreEntity
                    // If the more entry indicates zero total replies and matches the removed postId, remove it.
                    if (moreEntry.totalNum == 0 && moreEntry.post_id == postIdTemp) {
                        adapter?.removeAt(i)
                    } else if (moreEntry.post_id == postIdTemp) {
                        // Update the page number for that entry.
                        (adapter?.getItem(i)?.model as MoreEntity).pageNum = 1
                    }
                }
            }
        }
        // The header count drops by one for each call.
        updateReplyCount(replyCount - 1)
    }


    /**
     * Removes the first-level comment, its replies (matched through their parent post_id) and its
     * more entry. The walk goes backward, and return@run ends the loop once the index falls below
     * zero.
     */
    fun removeCommentsByPostId(postId: String) {
        run {
            var i = adapter?.data?.size!!
            while (true) {
                i--
                if (i < 0) return@run
                if (adapter?.data?.get(i)?.itemType == 1) {
                    if ((adapter?.data?.get(i)?.model as SecondList).post_id == postId) {
                        adapter?.removeAt(i)
                    }
                } else if (adapter?.data?.get(i)?.itemType == 0) {
                    if ((adapter?.data?.get(i)?.model as CommentListx).post_id == postId) {
                        adapter?.removeAt(i)
                    }
                } else if (adapter?.data?.get(i)?.itemType == 2) {
                    if ((adapter?.data?.get(i)?.model as MoreEntity).post_id == postId) {
                        adapter?.removeAt(i)
                    }
                }
            }
        }
        // The header count drops by one for the call, whatever the number of items removed.
        updateReplyCount(replyCount - 1)
        val length = adapter?.data?.size!!
        // If the list is now empty, the "no comments" empty view is shown.
        if (length == 0) {
            adapter?.setEmptyView(getEmptyView(context, R.mipmap.not_comment_icon, context.getString(R.string.thread_comment_nodata)))
        }
    }

    /**
     * 得到某一个comment的二级回复数量
     * @param comment_id
     * @return
     */
    private fun countSecondsByPostId(comment_id: String): Int {
        // Counts the reply items whose post_id, meaning the parent comment's id, equals the
        // argument.
        return adapter?.data?.filter { it.itemType == 1 && (it.model as SecondList).post_id == comment_id }!!.size
    }

    /**
     * Opens the input popup with the keyboard raised. A sent text is posted at thread level with
     * code 1, and on success it is handed to addComment.
     */
    fun showCommentInput() {
        XPopup.Builder(context).autoOpenSoftInput(true)
            .asCustom(EditTextBottomPop(context, object : PopupActionListener {
                override fun sendContent(content: String) {
                    // 启动协程处理网络请求
                    lifecycleScope.launch(context = Dispatchers.Main) {
                        replyComment<CommentListx>(mThreadID, content.toString(), 1) { first ->
                            addComment(first)
                        }
                    }
                }
            })).show()
    }

    /**
     * Posts event 669 with the thread ID, puts the new comment at the top, scrolls there and adds
     * one to the count. No more entry is added for it.
     */
    fun addComment(first: CommentListx) {
        EventBusUtils.postEvent(EventMessage(669, mThreadID))
        adapter?.addData(0, MemberItem(0, first))
        binding?.commentList?.scrollToPosition(0)
        updateReplyCount(replyCount + 1)
    }

    /** A new reply goes right after the first-level comment at or above position. */
    fun insertReply(position: Int, reply: SecondList) {
        // 插入到所属一级回复之后
        for (i in position downTo 0) {
            if (adapter?.data?.get(i)?.itemType == 0) {
                adapter?.addData(i + 1, MemberItem(1, reply))
                bumpMoreEntity(reply.post_id)
                binding?.commentList?.scrollToPosition(i + 1)
                updateReplyCount(replyCount + 1)
                break
            }
        }
    }

    /**
     * Stores the new count and posts EventTest(count, thread ID) under code 688 when type is 2, or
     * under 669 otherwise. It then writes the header as the comment string followed by the count
     * in parentheses.
     */
    private fun updateReplyCount(size: Long) {
        replyCount = size
        if (type == 2) {
            EventBusUtils.postEvent(EventMessage(688, EventTest(size, mThreadID)))
        } else {
            EventBusUtils.postEvent(EventMessage(669, EventTest(size, mThreadID)))
        }

        binding?.countText?.text = "${context.getString(R.string.comment)}($size)"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.comment_pop
    }

    override fun getPopupHeight(): Int {
        // Height is 0.65 times the value returned by XPopupUtils.getScreenHeight; for example, 2000 gives 1300.
        return (XPopupUtils.getScreenHeight(context) * .65f).toInt()
    }

    /**
     * The binding must exist before any view is touched. Both observers are registered before the
     * first fetch, which runs after 300 ms on Dispatchers.Default while page is still 1.
     */
    override fun onCreate() {
        super.onCreate()
        binding = CommentPopBinding.bind(popupImplView)
        binding?.loadingImage?.visibility = View.VISIBLE
        model = ViewModelFactory.getInstance()?.create(CommentModel::class.java)
        adapter = CommentAdapter(this)
        binding?.commentList?.adapter = adapter
        // page is raised before the fetch, so commentsObserver treats the result as a later page
        // and appends it.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            page += 1
            model?.fetchThreadPosts(page, pageSize, mThreadID, from_message, post_id)
        }
        model?.getCommentList()?.observe(this, commentsObserver)
        model?.getPostComments()?.observe(this, repliesObserver)
        binding?.actionButton?.setOnClickListener { showCommentInput() }

        lifecycleScope.launch(context = Dispatchers.Default) {
            delay(300)
            model?.fetchThreadPosts(page, pageSize, mThreadID, from_message, post_id)
        }
        binding?.closeImage?.setOnClickListener { dismiss() }
        // Seeds replyCount and the header from the value passed in.
        updateReplyCount(mReplies)
    }

    /**
     * 二级回复的点赞事件和一级回复的点赞事件处理函数 包含userIsLike的checkbox状态切换 以及 当前点赞的文本更新
     * @param position 点击位置
     * @param item memberItem
     */
    override fun onLikeClick(position: Int, item: MemberItem<*>) {
        // The like count and the flag are flipped locally before the request is made. First-level
        // items use level 1 with post_id, and replies use level 2 with comment_id. The toast runs
        // for each value that the returned LiveData emits.
        if (item.itemType == 0) {
            val commentEntry = item.model as CommentListx
            if (commentEntry.user_is_like) {
                commentEntry.likes -= 1
                commentEntry.user_is_like = false
                model?.cancelLikeComment(1, commentEntry.post_id)?.observe(this) {
                    ToastUtil.show(R.string.error_unlike)
                }
            } else {
                commentEntry.likes += 1
                commentEntry.user_is_like = true
                model?.likeComment(1, commentEntry.post_id)?.observe(this) {
                    ToastUtil.show(R.string.error_unlike)
                }
            }
            // The payload reaches the adapter's bind call, so it can tell this partial update
            // apart from a full rebind.
            adapter?.notifyItemChanged(position, "firstLike")
        } else if (item.itemType == 1) {
            val secondCommentEntry = item.model as SecondList
            if (secondCommentEntry.user_is_like) {
                secondCommentEntry.likes -= 1
                secondCommentEntry.user_is_like = false
                model?.cancelLikeComment(2, secondCommentEntry.comment_id)
                    ?.observe(this) {
                        ToastUtil.show(R.string.error_unlike)
                    }
            } else {
                secondCommentEntry.likes += 1
                secondCommentEntry.user_is_like = true
                model?.likeComment(2, secondCommentEntry.comment_id)
                    ?.observe(this) {
                        ToastUtil.show(R.string.error_unlike)
                    }
            }
            adapter?.notifyItemChanged(position, "secondLike")
        }
    }

    /**
     * 1，2级回复的回复按钮的事件处理 展开底部回复布局
     * @param position 点击位置
     * @param item memberItem
     */
    override fun onReportClick(position: Int, item: MemberItem<*>) {
        // Passes the clicked item to the input popup along with the send callback.
        XPopup.Builder(context).autoOpenSoftInput(true).asCustom(
            EditTextBottomPop(context, item, object : PopupActionListener {

                /**
                 * 在该方法中 拿到回复数据以及对应item类型 启动协程网络请求并返回更新一二级回复数量 添加到数据源
                 * @param content 回复数据
                 */
                override fun sendContent(content: String) {
                    // A reply to a first-level comment is sent with code 2 against its post_id,
                    // and a reply to a reply with code 3 against its comment_id. Both are placed
                    // by insertReply from the clicked position.
                    if (item.itemType == 0) {
                        val commentEntry = item.model as CommentListx
                        lifecycleScope.launch(context = Dispatchers.Main) {
                            replyComment<SecondList>(commentEntry.post_id, content, 2) { reply ->
                                insertReply(position, reply)
                            }
                        }

                    } else if (item.itemType == 1) {
                        val secondCommentEntry = item.model as SecondList
                        lifecycleScope.launch(context = Dispatchers.Main) {
                            replyComment<SecondList>(secondCommentEntry.comment_id, content, 3) { reply ->
                                insertReply(position, reply)
                            }
                        }

                    }
                }
            })
        ).show()
    }

    /**
     * 收起某一条一级回复下已展开的二级回复 将其移除list 并重置更多条目的页码与数量 刷新Adapter
     * @param moreEntity 当前二级回复总数量 默认显示数量 已加载数量 first id
     * @param position 被点击的position
     */
    override fun onExpandReplies(moreEntity: MoreEntity, position: Int) {
        //二级回复的总数量
        var sTotalNum = moreEntity?.totalNum
        //移除的二级回复数量
        var number = 0
        // Walks up from the more entry, removing replies until the parent comment is reached, and
        // adds each removed reply back to the remaining count. With the comment at 3, replies at 4
        // to 6 and the more entry at 7, three replies are removed, number is 3 and sTotalNum grows
        // by 3.
        for (i in position downTo 0) {
            if (adapter?.data?.get(i)?.itemType == 0) {
                break
            } else if (adapter?.data?.get(i)?.itemType == 1) {
                if (sTotalNum != null) {
                    sTotalNum++
                }
                ++number
                adapter?.removeAt(i)
            }
        }
        // After the removals the more entry sits at position - number (7 - 3 = 4 in that example)
        // and is reset to page 1.
        adapter?.setData(
            position - number,
            MemberItem(2, MoreEntity(1, sTotalNum!!, moreEntity?.zTotalNum, moreEntity?.post_id.toString()))
        )
    }

    /**
     * 展开多级回复-加载更多的监听事件处理函数 加载更多的时候传递所需要的参数 loadMore相关属性以及整体位置position
     * @param moreEntity
     * @param position 被点击的position
     */
    override fun onLoadReplies(imageView: LoadingImageView, moreEntity: MoreEntity, position: Int) {
        // repliesObserver locates the more entry by the replies' post_id, so a second tap before
        // the response arrives does not misplace the first.
        position2 = position
        // These values are a fallback for repliesObserver in case its lookup by post_id finds
        // nothing. The request asks for page pageNum with five replies per page.
        loadMoreEntity = moreEntity
        if (moreEntity != null) {
            model?.fetchPostComments(
                moreEntity.pageNum,
                pageSize2,
                moreEntity.post_id,
                imageView!!,
                from_message,
                comemnt_id
            )
        }
    }

    /**
     * 确认后删除一级或二级回复 调用接口删除并移除列表中对应数据
     * @param position 点击位置
     * @param memberItem 当前item
     */
    override fun onDeleteClick(position: Int, memberItem: MemberItem<*>) {
        // Builds a confirmation dialog; the delete request is sent only when it is confirmed.
        val builder = ExtendPop.Builder(context)
        builder.setTitle(context.getString(R.string.match))
        builder.setCancelText(context.getString(R.string.cancel))
        builder.setConfirmText(context.getString(R.string.confirm))
        builder.setCancelColor(R.color.cancelRed)
        builder.setConfirmColor(R.color.black)
        builder.setListener(object : PopupActionListener {
            override fun onClick() {
                // Deleting a first-level comment uses code 2 and removes its whole group; deleting
                // a reply uses code 3 and removes just that reply.
                if (memberItem.itemType == 0) {
                    val commentEntry = memberItem.model as CommentListx
                    lifecycleScope.launch {
                        delThread(commentEntry.post_id, 2) {
                            removeCommentsByPostId(commentEntry.post_id)
                        }
                    }
                } else if (memberItem.itemType == 1) {
                    val secondEntry = memberItem.model as SecondList
                    lifecycleScope.launch {
                        delThread(secondEntry.comment_id, 3) {
                            removeSecondComment(secondEntry.comment_id)
                        }
                    }
                }
            }
        })
        // The dialog is shown as a custom XPopup that uses DefaultPopupAnimator.
        XPopup.Builder(context).customAnimator(DefaultPopupAnimator()).asCustom(builder.build()).show()
    }
}
