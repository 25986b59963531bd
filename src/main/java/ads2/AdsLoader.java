package ads2;

import app.placement.ProvidableType;

/** Loads ahead of showing, then calls the callback (see ProvidableType). */
public interface AdsLoader extends ProvidableType {
}
