package app.ssl;

import app.core.di.AdsHelper;

public final class TypedValue2 {

    public final String value;
    public final int type;

    /**
     * value must be non-null and type positive, each checked before its field is set.
     */
    public TypedValue2(final String value, final int type) {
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
