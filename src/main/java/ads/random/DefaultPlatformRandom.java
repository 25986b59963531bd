/*
 * Random2 that forwards each draw to the shared Random2.IMPLEMENTATION and serializes as
 * SerializedRandom.INSTANCE.
 */
package ads.random;

import java.io.Serializable;

public final class DefaultPlatformRandom extends Random2 implements Serializable {
    /**
     * Serialization hook: the stream holds SerializedRandom.INSTANCE, whose readResolve yields
     * Random2.Default, so reading gives back the shared object.
     */
    private final Object writeReplace() {
        return SerializedRandom.INSTANCE;
    }

    @Override
    public final int nextBits(int bitCount) {
        return Random2.IMPLEMENTATION.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return Random2.IMPLEMENTATION.nextInt();
    }

    @Override
    public final int nextInt(int until) {
        return Random2.IMPLEMENTATION.nextInt(until);
    }

    @Override
    public final long nextLong() {
        return Random2.IMPLEMENTATION.nextLong();
    }

    @Override
    public final long nextLongRange(long from, long until) {
        throw null;
    }
}
