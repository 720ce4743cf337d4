/*
 * Hosts a web page under a title bar by combining a TitleBarFragment and a WebViewFragment, each
 * found by tag or created and added on first creation. The page URL, title, back style and cached
 * data come from intent extras. Once the web fragment's view exists, the activity gives the
 * JavaScript bridge a listener for title, finish and enter events and fills the bridge's DataCache
 * module. The hardware back key either walks the page history or closes the activity, depending on
 * the back style, and that style survives recreation through the saved state.
 */
package com.cyvovel.ark.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.ui.BaseActivity;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.JsonUtil;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.web.bridge.apimodule.common.DataCache;
import com.cyvovel.wolf.core.R;
import com.cyvovel.wolf.core.connect.ConnectionService;

import java.util.Map;

public abstract class WebActivity extends BaseActivity<Store> {

    protected WebViewFragment webFragment;
    protected TitleBarFragment titleFragment;
    protected boolean backPressEnabled = true;
    /**
     * "history" lets the back key step back through page history; any other value makes the back
     * key close the activity.
     */
    protected String defaultBackStyle = "history";
    /**
     * Created during construction on the main thread, so work posted to it runs there.
     */
    protected Handler uiHandler = new Handler();

    private static class TitleMessage {
        public String title;
    }

    public interface WebActivityListener {
        public void onFinish();

        public void onTitleReceived(String title);

        public void onEnter();
    }

    /**
     * Bridge callbacks; each one posts its work to uiHandler instead of touching views or
     * finishing on the calling thread.
     */
    private WebActivityListener webCallback = new WebActivityListener() {
        @Override
        public void onTitleReceived(String title1) {
            // title1 is JSON: for example {"title":"Orders"} sets the bar text to Orders, while a
            // null parse result changes nothing.
            final TitleMessage message = JsonUtil.fromJson(title1, TitleMessage.class);
            if (message != null) {
                WebActivity.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WebActivity.this.titleFragment.setTitle(message.title);
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            WebActivity.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebActivity.this.finish();
                }
            });
        }

        /**
         * The page (SetNewUserCourse) reports the new-user course done: the page closes.
         */
        @Override
        public void onEnter() {
            onFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_js_web_act);
        Intent intent = getIntent();
        String title = intent.getStringExtra("yywebtitle");
        // After recreation the framework has already restored the fragment under this tag, so a
        // new one is built only when none is found.
        titleFragment = (TitleBarFragment) getFragmentManager().findFragmentByTag("web_title");
        if (titleFragment == null) {
            titleFragment = TitleBarFragment.initPresenter();
        }
        // The bar's back button always finishes the activity, unlike the hardware back key, which
        // goes through backClickListener.
        titleFragment.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Adding only on first creation avoids a second copy, because the framework re-adds
        // restored fragments itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.web_title, titleFragment, "web_title")
                    .commitAllowingStateLoss();
        }

        // On first creation these setters run before the fragment has inflated its view; the
        // values are stored and applied in its onCreateView.
        titleFragment.setTitle(title);
        titleFragment.setTitleColor(R.color.web_title);
        titleFragment.setBarBackground(R.color.web_bar);
        titleFragment.setBackIcon(R.drawable.icon_app_whiteback_normal);
        titleFragment.setLineColor(R.color.web_line);
        final String url = intent.getStringExtra("yyweburl");
        webFragment = (WebViewFragment) getFragmentManager().findFragmentByTag("web_content");
        if (webFragment == null) {
            webFragment = WebViewFragment.newInstance(url);
        }
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.web_content, webFragment, "web_content")
                    .commitAllowingStateLoss();

        }
        // Precedence is a non-empty saved style first, then the intent extra, then "history" when
        // both are empty.
        if (savedInstanceState != null && !StringChecks.isEmpty(savedInstanceState.getString("web_page_back_style"))) {
            this.defaultBackStyle = savedInstanceState.getString("web_page_back_style");
        } else {
            this.defaultBackStyle = intent.getStringExtra("web_page_back_style");
        }

        if (StringChecks.isEmpty(this.defaultBackStyle)) {
            this.defaultBackStyle = "history";
        }

        findViewById(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forces a reload of the current URL even when it matches the one already loaded.
                webFragment.setUrl(webFragment.getCurrentUrl(), true);
            }
        });

        // This must run after webFragment is assigned, because setLoadListener does nothing while
        // it is null.
        bindWebCallbacks();
    }

    private void bindWebCallbacks() {
        setLoadListener(new WebViewFragment.ViewCreatedListener() {
            @Override
            public void onViewCreated() {
                // Called from the fragment's onCreateView, after its bridge is built on first
                // creation; both calls do nothing when the fragment has no bridge.
                emitStoreChange();
                initApiModules();
            }
        });
    }

    protected void emitStoreChange() {
        if (webFragment != null) {
            webFragment.setJsSupportListener(webCallback);
        }
    }

    /**
     * Sets up the bridge modules once the web fragment's bridge exists; subclasses add their own
     * after calling super.
     */
    protected void initApiModules() {
        injectDataCache();
    }

    /**
     * 设置cache中保留的数据
     */
    private void injectDataCache() {
        // Expected to be a JSON object of string pairs, such as {"uid":"42"}.
        String dataCacheJson = getIntent().getStringExtra("data_cache");
        try {
            // Parsing happens before serviceAddr is put, so a parse exception skips every put,
            // serviceAddr included; a null map leaves only serviceAddr.
            Map<String, String> dataCaches = JsonUtil.fromJsonMap(dataCacheJson, String.class, String.class);
            DataCache dataCache = webFragment.findApiModule(DataCache.class);
            if (dataCache != null) {
                // Stores the connection's primary host and port as "host:port"; the intent's
                // entries are put afterwards, so a "serviceAddr" key from the intent comes later.
                dataCache.putCache("serviceAddr",
                        ConnectionService.getInstance().getMarsProfile().getPrimaryHost() +
                                ":" + ConnectionService.getInstance().getMarsProfile().getPort());
                if (dataCaches != null) {
                    for (Map.Entry<String, String> map : dataCaches.entrySet()) {
                        dataCache.putCache(map.getKey(), map.getValue());
                    }
                }
            }
        } catch (Exception eX) {
            ArkLog.Logger.error(this, "DATA_CACHE IS NOT JSON STRING");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the chosen back behaviour survives recreation.
        outState.putString("web_page_back_style", this.defaultBackStyle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled here; repeats and other keys go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            backClickListener.onClick(null);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example: with style "history" and three pages in history, the WebView goes back one
            // page; with one entry or any other style, the activity finishes.
            boolean shouldFinish = true;
            ArkLog.Logger.info(this, "站点默认回退方式" + " " + " pageDefBackStyle:" + WebActivity.this.defaultBackStyle);
            if (WebActivity.this.defaultBackStyle != null && WebActivity.this.defaultBackStyle.equals("history")
                    && WebActivity.this.webFragment.getWebView().canGoBack()) {
                WebBackForwardList whistory = WebActivity.this.webFragment.getWebView().copyBackForwardList();
                if (whistory != null && whistory.getSize() > 1) {
                    shouldFinish = false;
                    WebActivity.this.webFragment.getWebView().goBack();
                }
            }
            if (shouldFinish) {
                WebActivity.this.finish();
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded so the web fragment receives them too.
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets the listener called when the web fragment's view has been created.
     */
    public void setLoadListener(final WebViewFragment.ViewCreatedListener loadListener) {
        if (webFragment != null) {
            webFragment.setViewCreatedListener(loadListener);
        }
    }

}
