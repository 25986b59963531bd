/*
 * Navigation directions from the file detail screen to the recovering screen. The constructor
 * stores a non-null FileType and a status_type of "1" in an argument map, and getArguments copies
 * both into a Bundle for the action that getActionId names. equals, hashCode and toString use the
 * same two arguments plus the action id, so two instances built from equal FileTypes compare
 * equal.
 */
package app.detail;

import android.os.Bundle;
import android.os.Parcelable;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionYourFileDetailFragmentToFileRecoveringFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionYourFileDetailFragmentToFileRecoveringFragment(FileType fileType) {
        // Null is rejected at construction, so getArguments never receives a null fileType from
        // this path.
        if (fileType == null) {
            throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fileType", fileType);
        // status_type is not a parameter, so every instance carries the string "1".
        this.arguments.put("status_type", "1");
    }

    @Override
    public final int getActionId() {
        return R.id.action_yourFileDetailFragment_to_fileRecoveringFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fileType")) {
            FileType fileType = (FileType) this.arguments.get("fileType");
            // Parcelable is tried first. The null test also sends a null value here, since a
            // Bundle can hold a null Parcelable. The isAssignableFrom tests depend only on
            // FileType's declared type, so every instance takes the same branch.
            if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
                bundle.putParcelable("fileType", (Parcelable) Parcelable.class.cast(fileType));
            } else if (Serializable.class.isAssignableFrom(FileType.class)) {
                bundle.putSerializable("fileType", (Serializable) Serializable.class.cast(fileType));
            } else {
                // Reached only when FileType implements neither interface, and it fails when the
                // arguments are built, not at construction.
                throw new UnsupportedOperationException(FileType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("status_type")) {
            bundle.putString("status_type", (String) this.arguments.get("status_type"));
        }
        return bundle;
    }

    public final FileType getFileType() {
        return (FileType) this.arguments.get("fileType");
    }

    public final String getStatusType() {
        return (String) this.arguments.get("status_type");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionYourFileDetailFragmentToFileRecoveringFragment.class != obj.getClass()) {
            return false;
        }
        ActionYourFileDetailFragmentToFileRecoveringFragment actionYourFileDetailFragmentToFileRecoveringFragment = (ActionYourFileDetailFragmentToFileRecoveringFragment) obj;
        // Key presence is compared before values, so an absent key and a key mapped to null are
        // not equal.
        if (this.arguments.containsKey("fileType") != actionYourFileDetailFragmentToFileRecoveringFragment.arguments.containsKey("fileType")) {
            return false;
        }
        if ((getFileType() != null ? getFileType().equals(actionYourFileDetailFragmentToFileRecoveringFragment.getFileType()) : actionYourFileDetailFragmentToFileRecoveringFragment.getFileType() == null) && this.arguments.containsKey("status_type") == actionYourFileDetailFragmentToFileRecoveringFragment.arguments.containsKey("status_type")) {
            return getStatusType() != null ? getStatusType().equals(actionYourFileDetailFragmentToFileRecoveringFragment.getStatusType()) : actionYourFileDetailFragmentToFileRecoveringFragment.getStatusType() == null;
        }
        return false;
    }

    public final int hashCode() {
        // Example: with a null fileType and a statusType whose hash is h, the result is ((0 + 31)
        // * 31 + h) * 31 + action id, which is (961 + h) * 31 + action id.
        return ((((getFileType() != null ? getFileType().hashCode() : 0) + 31) * 31) + (getStatusType() != null ? getStatusType().hashCode() : 0)) * 31 + R.id.action_yourFileDetailFragment_to_fileRecoveringFragment;
    }

    public final String toString() {
        return "ActionYourFileDetailFragmentToFileRecoveringFragment(actionId=" + R.id.action_yourFileDetailFragment_to_fileRecoveringFragment + "){fileType=" + getFileType() + ", statusType=" + getStatusType() + "}";
    }
}
