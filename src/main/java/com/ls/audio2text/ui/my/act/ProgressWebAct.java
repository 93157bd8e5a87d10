package com.ls.audio2text.ui.my.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActProgressWebBinding;
import com.xzc.xyxtjlds.utils.UtilsKt;

import unnamed.DialogClickListener;

/**
 * A web page under a title bar, with a thin bar that shows the loading progress: the agreements,
 * the help page and the ICP lookup.
 */
public class ProgressWebAct extends BaseActivity<ActProgressWebBinding> {

    /** Opens url under the title. */
    public static void start(Context context, String title, String url) {
        UtilsKt.startActivity(context, new Intent(context, ProgressWebAct.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public void initView() {
        setLightStatusBar();
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        setTitleBar(title == null ? "" : title, new DialogClickListener(0, this));
        WebSettings settings = binding.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        binding.mWebView.setWebViewClient(new WebViewClient());
        binding.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.mProgressBar.setProgress(newProgress);
                binding.mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        if (url != null) {
            binding.mWebView.loadUrl(url);
        }
    }
}
