package com.quaravex.eventlog.lib.data;

import eventlogger.EventLogger;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

public class BaseEvent {
    private static final String TAG = "BaseEvent";
    private static final String APP_RUN_COUNT_PARAM = "app_run_count";
    private static final String IS_FIRST_EVENT_PARAM = "is_first_event";
    private static final String ACTIVE_DAY_PARAM = "active_day";
    /**
     * Each event owns its own Bundle. The setters write parameters into it; send logs it and hands it to
     * the registered listeners.
     */
    protected Bundle bundle = new Bundle();
    protected String eventName = "";

    public void send(Context context) {
        // An event with a null or empty name is logged as an error and never reaches the listener
        // check below.
        if (TextUtils.isEmpty(eventName)) {
            Log.e(TAG, "EventName cannot be empty");
            return;
        }
        Log.d(TAG, "push: " + eventName + " " + bundle.toString());
        Iterator iterator = EventLogger.getInstance().LISTENERS.iterator();
        while (iterator.hasNext()) {
            ((EventLogger.Listener) iterator.next()).onEvent(context, eventName, bundle);
        }
    }
}
