/*
 * Cache key that pairs an int id with an inner CacheKey. The digest is fed the inner key first and
 * then the id, and equality and hashing use both parts.
 */
package cache.key;

import keys.CacheKey;
import util.HashUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CompositeKey implements CacheKey {
    public final int id;
    public final CacheKey key;

    public CompositeKey(int id, CacheKey key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // putInt writes big-endian, so id 1 adds the bytes 00 00 00 01 to the digest.
        byte[] idBytes = ByteBuffer.allocate(4).putInt(this.id).array();
        messageDigest.update(idBytes);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CompositeKey) {
            CompositeKey that = (CompositeKey) other;
            return this.id == that.id && this.key.equals(that.key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(id, key);
    }
}
