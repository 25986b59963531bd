package app.media.thumbnail;

import java.util.ArrayDeque;

import com.bumptech.glide.util.LruCache;

public final class EntryPool extends LruCache {
    public EntryPool(long j) {
        super(j);
    }

    // evicted keys go back to the shared queue for reuse
    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        ModelKey modelKey = (ModelKey) obj;
        ArrayDeque arrayDeque = ModelKey.KEY_QUEUE;
        // KEY_QUEUE is a static shared deque, so every access to it must lock it.
        synchronized (arrayDeque) {
            arrayDeque.offer(modelKey);
        }
    }
}
