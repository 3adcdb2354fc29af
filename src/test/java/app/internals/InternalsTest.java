/*
 * Exercises four separate helpers directly: certificate issuer lookup, a bounded object pool, a
 * text view that takes its line height from a text appearance, and a file cache that names files
 * by URL and finds them by extension. Each test builds its own objects. Only the cache test
 * touches the shared application cache directory.
 */
package app.internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import app.cert.IssuerStore;
import app.database.SchemaHelper;
import app.pool.ObjectPool;
import app.widget.AutoLineHeightTextView;

import com.google.android.material.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import network.CacheDirectoryProvider;
import network.FileExtension;

@RunWith(RobolectricTestRunner.class)
public class InternalsTest {
    // Two CAs sharing the subject "CN=Test CA" (own EC keys) and a leaf signed by the second,
    // made once with openssl.
    private static final String CA1 = "MIIBHzCBxwIUWqdYYG/8wZ6DLYGHXopSH6RDQCEwCgYIKoZIzj0EAwIwEjEQMA4GA1UEAwwHVGVzdCBDQTAgFw0yNjEyMTYx"
            + "NzA1MjBaGA8yMTI2MTEyMjE3MDUyMFowEjEQMA4GA1UEAwwHVGVzdCBDQTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABDHa"
            + "cTbY2yLyG74r0UnMBt9lOiKqsaotHruVoS0r/41+nyA6U55Vv2vLC+/dJxflZIeyuU43RQZR7JIrZzhloq0wCgYIKoZIzj0E"
            + "AwIDRwAwRAIgRTopkv6lLLlCnsPRY+XUALmB8pKJTLLTsrJt4cjDxVECIEe/XZoIR7exfzzngoIOnXXtJcLPYRZy3ATIJd2r"
            + "HadC";
    private static final String CA2 = "MIIBHzCBxwIUR0fGjTr2+l1s8pqHWeCYU5A1t5swCgYIKoZIzj0EAwIwEjEQMA4GA1UEAwwHVGVzdCBDQTAgFw0yNjEyMTYx"
            + "NzA1MjBaGA8yMTI2MTEyMjE3MDUyMFowEjEQMA4GA1UEAwwHVGVzdCBDQTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABK5+"
            + "aCuP6jpl2SaULOVhzc8kzE/UOklOULCEAaKOweGN49EI/cW6B8hGnOxwTKojJcxhXvwi50h9CI2HbP5x/ycwCgYIKoZIzj0E"
            + "AwIDRwAwRAIgNhv8ufAxZ0KMZI9kr167mRBKCXCszBTqnjVHH6CyhPkCIAlSnUHvQDzettgCd4sqMNBer7IzbSPp9OlgWa1Z"
            + "Sdng";
    private static final String LEAF = "MIIBCjCBsQIBBzAKBggqhkjOPQQDAjASMRAwDgYDVQQDDAdUZXN0IENBMCAXDTI2MTIxNjE3MDUyMFoYDzIxMjYxMTIyMTcw"
            + "NTIwWjAPMQ0wCwYDVQQDDARsZWFmMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEMVKBNDNS7c69v2DLL8Sa0opg00z1mGGL"
            + "PQpeB0vdBZJvyKMFp9nsXXJ4wvvWj3zGW470vult2aBjIOxLTPq1nzAKBggqhkjOPQQDAgNIADBFAiBB0LWBCkYZarmVKOKp"
            + "MlvlyXu2+XjQOP2K7xihJInztQIhAJIJiJRxwcCTYpuKmyebHcPMPjbp4jN/lQNZX+G0MD4D";

    /**
     * Decodes a Base64 DER string and parses it with the standard X.509 certificate factory.
     */
    private static X509Certificate cert(String base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    @Test
    public void issuerStoreFindsTheCaWhoseKeySignedAmongCasOfOneSubject() throws Exception {
        X509Certificate ca1 = cert(CA1), ca2 = cert(CA2), leaf = cert(LEAF);
        // Both CAs share a subject, so matching by issuer name alone cannot decide; the store must
        // return the one whose key verifies the leaf's signature, here ca2.
        assertSame(ca2, new IssuerStore(ca1, ca2).findByIssuerAndSignature(leaf));
        // With only ca1 present the subject matches but the signature does not verify, so nothing
        // is returned.
        assertNull(new IssuerStore(ca1).findByIssuerAndSignature(leaf));
        // A store holding only the leaf yields no issuer for the leaf.
        assertNull(new IssuerStore(leaf).findByIssuerAndSignature(leaf));
    }

    @Test
    public void objectPoolIsLastInFirstOutAndChecksIdentity() {
        // Capacity 2. Trace: release(a) gives [a] and releaseUnique(b) gives [a, b]; the pool is
        // then full, so "c" is not kept and releaseUnique("d") reports false.
        ObjectPool<String> pool = new ObjectPool<>(2);
        // new String makes distinct objects, so identity and equality can differ below.
        String a = new String("a"), b = new String("b");
        pool.release(a);
        assertTrue(pool.releaseUnique(b));
        pool.release("c");
        assertFalse(pool.releaseUnique("d"));
        // Acquire is last in, first out: b, then a, then null once the pool is empty.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        pool.release(a);
        // An equal but distinct "a" is accepted while a is pooled, because the uniqueness check
        // compares identity, not equals.
        assertTrue(pool.releaseUnique(new String("a")));
        // This removes the newer "a" and leaves the original a pooled, so releasing a again
        // throws.
        pool.acquire();
        assertThrows(IllegalStateException.class, () -> pool.releaseUnique(a));
    }

    @Test
    public void textViewTakesItsLineHeightFromTheTextAppearance() {
        // The theme supplies a line height, so the view starts with a value taken from the theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.TestThemeWithLineHeight);
        AutoLineHeightTextView view = new AutoLineHeightTextView(context, null, 0);
        int before = view.getLineHeight();
        view.setTextAppearance(context, R.style.TestStyleWithoutLineHeight);
        // A text appearance without a line height leaves the current line height unchanged.
        assertEquals(before, view.getLineHeight());
        // A text appearance that declares a line height replaces the view's line height.
        view.setTextAppearance(context, R.style.TestStyleWithLineHeight);
        assertEquals(200, view.getLineHeight());
    }

    @Test
    public void cacheFilesAreNamedByUrlAndFoundByType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://example.com/anim.json";
        assertEquals("lottie_cache_httpsexamplecomanimjson.temp.json", SchemaHelper.buildCacheFileName(url, FileExtension.JSON, true));
        String atCap = "a".repeat(237);
        // 237 characters is the longest key kept as it is: 13 for the prefix plus 237 plus 5 for
        // .json gives 255.
        assertEquals("lottie_cache_" + atCap + ".json", SchemaHelper.buildCacheFileName(atCap, FileExtension.JSON, false));
        // One more character makes the key a 32-digit lowercase hex string instead.
        assertTrue(SchemaHelper.buildCacheFileName(atCap + "a", FileExtension.JSON, false).matches("lottie_cache_[0-9a-f]{32}\\.json"));

        File directory = new File(app.getCacheDir(), "lottie_network_cache");
        // A plain file is placed where the cache directory belongs; getCacheDirectory must still
        // return a directory at that path.
        assertTrue(directory.createNewFile());
        SchemaHelper cache = new SchemaHelper(0, new CacheDirectoryProvider(app));
        assertTrue(cache.getCacheDirectory().isDirectory());

        // The temp file holds the stream's three bytes under the .temp name for the ZIP extension.
        File temp = cache.writeTempCacheFile(url, new ByteArrayInputStream(new byte[] {1, 2, 3}), FileExtension.ZIP);
        assertEquals(new File(directory, "lottie_cache_httpsexamplecomanimjson.temp.zip"), temp);
        assertEquals(3, Files.readAllBytes(temp.toPath()).length);
        // While only the temp file exists, the lookup finds nothing.
        assertNull(cache.findCachedFile(url));
        File gzip = new File(directory, SchemaHelper.buildCacheFileName(url, FileExtension.GZIP, false));
        File zip = new File(directory, SchemaHelper.buildCacheFileName(url, FileExtension.ZIP, false));
        assertTrue(gzip.createNewFile() && zip.createNewFile());
        // With both a GZIP and a ZIP entry present for the URL, the ZIP file is returned.
        assertEquals(zip, cache.findCachedFile(url));
    }
}
