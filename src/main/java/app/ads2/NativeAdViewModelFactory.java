/*
 * Factory whose create call returns a new NativeAdViewModel with adsCount empty slots.
 */
package app.ads2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class NativeAdViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Slot count handed to every ViewModel this factory creates.
     */
    public final int adsCount;

    public NativeAdViewModelFactory(int adsCount) {
        this.adsCount = adsCount;
    }

    @Override // androidx.lifecycle.o0_2
    public final ViewModel create(Class cls) {
        return new NativeAdViewModel(this.adsCount);
    }
}
