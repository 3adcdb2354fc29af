/*
 * Value object for a hash-signature row: hash text, file size, malware name and a level value,
 * plus a mutable row id. equals and hashCode use only the four constructor fields. Two entries
 * that differ only in row id therefore compare equal and hash alike.
 */
package app.signature;

import kotlin.jvm.internal.Intrinsics;

/**
 * HSB (hash signature) entry: a file hash and file size mapped to a malware name.
 */
public final class HashSignature {
    public final String hashString;

    public final long fileSize;

    // Row id, assigned after construction
    public int rowId;

    public final int funcLevelSpec;

    public final String malwareName;

    /**
     * The row id stays 0 until a caller sets it.
     */
    public HashSignature(String hashString, long fileSize, String malwareName, int funcLevelSpec) {
        super();
        this.hashString = hashString;
        this.fileSize = fileSize;
        this.malwareName = malwareName;
        this.funcLevelSpec = funcLevelSpec;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HashSignature) {
                if (!Intrinsics.areEqual(this.hashString, ((HashSignature)other).hashString)) {
                    return false;
                }

                long otherValue = ((HashSignature)other).fileSize;
                if (this.fileSize != otherValue) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.malwareName, ((HashSignature)other).malwareName)) {
                    return false;
                }

                // The int is widened to long for the comparison; no value changes.
                otherValue = ((HashSignature)other).funcLevelSpec;
                if (this.funcLevelSpec != otherValue) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines hash, size, name and level in that order with factor 31. For example, size 10
        // adds Long.hashCode(10) = 10 to 31 times the hash string's code.
        int result = 31 * this.hashString.hashCode() + Long.hashCode(this.fileSize);
        result = result * 31 + this.malwareName.hashCode();
        return result * 31 + Integer.hashCode(this.funcLevelSpec);
    }

    @Override
    public String toString() {
        return "HSB(hashString=" + this.hashString + ", fileSize=" + this.fileSize + ", malwareName=" + this.malwareName + ", funcLevelSpec=" + this.funcLevelSpec + ")";
    }

}
