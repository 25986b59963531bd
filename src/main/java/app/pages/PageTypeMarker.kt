package app.pages

/** Stands in a start-page list where the full-screen native ad page goes. */
object PageTypeMarker
