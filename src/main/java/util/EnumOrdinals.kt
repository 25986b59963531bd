package util

/** The shrinker's unboxed enum: values(n) is the enum's n constants as ints 1..n (data.IndexTable's switch map). */
object EnumOrdinals {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
