package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows message texts with their emoji codes ("[微笑]") drawn as emoji. The text itself keeps the
 * codes, so what is sent or copied is unchanged.
 */
public class TextViewHelper {

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private TextViewHelper() {
    }

    /**
     * Sets the text with its emoji codes drawn as emoji. For an input field (isInput true) the
     * cursor keeps its distance from the end of the text.
     */
    public static void setEmojiText(TextView view, String text, boolean isInput) {
        if (view == null) {
            return;
        }
        String value = text == null ? "" : text;
        int fromEnd = 0;
        if (isInput && view instanceof EditText) {
            int selection = view.getSelectionEnd();
            if (selection >= 0) {
                fromEnd = Math.max(0, view.length() - selection);
            }
        }
        view.setText(withEmoji(value));
        if (isInput && view instanceof EditText) {
            int length = view.length();
            ((EditText) view).setSelection(Math.max(0, Math.min(length, length - fromEnd)));
        }
    }

    /** Whether the text is exactly one known emoji code. */
    public static boolean isEmojiCode(String text) {
        return text != null && Emoji.glyphOf(text) != null;
    }

    private static CharSequence withEmoji(String text) {
        Matcher matcher = CODE.matcher(text);
        SpannableString spannable = null;
        while (matcher.find()) {
            String glyph = Emoji.glyphOf(matcher.group());
            if (glyph == null) {
                continue;
            }
            if (spannable == null) {
                spannable = new SpannableString(text);
            }
            spannable.setSpan(new GlyphSpan(glyph), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable != null ? spannable : text;
    }

    /** Draws a code's range as its emoji glyph. */
    private static class GlyphSpan extends ReplacementSpan {
        private final String glyph;

        GlyphSpan(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.drawText(glyph, x, y, paint);
        }
    }
}
