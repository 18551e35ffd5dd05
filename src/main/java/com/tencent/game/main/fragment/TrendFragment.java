/*
 * Shows the site's trend page inside a WebView; the sitePage helper is shared with TrophyFragment.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.tencent.game.App;
import com.tencent.game.R;

public class TrendFragment extends Fragment {

    public static TrendFragment newInstance() {
        return new TrendFragment();
    }

    static View sitePage(LayoutInflater inflater, ViewGroup container, String route) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The route is appended after a slash, so "#/trend" loads the base URL followed by
        // /#/trend.
        webView.loadUrl(App.getBaseUrl() + "/" + route);
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return sitePage(inflater, container, "#/trend");
    }
}
