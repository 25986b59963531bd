/*
 * Renders each account UI state. For a connected state it builds a breadcrumb into tvPath from the
 * names in pathSegments (each segment's third element) and from currentFolder, leaving out every
 * name that is empty or equal to the home label. The root label is colored onBackground and the
 * rest primary. A second step, run for every state, sets the progress bar, hides the empty layout
 * while loading and toasts errors.
 */
package app.drive2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.ui.binding.GoogleDriveBinding
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive2.UiState as AccountState

class PathRenderer(
    private val fragment: GoogleDriveFragment
) {
    suspend fun handle(
        state: AccountState
    ) {
        val binding = fragment.getBinding() as GoogleDriveBinding

        if (state is GoogleDriveConnected) {
            // The breadcrumb reads the flow's current value rather than the received state, so a
            // newer value already in uiState is what gets drawn. Both must be
            // GoogleDriveConnected.
            val value = fragment.getViewModel().uiState.value
            if (value is GoogleDriveConnected) {
                // When the fragment is detached, context is null and the path text is left
                // unchanged.
                fragment.context?.let { context ->
                    val home =
                        fragment.getString(R.string.home)

                    // Breadcrumb segments other than the root folder, skipping blank names
                    val nonHomeSegments =
                        value.pathSegments
                            .filter { segment -> segment.third != home }
                            .filter { it.third.isNotEmpty() }

                    val current =
                        value.currentFolder
                    // Names are joined by " > ". Segments A and B with current folder C give "A >
                    // B > C". A current folder that is empty or equal to home adds nothing.
                    val displayPath = buildString {
                        nonHomeSegments.forEach { segment ->
                            if (isNotEmpty()) append(" > ")
                            append(segment.third)
                        }

                        if (current != home && current.isNotEmpty()) {
                            if (isNotEmpty()) append(" > ")
                            append(current)
                        }
                    }
                    // An empty path shows only the root label, colored entirely onBackground.
                    val spannable =
                        if (displayPath.isEmpty()) {
                            SpannableString(home).apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        context.getColor(R.color.onBackground)
                                    ),
                                    0,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        } else {
                            val text = "$home > $displayPath"

                            // Root name in the default color, the rest of the path highlighted
                            SpannableString(text).apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        context.getColor(R.color.onBackground)
                                    ),
                                    0,
                                    home.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                // With a four-letter home label, "Home > A" gets onBackground on
                                // 0..4 and primary on 5..8 ("> A"). The space at index home.length
                                // is covered by neither span.
                                setSpan(
                                    ForegroundColorSpan(
                                        context.getColor(R.color.primary)
                                    ),
                                    home.length + 1,
                                    text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                    binding.tvPath.text =
                        spannable
                }
            }
        }

        // This step runs for every state, not only connected ones. Every state except loading
        // hides the bar.
        when (state) {
            is GoogleDriveConnected -> {
                binding.progressBar.visibility =
                    View.GONE
            }

            is LoadingState -> {
                binding.progressBar.visibility =
                    View.VISIBLE

                (binding.layoutEmpty.rootLayout as LinearLayout).visibility =
                    View.GONE
            }

            is ErrorState -> {
                binding.progressBar.visibility =
                    View.GONE

                Toast.makeText(
                    fragment.requireContext(),
                    state.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> {
                binding.progressBar.visibility =
                    View.GONE
            }
        }
    }
}
