/*
 * Stand-in for android.support.animation.SpringAnimation (support dynamic-animation), which no
 * registry serves. A ValueAnimator drives the view property along the closed-form motion of a
 * damped spring (unit mass) from the start value to the spring's rest position; the end listeners
 * are called when it settles (within half a pixel) or is canceled.
 */
package android.support.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    /** The animation ends once the remaining swing is below this many pixels. */
    private static final float VALUE_THRESHOLD = 0.5f;

    private SpringForce mSpring;
    private ValueAnimator mAnimator;
    private boolean mCanceled;
    private float mValue;

    public SpringAnimation(View view, ViewProperty property) {
        super(view, property);
    }

    public SpringAnimation setSpring(SpringForce force) {
        mSpring = force;
        return this;
    }

    @Override
    public void start() {
        if (mSpring == null) {
            throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final"
                    + " position or a spring force needs to be set.");
        }
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        final float start = mStartValueIsSet ? mStartValue : mProperty.getValue(mTarget);
        final float end = mSpring.getFinalPosition();
        final double omega = Math.sqrt(mSpring.getStiffness());
        final double zeta = mSpring.getDampingRatio();
        final float amplitude = start - end;
        // Time until the envelope of the swing falls below the threshold.
        double decay = zeta < 1 ? zeta * omega : omega;
        double seconds = Math.abs(amplitude) <= VALUE_THRESHOLD || decay <= 0 ? 0
                : Math.log(Math.abs(amplitude) / VALUE_THRESHOLD) / decay;
        final long durationMs = (long) Math.min(seconds * 1000, 60_000);

        mValue = start;
        mCanceled = false;
        mProperty.setValue(mTarget, start);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMs);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double t = animation.getAnimatedFraction() * durationMs / 1000.0;
                mValue = end + (float) (amplitude * displacement(omega, zeta, t));
                mProperty.setValue(mTarget, mValue);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    mValue = end;
                    mProperty.setValue(mTarget, end);
                }
                notifyEnd(mCanceled, mValue, 0f);
            }
        });
        mAnimator.start();
    }

    @Override
    public void cancel() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    /** Position relative to the start offset at time t for a spring released at rest. */
    private static double displacement(double omega, double zeta, double t) {
        if (zeta < 1) {
            double omegaD = omega * Math.sqrt(1 - zeta * zeta);
            return Math.exp(-zeta * omega * t)
                    * (Math.cos(omegaD * t) + zeta * omega / omegaD * Math.sin(omegaD * t));
        }
        // Critically damped (and stronger damping treated alike).
        return Math.exp(-omega * t) * (1 + omega * t);
    }
}
