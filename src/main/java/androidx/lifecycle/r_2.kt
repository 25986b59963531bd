/*
 * c and b both yield ON_CREATE, ON_START and ON_RESUME, but b is shifted one ordinal lower:
 * ordinal 1 gives ON_CREATE in b and null in c. a yields the downward events, and any other
 * ordinal gives null.
 */
package androidx.lifecycle

// Maps a state, by its ordinal, to a lifecycle event
object r_2 {
    fun c(state: u_2): t_2? = when (state.ordinal) {
        2 -> t_2.ON_CREATE
        3 -> t_2.ON_START
        4 -> t_2.ON_RESUME
        else -> null
    }

    fun a(state: u_2): t_2? = when (state.ordinal) {
        2 -> t_2.ON_DESTROY
        3 -> t_2.ON_STOP
        4 -> t_2.ON_PAUSE
        else -> null
    }

    fun b(state: u_2): t_2? = when (state.ordinal) {
        1 -> t_2.ON_CREATE
        2 -> t_2.ON_START
        3 -> t_2.ON_RESUME
        else -> null
    }
}
