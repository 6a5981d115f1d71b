package com.syvolin.smartvoice.BaseWebview;

import com.syvolin.smartvoice.Activity.WebViewActivity;

// Web page opened by voice commands (extras "title" and "url"), shown like WebViewActivity.
public class ByWebViewActivity extends WebViewActivity {
}
