package com.lanterix.club.mvvm.ui.im.bean.msgbody;

import java.io.Serializable;

/**
 * Base of every message body. Serializable because Message, which holds the body, is.
 */
public class MsgBody implements Serializable {
}
