package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity

/**
 * Shows the page of the "key-url" extra under the title of the "key-title" extra.
 */
class WebViewerActivity : BaseActivity() {

    override fun initialize(savedInstanceState: Bundle?, intent: Intent) {
        val webView = findViewById<WebView>(R.id.webView)
        // Links followed on the page stay in this screen.
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("key-url")?.let { webView.loadUrl(it) }
    }

    override fun getLayoutId() = R.layout.activity_web_viewer

    override fun getListType() = ActivityListType.VIEWER

    override fun onActionSelected(view: View) {

    }
}
