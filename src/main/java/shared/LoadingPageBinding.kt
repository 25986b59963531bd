package shared

/** Binding of the start pages' loading_page include (ActivityStartPageBinding.loadingActionPage). */
typealias LoadingPageBinding = databinding.ActivityStartPageBinding.RootBinding
