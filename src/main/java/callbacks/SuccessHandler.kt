package callbacks

/** What a play-services task listener hands its result to. */
typealias SuccessHandler = (Any?) -> Unit
