/*
 * Stand-in for android.support.animation.SpringForce (support dynamic-animation), which no
 * registry serves: the spring's rest position, damping ratio and stiffness.
 */
package android.support.animation;

public final class SpringForce {
    private float mFinalPosition;
    private float mDampingRatio = 0.5f;
    private float mStiffness = 1500f;

    public SpringForce(float finalPosition) {
        mFinalPosition = finalPosition;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        mDampingRatio = dampingRatio;
        return this;
    }

    public SpringForce setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        mStiffness = stiffness;
        return this;
    }

    /**
     * These getters are package-private here, while the real SpringForce makes getFinalPosition,
     * getDampingRatio and getStiffness public.
     */
    float getFinalPosition() {
        return mFinalPosition;
    }

    float getDampingRatio() {
        return mDampingRatio;
    }

    float getStiffness() {
        return mStiffness;
    }
}
