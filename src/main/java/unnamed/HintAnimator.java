/*
 * Plays a delayed shake-then-shrink hint on an image, with a variant that also removes the image
 * from its parent when it finishes. Both methods build the same two-stage sequence and store it in
 * one static field that cancelAnimation also uses. The field therefore holds only the set started
 * most recently, and each set's end listener clears it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HintAnimator {

    private static AnimatorSet animatorSet;

    /**
     * 左右抖动三次，然后缩小消失
     */
    public static void playHintAnimation(ImageView imageView, String imageName) {
        // Rotation in degrees over one pass: level, 10 one way, 10 the other way, then level
        // again.
        ValueAnimator shake = ValueAnimator.ofFloat(0, 10, -10, 0);
        shake.setInterpolator(new LinearInterpolator());
        shake.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotation = (float) animation.getAnimatedValue();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setRotation(rotation);
            }
        });
        shake.setRepeatMode(ValueAnimator.REVERSE);
        // Runs four passes in all. REVERSE plays every second pass backwards, which looks the same
        // because the keyframes start and end at 0.
        shake.setRepeatCount(3); // 重复抖动3次

        // 第二阶段：从1.0逐渐变为0
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0);
        fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });

        // 组合所有动画
        animatorSet = new AnimatorSet();
        // The shrink starts only after the last shake pass ends.
        animatorSet.playSequentially(shake, fadeOut);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        //延迟
        animatorSet.setStartDelay(1000L);
        // For the first second the view stays still. Calling cancelAnimation during that wait
        // stops the set before anything moves.
        animatorSet.start();
    }

    /**
     * 逻辑同上，动画结束后再从父布局中移除该view
     */
    public static void playFadeOutAnimation(ImageView imageView, String imageName, RelativeLayout parentLayout) {
        ValueAnimator shake = ValueAnimator.ofFloat(0, 10, -10, 0);
        shake.setInterpolator(new LinearInterpolator());
        shake.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotation = (float) animation.getAnimatedValue();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setRotation(rotation);
            }
        });
        shake.setRepeatMode(ValueAnimator.REVERSE);
        shake.setRepeatCount(3); // 重复抖动3次

        // 第二阶段：从1.0逐渐变为0
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0);
        fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });

        // 组合所有动画
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(shake, fadeOut);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also delivers onAnimationEnd, so cancelAnimation removes the
                // view too, at whatever scale and rotation it had reached.
                parentLayout.removeView(imageView);
                animatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        //延迟
        animatorSet.setStartDelay(1000L);
        animatorSet.start();
    }

    public static void cancelAnimation() {
        if (null != animatorSet) {
            // Only the set currently held in the field is cancelled. A set whose reference a later
            // call replaced keeps running.
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
