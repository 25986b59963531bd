/*
 * Holds one segment of an animated value: its start and end values, the frames it spans, an
 * optional interpolator, and spare float, int and path control point fields. getStartProgress and
 * getEndProgress turn the frame span into fractions of the composition's length, computing each
 * once and caching it, and getEndProgress builds on getStartProgress. Without a composition the
 * segment covers the whole 0 to 1 range.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import app.composition.Composition;

public class Keyframe<T> {
    @Nullable
    public final Composition composition;
    public float startProgress;
    public float endProgress;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;
    @Nullable
    public Float endFrame;

    public float startValueFloat;
    public float endValueFloat;
    public int startValueInt;
    public int endValueInt;

    public PointF pathCp1;
    public PointF pathCp2;

    public Keyframe(@Nullable Composition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        // Float.MIN_VALUE, the smallest positive float, marks both progress values as not yet
        // computed, and the getters test for it exactly.
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(@Nullable T value) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        // With no composition and no interpolator this keyframe is static and reports progress 0
        // to 1, whatever these extreme frames are.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1.0f;
        }
        // Example: composition frames 0 to 100, startFrame 25 and endFrame 75 give start 0.25 and
        // end 0.25 + 50/100 = 0.75, while a null endFrame runs to the end at 1.0.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                float startProgress = getStartProgress();
                float timeRange = this.endFrame - this.startFrame;
                float compositionDuration = composition.endFrame - composition.startFrame;
                // Cached from here on, so later edits to the public endFrame are not reflected.
                this.endProgress = startProgress + (timeRange / compositionDuration);
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // If the composition's start and end frames are equal, this divides by zero and gives
            // infinity or NaN under float rules.
            this.startProgress = (this.startFrame - composition.startFrame)
                    / (composition.endFrame - composition.startFrame);
        }
        return this.startProgress;
    }

    public final boolean isStatic() {
        return interpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue +
                ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
