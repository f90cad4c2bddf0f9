// Stand-in for AgentWeb (com.just.agentweb): the WebViewClient base the app subclasses.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
