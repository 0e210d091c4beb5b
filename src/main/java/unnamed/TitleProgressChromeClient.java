/*
 * Chrome client for a WebView that turns a JavaScript prompt into a native choice list, drives a
 * progress bar from load progress and copies page titles into a title view. Below Android M it
 * also treats titles containing error markers as a failed load and calls the ErrorListener set
 * through setErrorListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.cc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度条与页面标题改变接口
 */
public class TitleProgressChromeClient extends WebChromeClient {

    private Activity activity;
    private TextView titleView;
    private ProgressBar progressBar;
    private ErrorListener errorListener;

    public interface ErrorListener {
        void onError();
    }

    public TitleProgressChromeClient(Activity activity, ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
    }


    @Override
    public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, final JsPromptResult jsPromptResult) {
        // the default value holds the comma separated choices; blank ones are skipped
        String[] multItem = defaultValue.split(",");
        List<String> arr = new ArrayList<>();
        for (String item : multItem) {
            if (item != null && !"".equals(item.trim())) {
                arr.add(item);
            }
        }
        String[] items = new String[arr.size()];
        arr.toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext())
                .setTitle(message)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The page receives the tapped position as a string, not the item text.
                        jsPromptResult.confirm(String.valueOf(i));
                    }
                }).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jsPromptResult.cancel();
                    }
                });
        // Back or outside dismissal also cancels, so closing the dialog without a choice still
        // answers the prompt.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                jsPromptResult.cancel();
            }
        });
        builder.show();
        // Returning true tells the WebView that the prompt is handled here and that the result
        // comes from jsPromptResult.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

        // Returning false leaves confirm dialogs to the WebView's default handling.
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any lower value shows it again if hidden and sets its
        // progress, so a new load after a finished one brings it back.
        if (newProgress == 100) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null) {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        // The title is checked for "404", "500" or "Error" only below API 23; for example, "Error
        // loading page" fires the listener.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                if (errorListener != null) {
                    errorListener.onError();
                }
            }
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

}
