package app.ads2;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

public final class NativeAdViewModelFactory implements o0_2 {
    public final int adsCount;

    public NativeAdViewModelFactory(int adsCount) {
        this.adsCount = adsCount;
    }

    @Override // androidx.lifecycle.o0_2
    public final l0_2 b(Class cls) {
        return new NativeAdViewModel(this.adsCount);
    }
}
