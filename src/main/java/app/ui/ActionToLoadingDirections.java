/*
 * Navigation action to the loading destination, carrying a file type and a backup flag as
 * destination arguments. The constructor fills a string-keyed map; getArguments copies that map
 * into a Bundle, and the typed getters, equals, hashCode and toString all read the same map. The
 * action id comes from the generated resource R.id.action_to_loading.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToLoadingDirections implements NavDirections {
    /**
     * Raw, public map keyed by "fileType" and "backup". getBackup unboxes its value, so it relies
     * on the "backup" entry staying present.
     */
    public final HashMap arguments;

    public ActionToLoadingDirections(@NonNull FileType fileType) {
        this.arguments = new HashMap();
        // A null file type is rejected here, so on any instance built through this constructor the
        // "fileType" entry is non-null.
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("fileType", fileType);
            // Only a FALSE backup flag is ever stored; no code in this class sets it to true.
            this.arguments.put("backup", Boolean.FALSE);
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_to_loading;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("fileType")) {
            FileType fileType = (FileType) this.arguments.get("fileType");
            // The check is on the FileType class, not the value. A null value also takes the
            // Parcelable path, where a null cast succeeds. FileType has values() and ordinal(), so
            // it is an enum. An enum is Serializable, so in practice it lands in the
            // putSerializable branch below.
            if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
                __result.putParcelable("fileType", (Parcelable)Parcelable.class.cast(fileType));
            } else {
                if (!Serializable.class.isAssignableFrom(FileType.class)) {
                    throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("fileType", (Serializable)Serializable.class.cast(fileType));
            }
        }

        if (this.arguments.containsKey("backup")) {
            // Unboxing; a null value here would throw NullPointerException.
            boolean backup = (Boolean)this.arguments.get("backup");
            __result.putBoolean("backup", backup);
        }

        return __result;
    }

    @NonNull
    public FileType getFileType() {
        return (FileType)this.arguments.get("fileType");
    }

    public boolean getBackup() {
        return (Boolean)this.arguments.get("backup");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && ActionToLoadingDirections.class == object.getClass()) {
                ActionToLoadingDirections that = (ActionToLoadingDirections)object;
                // Two directions are equal only if they hold the same keys, an equal file type
                // (both may be null) and the same backup flag.
                if (this.arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
                    return false;
                } else {
                    if (this.getFileType() != null) {
                        if (!this.getFileType().equals(that.getFileType())) {
                            return false;
                        }
                    } else if (that.getFileType() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("backup") != that.arguments.containsKey("backup")) {
                        return false;
                    } else {
                        return this.getBackup() == that.getBackup();
                    }
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The fold is 31*(31*(31 + fileTypeHash) + backupBit) + actionId. For a hash of 7 with
        // backup false, that is 31*(31*38 + 0) + actionId = 36518 + actionId.
        result = 31 * result + (this.getFileType() != null ? this.getFileType().hashCode() : 0);
        result = 31 * result + (this.getBackup() ? 1 : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionToLoading(actionId=" + this.getActionId() + "){fileType=" + this.getFileType() + ", backup=" + this.getBackup() + "}";
    }
}
