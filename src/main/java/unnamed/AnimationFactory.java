/*
 * Loads the gift entry and exit animations from XML resources, returning each one typed by the
 * root element of its resource.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.live.cc.R;

public class AnimationFactory {

    public static Animation loadGiftInAnimation(Context context) {
        // The cast throws ClassCastException unless the root element of gift_in inflates to a
        // TranslateAnimation.
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet loadGiftOutAnimation(Context context) {
        // gift_out must have a set root, or the cast to AnimationSet fails at runtime.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
