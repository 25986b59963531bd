package adhost

import app.ads5.FragmentAdHost

/** When the screen that showed a native banner is destroyed, its slot [id] is released. */
class FragmentAdRelease(private val host: FragmentAdHost, private val id: Long) : () -> Unit {
    override fun invoke() {
        host.setDelay(id)
    }
}
