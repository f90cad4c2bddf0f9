/*
 * Holds the chat screen's network calls: each request method starts a coroutine through
 * launchRequest, posts a JSON body with RxHttp, and decodes the reply as a Flow of a typed result.
 * A successful value is posted to that request's own MutableLiveData, and uiState becomes
 * LoadComplete. A failure is shown through show(), and uiState becomes LoadError. Every request
 * writes the single shared uiState, so while several calls are in flight it reflects whichever one
 * finished last. Screens read results through the get accessors, or, for the two delete calls and
 * the revoke call, through the LiveData those calls return.
 */
package com.lanterix.club.mvvm.ui.im

import androidx.lifecycle.MutableLiveData
import com.lanterix.club.mvvm.base.BaseViewModel
import com.lanterix.club.mvvm.base.LoadState
import com.lanterix.club.mvvm.entity.SystemDetailEntity
import com.lanterix.club.mvvm.ui.im.bean.ChatListEntity
import com.lanterix.club.mvvm.ui.im.bean.ChattingRecordsEntity
import com.lanterix.club.mvvm.ui.im.bean.CheckFollowEntity
import com.lanterix.club.mvvm.ui.im.bean.InteractiveEntity
import com.lanterix.club.mvvm.ui.im.bean.SystemEntity
import com.lanterix.club.request.show
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.timeout
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import kotlin.time.Duration.Companion.seconds

/**
 * 私信交流页面数据加载页面
 */
class ChatModel : BaseViewModel(){


    /**
     * Each result holder is created once per ViewModel and never replaced, so observers attached
     * early keep receiving later results; the get accessors at the bottom hand out these same
     * instances.
     */
    private var talkList = MutableLiveData<List<ChatListEntity>>()

    private var messageResult = MutableLiveData<Any>()

    private var deleteTalkResult = MutableLiveData<String>()
    private var sendFileResult = MutableLiveData<String>()
    private var checkFollowResult = MutableLiveData<CheckFollowEntity>()
    private var deleteNoticeResult = MutableLiveData<String>()
    private var interactiveList = MutableLiveData<InteractiveEntity>()
    private var deleteRecordResult = MutableLiveData<String>()
    private var revokeResult = MutableLiveData<String>()
    private var chattingRecords = MutableLiveData<ChattingRecordsEntity>()
    private var systemMessages = MutableLiveData<SystemEntity>()
    private var systemDetail = MutableLiveData<SystemDetailEntity>()

    //发送文件
    fun sendFile(
        receiver_id: String?,
        file_path: String?,
        file_size: String?,
        file_name: String?,
        sign_id: String?
    ) = launchRequest {
        // Only this request has a timeout: if no value arrives within 10 seconds the flow fails
        // with a timeout exception, which the catch below handles like any other error.
        RxHttp.postJson("chat/message/file")
            .add("receiver_id", receiver_id)
            .add("file_path", file_path)
            .add("file_size", file_size)
            .add("file_name", file_name)
            .add("sign_id", sign_id)
            .toFlow<String>()
            .timeout(10.seconds)
            .catch {
                // catch only handles failures raised upstream by the request or its decoding; an
                // exception thrown inside collect is not caught here.
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                // postValue delivers the value later on the main thread, while uiState is assigned
                // at once, so uiState observers may react before result observers do.
                getSendFileResult().postValue(it)
                uiState.value = LoadState.LoadComplete
            }

    }

    //加载详情
    fun loadMessageDetail(
        message_id: String
    ) = launchRequest {
        // Each reply replaces the previously posted detail; nothing clears systemDetail between
        // calls, so a failed load leaves the older detail visible to observers.
        RxHttp.postJson("message/showMessageDetail")
            .add("message_id", message_id)
            .toFlow<SystemDetailEntity>()
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                getSystemDetail().postValue(it)
                uiState.value = LoadState.LoadComplete
            }

    }

    //加载系统消息
    fun loadSystemMessages(
        page: Int, limit: Int
    ) = launchRequest {
        // page and limit are sent unchanged, and each reply replaces the value in systemMessages
        // instead of being appended, so a caller that pages must merge results itself.
        RxHttp.postJson("message/getUserSystemMessage")
            .add("page", page)
            .add("limit", limit)
            .toFlow<SystemEntity>()
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                getSystemMessages().postValue(it)
                uiState.value = LoadState.LoadComplete
            }

    }

    //加载聊天列表
    fun loadTalkList() =
        launchRequest {
            // No body fields are added; the whole conversation list is requested at once and
            // decoded straight into a List.
            RxHttp.postJson("chat/talk/list")
                .toFlow<List<ChatListEntity>>()
                .catch {
                    it.show()
                    uiState.value = LoadState.LoadError
                }.collect {
                    getTalkList().postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }

    //删除聊天记录
    fun deleteRecord(receiver_id: String, record_id: String): MutableLiveData<String> {
        // launchRequest returns before the request completes, so this method hands back
        // deleteRecordResult at once; callers must observe it, and on failure it keeps whatever
        // value it held before.
        launchRequest {
            RxHttp.postJson("chat/message/delete")
                .add("receiver_id", receiver_id)
                .add("record_id", record_id)
                .toFlow<String>()
                .catch {
                    it.show()
                    uiState.value = LoadState.LoadError
                }.collect {
                    getDeleteRecordResult().postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
        return deleteRecordResult
    }

    //撤回消息
    fun revokeMessage(record_id: String): MutableLiveData<String> {
        // As with deleteRecord, the returned revokeResult is empty or stale until the reply is
        // posted.
        launchRequest {
            RxHttp.postJson("chat/message/revoke")
                .add("record_id", record_id)
                .toFlow<String>()
                .catch {
                    it.show()
                    uiState.value = LoadState.LoadError
                }.collect {
                    getRevokeResult().postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
        return revokeResult
    }

    //检查是否关注
    fun checkFollow(follow_user_id: String) = launchRequest {
        // The decoded CheckFollowEntity goes to checkFollowResult; on error no value is posted, so
        // observers see no change.
        RxHttp.postJson("user/checkFollow")
            .add("follow_user_id", follow_user_id)
            .toFlow<CheckFollowEntity>()
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                getCheckFollowResult().postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    //删除通知
    fun deleteNotice() = launchRequest {
        // Sends an empty JSON body; the server's string reply is posted as is.
        RxHttp.postJson("message/delMessageNotice")
            .toFlow<String>()
            .catch {
                it.show()
                uiState.value = LoadState.LoadError
            }.collect {
                getDeleteNoticeResult().postValue(it)
                uiState.value = LoadState.LoadComplete
            }
    }

    //删除会话
    fun deleteTalk(list_id: String): MutableLiveData<String> {
        // The returned LiveData is the same instance that getDeleteTalkResult returns, so
        // observing either sees the same result.
        launchRequest {
            RxHttp.postJson("chat/talk/delete")
                .add("list_id", list_id)
                .toFlow<String>()
                .catch {
                    it.show()
                    uiState.value = LoadState.LoadError
                }.collect {
                    getDeleteTalkResult().postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }
        return deleteTalkResult
    }

    //加载互动
    fun loadEventMessages(page: Int, limit: Int) =
        launchRequest {
            // Paging works as in loadSystemMessages: each page replaces the previous value of
            // interactiveList.
            RxHttp.postJson("message/getEventMessageList")
                .add("page", page)
                .add("limit", limit)
                .toFlow<InteractiveEntity>()
                .catch {
                    it.show()
                    uiState.value = LoadState.LoadError
                }.collect {
                    getInteractiveList().postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }

    //加载聊天记录
    fun loadChattingRecords(receiver_id: String, last_record_id: String) =
        launchRequest {
            // Both receiver_id and last_record_id are sent on every call, and each reply replaces
            // the value of chattingRecords.
            RxHttp.postJson("chat/talk/record")
                .add("receiver_id", receiver_id)
                .add("last_record_id", last_record_id)
                .toFlow<ChattingRecordsEntity>()
                .catch {
                    it.show()
                    uiState.value = LoadState.LoadError
                }.collect {
                    getChattingRecords().postValue(it)
                    uiState.value = LoadState.LoadComplete
                }
        }


    /**
     * These accessors expose the mutable holders themselves, so any caller can also post values
     * into them.
     */
    fun getTalkList() = talkList

    fun getDeleteTalkResult() = deleteTalkResult

    fun getSendFileResult() = sendFileResult

    fun getCheckFollowResult() = checkFollowResult

    fun getDeleteNoticeResult() = deleteNoticeResult

    fun getInteractiveList() = interactiveList

    fun getDeleteRecordResult() = deleteRecordResult

    fun getRevokeResult() = revokeResult

    fun getChattingRecords() = chattingRecords

    fun getSystemDetail() = systemDetail

    fun getSystemMessages() = systemMessages
}
