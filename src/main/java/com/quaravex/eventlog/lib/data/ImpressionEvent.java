/*
 * The event is named _imp only after markAsImpression runs; sent before that, BaseEvent.send
 * rejects the empty name.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;

public class ImpressionEvent extends BaseEvent {

    @Override
    public final void send(Context context) {
        super.send(context);
    }

    public final void markAsImpression() {
        this.eventName = "_imp";
    }

}
