/*
 * Reads the navigation argument typeSelectAll from a Bundle into a map and exposes it as a boolean
 * under several accessor names, with value-based equals, hashCode and toString. fromBundle fills
 * the map, and every accessor unboxes the stored Boolean, so on an instance that never went
 * through fromBundle they would throw NullPointerException.
 */
package app.contacts.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class ContactsFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    @NonNull
    public static ContactsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ContactsFragmentArgs contactsFragmentArgs = new ContactsFragmentArgs();
        bundle.setClassLoader(ContactsFragmentArgs.class.getClassLoader());
        // A missing key is an error rather than defaulting to false, because the argument declares
        // no default value.
        if (bundle.containsKey("typeSelectAll")) {
            contactsFragmentArgs.arguments.put("typeSelectAll", Boolean.valueOf(bundle.getBoolean("typeSelectAll")));
            return contactsFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"typeSelectAll\" is missing and does not have an android:defaultValue");
    }

    public final boolean a() {
        return ((Boolean) this.arguments.get("typeSelectAll")).booleanValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContactsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ContactsFragmentArgs contactsFragmentArgs = (ContactsFragmentArgs) obj;
        // Equal only when both maps agree on whether they hold the key and the two flags match.
        if (this.arguments.containsKey("typeSelectAll") != contactsFragmentArgs.arguments.containsKey("typeSelectAll") || a() != contactsFragmentArgs.a()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Yields 32 for true and 31 for false, in line with equals, which compares only this flag.
        return (a() ? 1 : 0) + 31;
    }

    public final String toString() {
        return "ContactsFragmentArgs{typeSelectAll=" + a() + "}";
    }

    /** typeSelectAll, the name the Kotlin screen reads. */
    public final boolean getTypeSelectAll() {
        return a();
    }

    /** typeSelectAll, as the sort menu asks for it: group the list in backup mode. */
    public final boolean currentOption() {
        return a();
    }
}
