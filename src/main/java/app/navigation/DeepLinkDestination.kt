package app.navigation

import android.os.Bundle

/** One destination of a deep-link task stack: its id and the arguments it opens with. */
data class DeepLinkDestination(val destinationId: Int, val arguments: Bundle?)
