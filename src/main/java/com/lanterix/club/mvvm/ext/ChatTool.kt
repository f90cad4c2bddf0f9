/*
 * Helpers that append outgoing chat messages to a ChatAdapter and later find them again in its
 * list. mergeMessage builds a Message in the SENDING state, tags it with a sign_id and adds it to
 * the adapter. findType then locates that message by matching the sign_id of a received entity,
 * and indexes marks the first message still sending as FAILED. Both lookups consider only TEXT,
 * IMAGE and VIDEO messages and return the index of the first match, or -1.
 */
package com.lanterix.club.mvvm.ext

import com.lanterix.club.mvvm.ui.im.adapter.ChatAdapter
import com.lanterix.club.mvvm.ui.im.bean.ReceiveEntity
import com.lanterix.club.mvvm.ui.im.bean.msgbody.Message
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgBody
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgSendStatus
import com.lanterix.club.mvvm.ui.im.bean.msgbody.MsgType

/**
 * Scans in list order and returns the first index whose message is TEXT, IMAGE or VIDEO and has a
 * non-null sign_id equal to receive.message.sign_id; null entries and other types are skipped.
 */
fun findType(data: List<Message?>, receive: ReceiveEntity):Int {
    data.forEachIndexed { index, message ->
        if (message?.msgType == MsgType.TEXT) {
            if (message?.sign_id != null) {
                if (message?.sign_id == receive.message.sign_id)
                    return index
            }
        } else if (message?.msgType == MsgType.IMAGE){
            if (message?.sign_id != null) {
                if (message?.sign_id == receive.message.sign_id)
                    return index
            }
        } else if (message?.msgType == MsgType.VIDEO){
            if (message?.sign_id != null && message?.sign_id == receive.message.sign_id) {
                return index
            }
        }
    }
    return -1
}

// Marks the first message that is still sending as failed and returns its index, or -1.
fun indexes(data: List<Message?>): Int{
    data.forEachIndexed { index, message ->
        if (message?.msgType == MsgType.TEXT) {
            if (message?.sentStatus == MsgSendStatus.SENDING) {
                // The status is changed on the element held in data itself, so the list shows
                // FAILED at the returned index.
                message?.sentStatus = MsgSendStatus.FAILED
                return index
            }
        } else if (message?.msgType == MsgType.IMAGE) {
            if (message?.sentStatus == MsgSendStatus.SENDING) {
                message?.sentStatus = MsgSendStatus.FAILED
                return index
            }
        } else if (message?.msgType == MsgType.VIDEO) {
            if (message?.sentStatus == MsgSendStatus.SENDING) {
                message?.sentStatus = MsgSendStatus.FAILED
                return index
            }
        }
    }
    return -1
}

fun mergeMessage(adapter: ChatAdapter?, msgBody: MsgBody, msgType: MsgType) {
    // The current time in milliseconds, as a decimal string, becomes the id that findType later
    // compares with the received message's sign_id.
    var sign_id = System.currentTimeMillis().toString()
    var msg = Message()
    msg?.let {
        it.msgType = msgType
        it.senderId = "right"
        it.sign_id = sign_id
        it.sentStatus = MsgSendStatus.SENDING
        it.body = msgBody

        adapter?.addData(it)
    }
}


/**
 * Same as the other overload, except the caller supplies signId instead of one taken from the
 * clock.
 */
fun mergeMessage(adapter: ChatAdapter?, msgBody: MsgBody, msgType: MsgType, signId:String) {
    var msg = Message()
    msg?.let {
        it.msgType = msgType
        it.senderId = "right"
        it.sign_id = signId
        it.sentStatus = MsgSendStatus.SENDING
        it.body = msgBody

        adapter?.addData(it)
    }
}
