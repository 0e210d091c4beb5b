/*
 * Builds its views in code, top to bottom: a title row, a message, a 1-pixel divider, and a button
 * row. In the button row, two equal-width buttons sit on either side of a 1-pixel vertical
 * divider. The card is 280 dp wide and centered on a transparent window. The text setters change
 * only the views created in the constructor, and they may be called before or after show.
 * Subclasses such as BlockUserDialog set their confirm text, message and listener in their own
 * constructor after calling super. Closing by back press or by touching outside calls neither
 * listener, because the only calls to the listeners are in the two button click handlers.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centered question dialog: an optional title, a message, a cancel button on the left and a
 * confirm button on the right. Either button dismisses the dialog; confirm then calls the
 * {@link ConfirmListener}, cancel the listener set with {@link #setCancelListener}, if any.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void confirm();
    }

    /**
     * The four views are created once in the constructor, which is why they can be final and are
     * never null afterwards.
     */
    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private ConfirmListener confirmListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        this(context, false);
    }

    /**
     * @param showTitle whether the title row is shown (its text comes from setTitle)
     */
    public ConfirmDialog(Context context, boolean showTitle) {
        super(context);
        // Removes the platform's title bar; this must be called before setContentView, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), 0);
        // When showTitle is false the title row is GONE, so a text given through setTitle takes no
        // space and is not seen.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(dp(context, 20), dp(context, 24), dp(context, 20), dp(context, 24));
        root.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The default labels are replaced only through setCancelText and setConfirmText.
        cancelButton = button(context, "取消", 0xFF999999);
        confirmButton = button(context, "确定", 0xFFFF5A84);
        // Width 0 with weight 1 on both buttons splits the row evenly; for example, if the row is
        // 560 px wide, each button gets (560 − 1) / 2 px beside the 1-pixel middle divider.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        View middle = new View(context);
        middle.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(middle, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root, new ViewGroup.LayoutParams(dp(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }

        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog or leaves the screen finds this one already closed. The listener receives the
        // cancel button as its view.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        // The dialog is dismissed first and then the listener is called; with no listener set,
        // confirm simply closes the dialog.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.confirm();
            }
        });
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Overrides Dialog.setTitle so the text goes into this dialog's own titleView, because the
     * window's title bar was removed in the constructor.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * A null or empty text is ignored, so the button keeps its current label.
     */
    public void setConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            confirmButton.setText(text);
        }
    }

    public void setCancelText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            cancelButton.setText(text);
        }
    }

    /**
     * Passing null removes the action, and confirm then only dismisses the dialog.
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Called after the dialog is dismissed by the cancel (left) button.
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }
}
