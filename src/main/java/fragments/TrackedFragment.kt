package fragments

/** The app's screen fragment as BackPressHandler kind 4 names it (BaseBindingFragment registers it). */
typealias TrackedFragment = app.ui.base.BaseBindingFragment<*>
