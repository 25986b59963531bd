/*
 * Builds an ActionEvent with a non-empty event name, so BaseEvent.send dispatches it.
 */
package com.quaravex.eventlog.lib.data;

public class EventFactory {
    public static ActionEvent createUserActionEvent() {
        ActionEvent e = new ActionEvent();
        e.eventName = "user_action_event";
        return e;
    }
}
