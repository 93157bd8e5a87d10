/*
 * Shows a payment page in a WebView, chosen from the Intent extras "url", "type" and "referer",
 * and routes each navigation inside it. http(s) pages stay in the WebView, with a Referer header
 * when the type is "WeiXin", while other schemes go to the system as ACTION_VIEW intents. The type
 * and referer sit in static fields that the WebViewClient reads on every navigation. Any resume
 * after the first swaps the loading animation for a help prompt with two buttons. Back and both
 * buttons notify the static closeListener.
 */
package com.ls.audio2text.ui.my.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActPayWebBinding;

import java.util.HashMap;
import java.util.Map;

public class PayWebAct extends BaseActivity<ActPayWebBinding> {

    /**
     * Set from the "referer" extra in onCreate and sent as the Referer header on every "WeiXin"
     * load. Because it is static, a newer instance overwrites it for all instances.
     */
    public static String referer;
    public WebView webView;
    public ImageView ivLoading;
    public Button btnErr, btnOk;
    public TextView tvHint;

    /**
     * Compared with equals() in onCreate and in both shouldOverrideUrlLoading overloads, so it
     * must be set before any of those run.
     */
    public static String payType;//WeiXin：微信支付

    public String url;

    /**
     * True after onCreate and cleared by the first onResume, so only later resumes show the help
     * prompt, for example after coming back from an external payment app.
     */
    public boolean firstResume;


    @Override
    public void initView() {
    }


    // 返回时通知关闭监听
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The static listener is notified after the default back handling, the same as the two
        // buttons.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_web);
        setTransparentStatusBar();
        setLightStatusBar();
        MyApp.instance.addActivity(this);
        url = getIntent().getStringExtra("url");
        payType = getIntent().getStringExtra("type");
        getIntent().getStringExtra("title");
        referer = getIntent().getStringExtra("referer");
        firstResume = true;
        webView = findViewById(R.id.pay_web);
        ivLoading = findViewById(R.id.iv_loading);
        btnErr = findViewById(R.id.btn_err);
        btnOk = findViewById(R.id.btn_ok);
        tvHint = findViewById(R.id.tv_hint);
        // The loading image's background must be an AnimationDrawable or this cast throws. The
        // animation runs until onResume hides the image.
        AnimationDrawable anim = (AnimationDrawable) ivLoading.getBackground();
        anim.start();

        WebSettings webSettings = webView.getSettings();
        // A URL ending in ".html" may be served from cache. Anything else, such as one ending in a
        // query string, is always fetched fresh.
        if(url.endsWith(".html")){
            // 有缓存时优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // 设置可以自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持viewport宽度设置
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置使用内置缩放机制
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 设置网页排版算法为NARROW_COLUMNS
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // startsWith("http") also matches "https". For "AliPay" the url text itself is rendered as
        // HTML markup with no base URL instead of being fetched. A non-http url with a type other
        // than "AliPay" loads nothing, which leaves the spinner showing.
        if (url.startsWith("http")) {
            if (payType.equals("WeiXin")) {
                Map<String, String> map = new HashMap<>();
                map.put("Referer", referer);
                webView.loadUrl(url, map);
            } else if (payType.equals("AliPay")) {
                String magePayBase64Html = url;
                webView.loadDataWithBaseURL(null, magePayBase64Html, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(url);
            }
        } else {
            if (payType.equals("AliPay")) {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // If no app handles the scheme, the exception is printed and ignored, and
                        // the page stays on the spinner.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String magePayBase64Html = url;
                    webView.loadDataWithBaseURL(null, magePayBase64Html,
                            "text/html", "utf-8", null);
                }
            }
        }
        // Routes navigations that happen after the first load. The two overrides carry the same
        // logic for the two callback signatures.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url == null) {
                    return false; //不接受
                }
                try {
                    // Returning true means this code handled the navigation itself. http(s) links
                    // are reloaded into the same view, with the header for "WeiXin". Non-http
                    // "alipay…" links open externally, with failures swallowed. Any other scheme,
                    // such as "tel:", is sent to ACTION_VIEW unguarded, so a missing handler
                    // reaches the outer catch, which returns false and leaves the WebView to try
                    // the link.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        if (payType.equals("WeiXin")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Referer", referer);
                            view.loadUrl(url, map);
                        } else {
                            view.loadUrl(url);
                        }
                        return true; //接受自行处理
                    } else {
                        if (payType.equals("AliPay")) {
                            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                                try {
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        }
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) {
                    return false;  //不接受
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false; //不接受
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        if (payType.equals("WeiXin")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Referer", referer);
                            view.loadUrl(url, map);
                        } else {
                            view.loadUrl(url);
                        }
                        return true; //接受自行处理
                    } else {
                        if (payType.equals("AliPay")) {
                            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                                try {
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        }
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) {
                    return false;  //不接受
                }
            }

        });
        // Both buttons behave the same: notify the listener, then close the page.
        btnErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose();

                }
                finish();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose();

                }
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first call, right after onCreate, only clears the flag. Later calls show "Having
        // trouble paying?" with both buttons and hide the spinner.
        if (!firstResume) {
            btnErr.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("支付遇到问题？");
            ivLoading.setVisibility(View.GONE);

        }
        firstResume = false;
    }

    // 支付页关闭回调
    public interface OnItemClickListener {
        /**
         * Called on back press and on either button. It is never called on other ways out of the
         * activity.
         */
        public abstract void onClose();
    }

    /**
     * Static, so it stays set across instances and is never cleared here. When it is null, closing
     * notifies nobody.
     */
    public static OnItemClickListener closeListener;
}
