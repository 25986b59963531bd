package app.callbacks

/** A click callback that takes the clicked item (a language row, a section entry's name ...). */
typealias ItemClickCallback = (Any?) -> Unit
