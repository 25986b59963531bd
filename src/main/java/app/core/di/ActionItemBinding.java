package app.core.di;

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
 * A row with an icon, a title and a second line: as item_file_audio (inflate) an audio file of a
 * list, with name, "date • size" and a check box; built by hand (root, icon, subtitle, title, kind)
 * for a home action card.
 */
public final class ActionItemBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final View root;
    public final int kind;
    @NonNull public final ImageView icon;
    /** start-2: the same views under the home grid's names (AdsListAdapter). */
    public final ImageView ivIcon;
    public final TextView tvTitle, tvSubTitle;
    @NonNull public final TextView title;
    @NonNull public final TextView name;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView fileInfo;
    @NonNull public final TextView timeAndSize;
    public final CheckBox checkBox;

    public ActionItemBinding(@NonNull View root, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title, int kind) {
        this(root, icon, subtitle, title, kind, null);
    }

    private ActionItemBinding(View root, ImageView icon, TextView subtitle, TextView title, int kind, CheckBox checkBox) {
        this.rootView = root;
        this.root = root;
        this.kind = kind;
        this.icon = icon;
        this.title = title;
        this.ivIcon = icon;
        this.tvTitle = title;
        this.tvSubTitle = subtitle;
        this.name = title;
        this.subtitle = subtitle;
        this.fileInfo = subtitle;
        this.timeAndSize = subtitle;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** An audio file row (item_file_audio). */
    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_file_audio, parent, false);
        ImageView icon = ViewBindings.findChildViewById(view, R.id.iv_icon);
        TextView name = ViewBindings.findChildViewById(view, R.id.tv_name);
        TextView info = ViewBindings.findChildViewById(view, R.id.tv_time_and_size);
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkBox);
        if (icon == null || name == null || info == null || checkBox == null) {
            throw new NullPointerException("Missing required view in item_file_audio");
        }
        return new ActionItemBinding(view, icon, info, name, 1, checkBox);
    }
}
