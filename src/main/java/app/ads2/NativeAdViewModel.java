/*
 * ViewModel owning a list of ad slots, one per requested count, each starting as NoNativeAd. When
 * the ViewModel is cleared, every slot that holds a loaded ad has that ad destroyed.
 */
package app.ads2;

import androidx.lifecycle.ViewModel;

import com.base.ads.admob.nativead.LoadedAd;

import java.util.ArrayList;
import java.util.Iterator;

public final class NativeAdViewModel extends ViewModel {
    public final ArrayList adSlots;

    public NativeAdViewModel(int i3) {
        ArrayList arrayList = new ArrayList();
        // A count of zero or less leaves the list empty.
        for (int i4 = 0; i4 < i3; i4++) {
            arrayList.add(NoNativeAd.INSTANCE);
        }
        this.adSlots = arrayList;
    }

    @Override // androidx.lifecycle.l0_2
    protected final void onCleared() {
        Iterator it = this.adSlots.iterator();
        while (it.hasNext()) {
            LoadedAd nativeAd = ((NativeAdSlot) it.next()).getNativeAd();
            // Empty slots return null and are skipped.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
    }

    /** start-2: the slot list under the name AdsListAdapter reads (adCache.states). */
    public ArrayList getStates() { return adSlots; }
}
