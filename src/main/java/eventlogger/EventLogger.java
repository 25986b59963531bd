package eventlogger;

import android.content.Context;
import android.os.Bundle;

import com.quaravex.eventlog.lib.models.AppDeviceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event log's hub: events (com.quaravex.eventlog.lib.data) are handed to the LISTENERS registered
 * here. No uploader is in the tree, so nothing registers one and BaseEvent.send only logs.
 */
public final class EventLogger {
    /** Receives each named event that BaseEvent.send pushes. */
    public interface Listener {
        void onEvent(Context context, String eventName, Bundle params);
    }

    private static final EventLogger INSTANCE = new EventLogger();

    public final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    /** The app and device info that DispatchTask kind 3 gathers for the events. */
    public volatile AppDeviceInfo deviceInfo;

    private EventLogger() {}

    public static EventLogger getInstance() {
        return INSTANCE;
    }
}
