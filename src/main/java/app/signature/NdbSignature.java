/*
 * Value object for an NDB signature row: malware name, target type code, offset text and hex
 * pattern, plus a mutable row id. equals and hashCode use the four constructor fields but not the
 * row id. A stored entry and an unsaved copy with the same contents therefore compare equal. The
 * three string fields are compared null-aware in equals.
 */
package app.signature;

import kotlin.jvm.internal.Intrinsics;

/**
 * NDB signature entry: malware name, target type, offset and hex pattern.
 */
public final class NdbSignature {
    public final String hexSignature;

    public final String malwareName;

    // Row id, assigned after construction
    public int rowId;

    public final String offset;

    public final int targetType;

    /**
     * The row id stays 0 until a caller sets it.
     */
    public NdbSignature(String malwareName, int targetType, String offset, String hexSignature) {
        super();
        this.malwareName = malwareName;
        this.targetType = targetType;
        this.offset = offset;
        this.hexSignature = hexSignature;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NdbSignature) {
                if (!Intrinsics.areEqual(this.malwareName, ((NdbSignature)other).malwareName)) {
                    return false;
                }

                // The int is widened to long for the comparison; no value changes.
                long otherValue = ((NdbSignature)other).targetType;
                if (this.targetType != otherValue) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.offset, ((NdbSignature)other).offset)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.hexSignature, ((NdbSignature)other).hexSignature)) {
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
        // Folds name, type, offset and pattern in that order, multiplying by 31 at each step. For
        // example, with type 2 the first step gives 31 * name hash + 2.
        int result = 31 * this.malwareName.hashCode() + Integer.hashCode(this.targetType);
        result = result * 31 + this.offset.hashCode();
        return result * 31 + this.hexSignature.hashCode();
    }

    @Override
    public String toString() {
        return "NDB(malwareName=" + this.malwareName + ", targetType=" + this.targetType + ", offset=" + this.offset + ", hexSignature=" + this.hexSignature + ")";
    }

}
