package ads2;

import app.placement.ProvidableType;

/** An ad source the screens load (see ProvidableType for the load call's names). */
public interface AdsActions extends ProvidableType {
}
