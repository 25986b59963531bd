package app.ads3;

/**
 * Kind 15 of the app's merged holder (app.adapters.DispatchHolder, whose other kinds are Glide,
 * menu and screen callbacks): a plain mutable box that an ad show call shares with its callbacks
 * (the loading dialog, the activity, a pending load callback) and that they clear once used.
 * The ad code (ads.inter, ads.loader, app.ads3) imports this one.
 */
public final class DispatchHolder {
    public Object target;
    public final int kind;

    public DispatchHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
