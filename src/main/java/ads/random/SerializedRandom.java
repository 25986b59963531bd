/*
 * Serialized form of DefaultPlatformRandom; readResolve turns every deserialized copy into
 * Random2.Default.
 */
package ads.random;

import java.io.Serializable;

public final class SerializedRandom implements Serializable {
    private static final long serialVersionUID = 0L;

    public static final SerializedRandom INSTANCE = new SerializedRandom();

    private final Object readResolve() {
        return Random2.Default;
    }
}
