package com.hk.draberex.startpage.startpage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.startpage.CallbackDispatcher
import app.startpage.loadActionPageCoroutine
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.di.ItemBinding
import kotlinx.coroutines.launch

/**
 * The loading screen between the start pages and the action page (remote load_action_page_style
 * 2): shows loading_page in the extras' colours while the ads load, for at most extra_max_delay
 * ms, then opens extra_next_intent.
 */
class LoadActionPageActivity : AppCompatActivity() {
    lateinit var binding: ItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(com.melbenex.restorephotosvideos.recoverdeleteddata.R.layout.loading_page, null) as ConstraintLayout
        // ItemBinding's kind-1 view role (a ConstraintLayout page); bindLoadingView finds the page's
        // text and animation by type, so the root stands for the other slots.
        binding = ItemBinding(root, root, root, root, 1)
        if (intent.hasExtra("extra_background_color_res")) {
            root.setBackgroundResource(intent.getIntExtra("extra_background_color_res", 0))
        }
        setContentView(root)
        // The extras' colours, text and animation are applied once the system bars' insets are known.
        ViewCompat.setOnApplyWindowInsetsListener(root, CallbackDispatcher(3, this, binding))
        root.visibility = android.view.View.VISIBLE
        lifecycleScope.launch { loadActionPageCoroutine(binding, this@LoadActionPageActivity) }
    }
}
