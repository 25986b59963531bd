package app.filedetail

import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment

// Supplies the activity's view model parts, the fragment arguments or the fragment itself
internal class FragmentLazyProvider(
    private val host: FileDetailFragment,
    private val index: Int,
) : Function0<Any> {
    /**
     * Indexes 0 to 2 come from the activity, so the view model is scoped to it; 3 fails without
     * arguments.
     */
    override fun invoke(): Any = when (index) {
        0 -> host.requireActivity().viewModelStore
        1 -> host.requireActivity().defaultViewModelCreationExtras
        2 -> host.requireActivity().defaultViewModelProviderFactory
        3 -> host.arguments ?: throw IllegalStateException(
            "Fragment ${host} has null arguments"
        )
        else -> host
    }
}
