package app.files.dao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/**
 * A titled row: as item_file_header (inflate) the date header of a file list, with a select-all
 * check box; as item_recovered_contact (inflateContact) a recovered contact's row; built by hand (kind, icon, title) for a home feature card.
 */
public final class FeatureItemBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final View root;
    public final int kind;
    public final ImageView icon;
    /** start-2: the same views under the home grid's names (AdsListAdapter). */
    public final ImageView ivIcon;
    public final TextView tvTitle;
    @NonNull public final TextView title;
    public final CheckBox checkBox;
    /** The rate dialog's button (kind 25): CustomRatingBar sets its text from the stars. */
    public View button;

    public FeatureItemBinding(@NonNull View root, int kind, ImageView icon, @NonNull TextView title) {
        this(root, kind, icon, title, null);
    }

    private FeatureItemBinding(View root, int kind, ImageView icon, TextView title, CheckBox checkBox) {
        this.rootView = root;
        this.root = root;
        this.kind = kind;
        this.icon = icon;
        this.title = title;
        this.ivIcon = icon;
        this.tvTitle = title;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The date header of a file list (item_file_header). */
    @NonNull
    public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_file_header, parent, false);
        TextView title = ViewBindings.findChildViewById(view, R.id.tv_header_title);
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.cb_header);
        if (title == null || checkBox == null) {
            throw new NullPointerException("Missing required view in item_file_header");
        }
        return new FeatureItemBinding(view, 0, null, title, checkBox);
    }

    /** A recovered contact's row (item_recovered_contact, a ConstraintLayout): its name and check box. */
    @NonNull
    public static FeatureItemBinding inflateContact(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recovered_contact, parent, false);
        TextView title = ViewBindings.findChildViewById(view, R.id.tv_contact_name);
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.cb_contact);
        if (title == null || checkBox == null) {
            throw new NullPointerException("Missing required view in item_recovered_contact");
        }
        return new FeatureItemBinding(view, 0, null, title, checkBox);
    }
}
