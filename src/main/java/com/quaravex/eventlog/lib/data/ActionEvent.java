/*
 * Carries a user action's name, type and screen in the event's bundle. Instances from EventFactory
 * get the name user_action_event, which matters because BaseEvent.send drops any event whose name
 * is empty.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;

public class ActionEvent extends BaseEvent {
    private static final String ACTION_SCREEN_PARAM = "action_screen";
    private static final String ACTION_NAME_PARAM = "action_name";
    private static final String ACTION_TYPE_PARAM = "action_type";

    @Override
    public final void send(Context context) {
        super.send(context);
    }

    public final void setActionName(String n) {
        bundle.putString(ACTION_NAME_PARAM, n);
    }

    public final void resetActionScreen() {
        bundle.putString(ACTION_SCREEN_PARAM, "");
    }

    public final void setActionType(String n) {
        bundle.putString(ACTION_TYPE_PARAM, n);
    }
}
