/*
 * Predicate that picks its test by kind. Kind 0 checks whether the InterAdLoadManager's screen
 * name starts with the tested prefix. Kinds 1 to 4 delegate a LoadedAd to a StaleAdFilter or
 * SameAdPredicate, and any other kind delegates to a Kotlin Function1.
 */
package ads.inter;

import com.base.ads.admob.nativead.SameAdPredicate;
import com.base.ads.admob.nativead.StaleAdFilter;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class ScreenFilter implements Predicate {
    public final Object target;
    public final int kind;

    public ScreenFilter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0:
                // Example: screen name "home_detail" with prefix "home" returns true. With prefix
                // "detail" it returns false.
                String prefix = (String)value;
                return ((InterAdLoadManager)this.target).screenName.startsWith(prefix);
            case 1:
                return (Boolean)((StaleAdFilter)this.target).invoke((com.base.ads.admob.nativead.LoadedAd) value);
            case 2:
                return (Boolean)((StaleAdFilter)this.target).invoke((com.base.ads.admob.nativead.LoadedAd) value);
            case 3:
                return (Boolean)((SameAdPredicate)this.target).invoke((com.base.ads.admob.nativead.LoadedAd) value);
            case 4:
                return (Boolean)((SameAdPredicate)this.target).invoke((com.base.ads.admob.nativead.LoadedAd) value);
            default:
                // The result is unboxed, so a function returning null throws NullPointerException.
                return (Boolean)((Function1)this.target).invoke(value);
        }
    }
}
