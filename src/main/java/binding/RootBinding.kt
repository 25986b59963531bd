package binding

/** A binding known only by its root view. */
typealias RootBinding = androidx.viewbinding.ViewBinding
