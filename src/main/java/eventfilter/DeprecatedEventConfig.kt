package eventfilter

/** An event that stays in use but has deprecated parameters (DeprecatedEventFilter's AAM rules). */
class DeprecatedEventConfig {
    var eventName: String? = null
    var deprecatedParams: List<String> = emptyList()
}
