/*
 * Shows the page at the intent's url extra in a WebView, with the header in browser mode. The
 * header shows the page title and can open the same url in an external app. JavaScript is enabled,
 * and a default WebViewClient keeps link navigation inside the view.
 */
package com.tencent.game.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.databinding.ActivityContainerBindingImpl;

public class ContainerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContainerBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.activity_container);
        String url = getIntent().getStringExtra("url");
        binding.headView.showBrowser();
        // The action opens the url from the intent, not the page currently shown after navigation
        // inside the view.
        binding.headView.addListener(o -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes link taps load inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the header title, so the header follows
                // navigation.
                binding.headView.setTitle(title);
            }
        });
        webView.loadUrl(url);
    }
}
