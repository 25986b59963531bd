package logging

/** The ad code's debug logger, under the name the native ad files import. */
typealias ViewFinder = views.ViewFinder
