/*
 * Value record for one signature-database version: number, type code, build time, signature count,
 * MD5 text, digital signature and update date, all final. equals compares every field, using
 * null-aware comparison for the two strings. hashCode combines the same fields with the
 * multiply-by-31 scheme. toString shows the type through DbType instead of as a raw number.
 */
package app.signature;

import app.enums.EnumHashes;

import kotlin.jvm.internal.Intrinsics;

/**
 * Version record of a CVD signature database.
 */
public final class CvdVersion {
    // Database version number
    public final long version;

    public final String digitalSignature;

    public final long updateDate;

    // Database type: 1 = MAIN, 2 = DAILY, 3 = BYTECODE
    public final int dbType;

    public final String hashMd5;

    public final long nbrSignatures;

    // Build timestamp
    public final long buildTime;

    /**
     * The argument order differs from the field declaration order: version, type, build time,
     * count, hash, signature, update date.
     */
    public CvdVersion(long version, int dbType, long buildTime, long nbrSignatures, String hashMd5, String digitalSignature, long updateDate) {
        super();
        this.version = version;
        this.dbType = dbType;
        this.buildTime = buildTime;
        this.nbrSignatures = nbrSignatures;
        this.hashMd5 = hashMd5;
        this.digitalSignature = digitalSignature;
        this.updateDate = updateDate;
    }

    /**
     * The same object returns true at once. Null or another type returns false. Otherwise fields
     * are checked in order and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CvdVersion) {
                long otherValue = ((CvdVersion)other).version;
                if (this.version != otherValue) {
                    return false;
                }

                // The int type is widened to long only so otherValue can be reused; the comparison
                // result is unchanged.
                otherValue = ((CvdVersion)other).dbType;
                if (otherValue != this.dbType) {
                    return false;
                }

                otherValue = ((CvdVersion)other).buildTime;
                if (this.buildTime != otherValue) {
                    return false;
                }

                otherValue = ((CvdVersion)other).nbrSignatures;
                if (this.nbrSignatures != otherValue) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.hashMd5, ((CvdVersion)other).hashMd5)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.digitalSignature, ((CvdVersion)other).digitalSignature)) {
                    return false;
                }

                otherValue = ((CvdVersion)other).updateDate;
                if (this.updateDate != otherValue) {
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
        long value = this.version;

        // Folds the four numeric fields from left to right. For example, with version 1, type hash
        // h, build time 2 and count 3, the value is ((1*31 + h)*31 + 2)*31 + 3, since
        // Long.hashCode of a small non-negative long is the value itself.
        int result = ((Long.hashCode(value) * 31 + EnumHashes.hashOf(this.dbType)) * 31 + Long.hashCode(this.buildTime)) * 31 + Long.hashCode(this.nbrSignatures);

        String text = this.hashMd5;

        // The two strings and the update date are folded in the same way, so reordering these
        // steps changes every hash.
        result = result * 31 + text.hashCode();

        text = this.digitalSignature;

        result = result * 31 + text.hashCode();

        value = this.updateDate;

        return result * 31 + Long.hashCode(value);
    }

    @Override
    public String toString() {
        // DbType converts the code to text for display only; equality and hashing still use the
        // int.
        String converted = DbType.dbTypeName(dbType);

        return "CVDVersion(version=" + this.version + ", dbType=" + converted + ", buildTime=" + this.buildTime + ", nbrSignatures=" + this.nbrSignatures + ", hashMD5=" + this.hashMd5 + ", digitalSignature=" + this.digitalSignature + ", updateDate=" + this.updateDate + ")";
    }

}
