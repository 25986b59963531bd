/*
 * Typed navigation arguments for the file detail screen. fromBundle reads filePath, fileType and
 * timeSaved from a Bundle into a map and throws IllegalArgumentException if any is missing or
 * either string is null. The getters read the values back, and equals, hashCode and toString work
 * from the same three values.
 */
package app.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class YourFileDetailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static YourFileDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        YourFileDetailFragmentArgs yourFileDetailFragmentArgs = new YourFileDetailFragmentArgs();
        // The class loader is set before any read so the Bundle's contents unparcel with this
        // app's classes.
        bundle.setClassLoader(YourFileDetailFragmentArgs.class.getClassLoader());
        // Checks nest in the order filePath, fileType, timeSaved, so only the first missing or
        // null argument is reported. For example, a Bundle holding only filePath fails naming
        // fileType.
        if (bundle.containsKey("filePath")) {
            String string = bundle.getString("filePath");
            if (string != null) {
                yourFileDetailFragmentArgs.arguments.put("filePath", string);
                if (bundle.containsKey("fileType")) {
                    String string2 = bundle.getString("fileType");
                    if (string2 != null) {
                        yourFileDetailFragmentArgs.arguments.put("fileType", string2);
                        if (bundle.containsKey("timeSaved")) {
                            // Only presence is checked, since a long cannot be null. A value
                            // stored under this key with another type reads as 0.
                            yourFileDetailFragmentArgs.arguments.put("timeSaved", Long.valueOf(bundle.getLong("timeSaved")));
                            return yourFileDetailFragmentArgs;
                        }
                        throw new IllegalArgumentException("Required argument \"timeSaved\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"fileType\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue");
    }

    public final String getFilePath() {
        return (String) this.arguments.get("filePath");
    }

    public final String getFileType() {
        return (String) this.arguments.get("fileType");
    }

    public final long getTimeSaved() {
        // An instance made with the implicit constructor instead of fromBundle has no timeSaved,
        // so this unboxing throws NullPointerException.
        return (Long) this.arguments.get("timeSaved");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && YourFileDetailFragmentArgs.class == obj.getClass()) {
            YourFileDetailFragmentArgs yourFileDetailFragmentArgs = (YourFileDetailFragmentArgs) obj;
            if (this.arguments.containsKey("filePath") != yourFileDetailFragmentArgs.arguments.containsKey("filePath")) {
                return false;
            }
            if ((getFilePath() != null ? getFilePath().equals(yourFileDetailFragmentArgs.getFilePath()) : yourFileDetailFragmentArgs.getFilePath() == null) && this.arguments.containsKey("fileType") == yourFileDetailFragmentArgs.arguments.containsKey("fileType")) {
                // Equal paths, types and times make two instances equal, with timeSaved compared
                // as a primitive after its presence check.
                return (getFileType() != null ? getFileType().equals(yourFileDetailFragmentArgs.getFileType()) : yourFileDetailFragmentArgs.getFileType() == null) && this.arguments.containsKey("timeSaved") == yourFileDetailFragmentArgs.arguments.containsKey("timeSaved") && getTimeSaved() == yourFileDetailFragmentArgs.getTimeSaved();
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // The long folds to an int by xoring its high and low halves. For example, with null
        // strings and timeSaved 5 the result is ((0 + 31) * 31 + 0) * 31 + 5 = 29796.
        return (((((getFilePath() != null ? getFilePath().hashCode() : 0) + 31) * 31) + (getFileType() != null ? getFileType().hashCode() : 0)) * 31) + ((int) (getTimeSaved() ^ (getTimeSaved() >>> 32)));
    }

    public final String toString() {
        return "YourFileDetailFragmentArgs{filePath=" + getFilePath() + ", fileType=" + getFileType() + ", timeSaved=" + getTimeSaved() + "}";
    }
}
