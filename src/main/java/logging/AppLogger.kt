package logging

/** The ad code's debug logger, under the name the full-screen native imports. */
typealias AppLogger = views.ViewFinder
