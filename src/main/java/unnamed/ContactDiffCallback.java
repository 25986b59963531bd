package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.items.FileItem;
import app.items.HeaderItem;
import app.items.SelectAllItem;
import app.storage.entity.NotificationEntity;

/**
 * The item callbacks of the app's list adapters, picked by kind. Kind 0 matches stored
 * notifications by id, kind 6 picker apps by package name and kind 8 your-files rows by path or
 * title (a check-box change is handed on as a payload); every other kind treats equal items
 * as the same item. Contents are compared with equals. T is the adapter's item type; a field
 * without an expected type needs it written out, e.g. ContactDiffCallback<NotificationEntity>(0).
 */
public final class ContactDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int kind;

    public ContactDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        switch (kind) {
            case 0:
                return ((NotificationEntity) oldItem).getId() == ((NotificationEntity) newItem).getId();
            case 6:
                return ((NotificationApp) oldItem).getPackageName().equals(((NotificationApp) newItem).getPackageName());
            case 8:
                return sameYourFilesRow(oldItem, newItem);
            default:
                return oldItem.equals(newItem);
        }
    }

    /** Your-files rows: a file by path, a header by title, the select-all row always. */
    private static boolean sameYourFilesRow(Object oldItem, Object newItem) {
        if (oldItem instanceof FileItem && newItem instanceof FileItem) {
            return ((FileItem) oldItem).getFile().getFilePath().equals(((FileItem) newItem).getFile().getFilePath());
        }
        if (oldItem instanceof HeaderItem && newItem instanceof HeaderItem) {
            return ((HeaderItem) oldItem).getHeader().getTitle().equals(((HeaderItem) newItem).getHeader().getTitle());
        }
        return oldItem instanceof SelectAllItem && newItem instanceof SelectAllItem;
    }

    /**
     * Kind 8 hands a changed check box to the adapter as the new Boolean, so only the box is
     * rebound.
     */
    @Nullable
    @Override
    public Object getChangePayload(@NonNull T oldItem, @NonNull T newItem) {
        if (kind == 8) {
            if (newItem instanceof FileItem) return ((FileItem) newItem).isSelected();
            if (newItem instanceof HeaderItem) return ((HeaderItem) newItem).getHeader().isSelected();
            if (newItem instanceof SelectAllItem) return ((SelectAllItem) newItem).isSelected();
        }
        return null;
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
