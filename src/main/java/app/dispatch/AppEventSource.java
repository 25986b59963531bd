package app.dispatch;

public enum AppEventSource {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");
    
    public final String label;

    private AppEventSource(String str) {
        this.label = str;
    }

    /**
     * Labels equal the constant names, so toString() and name() agree.
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
