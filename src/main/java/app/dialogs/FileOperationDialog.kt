/*
 * Shows a bottom-sheet progress dialog for a file operation, with source and destination text
 * taken from the from_file and to_mail arguments. Callers push progress through updateProgress,
 * which stores the values and throttles redraws. A call within 100 ms of the last render is
 * deferred to a job that renders when the interval ends, and a newer deferred call cancels the
 * older job. The stored values are saved with the instance state and redrawn in
 * onViewStateRestored. Any pending job is cancelled in onDestroyView.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.recovery.ui.ClickHandler
import app.ui.binding.FileOperationDialogBinding
import app.ui.base.BaseBottomSheetDialogFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FileOperationDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: FileOperationDialogBinding
    var listener: ProgressListener? = null
    private var fromFile: String = ""
    private var toMail: String = ""
    private var title = ""
    private var progress = 0
    private var total = 0
    private var numberProgress = 0
    private var namePath = ""

    /**
     * This is the time of the last actual render. Each render sets it, and updateProgress measures
     * the throttle interval against it.
     */
    internal var lastUpdateMillis: Long = 0
    internal val updateDelayMillis: Long = 100

    /**
     * This holds the pending deferred render, and at most one is kept.
     */
    private var job: Job? = null

    private fun renderProgress(
        progress: Int,
        total: Int,
        numberProgress: Int,
        title: String,
        namePath: String
    ) {
        // Rendering is skipped once the fragment is detached, or before its view exists.
        if (!isAdded || !this::binding.isInitialized) return

        binding.tvTitle.text = title
        binding.tvPercent.text = getString(R.string.progress_text, progress)
        binding.tvCount.text =
            getString(R.string.loading_file, numberProgress.toString(), total.toString())
        binding.tvNameFile.text = namePath
        binding.sbProgress.progress = progress

        lastUpdateMillis = System.currentTimeMillis()
    }


    /** The delayed render (delayedUploadCoroutine) hands the current file name, which may be unset. */
    internal fun renderProgress(progress: Int, total: Int, numberProgress: Int, title: String, namePath: String?) =
        renderProgress(progress, total, numberProgress, title, namePath ?: "")

    fun updateProgress(
        progress: Int,
        total: Int,
        numberProgress: Int,
        title: String,
        namePath: String
    ) {
        // Before onCreateView has run, calls are dropped completely, and the values are not stored
        // either.
        if (!this::binding.isInitialized) return

        this.title = title
        this.progress = progress
        this.namePath = namePath
        this.total = total
        this.numberProgress = numberProgress

        val now = System.currentTimeMillis()
        // Example: with the last render at 1000 ms, a call at 1040 ms waits 60 ms, so it renders
        // near 1100 ms. A call at 1120 ms renders at once.
        if (now - lastUpdateMillis < updateDelayMillis) {
            job?.cancel()
            // Updates arriving too quickly are rendered once the update interval has passed
            job = lifecycleScope.launch {
                // The deferred render uses this call's parameters, not the fields that later calls
                // overwrite. A newer deferred call cancels this job first.
                delay(updateDelayMillis - (now - lastUpdateMillis))
                renderProgress(progress, total, numberProgress, title, namePath)
            }

        } else {
            renderProgress(progress, total, numberProgress, title, namePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialog)

        // A missing argument leaves that text empty.
        arguments?.let {
            fromFile = it.getString("from_file", "")
            toMail = it.getString("to_mail", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The feature is requested before inflating, because window features must be requested
        // before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Taps outside the sheet don't dismiss it while an operation is shown.
        dialog?.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(R.layout.file_operation_dialog, container, false)
        binding = FileOperationDialogBinding.bind(view)

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops a deferred render from running after the view is gone.
        job?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onViewStateRestored.
        outState.apply {
            putString("title", title)
            putInt("progress", progress)
            putString("name_path", namePath)
            putInt("total", total)
            putInt("number_progress", numberProgress)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val params = attributes
            // The sheet is pinned to the bottom, raised 56 px, at 90% of the screen width. A 1080
            // px wide screen gives 972 px.
            params.gravity = Gravity.BOTTOM
            params.y = 56
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            attributes = params
            dialog?.setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener(ClickHandler(this, 13))
        // These come from the arguments read in onCreate, which runs before the view is created.
        binding.tvFrom.text = getString(R.string.from, fromFile)
        binding.tvToFile.text = getString(R.string.to, toMail)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            title = it.getString("title", "")
            progress = it.getInt("progress", 0)
            namePath = it.getString("name_path", "")
            total = it.getInt("total", 0)
            numberProgress = it.getInt("number_progress", 0)
            // The saved values are redrawn so that a recreated dialog shows the last progress, not
            // empty text.
            if (this::binding.isInitialized) {
                renderProgress(
                    progress,
                    total,
                    numberProgress,
                    title,
                    namePath
                )
            }

        }
    }
}
