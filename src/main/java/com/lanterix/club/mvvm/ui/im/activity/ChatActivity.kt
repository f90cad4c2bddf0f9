/*
 * Drives the chat screen for one receiverId: pages of history from ChatModel and socket pushes
 * from onEventMessage become Message rows in ChatAdapter, placed left or right by comparing
 * receiver_id with the stored userId, or with "0" when the "Service" flag is set. Text is sent at
 * once as event_talk JSON over SocketManager. A picked image or video first appears as a SENDING
 * row. An STS token is then fetched, FileUploader uploads the local file, and onSuccess passes the
 * URL and the row's sign to ChatModel.sendFile. initViews must run before any load, since results
 * land in the adapter and refresh layout it creates.
 */
package com.lanterix.club.mvvm.ui.im.activity

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.lanterix.club.R
import com.lanterix.club.databinding.ChatActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.PopLongItem
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.AliStsToken
import com.lanterix.club.mvvm.ext.findType
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.getStsToken
import com.lanterix.club.mvvm.ext.indexes
import com.lanterix.club.mvvm.ext.isNetWorkAvailable
import com.lanterix.club.mvvm.ext.mergeMessage
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.mvvm.ui.im.ChatModel
import com.lanterix.club.mvvm.ui.im.adapter.ChatAdapter
import com.lanterix.club.mvvm.ui.im.bean.ChattingRecordsEntity
import com.lanterix.club.mvvm.ui.im.bean.CheckFollowEntity
import com.lanterix.club.mvvm.ui.im.bean.ReceiveEntity
import com.lanterix.club.mvvm.ui.im.bean.msgbody.ImageMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.Message
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgSendStatus
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgType
import com.lanterix.club.mvvm.ui.im.bean.msgbody.RoundMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.TextMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.TimeMsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.VideoMsgBody
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.im.socket.SocketManager
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.JsonUtil
import com.lanterix.club.utils.KeyUtil
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.ToastUtil
import chat.FilePathUtils
import chat.InputBarController
import com.lanterix.club.mvvm.ui.im.adapter.ChatAdapter.MessageActionListener
import im_actions.StsTokenListener
import kotlinx.coroutines.launch
import com.hjq.permissions.XXPermissions
import selector.PictureSelectorHelper
import preview.PreviewData
import app.oss.upload.FileUploadListener
import app.oss.upload.FileUploader
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Besides the screen itself, the class takes ChatAdapter's row callbacks, FileUploader's result
 * callbacks and event-bus messages in onEventMessage. All of them change the same adapter list.
 */
@EventSubscribe
class ChatActivity : BaseActivity(),
    MessageActionListener,
    FileUploadListener {
    /**
     * The binding is inflated on first access and is the view returned from createContentView, so
     * every later read reaches the same views.
     */
    private val binding by lazy { ChatActivityBinding.inflate(layoutInflater) }
    /**
     * Rebuilt on each onMessageClick. previewList holds the PreviewData handed to PreviewActivity,
     * and previewMessages holds the source rows in the same order, so an index in one matches the
     * other.
     */
    private var previewList: MutableList<PreviewData>? = null
    private var previewMessages: MutableList<Message>? = null
    private var layoutManager: LinearLayoutManager? = null

    // OSS上传帮助类
    private var presenter: FileUploader? = null

    // 消息列表适配器
    private var adapter: ChatAdapter? = null
    /**
     * Obtained from ViewModelFactory in initContent. Every load, follow check, delete, revoke and
     * file send goes through it, and each such call is skipped while it is null.
     */
    private var viewModel: ChatModel? = null

    /**
     * Conversation parameters read from the launching intent in initContent and again in
     * onNewIntent. receiverId also decides, in createMessage and getRoundMessageText, whether a
     * push belongs to this screen.
     */
    private var receiverId: String? = null
    private var talkType: String? = null
    private var nickname: String? = null
    private var userAvatar: String? = null
    private var signType: Int = 0
    /**
     * Set in initViews. onRecordsLoaded calls finishLoadMore on it with !!, so no page may arrive
     * before initViews has run.
     */
    private var refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout? = null
    /**
     * Starts at 1 and grows on each load-more. Only page 1 makes onRecordsLoaded jump to the last
     * row.
     */
    private var pageNumber = 1
    /**
     * Cursor sent with each page request. The first request sends it empty, and after an empty
     * page it is empty again, which stops further requests in the load-more listener.
     */
    private var lastRecordId = ""

    // 聊天记录的观察者
    private val recordsObserver =
        Observer<ChattingRecordsEntity> { event: ChattingRecordsEntity -> onRecordsLoaded(event) }

    // 关注状态的观察者
    private val followObserver =
        Observer<CheckFollowEntity> { event: CheckFollowEntity -> onFollowStatusChanged(event) }

    // 关注状态变化，已关注时隐藏关注按钮
    private fun onFollowStatusChanged(bean: CheckFollowEntity) {
        // Clicking the same titleTextView runs followUser and then checkFollow, whose result comes
        // back here through followObserver.
        binding.topBar.titleTextView.visibility = if (bean.is_follow) View.GONE else View.VISIBLE
    }

    // 聊天记录加载完成
    private fun onRecordsLoaded(bean: ChattingRecordsEntity) {
        // The load-more spinner is closed first, even when the page is empty.
        refreshLayout!!.finishLoadMore()
        val list = ArrayList<Message>()
        // Each day group becomes its records followed by that group's own time row.
        for (i in 0 until bean.list.size) {
            list.addAll(convertRecordsToMessages(bean.list[i]))
        }
        // An empty page clears the cursor, so the next load-more finishes at once without a
        // request.
        lastRecordId = if (bean.list.size == 0) {
            ""
        } else {
            bean.last_record_id
        }
        // Reversing the whole batch moves each day's time row above its records and flips both day
        // and record order. For days A [a1, a2] and B [b1], the batch [a1, a2, TA, b1, TB] becomes
        // [TB, b1, TA, a2, a1].
        list.reverse()
        // Inserting at index 0 puts the new page above the rows already shown.
        adapter?.addData(0, list)
        if (pageNumber == 1) {
            // Only the first page scrolls to the last row. Later pages are inserted without any
            // scroll call.
            binding.recyclerView.scrollToPosition(adapter!!.itemCount - 1)
        }
    }

    // 添加普通文字消息
    private fun addTextMessage(event: ReceiveEntity) {
        val data = event.message.data
        // createMessage picks the side and copies id, sign_id and the times. The body fields come
        // from the push's data.
        val message = createMessage(event, MsgType.TEXT)
        val textMsgBody = TextMsgBody()
        textMsgBody.message = data.content
        textMsgBody.avatar = data.avatar
        textMsgBody.user_id = data.user_id
        textMsgBody.username = data.username
        message?.body = textMsgBody
        insertOrReplaceMessage(message, event)
    }

    // 添加图片消息
    private fun addImageMessage(event: ReceiveEntity) {
        val data = event.message.data
        val message = createMessage(event, MsgType.IMAGE)
        val imageMsgBody = ImageMsgBody()
        imageMsgBody.avatar = data.avatar
        imageMsgBody.user_id = data.user_id
        // For images, the pushed file_url is shown directly as the thumbnail.
        imageMsgBody.thumbUrl = data.file.file_url
        message?.body = imageMsgBody
        insertOrReplaceMessage(message, event)
    }

    // 添加视频消息
    private fun addVideoMessage(event: ReceiveEntity) {
        val data = event.message.data
        val message = createMessage(event, MsgType.VIDEO)
        val videoMsgBody = VideoMsgBody()
        videoMsgBody.avatar = data.avatar
        videoMsgBody.user_id = data.user_id
        // The thumbnail is the OSS video snapshot of file_url at time 0 as a JPEG. extra keeps the
        // plain URL, which onMessageClick hands to the preview as the video source.
        videoMsgBody.thumbUrl = "${data.file.file_url}?x-oss-process=video/snapshot,t_0,f_jpg"
        videoMsgBody.extra = data.file.file_url
        message?.body = videoMsgBody
        insertOrReplaceMessage(message, event)
    }

    // 已有对应消息时替换，否则追加到末尾
    private fun insertOrReplaceMessage(message: Message?, event: ReceiveEntity) {
        // createMessage gives null for a push of another conversation: it adds no row here.
        if (message == null) return
        // findType gives the index of an existing row this push stands for, or -1. A hit replaces
        // that row in place and keeps its position, while a miss appends at the end.
        val index = findType(adapter?.data!!, event)
        if (index != -1) {
            adapter?.setData(index, message)
        } else {
            adapter?.addData(message)
        }
        scrollToBottomDelayed()
    }

    // 处理撤回消息
    private fun addRoundRevokeMessage(event: ReceiveEntity) {
        // The notice row is right-side, SENT and of type ROUND, so ChatAdapter draws it as a
        // revoke notice rather than a bubble.
        val message = Message()
        val roundMsgBody = RoundMsgBody()
        roundMsgBody.roundMsg = getRoundMessageText(event)
        message.senderId = "right"
        message.sentStatus = MsgSendStatus.SENT
        message.msgType = MsgType.ROUND
        message.body = roundMsgBody
        // The swap runs 500 ms later. Each row whose id equals the push's record_id is replaced by
        // the notice.
        Handler().postDelayed({
            // 查找被撤回的消息并替换为撤回提示
            for (item in adapter?.data!!) {
                if (event.message.record_id == item?.id) {
                    val index = adapter?.data?.indexOf(item)!!
                    // If the row can no longer be located, the whole pass ends without a change.
                    if (index == -1) {
                        return@postDelayed
                    }
                    if (index >= adapter?.data?.size!!) {
                        return@postDelayed
                    }
                    adapter?.setData(index, message)
                }
            }
        }, 500)
    }

    // 获取撤回消息文本
    private fun getRoundMessageText(event: Any?): String {
        // Starts from round_you and switches to nickname plus revoked_message only when the
        // revoked item was addressed to the local user, or, with the "Service" flag, to
        // receiver_id "0". Example outside Service mode: with userId "42", receiver_id "42" gives
        // nickname + " " + revoked_message, and "7" gives round_you. Any other argument type,
        // including null from onMessageRevoked, gives round_you.
        var messageText = getString(R.string.round_you)
        if (event is ChattingRecordsEntity.ListBean.RecordList) {
            val isCustomerService = SpUtils.decodeBoolean("Service")
            messageText = if (isCustomerService) {
                if (event.receiver_id.equals("0")) {
                    nickname + " " + getString(R.string.revoked_message)
                } else {
                    getString(R.string.round_you)
                }
            } else {
                if (event.receiver_id.equals(SpUtils.decodeString("userId"))) {
                    nickname + " " + getString(R.string.revoked_message)
                } else {
                    getString(R.string.round_you)
                }
            }
        } else if (event is ReceiveEntity) {
            // A push that neither targets nor comes from receiverId keeps round_you and skips the
            // side check.
            if (event.message?.receiver_id != receiverId) {
                if (event.message?.sender_id != receiverId) {
                    return messageText
                }
            }
            val isCustomerService = SpUtils.decodeBoolean("Service")
            messageText = if (isCustomerService) {
                if (event.message?.receiver_id == "0") {
                    nickname + " " + getString(R.string.revoked_message)
                } else {
                    getString(R.string.round_you)
                }
            } else {
                if (event.message?.receiver_id == SpUtils.decodeString("userId")) {
                    nickname + " " + getString(R.string.revoked_message)
                } else {
                    getString(R.string.round_you)
                }
            }
        } else {
            messageText = getString(R.string.round_you)
        }
        return messageText
    }

    // 添加时间信息
    private fun addTimeMessage() {
        val message = Message()
        val timeMsgBody = TimeMsgBody()
        // date is the formatted current millisecond time. timestamp is the same moment in whole
        // seconds, as a string.
        timeMsgBody.date = TimeUtils.getTimeFormat(Date().time)
        timeMsgBody.timestamp = (Date().time / 1000).toInt().toString()
        message.senderId = "right"
        message.sentStatus = MsgSendStatus.SENT
        message.msgType = MsgType.TIME
        message.body = timeMsgBody
        adapter?.addData(message)
    }

    //检查是否添加时间
    private fun checkAndAddTime() {
        // An empty list always gets a time row before the next message.
        if (adapter?.data?.size != 0) {
            val message = adapter?.getItem(adapter?.data?.size!! - 1)
            val messageTime = message?.sentTime?.times(1000)!!
            val currentTime = Date().time
            // sentTime holds seconds, so it is scaled by 1000 before comparing with the current
            // milliseconds. Example: last row sentTime 1000 and now 1,400,000 ms give 1,400,000 -
            // 1,000,000 = 400,000, which is above 300,000, so a time row is added. A last row with
            // sentTime 0 never adds one.
            if (messageTime != 0L && currentTime - messageTime > 5 * 60 * 1000) {
                addTimeMessage()
            }
        } else {
            addTimeMessage()
        }
    }

    // 标题栏点击事件
    override fun onViewClicked(v: View?) {
        // The cases are the top bar views passed to debounceClicks in initViews.
        when (v?.id) {
            R.id.firstImageView -> {
                // The chat flag is cleared before leaving, just as onDestroy does.
                KeyUtil.setIsChat(false)
                finish()
            }

            R.id.titleTextView -> {
                // 关注用户
                lifecycleScope.launch {
                    // followUser runs in the lifecycle scope. Its callback re-queries the follow
                    // state, so followObserver can hide the button.
                    followUser(receiverId.toString()) {
                        viewModel?.checkFollow(receiverId.toString())
                    }
                }
            }

            R.id.secondImageView,
            R.id.subtitleTextView -> {
                // The peer's avatar and name both open HomepageActivity with receiverId as
                // user_id.
                Bundle().apply {
                    putString("user_id", receiverId)
                }.also {
                    startActivityKt(HomepageActivity::class.java, it)
                }
            }
        }
    }

    // 消息被长按事件
    override fun onMessageLongClick(view: View, message: Message, position: Int) {
        // The bubble goes above the row when the row's top edge in window coordinates is more than
        // 400 px down, and below otherwise. For example, a row whose top is at y = 250 gets
        // PopupPosition.Bottom.
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        val rect = Rect(
            locations[0],
            locations[1],
            locations[0] + view.measuredWidth,
            locations[1] + view.measuredHeight
        )
        val isTopLayout = rect.top > 400
        val popupPosition = if (isTopLayout) PopupPosition.Top else PopupPosition.Bottom
        XPopup.fixLongClick(view)
        val contentView = PopLongItem(this, message, LongPressOptionListener(message, this))
            .setBubbleRadius(PxUtils.dpToPx(8))
            .setArrowWidth(PxUtils.dpToPx(11))
            .setArrowHeight(PxUtils.dpToPx(6))
        // The popup is anchored to the pressed row, centred horizontally, shifted 16 dp upward and
        // destroyed on dismiss, so each long press builds a fresh PopLongItem.
        XPopup.Builder(this).atView(view).popupPosition(popupPosition).isDestroyOnDismiss(true).isCenterHorizontal(true).offsetY(PxUtils.dpToPx(-16))
            .hasStatusBar(true).hasShadowBg(false).isClickThrough(false)
            .asCustom(contentView).show()
    }

    // 处理消息的长按选项
    class LongPressOptionListener(private val message: Message, private val activity: ChatActivity) :
        PopupActionListener {
        override fun onObject(any: Any) {
            // The chosen option arrives as an Int, and any other type fails the cast. Option 1
            // copies the text of TEXT rows only, 2 requests a revoke, and 3 asks for confirmation
            // before deleting.
            when (any as Int) {
                1 ->
                    // 复制
                    if (message.msgType == MsgType.TEXT) {
                        val body = message.body as TextMsgBody
                        com.blankj.utilcode.util.ClipboardUtils.copyText(body.message)
                        ToastUtil.show(activity.getString(R.string.send_complete))
                    }

                2 ->
                    //撤回消息
                    activity.observeRevokeStatus(message)

                3 -> {
                    //删除消息
                    val builder = ExtendPop.Builder(activity)
                    builder.setTitle(activity.getString(R.string.disable))
                    builder.setConfirmText(activity.getString(R.string.delete))
                    builder.setConfirmColor(R.color.c_f12a1c)
                    builder.setCancelText(activity.getString(R.string.forbid))
                    // The dialog's onClick runs the delete request through observeSendStatus.
                    builder.setListener(object : PopupActionListener {
                        override fun onClick() {
                            activity.observeSendStatus(message)
                        }
                    })
                    XPopup.Builder(activity).hasStatusBarShadow(true).asCustom(builder.build()).show()
                }
            }
        }

    }

    // 列表倒置，加载更多沿用下拉刷新的边界判断
    class ContentCheckListener : com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider() {
        /**
         * Load-more is allowed exactly when the base decider would allow a refresh on this
         * content, which matches the vertically mirrored layout set up in initViews.
         */
        override fun canLoadMore(content: View): Boolean {
            return super.canRefresh(content)
        }
    }

    // 点击头像进入用户主页
    override fun onAvatarClick(message: Message?, position: Int) {
        // Only TEXT, IMAGE and VIDEO rows carry a user_id. For any other row or a null message,
        // HomepageActivity opens with an empty Bundle.
        Bundle().apply {
            when (message?.msgType) {
                MsgType.TEXT -> {
                    val body = message?.body as TextMsgBody
                    putString("user_id", body.user_id)
                }

                MsgType.IMAGE -> {
                    val body = message?.body as ImageMsgBody
                    putString("user_id", body.user_id)

                }

                MsgType.VIDEO -> {
                    val body = message?.body as VideoMsgBody
                    putString("user_id", body.user_id)
                }
                else -> {}
            }
        }.also {
            startActivityKt(HomepageActivity::class.java, it)
        }
    }

    // 点击图片或视频进入预览
    override fun onMessageClick(view: View?, message: Message?, position: Int) {
        // Both lists are rebuilt from every IMAGE and VIDEO row in adapter order. Images pass
        // thumbUrl as the source, while videos pass extra as the source and thumbUrl as the cover.
        previewList = ArrayList()
        previewMessages = ArrayList()
        for (item in adapter?.data!!) {
            if (item != null && item.msgType == MsgType.IMAGE) {
                val body = item.body as ImageMsgBody
                previewList!!.add(PreviewData("image", body.thumbUrl, "", item.sentTime))
                previewMessages?.add(item)
                continue
            }
            if (item != null && item.msgType == MsgType.VIDEO) {
                val body = item.body as VideoMsgBody
                previewList!!.add(PreviewData("video", body.extra, body.thumbUrl, item.sentTime))
                previewMessages?.add(item)
            }
        }
        // position is the clicked row's index among media rows, found by comparing adapter
        // positions, and it stays 0 if nothing matches. Example: for rows [text, image, video,
        // image], a tap on the last image gives index 2.
        var position = 0
        for (index in previewMessages?.indices!!) {
            val positions = adapter?.getItemPosition(message)
            val positionList = adapter?.getItemPosition(previewMessages?.get(index))
            if (positions == positionList) {
                position = index
                break
            }
        }
        //将图片或者视频的集合添加到预览界面
        val intent = Intent(this, PreviewActivity::class.java)
        val bundle = Bundle().apply {
            putInt("position", position)
            putSerializable("previewList", previewList as Serializable)
        }
        intent.putExtras(bundle)
        startActivity(intent)
        // The window transition to PreviewActivity runs with no animation.
        overridePendingTransition(0, 0)
    }

    // 重新上传/重新发送
    override fun onRetryClick(view: View?, item: Message, position: Int) {
        // 检查网络状态
        if (!isNetWorkAvailable(this)) {
            // When offline, the failed row stays as it is and only a toast appears.
            ToastUtil.show("Network unavailable")
            return
        }
        try {
            // The failed row is taken out, and mergeMessage receives its old body with a fresh
            // millisecond sign. The same sign then goes to the upload or the socket send.
            adapter?.remove(item)
            when (item.msgType) {
                MsgType.IMAGE -> {
                    val body = item.body as ImageMsgBody
                    val sign = System.currentTimeMillis().toString()
                    mergeMessage(adapter, body, MsgType.IMAGE, sign)
                    scrollToBottomDelayed()
                    // The image is uploaded again from the local path, size, name and extension
                    // that StsTokenCallback.onError wrote onto the body.
                    uploadFileToOss(body.thumbUrl, body.size, body.displayName, sign, body.ext)
                }

                MsgType.TEXT -> {
                    val body = item.body as TextMsgBody
                    val sign = System.currentTimeMillis().toString()
                    mergeMessage(adapter, body, MsgType.TEXT, sign)
                    scrollToBottomDelayed()
                    val socket = SocketManager.getInstance()
                    // This is the same event_talk JSON shape that sendTextMessage builds, resent
                    // under the new sign.
                    val data = JSONObject().apply {
                        put("receiver_id", receiverId)
                        put("talk_type", talkType)
                        put("sign_id", sign)
                        put("text_message", body.message)
                    }
                    socket.sendMessage(JSONObject().apply {
                        put("event", "event_talk")
                        put("data", data)
                    }.toString())
                }

                MsgType.VIDEO -> {
                    val body = item.body as VideoMsgBody
                    val sign = System.currentTimeMillis().toString()
                    mergeMessage(adapter, body, MsgType.VIDEO, sign)
                    scrollToBottomDelayed()
                    // For video, the local path is read from extra, where MediaResultListener
                    // stored it.
                    uploadFileToOss(body.extra, body.size, body.displayName, sign, body.ext)
                }

                else -> {}
            }

        } catch (e: Exception) {
            LogPt.eh("hhh", "-----点击重发异常----->${e}")
            e.printStackTrace()
        }

    }

    //上传文件全部结束
    override fun onSuccess(
        uploadUrl: String,
        size: String,
        displayName: String,
        sign: String,
        ext: String
    ) {
        LogPt.eh("拿到OSS网络链接", uploadUrl)
        // FileUploader calls this when the upload ends. The uploaded URL, size, name and the row's
        // sign are passed on through ChatModel.sendFile.
        viewModel?.sendFile(receiverId, uploadUrl, size, displayName, sign)
    }

    //上传文件失败
    override fun onError() {
        // An upload failure takes the same path as a load error.
        onLoadError()
    }

    // 删除消息记录
    private fun observeSendStatus(message: Message) {
        // A row whose receiver_id or id is null is ignored. Each value the returned LiveData emits
        // runs removeFailedMessage.
        if (message.receiver_id != null && message.id != null) {
            val liveData = viewModel?.deleteRecord(message.receiver_id, message.id)
            liveData?.observe(this) {
                removeFailedMessage(message, it)
            }
        }
    }

    // 删除成功后移除消息，并移除多余的时间条目
    private fun removeFailedMessage(item: Message, result: String?) {
        var position = adapter?.getItemPosition(item)!!
        if (position == -1) {
            return
        }
        // At the end of the list, [.., T, m] loses both m and T, so no time row is left heading
        // nothing.
        if (adapter?.data?.size!! - 1 == position) {
            val previousType = adapter?.getItem(adapter?.data?.size!! - 2)?.msgType
            if (previousType == MsgType.TIME) {
                adapter?.removeAt(position)
                position--
                adapter?.removeAt(position)
            } else {
                adapter?.removeAt(position)
            }
        } else {
            // In the middle of the list, after m is removed from [T1, m, T2], T2 slides into m's
            // old position with T1 right before it, so T1 is removed.
            adapter?.remove(item)
            if (adapter?.getItem(position)?.msgType == MsgType.TIME) {
                if (adapter?.getItem(position - 1)?.msgType == MsgType.TIME) {
                    position--
                    adapter?.removeAt(position)
                }
            }
        }
        ToastUtil.show(getString(R.string.send_complete))
    }

    // 消息撤回处理方法
    private fun observeRevokeStatus(message: Message) {
        // The revoke is sent for the row's id. Each value the returned LiveData emits swaps the
        // row for a notice in onMessageRevoked.
        val id = message.id
        val messageInfo = viewModel?.revokeMessage(id)
        messageInfo?.observe(this) {
            onMessageRevoked(message, it)
        }
    }

    // 撤回成功后将消息替换为撤回提示
    private fun onMessageRevoked(item: Message, result: String?) {
        // The row is found by equality in the adapter's data. If it is gone, nothing changes.
        val index = adapter?.data?.indexOf(item)!!
        if (index == -1) {
            return
        }
        val message = Message()
        val roundMsgBody = RoundMsgBody()
        // With a null argument, getRoundMessageText always returns round_you.
        roundMsgBody.roundMsg = getRoundMessageText(null)
        message.senderId = "right"
        message.sentStatus = MsgSendStatus.SENT
        message.msgType = MsgType.ROUND
        message.body = roundMsgBody
        adapter?.setData(index, message)
    }

    // 将一天的聊天记录转换为消息列表
    private fun convertRecordsToMessages(bean: ChattingRecordsEntity.ListBean): List<Message> {
        val list = ArrayList<Message>()
        for (record in bean.record) {
            // Records map by flags. is_revoke 1 becomes a ROUND notice that keeps id, receiver_id
            // and show_time, and msg_type 1 becomes a TEXT row. msg_type 2 becomes an IMAGE row
            // for file_type 1 and a VIDEO row for file_type 2, and any other combination is
            // skipped.
            if (record.is_revoke == 1) {
                val message = Message()
                val roundMsgBody = RoundMsgBody()
                roundMsgBody.roundMsg = getRoundMessageText(record)
                message.senderId = "right"
                message.sentStatus = MsgSendStatus.SENT
                message.msgType = MsgType.ROUND
                message.receiver_id = record.receiver_id
                message.id = record.id
                message.sentTime = record.show_time.toLong()
                message.body = roundMsgBody
                list.add(message)
                continue
            }
            if (record.msg_type == 1) {
                // For a record, createMessage always returns a row, so the !! here holds.
                val message = createMessage(record, MsgType.TEXT)
                val textMsgBody = TextMsgBody()
                textMsgBody.message = record.content
                textMsgBody.avatar = record.avatar
                textMsgBody.user_id = record.user_id
                textMsgBody.created_at = record.created_at
                textMsgBody.username = record.username
                message!!.sentTime = record.show_time.toLong()
                message.body = textMsgBody
                list.add(message)
                continue
            }
            if (record.msg_type == 2) {
                if (record.file.file_type == 1) {
                    val message = createMessage(record, MsgType.IMAGE)
                    val imageMsgBody = ImageMsgBody()
                    imageMsgBody.thumbUrl = record.file.file_url
                    imageMsgBody.avatar = record.avatar
                    imageMsgBody.user_id = record.user_id
                    message!!.body = imageMsgBody
                    message.sentTime = record.show_time.toLong()
                    list.add(message)
                    continue
                }
                if (record.file.file_type == 2) {
                    val message = createMessage(record, MsgType.VIDEO)
                    val videoMsgBody = VideoMsgBody()
                    videoMsgBody.avatar = record.avatar
                    videoMsgBody.user_id = record.user_id
                    videoMsgBody.thumbUrl = "${record.file.file_url}?x-oss-process=video/snapshot,t_0,f_jpg"
                    videoMsgBody.extra = record.file.file_url
                    message!!.body = videoMsgBody
                    message.sentTime = record.show_time.toLong()
                    list.add(message)
                }
            }
        }
        val message = Message()
        val timeMsgBody = TimeMsgBody()
        // The group's time row uses the server's show_date and show_time rather than the local
        // clock.
        timeMsgBody.date = bean.show_date
        timeMsgBody.timestamp = bean.show_time
        message.senderId = "right"
        message.sentStatus = MsgSendStatus.SENT
        message.msgType = MsgType.TIME
        message.body = timeMsgBody
        list.add(message)
        return list
    }

    // 对方发出的消息
    private fun createLeftMessage(type: MsgType): Message {
        val message = Message()
        message.senderId = "left"
        message.targetId = "right"
        message.sentStatus = MsgSendStatus.SENT
        message.msgType = type
        return message
    }

    // 自己发出的消息
    private fun createRightMessage(type: MsgType): Message {
        // Left and right rows differ only in senderId and targetId, and ChatAdapter was built with
        // "right" as the local side.
        val message = Message()
        message.senderId = "right"
        message.targetId = "left"
        message.sentStatus = MsgSendStatus.SENT
        message.msgType = type
        return message
    }

    // 根据聊天记录或推送消息创建消息对象，推送消息不属于当前会话时返回null
    private fun createMessage(obj: Any?, type: MsgType): Message? {
        var message: Message?
        if (obj is ChattingRecordsEntity.ListBean.RecordList) {
            // With the "Service" flag, receiver_id "0" gives a left row and anything else a right
            // row. Without the flag, receiver_id equal to the stored userId gives left and
            // anything else right. Example: with userId "9", receiver_id "9" is left and "3" is
            // right.
            val isCustomerService = SpUtils.decodeBoolean("Service")
            message = if (isCustomerService) {
                if (obj.receiver_id.equals("0")) {
                    createLeftMessage(type)
                } else {
                    createRightMessage(type)
                }
            } else if (obj.receiver_id.equals(SpUtils.decodeString("userId"))) {
                createLeftMessage(type)
            } else {
                createRightMessage(type)
            }
            // Record rows copy receiver_id, is_revoke, id, show_time as sentTime, and created_at.
            message.receiver_id = obj.receiver_id
            message.is_revoke = obj.is_revoke
            message.id = obj.id
            message.sentTime = obj.show_time.toLong()
            message.created_at = obj.created_at
        } else {
            if (obj is ReceiveEntity) {
                val data = obj.message.data
                // A push belongs here only if receiverId is its receiver or its sender. Otherwise
                // control falls through to null.
                if (obj.message.receiver_id.equals(receiverId) || obj.message.sender_id.equals(receiverId)) {
                    val isCustomerService = SpUtils.decodeBoolean("Service")
                    message = if (isCustomerService) {
                        if (obj.message.receiver_id.equals("0")) {
                            createLeftMessage(type)
                        } else {
                            createRightMessage(type)
                        }
                    } else if (obj.message.receiver_id.equals(SpUtils.decodeString("userId"))) {
                        createLeftMessage(type)
                    } else {
                        createRightMessage(type)
                    }
                    message.receiver_id = data.receiver_id
                    message.id = data.id
                    // sign_id is taken from the push envelope, not from data.
                    message.sign_id = obj.message.sign_id
                    message.sentTime = data.show_time.toLong()
                    message.created_at = data.created_at
                    return message
                }
            }
            // Any input other than a record or a matching push yields null.
            message = null
        }
        return message
    }

    // 获取STS令牌后上传文件
    private fun uploadFileToOss(
        filePath: String,
        fileSize: String,
        fileName: String,
        signId: String,
        extStr: String
    ) {
        // The token request runs in lifecycleScope, so it is cancelled with the activity. Its
        // result goes to StsTokenCallback, which starts the actual upload.
        lifecycleScope.launch {
            getStsToken(StsTokenCallback(this@ChatActivity, filePath, fileSize, fileName, signId, extStr))
        }
    }

    // 获取STS令牌
    class StsTokenCallback(
        private val activity: ChatActivity,
        private val filePath: String,
        private val fileSize: String,
        private val fileName: String,
        private val signId: String,
        private val extStr: String
    ) : StsTokenListener {

        override fun onSuccess(response: AliStsToken?) {
            // The temporary credentials go to FileUploader, and a null response forwards nulls.
            // FileUploader then reports back through the activity's onSuccess or onError.
            activity.presenter?.uploadFile(
                filePath,
                fileSize,
                fileName,
                signId,
                extStr,
                response?.credentials?.accessKeyId,
                response?.credentials?.accessKeySecret,
                response?.credentials?.securityToken,
                response?.credentials?.expiration
            )
        }

        override fun onError() {
            // The upload arguments are written back onto the row that indexes picks. This way
            // onRetryClick can read the local path, size, name and extension from that row's body
            // and retry.
            val data = activity.adapter?.data!!
            // The row's body is changed in place, and setData redraws it.
            val index = indexes(data)
            if (index != -1) {
                val message = data[index] as Message
                if (message.msgType == MsgType.IMAGE) {
                    (message.body as ImageMsgBody).apply {
                        thumbUrl = filePath
                        size = fileSize
                        displayName = fileName
                        ext = extStr
                    }
                } else if (message.msgType == MsgType.VIDEO) {
                    (message.body as VideoMsgBody).apply {
                        thumbUrl = filePath
                        size = fileSize
                        displayName = fileName
                        ext = extStr
                    }
                }
                activity.adapter?.setData(index, message)
            }
            activity.scrollToBottomDelayed()
        }
    }

    // 媒体结果监听器
    class MediaResultListener(private val activity: ChatActivity) : OnResultCallbackListener<LocalMedia?> {
        /**
         * Handles a gallery pick. Each image or video becomes a right-side SENDING row holding the
         * local path, and its upload starts at once. Null entries and other MIME types are
         * skipped.
         */
        override fun onResult(result: ArrayList<LocalMedia?>) {
            activity.checkAndAddTime()
            for (media in result) {
                when {
                    media != null && media.mimeType?.startsWith("image") == true -> {
                        // Each picked file gets its own sign, based on the current millisecond. One
                        // time check runs for the whole batch, not for each file.
                        val sign = activity.nextSign()
                        // The picker's path is turned into an absolute file path, which images
                        // show as thumbUrl.
                        val uploadUrlHead = FilePathUtils.getFileAbsolutePath(
                            activity,
                            Uri.parse(media.path)
                        )
                        val message = Message()
                        message.msgType = MsgType.IMAGE
                        message.senderId = "right"
                        message.sign_id = sign
                        val imageMsgBody = ImageMsgBody()
                        imageMsgBody.avatar = SpUtils.decodeString("avatar")
                        imageMsgBody.user_id = SpUtils.decodeString("userId")
                        imageMsgBody.thumbUrl = uploadUrlHead
                        message.sentStatus = MsgSendStatus.SENDING
                        message.body = imageMsgBody
                        activity.adapter?.addData(message)
                        activity.scrollToBottomDelayed()
                        val size = media.size.toString()
                        val displayName = media.fileName
                        // The last upload argument is the extension field, set here to the media
                        // kind: "image", or "video" below.
                        val type = "image"
                        activity.uploadFileToOss(
                            uploadUrlHead,
                            size,
                            displayName,
                            sign,
                            type
                        )
                    }
                    media != null && media.mimeType?.startsWith("video") == true -> {
                        val sign = activity.nextSign()
                        val uploadUrlHead = FilePathUtils.getFileAbsolutePath(
                            activity,
                            Uri.parse(media.path)
                        )
                        val message = Message()
                        message.msgType = MsgType.VIDEO
                        message.senderId = "right"
                        message.sign_id = sign
                        val videoMsgBody = VideoMsgBody()
                        videoMsgBody.avatar = SpUtils.decodeString("avatar")
                        videoMsgBody.user_id = SpUtils.decodeString("userId")
                        videoMsgBody.extra = uploadUrlHead
                        // Videos keep the path in extra and also take duration, height and width
                        // from the picker.
                        videoMsgBody.duration = media.duration
                        videoMsgBody.height = media.height
                        videoMsgBody.width = media.width
                        message.sentStatus = MsgSendStatus.SENDING
                        message.body = videoMsgBody
                        activity.adapter?.addData(message)
                        activity.scrollToBottomDelayed()
                        val size = media.size.toString()
                        val displayName = media.fileName.toString()
                        val type = "video"
                        activity.uploadFileToOss(
                            uploadUrlHead,
                            size,
                            displayName,
                            sign,
                            type
                        )
                    }
                }
            }
        }

        override fun onCancel() {}
    }

    //请求媒体权限
    private fun requestMediaPermission() {
        // Both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted before the gallery opens
        // with all MIME types. A partial grant shows the toast instead.
        XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .request { _, allGranted ->
                if (allGranted) {
                    PictureSelectorHelper.getInstance()
                        .openGallery(this, MediaResultListener(this), SelectMimeType.ofAll())
                } else {
                    ToastUtil.show("Not Camera permission")
                }
            }
    }


    /**
     * The highest sign handed out so far, in milliseconds. It starts at 0.
     */
    private var lastSign = 0L

    // 生成不重复的sign
    private fun nextSign(): String {
        val now = System.currentTimeMillis()
        // Signs strictly increase even within one millisecond: two calls at now = 500 give 500 and
        // then 501, and a third call at 500 gives 502.
        lastSign = if (now > lastSign) now else lastSign + 1
        return lastSign.toString()
    }

    // 滚动到底部延迟
    private fun scrollToBottomDelayed() {
        try {
            // itemCount is read only when the runnable fires, so the scroll targets the last row
            // as it stands 300 ms after the call.
            binding.recyclerView.postDelayed({
                binding.recyclerView.scrollToPosition(adapter?.itemCount!! - 1)
            }, 300)
        } catch (e: Exception) {
            ToastUtil.show(e.message)
            e.printStackTrace()
        }
    }

    // 设置监听器
    private fun observeReceive() {
        // 获取工具类controller
        val controller = InputBarController.create(this)
        // InputBarController ties the toolbar, input box, emoji panel, send button and plus image
        // together. Every call of this method, including those made through onNewIntent, builds a
        // new controller.
        controller
            .setToolbarLayout(binding.toolbar)
            .bindInputEdit(binding.inputImitate)
            .setEmojiPanel(binding.actionBar)
            .setSendButton(binding.sendLayout)
            .bindActionView(binding.PlusImg)
            .build()
        binding.recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int,
                bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // A shrinking bottom edge, as when a keyboard or panel takes space, scrolls to the
                // last row so the newest message stays in view.
                if (bottom < oldBottom) {
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(adapter?.itemCount!! - 1)
                    }
                }
            }
        })
        // 触摸监听(隐藏底部面板和软键盘)
        binding.recyclerView.setOnTouchListener { _, _ ->
            controller.hideBottomLayout(false)
            controller.hideSoftInput()
            binding.inputImitate.clearFocus()
            // Returning false leaves the touch to the list, so scrolling still works while the
            // panels close.
            false
        }
        // 输入框回车发送
        binding.inputImitate.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // A hardware Enter fires once for each key action. The ACTION_UP half is consumed
                // without sending, so one press sends once, and an IME send action with no key
                // event sends directly.
                if (event != null && event.action == KeyEvent.ACTION_UP) {
                    true
                } else {
                    sendTextMessage()
                    true
                }
            } else {
                false
            }
        }

        // 输入框输入监听
        val iLayoutParams = binding.msgLayout.layoutParams
        binding.inputImitate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The message bar grows with the line count. Two lines give 70 dp, three give 80
                // dp and more than three give 100 dp, all with bg_et, while anything else gives 50
                // dp with bg_et_1.
                val lines = binding.inputImitate.lineCount
                when {
                    lines == 2 -> {
                        binding.inputImitate.background = resources.getDrawable(R.drawable.bg_et)
                        iLayoutParams.height = PxUtils.dpToPx(70)
                    }

                    lines == 3 -> {
                        binding.inputImitate.background = resources.getDrawable(R.drawable.bg_et)
                        iLayoutParams.height = PxUtils.dpToPx(80)
                    }

                    lines > 3 -> {
                        binding.inputImitate.background = resources.getDrawable(R.drawable.bg_et)
                        iLayoutParams.height = PxUtils.dpToPx(100)
                    }

                    else -> {
                        binding.inputImitate.background = resources.getDrawable(R.drawable.bg_et_1)
                        iLayoutParams.height = PxUtils.dpToPx(50)
                    }
                }
                binding.msgLayout.layoutParams = iLayoutParams
            }
        })
        // 发送按钮点击事件
        binding.sendLayout.setOnClickListener {
            sendTextMessage()
        }
        binding.actionBarTitle.setOnClickListener {
            // The title posts KeyUtil.selectImageVideo on the event bus instead of opening the
            // picker itself.
            EventBusUtils.postEvent(EventMessage(KeyUtil.selectImageVideo))
        }

    }

    // 发送文本消息
    private fun sendTextMessage() {
        // Text is sent only while the socket client is open. Otherwise the socket is reset and
        // reconnected, and the text stays in the box for another try.
        if (SocketManager.getClient() != null && SocketManager.getClient().isOpen()) {
            try {
                // TextUtils.isEmpty only rejects an empty box, so text made only of spaces is
                // still sent.
                if (!TextUtils.isEmpty(binding.inputImitate.text.toString())) {
                    checkAndAddTime()
                    // The sign is the raw millisecond time, placed in both the JSON data and the
                    // SENDING row.
                    val sign = System.currentTimeMillis()
                    val signString = sign.toString()
                    JSONObject().apply {
                        put("event", "event_talk")
                    }.also {
                        JSONObject().apply {
                            put("receiver_id", receiverId)
                            put("talk_type", talkType)
                            put("sign_id", signString)
                            put("text_message", binding.inputImitate.text.toString())
                        }.also { t ->
                            it.put("data", t)
                        }
                        val message = Message()
                        message.msgType = MsgType.TEXT
                        message.senderId = "right"
                        message.sign_id = signString
                        val textMsgBody = TextMsgBody()
                        textMsgBody.avatar = SpUtils.decodeString("avatar")
                        textMsgBody.user_id = SpUtils.decodeString("userId")
                        textMsgBody.message = binding.inputImitate.text.toString()
                        message.sentStatus = MsgSendStatus.SENDING
                        message.body = textMsgBody
                        // The row appears before the socket call, and the box is cleared only
                        // after it.
                        adapter?.addData(message)
                        scrollToBottomDelayed()

                        val socket = SocketManager.getInstance()
                        socket.sendMessage(it.toString())
                    }
                    binding.inputImitate.setText("")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            SocketManager.reset(this)
            SocketManager.connect(this)
        }
    }

    /**
     * Builds the uploader, top bar, list and refresh layout from scratch. onNewIntent calls it
     * again, which replaces the adapter and so empties the list for the new conversation.
     */
    private fun initViews() {
        // 初始化控制器
        presenter = FileUploader.initWithFileListener(this, this)

        debounceClicks(
            binding.topBar.firstImageView,
            binding.topBar.titleTextView,
            binding.topBar.secondImageView,
            binding.topBar.subtitleTextView
        )
        binding.topBar.subtitleTextView.text = nickname
        GlideUtils.headTest(this, userAvatar, binding.topBar.secondImageView)
        val footer = findViewById<ClassicsFooter>(R.id.mClassicsFooter)!!
        // The footer title is mirrored once more so its text reads upright inside the mirrored
        // refresh layout.
        footer.findViewById<View>(ClassicsAbstract.ID_TEXT_TITLE)!!.scaleY = -1F
        //布局管理器
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // 关联聊天适配器
        adapter = ChatAdapter("right", this)
        // Change animations are turned off on the next line, so the setData swaps used for pushes,
        // revokes and errors redraw without a cross-fade.
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The list is mirrored here and the whole refresh layout again below. Rows therefore read
        // normally, while the layout's load-more footer sits above the list.
        binding.recyclerView.scaleY = -1F
        // 刷新对象
        refreshLayout = findViewById<View>(R.id.talkSwipeToLoad) as com.scwang.smart.refresh.layout.api.RefreshLayout?
        refreshLayout?.setEnableRefresh(false)
        // Pull-to-refresh is off, and only automatic load-more fetches further pages.
        refreshLayout?.setEnableAutoLoadMore(true)
        refreshLayout?.setEnableNestedScroll(false)
        refreshLayout?.setEnableScrollContentWhenLoaded(true)
        refreshLayout?.layout?.scaleY = -1F
        refreshLayout?.setScrollBoundaryDecider(ContentCheckListener())
        // Each load-more bumps pageNumber and requests the page after lastRecordId. With an empty
        // cursor, the spinner is closed at once.
        refreshLayout?.setOnLoadMoreListener { layout ->
            pageNumber++
            if (!TextUtils.isEmpty(lastRecordId)) {
                viewModel?.loadChattingRecords(receiverId.toString(), lastRecordId)
            } else {
                layout.finishLoadMore()
            }
        }

        // 监听
        observeReceive()

    }

    // 初始化内容
    override fun initContent(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.c_323232).init()
        signType = intent.getIntExtra("signType", 0)
        receiverId = intent.getStringExtra("receiver_id")
        talkType = intent.getStringExtra("talk_type")
        nickname = intent.getStringExtra("nickname")
        userAvatar = intent.getStringExtra("user_avatar")
        // Order matters: extras are read first, then the view model, then initViews. That way the
        // adapter and refreshLayout exist before the first page and follow check are requested and
        // their observers attached.
        viewModel = ViewModelFactory.getInstance()?.create(ChatModel::class.java)
        viewModel?.uiState?.let { collectUiState(it) }
        initViews()
        viewModel?.loadChattingRecords(receiverId.toString(), lastRecordId)
        viewModel?.checkFollow(receiverId.toString())
        viewModel?.getChattingRecords()?.observe(this, recordsObserver)
        viewModel?.getCheckFollowResult()?.observe(this, followObserver)
        if (!SpUtils.decodeBoolean("Service")) {
            // Outside Service mode, the plus button shows the loading_round image.
            binding.PlusImg.setImageResource(R.drawable.loading_round)
        }
    }

    override fun createContentView(): View = binding.root

    // 以新的会话参数重新加载
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        signType = intent.getIntExtra("signType", 0)
        receiverId = intent.getStringExtra("receiver_id")
        talkType = intent.getStringExtra("talk_type")
        nickname = intent.getStringExtra("nickname")
        userAvatar = intent.getStringExtra("user_avatar")
        // The old upload is cancelled and paging restarts from page 1 with an empty cursor. The
        // LiveData observers from initContent stay registered, so the new first page still reaches
        // onRecordsLoaded.
        presenter?.cancelUpload()
        pageNumber = 1
        lastRecordId = ""
        initViews()
        viewModel?.loadChattingRecords(receiverId.toString(), lastRecordId)
        viewModel?.checkFollow(receiverId.toString())
        KeyUtil.setIsChat(true)
    }

    override fun onResume() {
        super.onResume()
        // KeyUtil's chat flag is true while this screen is resumed or after onNewIntent. It is
        // false after the back button or onDestroy.
        KeyUtil.setIsChat(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyUtil.setIsChat(false)
        presenter?.cancelUpload() //结束OSS上传
    }

    override fun onLoadError() {
        super.onLoadError()
        // The row that indexes picks is set again with the same object, so ChatAdapter redraws it.
        // The list then scrolls down.
        val data = adapter?.data!!
        val index = indexes(data)
        if (index != -1) {
            adapter?.setData(index, data[index])
        }
        scrollToBottomDelayed()
    }

    // 处理事件消息
    override fun onEventMessage(event: EventMessage?) {
        // 270 carries a JSON string with a talk or revoke push, 276 starts the media permission
        // flow, and 822 and 823 both re-check the follow state.
        when (event?.code) {
            270 -> {
                // The time check runs only for a talk event of this conversation.
                try {
                    // The payload is parsed twice: once for the top-level event name, and once
                    // into ReceiveEntity.
                    val jsonStr = event?.data as String
                    val eventString = JSONObject(jsonStr).getString("event")
                    val sent = JsonUtil.fromJson(jsonStr, ReceiveEntity::class.java)
                    if (eventString == "event_talk") {
                        if (sent.message.receiver_id.equals(receiverId) || sent.message.sender_id.equals(receiverId)) {
                            checkAndAddTime()
                        }
                        // Every talk push reaches the add methods, and those of another
                        // conversation are dropped inside them. A msg_type or file_type not
                        // matched here adds nothing.
                        val data = sent.message.data
                        if (data.msg_type == 1) {
                            addTextMessage(sent)
                        } else if (data.msg_type == 2) {
                            if (data.file.file_type == 1) {
                                addImageMessage(sent)
                            } else if (data.file.file_type == 2) {
                                addVideoMessage(sent)
                            }
                        }
                    } else if (eventString == "event_revoke_talk") {
                        addRoundRevokeMessage(sent)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            276 -> {
                requestMediaPermission()
            }

            823,
            822 -> {
                viewModel?.checkFollow(receiverId.toString())
            }
        }
    }

    companion object

}
