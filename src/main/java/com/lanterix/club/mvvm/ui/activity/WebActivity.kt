/*
 * Hosts a URL in an AgentWeb-managed WebView placed inside contentLayout, with a title bar and
 * back and close buttons. The companion start method passes the address as the URL extra.
 * initContent reads that extra, plus an optional TITLE extra, before building the web view. The
 * activity forwards pause, resume and destroy to AgentWeb's web lifecycle and lets AgentWeb see
 * key events first, so the back key walks the page history before leaving. The page's own title
 * replaces the placeholder only when no TITLE was given.
 */
package com.lanterix.club.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lanterix.club.R
import com.lanterix.club.databinding.WebActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity

class WebActivity : BaseActivity() {
    private val binding: WebActivityBinding by lazy {
        WebActivityBinding.inflate(layoutInflater)
    }
    /**
     * Read from the intent in initContent, which must happen before initWebView so that go(url)
     * gets the address.
     */
    private var url: String? = null
    /**
     * A non-empty value means the caller fixed the title, and titles reported by pages are
     * ignored.
     */
    private var title: String? = null
    private var agentWeb: AgentWeb? = null
    /**
     * As a nested class rather than an inner one, it holds no reference to the activity.
     */
    private val webPageClient: WebViewClient = WebPageClient()

    private fun initWebView() {
        // The page fills contentLayout, since LayoutParams(-1, -1) is MATCH_PARENT in both
        // directions, and go(url) starts loading as soon as the view is built.
        agentWeb = AgentWeb
            .with(this)
            .setAgentWebParent(binding.contentLayout, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(webPageClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .setAgentWebWebSettings(WebSettingsConfig())
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(url)
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(
            view: WebView,
            title: String
        ) {
            super.onReceivedTitle(view, title)
            // start passes no TITLE, so pages opened through it show their own title in place of
            // the loading placeholder.
            if (TextUtils.isEmpty(this@WebActivity.title)) {
                binding.titleText.text = title
            }
        }
    }

    class WebPageClient : WebViewClient() {
        override fun onPageStarted(
            view: WebView,
            url: String,
            bitmap: Bitmap?
        ) {
            super.onPageStarted(view, url, bitmap)
        }

        /**
         * The string form loads every link in this same WebView and reports it as handled, while
         * the request form leaves the decision to AgentWeb's client.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the web view's lifecycle first, then releases the AgentWeb instance.
        agentWeb?.getWebLifeCycle()?.onDestroy()
        agentWeb?.destroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // When AgentWeb consumes the key, for example a back press with page history, the activity
        // stays open.
        return if (agentWeb!!.handleKeyEvent(keyCode, event)) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The web view is paused before the activity's own pause and resumed before
        // super.onResume.
        agentWeb?.getWebLifeCycle()?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.getWebLifeCycle()?.onResume()
        super.onResume()
    }

    /**
     * WebView 设置
     */
    private class WebSettingsConfig : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(agentWeb: AgentWeb) {}
        /**
         * Keeps the defaults applied by super.toSetting, then turns on overview mode, so wide
         * pages are zoomed out to fit, and zoom support.
         */
        override fun toSetting(webView: WebView): IAgentWebSettings {
            super.toSetting(webView)
            getWebSettings().setLoadWithOverviewMode(true)
            getWebSettings().setSupportZoom(true)
            return this
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        val statusBarDarkFont = true

        ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont)
            .init()

        title = intent.getStringExtra("TITLE")
        url = intent.getStringExtra("URL")
        binding.titleText.text = title

        val views = arrayOf<View>(binding.webBackImg, binding.webCloseImg)
        // The back and close images deliver their clicks to onViewClicked.
        debounceClicks(*views)
        // Replaces the title set just above at once; onReceivedTitle fills in the page title later
        // when no TITLE was given.
        binding.titleText.text = "loading..."
        initWebView()
    }

    override fun onViewClicked(view: View?) {
        super.onViewClicked(view)
        when (view?.id) {
            R.id.webBackImg -> {
                // back() returns false when there is no page history left to go back to.
                if (!agentWeb!!.back()) {
                    //没有网页可以回退，退出网页
                    finish()
                }
            }
            R.id.webCloseImg -> {
                finish()
            }
        }
    }

    companion object {
        fun start(context: Context, url: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("URL", url)
            // NEW_TASK lets start be called with a non-Activity context, such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
