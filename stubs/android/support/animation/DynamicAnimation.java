/*
 * Stand-in for android.support.animation.DynamicAnimation (support dynamic-animation), which no
 * registry serves: the base of SpringAnimation with the view property and the end listeners.
 */
package android.support.animation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {

    /** A float property of a View that an animation drives. */
    public abstract static class ViewProperty {
        private final String mName;

        private ViewProperty(String name) {
            mName = name;
        }

        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Only translationY is defined in this stub; the real DynamicAnimation also offers
     * TRANSLATION_X, SCALE_X, ROTATION, ALPHA and other view properties.
     */
    public static final ViewProperty TRANSLATION_Y = new ViewProperty("translationY") {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationY();
        }
    };

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    final View mTarget;
    final ViewProperty mProperty;
    float mStartValue;
    boolean mStartValueIsSet;
    private final List<OnAnimationEndListener> mEndListeners = new ArrayList<>();

    DynamicAnimation(View view, ViewProperty property) {
        mTarget = view;
        mProperty = property;
    }

    @SuppressWarnings("unchecked")
    public T setStartValue(float startValue) {
        mStartValue = startValue;
        mStartValueIsSet = true;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addEndListener(OnAnimationEndListener listener) {
        if (!mEndListeners.contains(listener)) {
            mEndListeners.add(listener);
        }
        return (T) this;
    }

    public abstract void start();

    public abstract void cancel();

    void notifyEnd(boolean canceled, float value, float velocity) {
        for (OnAnimationEndListener listener : new ArrayList<>(mEndListeners)) {
            listener.onAnimationEnd(this, canceled, value, velocity);
        }
    }
}
