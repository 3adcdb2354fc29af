/*
 * Turns the PackageManager's installed packages into AppInfo, PermissionInfo and AppPermissionRef
 * rows and rates each package. getInstalledApplications drives the walk: for each package it
 * builds an AppInfo, calls checkPackage, copies the flagReason that call left behind, and attaches
 * the rows from scan. checkPackage tries three malware lookups in order (package name, certificate
 * digest, then APK MD5 plus size) and only then falls back to permission levels, which it reads
 * through scan. flagReason is instance state shared by those calls, so one scanner must not rate
 * two packages at the same time.
 */
package app.fetch;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.dao.HashSignatureRepository;
import app.data.AppRepository;
import app.database.dao.ObjectHolder;
import app.database.entity.AppInfo;
import app.database.entity.AppPermissionRef;
import app.database.entity.Malware;
import app.database.entity.PermissionInfo;
import app.signature.HashSignature;

import ch.sollero.pobya.database.AppDatabase;

/**
 * Reads the installed packages and rates them. Status codes as stored in applicationState:
 * 1 NORMAL, 2 MEDIUM, 3 DANGEROUS, 4 MALWARE. Certificates are compared as the lowercase hex
 * SHA-256 of the signing certificate's bytes, the form MalwareCert.cert holds.
 */
public final class PermissionScanner {
    /**
     * Supplies the PackageManager and the Application whose database checkPackage opens.
     */
    public final Context context;
    public final boolean isSystemApp;
    /**
     * The malware name behind the last MALWARE rating of checkPackage, else null.
     */
    public String flagReason;

    public PermissionScanner(Context context, boolean isSystemApp) {
        this.context = context;
        this.isSystemApp = isSystemApp;
    }

    /**
     * An AppInfo for each installed package, with its permissions and its rating. Built on each
     * call (icons included), so the scanners built per list row do not pay for it.
     */
    public ArrayList<AppInfo> getInstalledApplications() {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            AppInfo app = new AppInfo();
            app.name = packageManager.getApplicationLabel(applicationInfo).toString();
            app.packageName = packageInfo.packageName;
            // On API 28 and later this value combines versionCode with versionCodeMajor.
            app.versionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
            app.icon = iconOf(packageManager.getApplicationIcon(applicationInfo));
            // The FLAG_SYSTEM bit becomes the 1 or 0 stored in isSystemApp.
            app.isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1L : 0L;
            app.enabled = applicationInfo.enabled;
            app.installedDate = packageInfo.firstInstallTime;
            app.updateDate = packageInfo.lastUpdateTime;
            // checkPackage must run before flagReason is read on the next line, because it resets
            // the field and sets it only on a MALWARE rating. A package rated 1 to 3 gets null.
            app.applicationState = checkPackage(packageInfo);
            app.flagReason = flagReason;
            app.permissions = scan(packageInfo);
            apps.add(app);
        }
        return apps;
    }

    /**
     * The (package, permission) pairs of every installed package's requested permissions.
     */
    public ArrayList<AppPermissionRef> crossRefs() {
        ArrayList<AppPermissionRef> refs = new ArrayList<>();
        // A package whose requestedPermissions is null adds no pair. Each requested name adds one
        // pair, whether or not the PackageManager knows the permission.
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    refs.add(new AppPermissionRef(packageInfo.packageName, permission));
                }
            }
        }
        return refs;
    }

    /**
     * The package's requested permissions, in their order. A permission the PackageManager does
     * not know keeps its name as label and empty texts.
     */
    public ArrayList<PermissionInfo> scan(PackageInfo packageInfo) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<PermissionInfo> permissions = new ArrayList<>();
        // An empty list leaves checkPackage's permission loop with status 1 (NORMAL).
        if (packageInfo.requestedPermissions == null) {
            return permissions;
        }
        for (String permission : packageInfo.requestedPermissions) {
            // A protection level of 0 is PROTECTION_NORMAL, so an unknown permission never counts
            // as dangerous in checkPackage.
            PermissionInfo row = new PermissionInfo("", "", "", "", permission, "", permission, "", 0);
            try {
                android.content.pm.PermissionInfo info = packageManager.getPermissionInfo(permission, 0);
                row.packageName = textOf(info.packageName);
                row.label = info.loadLabel(packageManager).toString();
                row.description = textOf(info.loadDescription(packageManager));
                row.protectionLevel = info.protectionLevel;
                // The group name is assigned before its lookup. If the group is unknown, the row
                // keeps that name with empty group texts, along with the permission fields already
                // filled above.
                if (info.group != null) {
                    row.group = info.group;
                    PermissionGroupInfo groupInfo = packageManager.getPermissionGroupInfo(info.group, 0);
                    row.groupPackage = textOf(groupInfo.packageName);
                    row.groupLabel = groupInfo.loadLabel(packageManager).toString();
                    row.groupDescription = textOf(groupInfo.loadDescription(packageManager));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown permission or group: the fallbacks stay.
            }
            // A row is added even when a lookup fails, so list index i keeps matching
            // requestedPermissions[i] and requestedPermissionsFlags[i].
            permissions.add(row);
        }
        return permissions;
    }

    /**
     * 4 (MALWARE) when the package name is in Malware, a signing certificate in MalwareCert or the
     * APK's (MD5, size) in hsb; else 3 (DANGEROUS) when a dangerous permission is granted,
     * 2 (MEDIUM) when one is requested, 1 (NORMAL) otherwise.
     */
    public int checkPackage(PackageInfo packageInfo) {
        // Cleared first so that a reason from the previously checked package does not carry over
        // to this one.
        flagReason = null;
        Application application = (Application) context.getApplicationContext();
        // init runs on every call, so the lateinit malwareDao is set even if nothing else has
        // initialised the repository. Each call reassigns both of its fields.
        AppRepository.INSTANCE.init(application);
        for (Malware malware : AppRepository.INSTANCE.getMalwareDao().getAll()) {
            if (packageInfo.packageName.equals(malware.packageName)) {
                flagReason = malware.packageName;
                return 4;
            }
        }
        // contains matches only an element equal to the digest string, that is, the lowercase hex
        // SHA-256 that hexDigest produces.
        ArrayList certs = new ObjectHolder(AppDatabase.getDatabase(application)).getMalwareCerts();
        for (Signature signature : signaturesOf(packageInfo.packageName)) {
            if (certs.contains(hexDigest("SHA-256", signature.toByteArray()))) {
                flagReason = packageInfo.packageName;
                return 4;
            }
        }
        // apk is null when applicationInfo or sourceDir is missing. In that case, or when the path
        // is not a regular file, the hash lookup is skipped.
        File apk = packageInfo.applicationInfo != null && packageInfo.applicationInfo.sourceDir != null
                ? new File(packageInfo.applicationInfo.sourceDir) : null;
        if (apk != null && apk.isFile()) {
            HashSignatureRepository.provider.provideHsbDao(application);
            // An hsb row matches only when both the MD5 and the byte length are equal. That row's
            // malwareName becomes the reason.
            HashSignature hsb = HashSignatureRepository.findByHashAndSize(md5Of(apk), apk.length());
            if (hsb != null) {
                flagReason = hsb.malwareName;
                return 4;
            }
        }
        int status = 1;
        ArrayList<PermissionInfo> permissions = scan(packageInfo);
        for (int i = 0; i < permissions.size(); i++) {
            // Only the base protection bits are compared. For example, with [INTERNET normal,
            // CAMERA dangerous and not granted, LOCATION dangerous and granted], status becomes 2
            // at CAMERA and the method returns 3 at LOCATION.
            if ((permissions.get(i).protectionLevel & android.content.pm.PermissionInfo.PROTECTION_MASK_BASE) == android.content.pm.PermissionInfo.PROTECTION_DANGEROUS) {
                // Missing flags count as not granted, so such a package can reach 2 but never 3.
                int flags = packageInfo.requestedPermissionsFlags != null ? packageInfo.requestedPermissionsFlags[i] : 0;
                if ((flags & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    return 3;
                }
                status = 2;
            }
        }
        return status;
    }

    private Signature[] signaturesOf(String packageName) {
        try {
            // A second lookup is needed because the PackageInfo from getInstalledApplications was
            // loaded with GET_PERMISSIONS only. A null result or an unknown package gives an empty
            // array, so the certificate check finds nothing.
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            return signatures != null ? signatures : new Signature[0];
        } catch (PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }

    private static String md5Of(File file) {
        try {
            // The whole APK is read into memory. A read failure escapes as IllegalStateException
            // from checkPackage, and so from getInstalledApplications too.
            return hexDigest("MD5", Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hexDigest(String algorithm, byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
            // BigInteger(1, …) keeps the value positive, and the width pads leading zeros. MD5's
            // 16 bytes give "%032x", so a digest starting with byte 0x0a keeps its "0a".
            return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String textOf(CharSequence text) {
        return text != null ? text.toString() : "";
    }

    /**
     * The icon as PNG bytes; never null, since the list rows decode it.
     */
    private static byte[] iconOf(Drawable drawable) {
        // A drawable without an intrinsic size reports -1. Math.max turns that into a 1×1 bitmap,
        // because createBitmap rejects sizes that are not positive.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
