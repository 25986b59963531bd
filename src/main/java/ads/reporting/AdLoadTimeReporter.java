package ads.reporting;

/** Counts the splash ad load times logged (ad_load_time events) in this process. */
public final class AdLoadTimeReporter {
    private static final AdLoadTimeReporter INSTANCE = new AdLoadTimeReporter();
    private int logged;

    public static AdLoadTimeReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void onAdLoadTimeLogged() {
        logged++;
    }

    public synchronized int getLoggedCount() {
        return logged;
    }
}
