package com.quaravex.eventlog.lib.database;

import storage.LocalDatabase;

/**
 * Declares no members of its own. All behavior comes from LocalDatabase.
 */
public abstract class EventDB extends LocalDatabase {
}
