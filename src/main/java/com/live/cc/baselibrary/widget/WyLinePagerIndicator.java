/*
 * Draws the indicator's line as a rounded rectangle filled with a two-color linear gradient,
 * picking the gradient by build flavor. For other flavors nothing is drawn. super.onDraw is never
 * called, so the parent's own drawing is fully replaced.
 */
package com.live.cc.baselibrary.widget;

import com.live.cc.BuildConfig;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class WyLinePagerIndicator extends LinePagerIndicatorEx {

    private Context context;

    public WyLinePagerIndicator(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // flavor is 1 for the "yuewan" build flavor, otherwise -1, which matches no case, so
        // nothing is drawn.
        int flavor = !"yuewan".equals(BuildConfig.FLAVOR) ? -1 : 1;

        switch (flavor){
            case 0:
                // The gradient runs from the line rectangle's top-left corner to its bottom-right,
                // and CLAMP holds the end colors beyond it; the shader stays set on the shared
                // paint after drawing.
                Shader mShader1 = new LinearGradient(getLineRect().left, getLineRect().top, getLineRect().right, getLineRect().bottom,
                        new int[]{0xFFEE8B9A, 0xFFF1A29E}, null, Shader.TileMode.CLAMP);
                getPaint().setShader(mShader1);
                // Both corner radii come from the parent's single round radius.
                canvas.drawRoundRect(getLineRect(), getRoundRadius(), getRoundRadius(), getPaint());
                break;
            case 1:
                Shader mShader2 = new LinearGradient(getLineRect().left, getLineRect().top, getLineRect().right, getLineRect().bottom,
                        new int[]{0xFFFACD05, 0xFFF2C705}, null, Shader.TileMode.CLAMP);
                getPaint().setShader(mShader2);
                canvas.drawRoundRect(getLineRect(), getRoundRadius(), getRoundRadius(), getPaint());
                break;
        }
    }
}
