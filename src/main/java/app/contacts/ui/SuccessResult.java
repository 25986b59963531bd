/*
 * Holds a value state made of a file and the stateLogin flag; equality, hashing and printing all
 * use both fields.
 */
package app.contacts.ui;

import app.text.StringBuilders;

import java.io.File;

public final class SuccessResult extends ContactsFileState {

    public final File file;
    public final boolean stateLogin;

    /**
     * file must be non-null, since equals and hashCode dereference it.
     */
    public SuccessResult(File file, boolean z) {
        this.file = file;
        this.stateLogin = z;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) o;
        if (this.file.equals(successResult.file) && this.stateLogin == successResult.stateLogin) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // For example, a file hashing to 7 with stateLogin true gives 7*31 + 1231 = 1448.
        return Boolean.hashCode(this.stateLogin) + (this.file.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(file=");
        sb.append(this.file);
        sb.append(", stateLogin=");
        return StringBuilders.appendWithSuffix(sb, this.stateLogin, ")");
    }
}
