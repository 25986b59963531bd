/*
 * Abstract RoomDatabase subclass that declares no members of its own.
 */
package com.quaravex.eventlog.lib.database;

import androidx.room.RoomDatabase;

public abstract class EventDB extends RoomDatabase {
}
