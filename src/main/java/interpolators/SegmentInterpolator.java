/*
 * Maps animation progress onto a curve given as equally spaced sample values, interpolating
 * linearly between the two samples around the input.
 */
package interpolators;

import android.view.animation.Interpolator;

public abstract class SegmentInterpolator implements Interpolator {
    public final float[] values;
    public final float stepSize;

    public SegmentInterpolator(float[] values) {
        this.values = values;
        // Spacing between samples on the input axis; with 5 values it is 0.25.
        this.stepSize = 1.0F / (((float)values.length) - 1.0F);
    }

    @Override
    public final float getInterpolation(float f) {
        // Inputs at or beyond the ends return exactly 0 or 1, not the first or last sample.
        if (f >= 1.0F) {
            return 1.0F;
        }
        if (f <= 0.0F) {
            return 0.0F;
        }
        int i = (int)(f * (((float)this.values.length) - 1.0F));
        // For example, f=0.6 with 5 values gives i=(int)2.4=2 and fraction (0.6-0.5)/0.25=0.4. The
        // min keeps index+1 inside the array.
        int index = Math.min(i, this.values.length - 2);
        float step = this.stepSize;
        float[] points = this.values;
        float start = points[index];
        float fraction = (f - ((float)index) * step) / step;
        return com.mbridge.msdk.playercommon.a_2.a(points[index + 1], start, fraction, start);
    }
}
