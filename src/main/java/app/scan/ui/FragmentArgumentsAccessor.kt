package app.scan.ui

import android.os.Bundle
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment

// Supplies the fragment's arguments, failing when none were set
fun LoadingMelbeNexFragment.getArgs(): () -> Bundle = {
    arguments ?: error("Fragment $this has null arguments")
}

// Supplies the fragment itself
fun LoadingMelbeNexFragment.getOwner(): () -> LoadingMelbeNexFragment = { this }
