/*
 * Glide LRU cache of resources keyed by CacheKey, where each resource is weighed by its own
 * reported size and evicted resources go to an optional listener's recycler.
 */
package app.cache;

import com.bumptech.glide.util.LruCache;

import key.CacheKey;

import com.bumptech.glide.load.engine.Resource;
import engine.ResourceListener;

public final class ResourceLruCache extends LruCache {
    public ResourceListener listener;

    public ResourceLruCache( long maxSize ) {
        super( maxSize );
    }

    @Override
    public final int getSize( Object obj ) {
        Resource resource = (Resource) obj;
        // A null entry counts as size 1 rather than 0, so it still uses part of the maxSize
        // budget.
        return resource == null ? 1 : resource.getSize();
    }

    // Hands an evicted resource back to the listener's recycler
    @Override
    public final void onItemEvicted( Object obj, Object obj2 ) {
        CacheKey property = (CacheKey) obj;
        Resource resource = (Resource) obj2;
        ResourceListener resourceListener = this.listener;
        // With no listener set, an evicted resource is dropped without being recycled.
        if (resourceListener != null && resource != null) {
            resourceListener.recycler.recycle(resource, true);
        }
    }
}
