/*
 * Shows one web page, given by the "title" and "url" extras, in a WebView with JavaScript and DOM
 * storage on. http and https links load in place, other schemes go to the system, and a main-frame
 * load error or an empty URL swaps the WebView for a no-data view. The chrome client comes from
 * createChromeClient, which NativeProgressWebActivity overrides to add a file picker while keeping
 * the progress bar.
 */
package com.quasarix.wenantiqu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.databinding.ActivityWebviewBinding;
import com.quasarix.wenantiqu.util.StatusBarCompat;

/**
 * A web page (agreements, help pages, banners) under a title bar, with a progress bar while it
 * loads. Extras "title" and "url".
 */
public class ProgressWebActivity extends BaseActivity {
    protected ActivityWebviewBinding binding;

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, ProgressWebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        // Starting an activity from a context that is not an activity needs a new task; start
        // always opens ProgressWebActivity itself.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        binding.topBar.tvBaseTitle.setText(title == null ? "" : title);
        // The arrow goes through onBackPressed, so it steps back through the page's history first.
        binding.topBar.ivLeft.setOnClickListener(v -> onBackPressed());
        binding.layoutNoData.getRoot().setVisibility(View.GONE);

        WebSettings settings = binding.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    // False lets the WebView load http and https links itself.
                    return false;
                }
                // market:, tel: and the like belong to other apps
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // True in every case here, so the WebView never tries to load a non-web scheme,
                // even when no app handles it.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page's own load failing swaps in the no-data view; failing images or
                // scripts leave the page shown.
                if (request.isForMainFrame()) {
                    showNoData();
                }
            }
        });
        binding.mWebView.setWebChromeClient(createChromeClient());
        if (TextUtils.isEmpty(url)) {
            showNoData();
        } else {
            binding.mWebView.loadUrl(url);
        }
    }

    /** The page's chrome client; it drives the progress bar. */
    protected WebChromeClient createChromeClient() {
        return new ProgressChromeClient();
    }

    protected class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides once progress reaches 100 and shows again for the next load.
            binding.mProgressBar.setProgress(newProgress);
            binding.mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    private void showNoData() {
        binding.mProgressBar.setVisibility(View.GONE);
        binding.mWebView.setVisibility(View.GONE);
        binding.layoutNoData.getRoot().setVisibility(View.VISIBLE);
        binding.layoutNoData.tvTips.setText("页面加载失败，请稍后再试");
    }

    @Override
    public void onBackPressed() {
        // After showNoData the WebView is hidden, so back closes the screen instead of going back
        // in a failed page.
        if (binding.mWebView.getVisibility() == View.VISIBLE && binding.mWebView.canGoBack()) {
            binding.mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed with the screen so its page stops running once the screen
        // closes.
        binding.mWebView.destroy();
        super.onDestroy();
    }
}
