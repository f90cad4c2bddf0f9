/*
 * A message record: a MsgBody payload plus ids, timestamps, a MsgType and a MsgSendStatus, all
 * plain fields behind getters and setters. It implements MultiItemEntity so that list adapters
 * from the BaseRecyclerViewAdapterHelper library can use it. It also implements Serializable, so
 * it can go through Java serialization.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Message  implements MultiItemEntity , Serializable {

    /**
     * Java serialization of a Message also writes this body, so whichever MsgBody subclass is
     * stored must be serializable, or writing throws NotSerializableException.
     */
    private  MsgBody  body;//消息体
    private String sign_id;//	消息唯一标识
    private int is_revoke;//	是否撤回消息 0-否 1-是
    private String receiver_id;
    private String id;
    /**
     * created_at and sentTime are separate fields that nothing here keeps in step; each stays 0
     * until its own setter runs.
     */
    private long created_at;//	消息发送时间戳
    private MsgType msgType;//TEXT VIDEO IMAGE ROUND TIME
    /**
     * Null on a new Message until setSentStatus runs, not DEFAULT.
     */
    private MsgSendStatus sentStatus;//SENDING FAILED SENT DEFAULT
    private String senderId;
    private String targetId;
    private long sentTime;//消息时间戳

    public MsgBody getBody() {
        return body;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public int getIs_revoke() {
        return is_revoke;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public String getSenderId() {
        return senderId;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getSign_id() {
        return sign_id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setBody(MsgBody body) {
        this.body = body;
    }
    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_revoke(int is_revoke) {
        this.is_revoke = is_revoke;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Leaves is_revoke and created_at out of the output, and prints body through its own toString.
     */
    @Override
    public String toString() {
        return "Message{" +
                "sign_id='" + sign_id + '\'' +
                ", receiver_id='" + receiver_id + '\'' +
                ", id='" + id + '\'' +
                ", msgType=" + msgType +
                ", body=" + body +
                ", sentStatus=" + sentStatus +
                ", senderId='" + senderId + '\'' +
                ", targetId='" + targetId + '\'' +
                ", sentTime=" + sentTime +
                '}';
    }

    /**
     * Always 0, so a multi-item adapter sees every Message as the same item type, whatever its
     * msgType.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
