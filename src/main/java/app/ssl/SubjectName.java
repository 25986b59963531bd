/*
 * Holds a subject name string and an integer type code. Both are passed to AdsHelper checks before
 * being stored, and toString returns the bare value.
 */
package app.ssl;

import app.core.di.AdsHelper;

public final class SubjectName {

    public final String value;
    public final int type;

    public SubjectName(final String value, final int type) {
        AdsHelper.requireNonNullMessage(value, "Value");
        this.value = value;
        AdsHelper.requirePositive(type, "Type");
        this.type = type;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
