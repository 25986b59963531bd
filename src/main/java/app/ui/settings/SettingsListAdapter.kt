/*
 * Drives a RecyclerView list in one of three modes fixed by the constructor used: language choices
 * (0), setting rows (1) or contacts (2). The mode picks the diff callback, the layout inflated in
 * onCreateViewHolder and the binding work in onBindViewHolder. It also fixes the item type getItem
 * must return, so the submitted list must hold LanguageItem, SettingItem or CheckItem to match.
 * Clicks go to listener objects that receive the row's item together with the holder's callback or
 * an adapter.
 */
package app.ui.settings

import contactlist.CheckItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.contacts.ui.ContactSelectAllClickListener
import app.contacts.ui.ContactViewHolder
import app.core.di.ItemBinding
import app.core.math.LambdaDispatcher
import androidx.viewbinding.ViewBindings
import app.files.dao.FeatureItemBinding
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import app.ads4.LanguageItem
import unnamed.ContactDiffCallback
import unnamed.SettingItem
import unnamed.SettingItemClickListener
import binding.LanguageItemBinding
import app.callbacks.borderIds
import app.callbacks.fillIds
import app.callbacks.ratingIds
import app.callbacks.tintIds
import app.callbacks.tintTargetIds

/**
 * viewType never changes after construction. callback is stored untyped and is cast back to
 * DispatchLambda only in mode 0.
 */
class SettingsListAdapter private constructor(
val viewType: Int,
val callback: (Any?) -> Any?
)
 : ListAdapter<Any,
         RecyclerView.ViewHolder>(
    when (viewType) {
         /**
          * The diff callback is chosen from the same viewType, so list diffing always matches the
          * mode.
          */
         0 -> {
  ContactDiffCallback(1)

         }
         1 -> {
             ContactDiffCallback(9)
         }

         else -> {
             ContactDiffCallback(13)
         }
     }
) {

    constructor(callback: DispatchLambda) : this(
        0,
          callback
    )

    // The Byte argument only selects this overload for mode 1; its value is never read.
    constructor(callback: DispatchLambda, byte: Byte) : this(
        1,
         callback
    )



    // Mode 2 stores a LambdaDispatcher as callback, but neither holder creation nor binding reads
    // callback in this mode.
    constructor(callback: LambdaDispatcher) : this(
        2,
        callback
    )
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RecyclerView's viewType argument is ignored; every holder follows this.viewType, so one
        // adapter never mixes row kinds.
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_language, parent, false)
                // missingId is updated before each lookup, so the exception below names the first
                // absent child. For example, a layout lacking radioButton reports that id.
                var missingId = R.id.ivFlag
                val flagView = ViewBindings.findChildViewById(view, R.id.ivFlag) as ImageView?
                if (flagView != null) {
                    missingId = R.id.radioButton
                    val radioButton = ViewBindings.findChildViewById(view, R.id.radioButton) as RadioButton?
                    if (radioButton != null) {
                        missingId = R.id.tvLanguage
                        val languageView = ViewBindings.findChildViewById(view, R.id.tvLanguage) as TextView?
                        if (languageView != null) {
                            val binding = view as MaterialCardView
                            val languageItem = ItemBinding(binding, flagView, radioButton, languageView, 7)
                            return LanguageViewHolder(languageItem, callback as DispatchLambda)
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into a
                // readable resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false)
                var missingId = R.id.ivArrow
                val arrowView = ViewBindings.findChildViewById(view, R.id.ivArrow) as ImageView?
                if (arrowView != null) {
                    missingId = R.id.ivIcon
                    val iconView = ViewBindings.findChildViewById(view, R.id.ivIcon) as ImageView?
                    if (iconView != null) {
                        missingId = R.id.tv_app_version
                        val versionView = ViewBindings.findChildViewById(view, R.id.tv_app_version) as TextView?
                        if (versionView != null) {
                            missingId = R.id.tvTitle
                            val titleView = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                            if (titleView != null) {
                                missingId = R.id.view_line
                                val lineView = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                                if (lineView != null) {
                                    val rootView = view as ConstraintLayout
                                    val settingBinding = LanguageItemBinding(
                                        rootView,
                                        arrowView,
                                        iconView,
                                        versionView,
                                        titleView,
                                        lineView
                                    )
                                    return SettingViewHolder(this, settingBinding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
               // Mode 2 builds its binding through FeatureItemBinding.inflateContact instead of
               // looking up views here, and hands this adapter to ContactViewHolder.
               ContactViewHolder(this,
                   FeatureItemBinding.inflateContact(LayoutInflater.from(parent.context), parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val languageViewHolder = holder as LanguageViewHolder
                // The item must be a LanguageItem in this mode; any other type throws
                // ClassCastException.
                val language = getItem(position) as LanguageItem
                (languageViewHolder.binding.data as ImageView).setImageResource(language.flagRes)
                val locale = Locale(language.languageCode, language.countryCode)
                // The name is rendered in its own language, e.g. Locale("es", "ES") yields español
                // rather than Spanish.
                val displayLanguage = locale.getDisplayLanguage(locale)
                val defaultLocale = Locale.getDefault()
                
                // Only a lowercase first letter is changed, so español becomes Español while an
                // already capitalized name passes through as is.
                val capitalizedName = if (displayLanguage.isNotEmpty() && Character.isLowerCase(displayLanguage[0])) {
                    StringBuilder().apply {
                        val titleChar = Character.toTitleCase(displayLanguage[0])
                        // Title case is used where it differs from upper case, e.g. the digraph ǆ
                        // becomes ǅ rather than Ǆ. Otherwise the letter is uppercased with the
                        // default locale, not the language's own, so under a Turkish default i
                        // becomes İ.
                        if (titleChar != Character.toUpperCase(displayLanguage[0])) {
                            append(titleChar)
                        } else {
                            append(displayLanguage.substring(0, 1).uppercase(defaultLocale))
                        }
                        append(displayLanguage.substring(1))
                    }.toString()
                } else {
                    displayLanguage
                }
                
                (languageViewHolder.binding.helper as TextView).text = capitalizedName
                
                // The checked state is reapplied from the item on every bind, so a recycled row
                // shows the new item's selection.
                val isSelected = language.isSelected
                val radioButton = languageViewHolder.binding.queue as RadioButton
                radioButton.isChecked = isSelected

                (languageViewHolder.binding.root as MaterialCardView).setOnClickListener(
                    LanguageClickListener(languageViewHolder, language, 0)
                )
                
                // A click on the radio button goes to its own listener rather than the card's, so
                // both get one; each calls onLanguageSelected with this item.
                radioButton.setOnClickListener(
                    LanguageClickListener(languageViewHolder, language, 1)
                )
            }
            1 -> {
                val viewHolder = holder as SettingViewHolder
                // The item must be a SettingItem in this mode.
                val item = getItem(position) as SettingItem
                
                (viewHolder.binding.ratingIds as TextView).apply {
                    // isShownVersion switches between the version text and the fillIds image, so
                    // exactly one of the two is visible.
                    visibility = if (item.isShownVersion) View.VISIBLE else View.GONE
                    text = "1.0.5"
                }

                (viewHolder.binding.fillIds as ImageView).visibility = if (item.isShownVersion) View.GONE else View.VISIBLE
                (viewHolder.binding.tintTargetIds as View).visibility = if (viewHolder.adapterPosition == viewHolder.adapter.itemCount - 1) View.GONE else View.VISIBLE
                (viewHolder.binding.borderIds as ImageView).setImageResource(item.icon)
                (viewHolder.binding.tintIds as TextView).apply {
                    setText(item.title)
                    // The title text (kind 0) and the whole row (kind 1) each get a
                    // SettingItemClickListener carrying viewHolder.adapter and this item.
                    setOnClickListener(
                        SettingItemClickListener(viewHolder.adapter, item, 0)
                    )
                }
                (viewHolder.binding.root as ConstraintLayout).setOnClickListener(
                    SettingItemClickListener(viewHolder.adapter, item, 1)
                )
            }
            else -> {
                val contactViewHolder = holder as ContactViewHolder

                // Mode 2 expects CheckItem entries, each carrying a contact and a checked flag.
                val viewModel = getItem(position) as CheckItem
                val viewModelContact = viewModel.contact
                val viewModelIsChecked = viewModel.isChecked

                // The contact listeners receive contactViewHolder.item rather than this adapter.
                val adapter = contactViewHolder.item

                // The checkbox is set to GONE but still receives isChecked and a kind 1 listener;
                // the row root gets kind 0.
                contactViewHolder.binding.run {
                    (checkBox as CheckBox).visibility = View.GONE
                    (titleText as TextView).text = viewModelContact.name
                    (checkBox as CheckBox).run {
                        isChecked = viewModelIsChecked
                    }

                    (root as ConstraintLayout).setOnClickListener(
                        ContactSelectAllClickListener(adapter, viewModel, 0)
                    )

                    (checkBox as CheckBox).setOnClickListener(
                        ContactSelectAllClickListener(adapter, viewModel, 1)
                    )

                }
            }
        }
    }
}
