// Stand-in for the Facebook SDK app-events check that the app's activateApp starts once
// (CallbackDispatcher.activateAppEvents): only its started flag; nothing is sent here.
package app.events

class SessionChecker private constructor() {
    companion object {
        @JvmField val INSTANCE = SessionChecker()
        @JvmField var checking = false
    }
}
