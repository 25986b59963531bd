/*
 * Subclass of BaseEvent that adds no parameters or behaviour of its own.
 */
package com.quaravex.eventlog.lib.data;

public class AdsEvent extends BaseEvent {
}
