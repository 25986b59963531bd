// Stand-in for the Google User Messaging Platform (consent) SDK (not served here): consent request parameters; the builder keeps what is set.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean underAge;
    private final ConsentDebugSettings debug;
    ConsentRequestParameters(boolean u, ConsentDebugSettings d) { underAge = u; debug = d; }
    public boolean isTagForUnderAgeOfConsent() { return underAge; }

    public static final class Builder {
        private boolean underAge;
        private ConsentDebugSettings debug;
        public Builder setTagForUnderAgeOfConsent(boolean b) { underAge = b; return this; }
        public Builder setConsentDebugSettings(ConsentDebugSettings d) { debug = d; return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(underAge, debug); }
    }
}
