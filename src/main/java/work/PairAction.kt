package work

import com.base.ads.admob.nativead.LoadedAd
import com.base.ads.admob.nativead.NativeAdViewModel
import com.base.ads.admob.nativead.NativeHelper

/** The frame shows each ad the screen's view model holds (kind 4: helper, view model). */
@Suppress("UNUSED_PARAMETER")
fun PairAction(kind: Int, helper: NativeHelper, viewModel: NativeAdViewModel): (LoadedAd?) -> Unit = { helper.showAd(it) }
