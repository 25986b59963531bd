package app.ui.result

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/** Logs the results a fragment's child fragments send under "childFragmentRequestKey". */
class ChildFragmentResultListener(private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        Log.d(fragment.javaClass.simpleName, "requestKey: $requestKey ---- bundle: $result")
    }
}
