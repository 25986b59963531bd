/*
 * Random2 that sends each draw to the Random from getRandom(), asked anew on every call.
 */
package ads.random;

import java.util.Random;

public abstract class AbstractPlatformRandom extends Random2 {

    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // For 8, the top 8 bits of nextInt() give 0 to 255; for 0 the mask -0 >> 31 is 0, needed
        // because >>> 32 shifts nothing.
        return -bitCount >> 31 & getRandom().nextInt() >>> 32 - bitCount;
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextInt(int until) {
        return getRandom().nextInt(until);
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }
}
