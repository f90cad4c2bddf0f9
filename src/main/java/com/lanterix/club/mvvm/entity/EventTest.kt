/*
 * Holds a reply count and thread id, both reassignable after construction.
 */
package com.lanterix.club.mvvm.entity

class EventTest(var replies: Long, var thread_id: String) {

}
