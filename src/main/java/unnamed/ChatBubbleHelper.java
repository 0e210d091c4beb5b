package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.cc.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * Draws a chat message inside the sender's custom bubble: the message text on the bubble's SVGA
 * background (the plain message background until the SVGA is loaded, and if it cannot be), with
 * the bubble's four corner ornaments at the corners of the text.
 */
public class ChatBubbleHelper {

    private ChatBubbleHelper() {
    }

    /**
     * Replaces the content of {@code container} with the bubble.
     *
     * @param svgaUrl      the bubble background animation
     * @param ornamentDp   side of each corner ornament in dp
     * @param message      the message text, with emoji codes
     * @param leftTop      ornament image URLs, each may be empty
     */
    public static void showBubble(Context context, RelativeLayout container, String svgaUrl, int ornamentDp,
                                  String message, String leftTop, String rightTop, String leftBottom,
                                  String rightBottom) {
        if (context == null || container == null) {
            return;
        }
        container.removeAllViews();

        RelativeLayout bubble = new RelativeLayout(context);
        RelativeLayout.LayoutParams bubbleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bubble.setLayoutParams(bubbleParams);

        int ornament = DensityHelper.dpToPx(context, ornamentDp);
        int inset = ornament / 2;

        final TextView text = new TextView(context);
        text.setId(View.generateViewId());
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_VERTICAL);
        int padH = DensityHelper.dpToPx(context, 14);
        int padV = DensityHelper.dpToPx(context, 10);
        text.setPadding(padH, padV, padH, padV);
        text.setBackgroundResource(R.drawable.video_chat_msg_bg_1a000000_8);
        TextViewHelper.setEmojiText(text, message, false);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Room around the text for the ornaments, which stick out by half their size.
        textParams.setMargins(inset, inset, inset, inset);
        bubble.addView(text, textParams);

        addOrnament(context, bubble, text.getId(), leftTop, ornament, true, true);
        addOrnament(context, bubble, text.getId(), rightTop, ornament, false, true);
        addOrnament(context, bubble, text.getId(), leftBottom, ornament, true, false);
        addOrnament(context, bubble, text.getId(), rightBottom, ornament, false, false);

        container.addView(bubble);
        loadBackground(context, text, svgaUrl);
    }

    private static void addOrnament(Context context, RelativeLayout bubble, int anchorId, String url, int size,
                                    boolean left, boolean top) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        int overhang = -size / 2;
        if (left) {
            params.addRule(RelativeLayout.ALIGN_START, anchorId);
            params.setMarginStart(overhang);
        } else {
            params.addRule(RelativeLayout.ALIGN_END, anchorId);
            params.setMarginEnd(overhang);
        }
        if (top) {
            params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
            params.topMargin = overhang;
        } else {
            params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
            params.bottomMargin = overhang;
        }
        bubble.addView(view, params);
        ImageLoader.load(context, view, url);
    }

    private static void loadBackground(Context context, final TextView text, String svgaUrl) {
        if (TextUtils.isEmpty(svgaUrl)) {
            return;
        }
        try {
            new SVGAParser(context).decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    text.setBackground(new SVGADrawable(videoItem));
                }

                @Override
                public void onError() {
                    // Keeps the plain message background.
                }
            });
        } catch (Exception e) {
            LogUtils.warn("ChatBubbleHelper bad bubble url: " + svgaUrl);
        }
    }
}
