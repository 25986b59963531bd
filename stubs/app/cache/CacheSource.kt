// Stand-in for the source a cached file came from (see CacheTask).
package app.cache

class CacheSource
