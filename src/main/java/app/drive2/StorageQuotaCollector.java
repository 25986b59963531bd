/*
 * Turns each Drive About response into a used-over-limit text and publishes it through the view
 * model's mutableFolderName field.
 */
package app.drive2;

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel;
import com.google.api.services.drive.model.About;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.ui3.UiHelpers;

public final class StorageQuotaCollector implements FlowCollector {
    public final GoogleDriveViewModel viewModel;

  public StorageQuotaCollector(GoogleDriveViewModel googleDriveViewModel) {
        this.viewModel = googleDriveViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        About about = (About) value;
        // getStorageQuota() is dereferenced without a check, so an About with no quota would
        // throw.
        Long usage = about.getStorageQuota().getUsage();
        // Missing usage counts as 0 bytes.
        long usedBytes = usage != null ? usage.longValue() : 0L;
        Long limit = about.getStorageQuota().getLimit();
        long limitBytes = limit != null ? limit.longValue() : 0L;
        String formatFileSize = UiHelpers.formatFileSize(usedBytes);
        // A missing or zero limit means unlimited storage
        String limitText = "∞";
        // For example, a limit of 0 yields the formatted usage followed by " / ∞". Any positive
        // limit is formatted the same way as the usage.
        if (limitBytes > 0) {
            limitText = UiHelpers.formatFileSize(limitBytes);
        }
        String quotaText = formatFileSize + " / " + limitText;
        this.viewModel.mutableFolderName.setValue(quotaText);
        return Unit.INSTANCE;
    }
}
