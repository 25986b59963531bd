/*
 * Holds an immutable protocol name with a major and minor version number, with value equality,
 * hashing and a name/major.minor string form. The protocol name is always HTTP, because the
 * constructor sets it regardless of subclass.
 */
package app.net.http;

import app.core.di.AdsHelper;

import java.io.Serializable;

public abstract class ProtocolVersion implements Serializable, Cloneable {
    private static final long serialVersionUID = 8950662842175091068L;
    public final int major;
    public final int minor;
    public final String protocol;

    public ProtocolVersion(int major, int minor) {
        this.protocol = "HTTP";
        // Each number goes through requireNonNegativeMessage, with its own label, before it is
        // stored.
        AdsHelper.requireNonNegativeMessage(major, "Protocol major version");
        this.major = major;
        AdsHelper.requireNonNegativeMessage(minor, "Protocol minor version");
        this.minor = minor;
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion protocolVersion = (ProtocolVersion) obj;
        // Matches any ProtocolVersion subclass, so an HttpVersion(1, 1) equals any other instance
        // with the same protocol and numbers.
        if (!this.protocol.equals(protocolVersion.protocol) || this.major != protocolVersion.major || this.minor != protocolVersion.minor) {
            z = false;
        }
        return z;
    }

    public final int hashCode() {
        // Scales major by 100000 before the XOR, so 1.0 and 0.1 hash apart: protocol hash XOR
        // 100000 against protocol hash XOR 1.
        return (((this.protocol.hashCode() ^ (this.major * 100000)) ^ this.minor));
    }

    public final String toString() {
        // Formats as protocol/major.minor, for example HTTP/1.1.
        return this.protocol + '/' + Integer.toString(this.major) + '.' + Integer.toString(this.minor);
    }
}
