/*
 * Owns a WebView that loads a URL given at creation, shows a loading or network-error fragment in
 * a status area while pages load, and exposes the JavaScript bridge's modules to the host.
 * initWebView wires the bridge, the page client and the chrome clients. It runs in onCreateView on
 * first creation and in onActivityCreated after recreation, where the saved URL is reloaded. Every
 * load goes through setUrl and loadUrl, which record currentUrl and block network images until the
 * page finishes. ContentWebClient intercepts every link, keeps the error flags and status area up
 * to date, and forwards page events to an optional WebViewCallback.
 */
package com.cyvovel.ark.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.BaseFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.fragment.LoadingFragment;
import com.cyvovel.ark.ui.fragment.NetworkErrorFragment;
import com.cyvovel.ark.util.NetworkUtil;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.web.bridge.JSChromeClient;
import com.cyvovel.ark.web.bridge.JSVideoChromeClient;
import com.cyvovel.ark.web.bridge.JavaScriptInterface;
import com.cyvovel.ark.web.bridge.apimodule.BaseApiModule;
import com.cyvovel.wolf.core.R;

import java.lang.ref.WeakReference;

/**
 * 原则上，在Fragment的生命周期methods中都使用检测webView的null，避免crash
 */

public class WebViewFragment extends BaseFragment {

    /**
     * Last URL loaded, or last http(s) link followed; used for reloads, retries and the saved
     * state.
     */
    private String currentUrl;
    private WebView webView;
    private ContentWebClient webViewClient;
    private JSChromeClient chromeClient;
    private JSVideoChromeClient videoChromeClient;
    private SwipeRefreshLayout refreshLayout;

    private WebViewCallback pageCallback;
    private ViewCreatedListener viewCreatedListener;
    private JavaScriptInterface jsInterface = null;
    /**
     * True between onCreateView and onDestroyView; getWebView returns null outside that span.
     */
    private boolean attached;
    /**
     * Set by the page client on failure and cleared by each new loadUrl; onPageFinished checks
     * these to choose between the error view and marking the page loaded.
     */
    private boolean sslError = false;
    private boolean loadError = false;
    /**
     * Set once any page finishes without error; after that, pull-to-refresh while offline leaves
     * the page on screen instead of showing the error view.
     */
    private boolean pageLoaded = false;
    private boolean pullToRefresh = true;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment wf = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("load_url", url);
        wf.setArguments(args);
        return wf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArkLog.Logger.info(this, "lmorgan, this = " + this + ", onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web,
                container, false);

        // A WebView from an earlier view of this fragment is destroyed before the new layout's
        // WebView replaces it.
        if (webView != null) {
            webView.destroy();
        }

        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Pull-to-refresh starts disabled even though the listener is attached.
        refreshLayout.setEnabled(false);
        webView = (WebView) v.findViewById(R.id.webview_wb);

        // Remote debugging of page contents exists from API 19 and is switched on for every build
        // type except Product.
        if (Build.VERSION.SDK_INT >= 19) {
            if (AppState.getBuildType() == AppState.BuildType.Product) {
                WebView.setWebContentsDebuggingEnabled(false);
            } else {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        attached = true;
        String url = getArguments().getString("load_url");

        ArkLog.Logger.info(this, "lmorgan, this = " + this + ", oncreateview ,url = " + url);
        // On recreation the bridge and clients are built later, in onActivityCreated, so the
        // listener below then fires before initWebView.
        if (savedInstanceState == null) {
            initWebView();
        }

        // Lets the host attach to the bridge as soon as it exists on first creation.
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated();
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilds the bridge and clients, then forces a reload of the saved URL.
        if (savedInstanceState != null) {
            String url = savedInstanceState.getString("current_url");
            currentUrl = url;

            initWebView();
            setUrl(url, true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_url", currentUrl);
        outState.putBoolean("WEB_VIEW_PULL", pullToRefresh);
        ArkLog.Logger.verbose(this, "lmorgan, onSaveInstanceState = " + currentUrl + ", this = " + this);
    }

    @Override
    public void onDestroy() {
        // The WebView is taken out of its parent before destroy, so it is no longer in the view
        // tree when torn down.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ArkLog.Logger.debug("pdale", "WebViewFragment onResume");
                webView.onResume();
            }
            super.onResume();

            // Falls back to the load_url argument when nothing has loaded yet, and the non-forced
            // setUrl avoids reloading the same page. Example: the first resume with currentUrl
            // null loads load_url; a later resume with currentUrl already equal to that URL loads
            // nothing.
            String url = (this.getCurrentUrl() != null) ? this.getCurrentUrl() : this.getArguments().getString("load_url");
            ArkLog.Logger.info("lmorgan", "WebViewFragment setUrl");
            setUrl(url, false);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        if (webView != null) {
            super.onPause();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ArkLog.Logger.debug("pdale", "WebViewFragment onPause");
                webView.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        releaseJsInterface();
        attached = false;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With force false the URL is loaded only when it differs from currentUrl; an empty or null
     * URL shows a toast and loads nothing.
     */
    public void setUrl(String url, boolean force) {
        if (webView != null) {
            if (StringChecks.isEmpty(url)) {
                Toast.makeText(getActivity(), this.getString(R.string.yy_web_null_error), Toast.LENGTH_LONG).show();
                ArkLog.Logger.verbose(this, "lmorgan, setUrl, url is nulll");
            } else {
                if (force) {
                    loadUrl(url);
                } else if (!url.equals(currentUrl)) {
                    loadUrl(url);
                }
            }
        }
    }

    private void loadUrl(String url) {
        ArkLog.Logger.info(this, "lmorgan, loadUrl, url = " + url);
        if (webView != null) {
            // The loading view stays until onPageFinished calls hideStatus.
            showStatus(R.string.loading);
            currentUrl = url;
            // Images are fetched only after onPageFinished lifts this block, so text can show
            // first.
            webView.getSettings().setBlockNetworkImage(true);
            webView.loadUrl(url);
            // The flags are cleared for the new load; its client callbacks arrive after this
            // method returns.
            sslError = false;
            loadError = false;
        }
    }

    /**
     * Called from onDestroyView, so the bridge is released whenever the view goes away.
     */
    private void releaseJsInterface() {
        if (webView != null && jsInterface != null) {
            jsInterface.release();
        }
    }

    private void initWebView() {
        // The bridge is built on the current WebView, so a new one is made each time initWebView
        // runs.
        jsInterface = new JavaScriptInterface(webView);

        webViewClient = new ContentWebClient();
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);

        //html5 support WebStorage
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        chromeClient = new JSChromeClient();
        webView.setWebChromeClient(chromeClient);
        videoChromeClient = new JSVideoChromeClient(getActivity(), webView);
        // The video client receives the chrome client's state changes and uses them to control
        // video display.
        chromeClient.setChromeClientCallback(videoChromeClient);
        // JSVideoChromeClient as a listener for chrome state change to control video display
        applyCacheMode();
    }

    @SuppressLint("ObsoleteSdkInt")
    private void applyCacheMode() {
        // LOAD_NO_CACHE when caching is switched off app-wide; otherwise the default cache mode
        // for the API level.
        if (AppState.isCacheDisabled()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
            }
        }
    }

    /**
     * Returns null until initWebView has created the bridge.
     */
    public <T extends BaseApiModule> T findApiModule(Class<T> apiClazz) {
        return jsInterface != null ? jsInterface.getModule(apiClazz) : null;
    }

    public void setJsSupportListener(WebActivity.WebActivityListener wbl) {
        if (jsInterface != null) {
            jsInterface.setJsSupportInterface(wbl);
        }
    }

    /**
     * Callback invoked once the fragment's view has been created
     */
    public interface ViewCreatedListener {
        void onViewCreated();
    }

    public void setViewCreatedListener(ViewCreatedListener listener) {
        this.viewCreatedListener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public class ContentWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean ret = false;
            if (null != pageCallback) {
                ret = pageCallback.shouldOverrideUrl(webView, url);
            }

            if (!ret) {
                // Only URLs starting with http are recorded as currentUrl; other schemes are still
                // passed on to WebViewHelper.
                if (!StringChecks.isEmpty(url) && url.startsWith("http")) {
                    currentUrl = url;
                }
                ArkLog.Logger.verbose(this, "rwest load web url = " + url);

                MimeTypeMap.getSingleton();
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                if ("mp4".equalsIgnoreCase(extension)) {
                    ArkLog.Logger.verbose(this, "mp4 url " + url);
                    return true;
                } else {
                    WebViewHelper.loadUrl(webView, url);
                }

            }

            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            ArkLog.Logger.verbose(this, "onLoadResource url = " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            ArkLog.Logger.error(this, "onReceivedError errorCode:" + errorCode +
                    ",description:" + description + ",failingUrl:" + failingUrl);
            // Clears the failed content and puts the network-error view in the status area;
            // because loadError stays set, onPageFinished shows it again.
            view.clearView();
            loadError = true;
            initPresenter();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            WebViewFragment.this.sslError = true;
            initPresenter();
            ArkLog.Logger.error(this, "onReceivedSslError:" + sslError);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (pageCallback != null) {
                pageCallback.onPageStarted(webView, url, bitmap);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            ArkLog.Logger.verbose(this, "web onPageFinished url = " + url);
            // Lifts the image block set in loadUrl.
            webView.getSettings().setBlockNetworkImage(false);
            //隐藏进度条
            hideStatus();
            // hideStatus has already removed the loading view; on error the network-error view
            // takes its place, otherwise the page counts as loaded.
            if (sslError || loadError) {
                initPresenter();
            } else {
                pageLoaded = true;
            }

            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            if (pageCallback != null) {
                pageCallback.onPageFinished(webView, url);
            }

            super.onPageFinished(webView, url);

        }
    }

    /**
     * Both status views go into status_layout under the tag STATUS_TAG, which hideStatus uses to
     * find and remove whichever one is there; commitAllowingStateLoss lets this run after the
     * state has been saved.
     */
    public void showStatus(int msg) {
        if (this.getView() != null) {
            View statusLayout = this.getView().findViewById(R.id.status_layout);
            int sId = statusLayout.getId();
            if (sId > 0) {
                LoadingFragment lF = LoadingFragment.newInstance(msg);
                getFragmentManager().beginTransaction()
                        .replace(sId, lF, "STATUS_TAG")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Shows a NetworkErrorFragment in the status area; its retry button force-reloads currentUrl.
     */
    public void initPresenter() {
        if (this.getView() == null) {
            ArkLog.Logger.error(this, "lmorgan, showNetworkErr view is NULL");
        } else {
            View statusLayout = this.getView().findViewById(R.id.status_layout);
            int sId = statusLayout.getId();
            if (sId <= 0) {
                ArkLog.Logger.error(this, "lmorgan, had not set layout id ");
            } else {
                NetworkErrorFragment nF = NetworkErrorFragment.newInstance();
                nF.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewFragment.this.setUrl(WebViewFragment.this.currentUrl, true);
                    }
                });
                getFragmentManager().beginTransaction()
                        .replace(sId, nF, "STATUS_TAG")
                        .commitAllowingStateLoss();
            }
        }
    }

    public void hideStatus() {
        // Only a fragment committed under STATUS_TAG is found; when there is none, the call only
        // logs.
        Fragment statusF = getFragmentManager().findFragmentByTag("STATUS_TAG");
        if (statusF != null) {
            getFragmentManager().beginTransaction().remove(statusF).commitAllowingStateLoss();
        } else {
            ArkLog.Logger.verbose(this, "lmorgan, status fragment is NULL");
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // When offline, the error view is shown only if no page has loaded yet, and the
            // spinner stops after 500 ms. When online, any download listener is cleared and
            // currentUrl is force-reloaded.
            if (!NetworkUtil.isNetworkConnected(BaseApp.getContext())) {
                if (!pageLoaded) {
                    initPresenter();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);

            } else {
                ArkLog.Logger.verbose(this, "lmorgan, WebViewClient onPullDownToRefresh url = " +
                        currentUrl + ", this = " + this);
                if (webView != null) {
                    webView.setDownloadListener(null);
                }
                setUrl(getCurrentUrl(), true);
            }
        }
    };

    /**
     * Null while no view exists, that is, between onDestroyView and the next onCreateView.
     */
    public WebView getWebView() {
        return attached ? webView : null;
    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    /**
     * No Store is used by this fragment.
     */
    @Override
    public Store createPresenter(WeakReference view) {
        return null;
    }
}
