/*
 * Send states for a Message; enums serialize by name, so renaming a constant stops older
 * serialized values from reading back.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

import java.io.Serializable;

public enum MsgSendStatus implements Serializable {
    DEFAULT,
    SENDING,
    FAILED,
    SENT
}
