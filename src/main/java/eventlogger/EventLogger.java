package eventlogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event log's hub: events (com.quaravex.eventlog.lib.data) are handed to the LISTENERS registered
 * here. No uploader is in the tree, so nothing registers one and BaseEvent.send only logs.
 */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public final List<Object> LISTENERS = new CopyOnWriteArrayList<>();

    private EventLogger() {}

    public static EventLogger getInstance() {
        return INSTANCE;
    }
}
