/*
 * Feeds the helper's loaded flow into a ViewStateCollector wrapping the listener.
 */
package ads2

import loader.LanguageLoader
import app.ui.ViewStateCollector

private suspend fun loadStateCollector(
    helper: LanguageLoader,
    listener: ConsentDismissCallback
) = helper.loadedFlow.collect(ViewStateCollector(listener, 3))
