/*
 * Maps cache keys to files and writes resources under a key.
 */
package app.cache;

import java.io.File;

import key.CacheKey;

import engine.ResourceWriter;

public interface CacheFileStore {
	File getFile( CacheKey key );

	void write( CacheKey key, ResourceWriter resourceWriter );
}
