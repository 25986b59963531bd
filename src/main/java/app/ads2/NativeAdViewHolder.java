/*
 * RecyclerView holder for a native ad row that keeps a NativeHelper to render the ad and a
 * visibility flag. It shows or hides the slot by changing the item view's margins. clearAd empties
 * and hides the helper, collapse and expand call resetMargins and setMargins, and the bean-style
 * accessors expose the same two fields.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ads.admob.nativead.AdState;
import com.base.ads.admob.nativead.NativeHelper;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only stored and returned here; no method in this class reads it to change the layout.
     */
    public boolean adVisible;
    public NativeHelper nativeAdView;

    public final void clearAd() {
        NativeHelper nativeHelper = this.nativeAdView;
        if (nativeHelper != null) {
            nativeHelper.showAd(null);
        }
        // A holder with no helper skips both steps, so clearing a holder that was never bound does
        // nothing.
        NativeHelper nativeHelper2 = this.nativeAdView;
        if (nativeHelper2 != null) {
            nativeHelper2.setState(AdState.HIDE, false);
        }
    }

    public final void resetMargins() {
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams2 = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            layoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        // If the item view's layout params are absent or are not margin params, the margins stay
        // as they were.
        if (layoutParams2 != null) {
            layoutParams2.setMargins(0, 0, 0, 0);
        }
    }

    public final void setMargins(int i3, int i4) {
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams2 = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            layoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        if (layoutParams2 != null) {
            // The horizontal value goes to left and right and the vertical value to top and
            // bottom. For example, setMargins(16, 8) gives left 16, top 8, right 16, bottom 8.
            layoutParams2.setMargins(i3, i4, i3, i4);
        }
    }

    public NativeAdViewHolder(View view) {
        super(view);
    }

    /** start-2: the names AdsListAdapter uses for the same holder state and margins. */
    public boolean isAdVisible() { return adVisible; }

    public void setAdVisible(boolean visible) { adVisible = visible; }

    public NativeHelper getNativeHelper() { return nativeAdView; }

    public void setNativeHelper(NativeHelper helper) { nativeAdView = helper; }

    /** No room taken (the slot's margins dropped). */
    public void collapse() { resetMargins(); }

    /** The slot's margins back: horizontal left/right, vertical top/bottom. */
    public void expand(int horizontal, int vertical) { setMargins(horizontal, vertical); }
}
