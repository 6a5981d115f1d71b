/*
 * Displays a web page whose address and title come from the launching Intent's "url" and "title"
 * extras. Both onCreate and onNewIntent pass their Intent to intentMethod, so a reused instance
 * reloads with the new extras. A loading dialog is shown before the load and hidden when a page
 * finishes, JavaScript is enabled, and followed links open inside the same WebView.
 */
package com.syvolin.smartvoice.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvolin.smartvoice.R;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {
    WebView mWebView;
    TitleBarView mIdTitleBar;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        Intent intent = getIntent();
        intentMethod(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentMethod(intent);
    }

    private void intentMethod(Intent intent) {
        String title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        Log.d("WebViewActivity", mUrl);
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // The dialog stays up until onPageFinished below hides it.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        // A new client is set on each Intent and replaces the previous one.
        // shouldOverrideUrlLoading loads the link in this view and returns true, so the WebView
        // handles navigation itself and does not pass it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();

            }
        });
        mWebView.loadUrl(mUrl);
    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }


}
