/*
 * Hosts a WebView that either loads a URL passed in the launching Intent or fetches agreement HTML
 * from the server by title and renders it inline. Pages can start in-app purchases by navigating
 * to custom-scheme URLs. The WebViewClient intercepts these, parses id, num and priceid from the
 * query, and calls the purchase API. JavaScript alerts and prompts are confirmed silently. The
 * title read in init also decides where the back action goes, so init must run before
 * onBackPressed can route correctly.
 */
package com.live.cc.home.web;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.views.activity.SpeedAudioLiveActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.entity.GoodsBuyBean;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.AgreementResponse;
import com.live.cc.widget.LollipopFixedWebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityPresenter;
import unnamed.AlipayWebViewClient;
import unnamed.AppManager;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import unnamed.ViewContract;

public class WebviewActivity extends BaseActivity<ActivityPresenter> implements ViewContract<ActivityPresenter> {
    private LollipopFixedWebView webView;
    /**
     * Page title from BANNER_TITLE. It is kept as a field because it is also the agreement lookup
     * key and onBackPressed compares it against two fixed titles to pick the exit route.
     */
    private String title;

    @Override
    public void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(findViewById(R.id.default_title))
                .init();
        webView = findViewById(R.id.webview);
        // The extras form a triple. BANNER_URL holds the address (stored in type) and BANNER_TITLE
        // the heading. BANNER_TYPE is the mode: "1" loads the URL directly, and any other non-null
        // value fetches agreement HTML by title. LoginActivity sends "2" for its protocol pages.
        String type = getIntent().getStringExtra("BANNER_URL");
        title = getIntent().getStringExtra("BANNER_TITLE");
        String web = getIntent().getStringExtra("BANNER_TYPE");

        getIntent().getStringExtra("TARGET_TYPE");
        findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(view ->onBackPressed());
        //是否阻塞加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        // Cache and history are wiped before any load, and LOAD_NO_CACHE below applies too, so
        // each opening fetches fresh content from the network.
        webView.clearCache(true);
        webView.clearHistory();
        //不使用缓存，只从网络获取
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //设置 缓存模式
        // WebSettings keeps the last value set, and setAppCacheEnabled(true) further down runs
        // after this line, so application cache ends up enabled.
        webView.getSettings().setAppCacheEnabled(false);

        webView.getSettings().setUseWideViewPort(false);
        //自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        //支持脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //设置 缓存模式
        webView.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true); //开启 Application Caches 功能

        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop on, hence the version check.
            // ALWAYS_ALLOW lets an https page load http resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new AlipayWebViewClient() {
            // 可以在这个方法里做判断处理，返回为true表示拦截这个url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("should()", url + "=url");
                String goodsId = "";
                String num = "";
                String priceId1 = "";
                // Purchase links carry their arguments as a query string. For example,
                // buyHeadwear?id=5&num=1&priceid=3 is split on '?' then '&' into three pairs, the
                // map becomes {id=5, num=1, priceid=3}, and goodsId=5, num=1, priceId1=3. Keys
                // that are absent stay empty strings.
                if (url.startsWith("miaoin://buyHeadwear")) {
                    // Precondition: the URL needs a '?' and every pair needs an '=', or index [1]
                    // throws ArrayIndexOutOfBoundsException. A repeated key keeps its last value,
                    // and a value that contains '=' is cut at that sign.
                    String[] split = url.split("\\?")[1].split("&");
                    final Map<String, String> stringStringMap = new HashMap<>();
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("=");
                        stringStringMap.put(split1[0], split1[1]);
                    }
                    for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                        if (entry.getKey().equals("id")) {
                            goodsId = entry.getValue();
                        } else if (entry.getKey().equals("priceid")) {
                            priceId1 = entry.getValue();
                        } else if (entry.getKey().equals("num")) {
                            num = entry.getValue();
                        }
                    }
                    // The purchase call is asynchronous and only its success is handled here, with
                    // a toast. True is returned at once, so the WebView never tries to load the
                    // custom-scheme URL itself.
                    ApiFactory.getInstance().getGoodsBuyHeadWear(goodsId, num, priceId1, new BaseEntityObserver<GoodsBuyBean>() {
                        @Override
                        protected void success(GoodsBuyBean data) {
                            ToastUtils.show("购买成功.");
                        }

                    });
                    // 做拦截url处理
                    return true;
                } else if (url.startsWith("miaoin://buyCar")) {

                    // Same query parsing as the headwear branch, but the result goes to the car
                    // purchase endpoint.
                    String[] split = url.split("\\?")[1].split("&");
                    final Map<String, String> stringStringMap = new HashMap<>();
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("=");
                        stringStringMap.put(split1[0], split1[1]);
                    }
                    for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                        if (entry.getKey().equals("id")) {
                            goodsId = entry.getValue();
                        } else if (entry.getKey().equals("priceid")) {
                            priceId1 = entry.getValue();
                        } else if (entry.getKey().equals("num")) {
                            num = entry.getValue();
                        }
                    }
                    ApiFactory.getInstance().getGoodsBuyCar(goodsId, num, priceId1, new BaseEntityObserver<GoodsBuyBean>() {
                        @Override
                        protected void success(GoodsBuyBean data) {
                            ToastUtils.show("购买成功.");
                        }


                    });

                    // 做拦截url处理
                    return true;
                } else {
                    // Any other navigation is sent to a fixed page with the current user id
                    // appended, and the superclass result is still returned.
                    view.loadUrl("https://h5.example//index/index/nationalday" + UserManager.getInstance().getUserId());
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        DefaultTitleLayout defaultTitle = findViewById(R.id.default_title);
        // Alerts and prompts are confirmed immediately and true is returned, so no dialog appears
        // and page scripts continue as if the user accepted. Prompts get no entered text.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.confirm();
                return true;
            }
        });
        defaultTitle.setTitle(title);
        // 1为url
        if (web != null) {
            if (web.equals("1")) {
                Log.d("onCreate()", type + "=url");
                webView.loadUrl(type);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("title", title);
                // The agreement is looked up by the title string, so on this path the BANNER_URL
                // extra is never read.
                ApiFactory.getInstance().getAgreement(params, new BaseEntityObserver<AgreementResponse>() {
                    @Override
                    protected void success(AgreementResponse data) {
                        // The returned HTML is shown as inline data with a null base URL rather
                        // than loaded as a page from the server.
                        webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
                    }
                });
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back never steps through WebView history; it always ends the activity. The title 玩法介绍
        // also opens SpeedAudioLiveActivity. The title 道具特惠 first posts event 33259 and removes
        // this activity from AppManager. Any other or empty title just finishes.
        if (!TextUtils.isEmpty(title)&&title.equals("玩法介绍")){
            finish();
            startActivity(new Intent(this, SpeedAudioLiveActivity.class));
        }else if(!TextUtils.isEmpty(title)&&title.equals("道具特惠")){
            LogUtils.debug("web send finish Event");
            EventBusUtils.post(new EventMessage(33259));
            AppManager.getInstance().removeActivity(this);
        }
        finish();
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_webview;
    }
}
