/*
 * Holds a static table that maps each ordinal from 0 to 7 to a one-based position; for example,
 * ordinal 6 maps to 3 and ordinal 2 maps to 4.
 */
package data;

import util.EnumOrdinals;

public abstract class IndexTable {

    // Lookup table indexed by ordinal
    public static final int[] indexMap = new int[EnumOrdinals.values(8).length];

    static {
        indexMap[0] = 1;
        indexMap[1] = 2;
        indexMap[6] = 3;
        indexMap[2] = 4;
        indexMap[3] = 5;
        indexMap[4] = 6;
        indexMap[5] = 7;
        indexMap[7] = 8;
    }
}
