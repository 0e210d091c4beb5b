package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AlipayWebViewClient extends WebViewClient {

    private String wxpayReferer;
    private boolean isFirstLoad = true;
    private Context activity;
    private WebView webView;
    private String firstLoadUrl;
    /**
     * Only written by setClickToPay and read by isClickToPay; nothing else in this class acts on
     * it.
     */
    private boolean isClickToPay;

    public AlipayWebViewClient() {
        this.activity = activity;
    }

    public AlipayWebViewClient(Context activity, String wxpayReferer) {
        this.activity = activity;
        this.wxpayReferer = wxpayReferer;
    }

    public boolean isClickToPay() {
        return isClickToPay;
    }

    public void setClickToPay(boolean clickToPay) {
        isClickToPay = clickToPay;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }

    /**
     * 主要是拦截自定义Alipay支付链接
     *
     * @param view webview
     * @param url 待加载的url链接
     * @return 是否拦截
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("shouldOverrideUrl()", url + "=url");
        try {
            // The custom scheme is taken over only when the base client does not already claim the
            // URL. Any exception in this branch is printed, and the method falls through to the
            // base result.
            if (!super.shouldOverrideUrlLoading(view, url) && url.startsWith("alipays://platformapi")) {
                // The top activity is finished before the intent starts, so the launch goes
                // through the constructor's Context rather than that activity.
                ActivityStack.finishActivity(ActivityStack.getTopActivity());
                startAlipayActivity(url);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * 新开一个Intent，通知系统调用支付宝来处理
     *
     * @param url 支付链接
     */

    private void startAlipayActivity(String url) {

        Log.d("startAlipayActivity()", activity + "=activity");
        try {
            // URI_INTENT_SCHEME reads intent-style extras from the link. Adding BROWSABLE and
            // clearing the component leave the system to resolve which installed app handles it.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
