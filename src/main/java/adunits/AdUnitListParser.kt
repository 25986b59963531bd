package adunits

import ads.loader.parseListOrDefault

/** A remote ad-unit list value, read as ads.loader.parseListOrDefault reads it. */
object AdUnitListParser {
    fun parseOrDefault(value: String, default: List<String>): List<String> = value.parseListOrDefault(default)
}
