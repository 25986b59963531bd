/*
 * Cache key that wraps any non-null object. Equality and the hash code are delegated to that
 * object, and the digest is fed from its toString text.
 */
package cache.key;

import keys.CacheKey;
import util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Only the toString text is digested, encoded with CacheKey's CHARSET, so two objects that
        // print the same text give the same digest even when equals says they differ.
        byte[] bytes = object.toString().getBytes(CHARSET);
        messageDigest.update(bytes);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey that = (ObjectKey) other;
            return this.object.equals(that.object);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
