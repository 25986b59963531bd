/*
 * Holds a tracking event, a Context and a BaseEvent together, with no behaviour.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;

import com.quaravex.eventlog.lib.models.TrackingEvent;

class BaseEvent$1 {
    TrackingEvent event;
    Context context;
    BaseEvent outer;
}
