/*
 * Fills one row of the Drive file list from a DriveFileItem. The row shows the item's name, a
 * checkbox and an icon, plus either a date or a size and date line. The checkbox is shown only
 * while the adapter's selection mode is on. Click, long-click and checkbox taps are routed back to
 * the adapter through listeners that carry the item.
 */
package app.drive2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import app.ui.binding.FileDocumentItemBinding;
import app.drive.model.DriveFileItem;
import app.dropbox.actions.ItemLongClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ui3.UiHelpers;

public final class FileInfoViewHolder extends RecyclerView.ViewHolder {
    public final GoogleDriveAdapter adapter;
    public final FileDocumentItemBinding binding;

  public FileInfoViewHolder(GoogleDriveAdapter googleDriveAdapter, FileDocumentItemBinding fileDocumentItemBinding) {
        super(fileDocumentItemBinding.getRoot());
        this.adapter = googleDriveAdapter;
        this.binding = fileDocumentItemBinding;
    }

    /**
     * Each call overwrites every view and listener, so a recycled holder keeps nothing from the
     * item it showed before.
     */
    public final void bind(DriveFileItem driveFileItem) {
        FileDocumentItemBinding fileDocumentItemBinding = this.binding;
        fileDocumentItemBinding.name.setText(driveFileItem.name);
        fileDocumentItemBinding.checkBox.setChecked(driveFileItem.selected);
        GoogleDriveAdapter googleDriveAdapter = this.adapter;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden checkbox takes no space in the row.
        fileDocumentItemBinding.checkBox.setVisibility(googleDriveAdapter.selectionEnabled ? 0 : 8);
        // Folders get a fixed icon and only a modified date. Files load their thumbnail URL
        // through Glide, with the folder icon as both the placeholder and the error fallback, and
        // show the size together with the date.
        if (driveFileItem.folder) {
            fileDocumentItemBinding.icon.setImageResource(R.drawable.ic_folder_2);
            fileDocumentItemBinding.timeAndSize.setText(UiHelpers.formatIsoDate(driveFileItem.modifiedTime));
        } else {
            com.bumptech.glide.Glide.with(fileDocumentItemBinding.icon.getContext()).load(driveFileItem.thumbnailUrl).placeholder(R.drawable.ic_folder_2).error(R.drawable.ic_folder_2).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).into(fileDocumentItemBinding.icon);
            TextView textView = fileDocumentItemBinding.timeAndSize;
            Long size = driveFileItem.size;
            // A null size is shown as the formatted value of 0 bytes rather than being left blank.
            String string = textView.getContext().getString(R.string.file_info_2, UiHelpers.formatFileSize(size == null ? 0L : size.longValue()), UiHelpers.formatIsoDate(driveFileItem.modifiedTime));
            fileDocumentItemBinding.timeAndSize.setText(string);
        }
        // The trailing codes tell the listener which view was tapped: 0 for the whole row and 1
        // for the checkbox. The long-click listener gets its own code, 1.
        fileDocumentItemBinding.getRoot().setOnClickListener(new FileItemClickListener(googleDriveAdapter, driveFileItem, 0));
        fileDocumentItemBinding.getRoot().setOnLongClickListener(new ItemLongClickListener(googleDriveAdapter, driveFileItem, 1));
        fileDocumentItemBinding.checkBox.setOnClickListener(new FileItemClickListener(googleDriveAdapter, driveFileItem, 1));
    }
}
