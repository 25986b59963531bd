package com.quaravex.file_recovery_manager.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.hk.draberex.ads.provider.base.BaseAdsActivity

/**
 * An ad-aware screen built on a view binding: onCreate inflates createBinding, shows its root and
 * hands over to onViewCreated.
 */
abstract class BaseAppActivity<VB : ViewBinding> : BaseAdsActivity() {
    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater): VB

    open fun onViewCreated(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        onViewCreated(savedInstanceState)
    }
}
