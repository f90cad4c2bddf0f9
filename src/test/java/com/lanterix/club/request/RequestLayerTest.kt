/*
 * Robolectric tests call the userInfo request helper inside runBlocking and record the outcome in
 * a Result listener. They cover a signed-in call whose reply is parsed into a UserInfoEntity, a
 * call with no Session.login whose refusal shows the server's message as a toast, and a call to an
 * unreachable base URL that posts to the "NetworkError" event bus channel.
 */
package com.lanterix.club.request

import app.config.ServerConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanterix.club.Session
import com.lanterix.club.Wait
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.userInfo
import im_actions.ErrorListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The request layer: base URL, Bearer token and {code,msg,data} envelope, and its error paths. */
@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {
    /**
     * Keeps the parsed user or a failure flag; onError carries no argument, so only that a failure
     * happened is recorded.
     */
    private class Result : ErrorListener<UserInfoEntity> {
        var user: UserInfoEntity? = null
        var failed = false
        override fun onSuccess(data: UserInfoEntity) { user = data }
        override fun onError() { failed = true }
    }

    @Test
    fun signedInRequestParsesTheEnvelopeIntoItsEntity() {
        Session.login("628111111111")
        val result = Result()
        runBlocking { userInfo(result) }
        assertEquals("Ayu", result.user!!.username)
    }

    @Test
    fun refusedRequestShowsTheServersMessage() {
        val result = Result()
        runBlocking { userInfo(result) }
        Wait.settle(200)
        assertTrue(result.failed)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message)!!
        assertEquals("Please log in first", toast.text.toString())
    }

    @Test
    fun networkFailurePostsNetworkError() {
        val base = ServerConfig.baseUrl
        // Port 9 on loopback, where the test expects nothing to answer; finally restores the old
        // URL for later tests.
        ServerConfig.baseUrl = "http://127.0.0.1:9/"
        val posted = mutableListOf<String>()
        // The observer is registered before the request, so the posted value cannot be missed.
        LiveEventBus.get<String>("NetworkError").observeForever { posted.add(it) }
        try {
            val result = Result()
            runBlocking { userInfo(result) }
            Wait.until { posted.isNotEmpty() }
            assertTrue(result.failed)
        } finally {
            ServerConfig.baseUrl = base
        }
    }
}
