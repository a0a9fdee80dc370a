package com.evrebex.lizhi.customview;

import android.webkit.WebViewClient;

/**
 * Web view client that the screens' own clients extend; pages load inside the web view.
 */
public class BaseWebViewClient extends WebViewClient {
}
