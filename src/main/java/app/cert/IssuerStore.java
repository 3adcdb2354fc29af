/*
 * Keeps CA certificates grouped by subject name and, given a certificate, returns a CA whose
 * subject equals that certificate's issuer and whose public key verifies its signature. The
 * constructor builds the index once, and lookups only read it. Equality and hashing depend only on
 * that index, so two stores holding the same certificates under the same subjects compare equal.
 */
package app.cert;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * {@link TrustRootIndex} that indexes CA {@link X509Certificate}s by subject
 * and finds the one that signed a given certificate.
 */
public final class IssuerStore implements TrustRootIndex{

    /**
     * Several CAs can share one subject, so each subject maps to a set. Insertion order of the map
     * and of each set follows the constructor argument order, and lookups try candidates in that
     * order.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByPrincipal;

    public IssuerStore(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Creates the set the first time a subject appears. A certificate passed twice is kept
            // once because the set ignores equal elements.
            Set set = linkedHashMap.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
        this.issuersByPrincipal = linkedHashMap;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(final X509Certificate certificate) {
        // Only CAs named as the issuer are candidates. If no subject matches, the method returns
        // null without checking any signature.
        final Set<X509Certificate> set = issuersByPrincipal.get(certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        // Returns the first candidate whose key verifies the signature. Any verification exception
        // moves on to the next candidate, and if none verifies the result is null.
        for (X509Certificate next : set) {
            try {
                certificate.verify(next.getPublicKey());
                return next;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || ((o instanceof IssuerStore)
                && Intrinsics.areEqual(((IssuerStore) o).issuersByPrincipal, this.issuersByPrincipal));
    }

    @Override
    public int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
