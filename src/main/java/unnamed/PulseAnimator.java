/*
 * Looping pulse and shake animations for an image. playPulseAnimation chains grow, shake and
 * shrink into one set stored in a static field. The set restarts itself each time it ends, as long
 * as the field still points to it, and cancelAnimation breaks the loop by clearing the field
 * before cancelling. playShakeAnimation runs a separate view animation that repeats on its own and
 * is not held in the field, so cancelAnimation does not stop it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class PulseAnimator {
    private static AnimatorSet animatorSet;

    /**
     * 播放图片脉冲动画：先放大，再抖动，然后收缩，循环
     */
    public static void playPulseAnimation(ImageView imageView) {
        // Replaces any earlier set. The old set then fails the identity check in its end listener
        // and stops after its current pass.
        animatorSet = new AnimatorSet();

        // 第一阶段：从0.8放大到1.0
        ValueAnimator scaleUp = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });

        // 第二阶段：左右抖动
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
        // Six passes in all, each going 0, 10, -10, 0 degrees.
        shake.setRepeatCount(5); // 重复抖动5次

        // 第三阶段：从1.0缩小到0.8
        ValueAnimator scaleDown = ValueAnimator.ofFloat(1.0f, 0.8f);
        scaleDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });

        // 组合所有动画
        animatorSet.playSequentially(scaleUp, shake, scaleDown);

        // 循环播放
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // 循环
                if (animatorSet == animation) {
                    // Restarting from onAnimationEnd makes the loop endless. Only the newest set
                    // loops; cancelAnimation stops it by clearing the field.
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        // The delay applies on every start, so each loop holds at scale 0.8 for 400 ms before
        // growing again.
        animatorSet.setStartDelay(400L);

        // The set was created a few lines above, so this check passes and the set starts.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public static void playShakeAnimation(ImageView imageView) {
        // 创建旋转动画
        Animation shake = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Within each 3000 ms pass the cycle interpolator swings the angle out and back three
        // times, between -10 and 10 degrees, because the cycle goes negative.
        shake.setInterpolator(new CycleInterpolator(3)); // 控制摆动的周期
        // With infinite repeats the view keeps shaking until its animation is cleared or replaced.
        shake.setRepeatCount(Animation.INFINITE); // 无限循环
        shake.setRepeatMode(Animation.REVERSE);   // 反向循环
        shake.setDuration(3000);                  // 摆动的持续时间

        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (imageView != null && animation.getRepeatCount() != Animation.INFINITE) {
                    imageView.startAnimation(shake);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 开始动画
        if (imageView != null) {
            imageView.startAnimation(shake);
        }
    }

    public static void cancelAnimation() {
        if (null != animatorSet) {
            // A local copy is needed because the field is cleared before cancel is called on the
            // set.
            AnimatorSet set = animatorSet;
            // 先置空，避免cancel触发的onAnimationEnd重新启动动画
            animatorSet = null;
            set.cancel();
        }
    }
}
