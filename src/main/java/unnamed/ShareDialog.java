/*
 * Builds a bottom share sheet entirely in code and keeps a picked card index that sets the title
 * and, when no fixed link is given, the shared link. The constructor assembles the title, a
 * horizontally scrolling card row, four equal-width targets and a cancel row, then pins the window
 * to the bottom at full width. It then calls showCards to fill the row. Tapping a card stores its
 * index and rebuilds the row. Each target reads link() at tap time, so it follows the current
 * pick, and then dismisses the sheet.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.mine.entity.ShareFileEntity;
import com.live.cc.platforms.qq.QQManager;
import com.live.cc.platforms.wechat.WeChatManager;

import java.util.List;

/**
 * Bottom share sheet: the share cards side by side (tap one to pick it) and the targets WeChat
 * friend, WeChat moments, QQ and copy link. The shared link is the one given to the constructor,
 * or the picked card's link when that is empty.
 */
public class ShareDialog extends Dialog {

    /**
     * May be null or empty. Then no cards are drawn, the title reads 分享, and link() returns null
     * unless shareLink is non-empty.
     */
    private final List<ShareFileEntity> files;
    private final String shareLink;
    private final LinearLayout cardRow;
    private final TextView titleView;
    /**
     * Index of the highlighted card. It starts at the first card and is only ever set from a
     * card's loop index, so it is never negative.
     */
    private int picked = 0;

    public ShareDialog(Context context, List<ShareFileEntity> files, String shareLink) {
        super(context);
        this.files = files;
        this.shareLink = shareLink;
        // Window features must be requested before setContentView below, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(12), dp(12), dp(12), dp(12));

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        cardRow = new LinearLayout(context);
        cardRow.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(cardRow);
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout targets = new LinearLayout(context);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 gives each of the four targets a quarter of the row. The boolean
        // passed to shareMedia is false here and true for the moments target.
        targets.addView(target(context, "微信好友", v -> {
            WeChatManager.getInstance().shareMedia(getContext(), link(), false);
            dismiss();
        }), new LinearLayout.LayoutParams(0, dp(48), 1));
        targets.addView(target(context, "朋友圈", v -> {
            WeChatManager.getInstance().shareMedia(getContext(), link(), true);
            dismiss();
        }), new LinearLayout.LayoutParams(0, dp(48), 1));
        targets.addView(target(context, "QQ", v -> {
            QQManager.getInstance().shareMediaQQ(getContext(), link());
            dismiss();
        }), new LinearLayout.LayoutParams(0, dp(48), 1));
        targets.addView(target(context, "复制链接", v -> {
            copyLink();
            dismiss();
        }), new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(targets, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = target(context, "取消", v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bottom gravity plus a full-width layout turns the plain dialog into a sheet along the
        // screen's bottom edge. getWindow can return null, so it is checked first.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs last, after titleView and cardRow exist, since showCards writes to both.
        showCards();
    }

    /**
     * Clears and rebuilds every card on each call, so the highlight always matches picked. The 2dp
     * padding lets the background colour show as a border: pink on the picked card, grey on the
     * rest.
     */
    private void showCards() {
        cardRow.removeAllViews();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            final int index = i;
            ShareFileEntity file = files.get(i);
            ImageView card = new ImageView(getContext());
            card.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.setBackgroundColor(i == picked ? 0xFFFF5A84 : 0xFFEEEEEE);
            card.setPadding(dp(2), dp(2), dp(2), dp(2));
            String image = file.getImage();
            // A card without an image stays a bare coloured box.
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.load(getContext(), card, image);
            }
            // index is a final copy of i for the lambda. A tap stores it and redraws the whole
            // row.
            card.setOnClickListener(v -> {
                picked = index;
                showCards();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(90), dp(160));
            params.setMargins(dp(4), dp(8), dp(4), dp(8));
            cardRow.addView(card, params);
        }
        ShareFileEntity current = pickedFile();
        titleView.setText(current == null ? "分享" : current.getTitle() + "  " + current.getContent());
    }

    /**
     * Clamps picked to the last card, so a list of 3 cards with picked 5 yields files.get(2).
     */
    private ShareFileEntity pickedFile() {
        if (files == null || files.isEmpty()) {
            return null;
        }
        return files.get(Math.min(picked, files.size() - 1));
    }

    /**
     * The constructor's link wins whenever it is non-empty; otherwise the picked card's url is
     * used. For example, with shareLink empty, two cards and the second one picked, the second
     * card's url is shared.
     */
    private String link() {
        if (!TextUtils.isEmpty(shareLink)) {
            return shareLink;
        }
        ShareFileEntity file = pickedFile();
        return file == null ? null : file.getUrl();
    }

    private void copyLink() {
        // The link goes to the clipboard as plain text under the label share.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("share", link()));
        }
        ToastUtils.show("已经复制到剪切板");
    }

    private TextView target(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result, so at density 2.0
     * dp(12) is 24 px. It calls getContext, so it only works after super(context).
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
