package com.lanterix.club.request

/**
 * The backend's envelope around every answer: code 2000 means success, msg is the server's
 * message and data the payload (null for writes).
 */
class Response<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
