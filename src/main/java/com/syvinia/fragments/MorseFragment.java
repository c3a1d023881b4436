/*
 * Shows a fixed web translator page inside an embedded WebView.
 */
package com.syvinia.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinia.R;

public class MorseFragment extends BaseFragment {

    @BindView(R.id.morse_webview)
    WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_morse, container, false);
        // Views must be bound before loadWebView reads the webView field.
        ButterKnife.bind(this, view);
        loadWebView();
        return view;
    }

    private void loadWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on before the load, and the page is fetched again each time the
        // fragment's view is created.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.web-tool.example/");
    }
}
