/*
 * A single white TextView inside a padded LinearLayout; each setLevel call rewrites the text and
 * gives the layout a new rounded background in the tier colour. The constructor calls setLevel(0),
 * so the badge starts at level 0 in the first colour.
 */
package com.live.cc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small "Lv.N" badge. Its colour steps up every ten levels.
 */
public class LevelLayout extends LinearLayout {

    /**
     * Indexed by level / 10 and capped at the last entry: levels 0 to 9 take the first colour, 50
     * and above the sixth.
     */
    private static final int[] TIER_COLORS = {
            0xFF8FD3FE, 0xFF6ABF69, 0xFFFFB74D, 0xFFFF7043, 0xFFE040FB, 0xFFD32F2F
    };

    private final TextView levelText;

    public LevelLayout(Context context) {
        this(context, null);
    }

    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padH = dp(6);
        setPadding(padH, dp(1), padH, dp(1));
        levelText = new TextView(context);
        levelText.setTextColor(Color.WHITE);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(levelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLevel(0);
    }

    public void setLevel(int level) {
        // Negative levels are shown and coloured as 0.
        level = Math.max(0, level);
        levelText.setText("Lv." + level);
        // A new drawable each call, so changing one badge's colour never touches another's.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(8));
        background.setColor(TIER_COLORS[Math.min(level / 10, TIER_COLORS.length - 1)]);
        setBackground(background);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
