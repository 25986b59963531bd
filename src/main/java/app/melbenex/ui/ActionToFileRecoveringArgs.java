/*
 * Navigation direction to the file-recovering screen that carries a required file type and an
 * optional status string. The constructor stores both in a map, getArguments copies them into a
 * Bundle under the same keys, and getActionId supplies the navigation action. equals, hashCode and
 * toString all read the map through the two getters.
 */
package app.melbenex.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToFileRecoveringArgs implements NavDirections {

    /**
     * Holds the keys "fileType" and "status_type"; the getters, getArguments and equals use the
     * same strings, so a renamed key has to change in all of them.
     */
    @NonNull
    public final HashMap arguments = new HashMap();

    public ActionToFileRecoveringArgs(@NonNull FileType fileType, String statusType) {
        // A null file type is rejected here, so objects built by this constructor always hold a
        // non-null fileType; statusType may be null and is stored as is.
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fileType", fileType);
        this.arguments.put("status_type", statusType);
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fileType")) {
            FileType fileType = (FileType) this.arguments.get("fileType");
            // FileType has values() and ordinal(), so it is an enum and therefore Serializable:
            // unless it is also Parcelable, the value goes in with putSerializable, and the
            // exception branch is reached only for a type that is neither.
            if (!Parcelable.class.isAssignableFrom(FileType.class) && fileType != null) {
                if (!Serializable.class.isAssignableFrom(FileType.class)) {
                    throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("fileType", (Serializable) Serializable.class.cast(fileType));
            } else {
                bundle.putParcelable("fileType", (Parcelable) Parcelable.class.cast(fileType));
            }
        }
        if (this.arguments.containsKey("status_type")) {
            // A null status string is put into the bundle as a null string, so the key is present
            // even when there is no value.
            bundle.putString("status_type", (String) this.arguments.get("status_type"));
        }
        return bundle;
    }

    @NonNull
    public final FileType getFileType() {
        return (FileType) this.arguments.get("fileType");
    }

    public final String getStatusType() {
        return (String) this.arguments.get("status_type");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionToFileRecoveringArgs.class == object.getClass()) {
            ActionToFileRecoveringArgs actionToFileRecoveringArgs = (ActionToFileRecoveringArgs) object;
            if (this.arguments.containsKey("fileType") != actionToFileRecoveringArgs.arguments.containsKey("fileType")) {
                return false;
            }
            if (this.getFileType() != null ? !this.getFileType().equals(actionToFileRecoveringArgs.getFileType()) : actionToFileRecoveringArgs.getFileType() != null) {
                return false;
            }
            if (this.arguments.containsKey("status_type") != actionToFileRecoveringArgs.arguments.containsKey("status_type")) {
                return false;
            }
            return this.getStatusType() != null ? this.getStatusType().equals(actionToFileRecoveringArgs.getStatusType()) : actionToFileRecoveringArgs.getStatusType() == null;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines file type, status and action id with multiplier 31, using 0 for a null field;
        // with both fields null the result is ((0 + 31) * 31 + 0) * 31 + actionId = 29791 +
        // actionId.
        return (((this.getFileType() != null ? this.getFileType().hashCode() : 0) + 31) * 31 + (this.getStatusType() != null ? this.getStatusType().hashCode() : 0)) * 31 + this.getActionId();
    }

    @Override
    public final int getActionId() {
        // This is the fixed navigation action for these arguments; it also feeds hashCode and
        // toString.
        return R.id.action_melbeNex_to_fileRecoveringFragment;
    }

    @Override
    public String toString() {
        return "ActionMelbeNexToFileRecoveringFragment(actionId=" + this.getActionId() + "){fileType=" + this.getFileType() + ", statusType=" + this.getStatusType() + "}";
    }
}
