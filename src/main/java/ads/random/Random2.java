package ads.random;

import app.random.ThreadLocalRandomSource;

import platform.SdkInfo;

public abstract class Random2 {
    /**
     * Returns a random integer that has the specified number of low-order bits (from 0 to 32)
     * set to random values, and the remaining high-order bits set to zero.
     */
    public abstract int nextBits(int bitCount);

    /**
     * Returns a random integer.
     * <p>
     * The returned value can be any Int number.
     */
    public abstract int nextInt();

    /**
     * Returns a random integer that is greater than or equal to zero and less than the specified [until] value.
     * <p>
     * The returned value can be 0 but not [until].
     *
     * @throws [IllegalArgumentException] if [until] is non-positive.
     */
    public abstract int nextInt(int until);

    /**
     * Returns a random long.
     * <p>
     * The returned value can be any Long number.
     */
    public abstract long nextLong();

    /**
     * Returns a random long that is greater than or equal to [from] and less than [until].
     * <p>
     * The returned value can be [from] but not [until].
     *
     * @throws [IllegalArgumentException] if [until] is not greater than [from].
     */
    public long nextLongRange(long from, long until) {

        // An equal or reversed range has no values, so it throws.
        if (until <= from) {
            Long fromValue = from;
            Long untilValue = until;
            String message = "Random range is empty: [" + fromValue + ", " + untilValue + ").";
            throw new IllegalArgumentException(message.toString());
        } else {
            long n = until - from;
            long rnd;
            // n is non-positive only when until - from overflowed, for example from =
            // Long.MIN_VALUE and until = 1.
            if (n > 0L) {


                // This is true only when n is a power of two, so masked bits are uniform with no
                // rejection. For example, 8 & -8 == 8.
                if ((-n & n) == n) {

                    int nLow = (int) n;
                    int nHigh = (int) (n >>> 32);

                    // n is below 2^32. For n = 8, numberOfLeadingZeros is 28, so 3 bits give 0..7.
                    // For n = 2^31, the cast gives a negative int and 31 bits are drawn.
                    if ((nLow != 0)) {
                        int rnd_bits = nextBits(31 - Integer.numberOfLeadingZeros(nLow));
                        rnd = (rnd_bits & 0xFFFFFFFFL);
                    } else {
                        // n = 2^32 exactly, so one full int is zero-extended into 0..2^32-1.
                        if ((nHigh == 1)) {
                            int rnd_bits = nextInt();
                            rnd = (rnd_bits & 0xFFFFFFFFL);
                        } else {
                            // For n = 2^(32+k), k high bits go above 32 random low bits.
                            int rnd_bitsLo = nextBits(31 - Integer.numberOfLeadingZeros(nHigh));
                            int rnd_bitsHi = nextInt();
                            rnd = ((long) rnd_bitsLo << 32) + (rnd_bitsHi & 0xFFFFFFFFL);
                        }
                    }

                } else {

                    long r;
                    do {
                        // The shift gives r in [0, 2^63). The sum overflows only when r falls in
                        // the last, incomplete block of n values. Those draws are retried to keep
                        // the result uniform.
                        r = nextLong() >>> 1;
                        rnd = r % n;
                    } while ((n - 1) + (r - rnd) < 0);

                }
                return from + rnd;
            } else {

                // The range is wider than Long.MAX_VALUE: draw until the value falls inside it
                do {
                    rnd = nextLong();
                } while (!(from <= rnd && rnd < until));
                return rnd;
            }
        }

    }


    public static final DefaultPlatformRandom Default;

    public static final AbstractPlatformRandom IMPLEMENTATION;

    static {
        Integer sdkInt = SdkInfo.sdkInt;
        // Below SDK 34 this uses JdkPlatformRandom. A null SDK value or 34 and above uses
        // ThreadLocalRandomSource.
        IMPLEMENTATION = (sdkInt != null && sdkInt.intValue() < 34) ?
                new JdkPlatformRandom() : new ThreadLocalRandomSource();
        // This must come after IMPLEMENTATION, because Default delegates every call to it.
        Default = new DefaultPlatformRandom();
    }

}
