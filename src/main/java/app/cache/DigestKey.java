/*
 * Pairs a MessageDigest with a StateVerifier so instances can be kept in a Glide FactoryPools
 * pool, which reads the verifier through getVerifier.
 */
package app.cache;

import java.security.MessageDigest;

import com.bumptech.glide.util.pool.FactoryPools.Poolable;
import com.bumptech.glide.util.pool.StateVerifier;

public final class DigestKey implements Poolable {
    public final MessageDigest messageDigest;
    public final StateVerifier buffer = StateVerifier.newInstance();

    public DigestKey( final MessageDigest messageDigest ) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return buffer;
    }
}
