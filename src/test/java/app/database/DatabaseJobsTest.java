/*
 * Checks, under Robolectric, that the database opens with the expected schema and that each DAO or
 * repository stores and reads back its rows: apps, permissions with their cross refs, hash and ndb
 * signatures, CVD versions, malware rows and certificates. All tests share the one AppDatabase
 * instance, so setUp empties every table first. The static app helper builds a minimal AppInfo,
 * and DatabaseRulesTest uses it too.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.CvdVersionRepository;
import app.dao.HashSignatureRepository;
import app.dao.NdbSignatureRepository;
import app.database.dao.AppDao;
import app.database.dao.DeleteUpdateAdapter;
import app.database.dao.ObjectHolder;
import app.database.dao.PermissionDao;
import app.database.entity.AppInfo;
import app.database.entity.AppPermissionRef;
import app.database.entity.Malware;
import app.database.entity.MalwareCert;
import app.database.entity.PermissionInfo;
import app.signature.CvdVersion;
import app.signature.HashSignature;
import app.signature.NdbSignature;

import ch.sollero.pobya.database.AppDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {
    private Application app;
    private AppDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = AppDatabase.getDatabase(app);
        // getDatabase hands back the instance that earlier tests already used, so without this
        // their rows would remain.
        db.clearAllTables();
    }

    /**
     * The name is built from the package, so "a.b" gives "Name a.b", and the read-back checks
     * compare against that.
     */
    static AppInfo app(String packageName, int level) {
        AppInfo info = new AppInfo();
        info.name = "Name " + packageName;
        info.packageName = packageName;
        info.icon = new byte[]{1, 2};
        info.applicationState = level;
        return info;
    }

    @Test
    public void databaseOpensWithTheSchemaAndIdentityHash() {
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        assertTrue(SchemaHelper.validateTables(sqlite).isValid);
        // Room keeps the identity hash in room_master_table under id 42, and it has to equal the
        // hash AppDatabase_Impl passes to RoomOpenHelper.
        try (Cursor cursor = sqlite.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("a2423f882e8743f42f4e528216c774a7", cursor.getString(0));
        }
    }

    @Test
    public void installedAppIsStoredAndReadBackWithItsLevel() {
        AppDao dao = db.appDao();
        // insert returns the new row id, so a value above 0 means a row was written.
        assertTrue(dao.insert(app("a.b", 3)) > 0);
        AppInfo stored = dao.get("a.b");
        assertEquals("Name a.b", stored.name);
        assertEquals(3, stored.applicationState);
        assertEquals(1, dao.getAll().size());
        // A package that is not stored gives null, not an exception.
        assertNull(dao.get("not.stored"));
    }

    @Test
    public void permissionsAndCrossRefsAreStoredAndRead() {
        PermissionDao dao = db.permissionDao();
        dao.insertPermissions(Arrays.asList(
                new PermissionInfo("g", "gp", "gl", "gd", "android.permission.CAMERA", "android", "camera", "take pictures", 1),
                new PermissionInfo("g", "gp", "gl", "gd", "android.permission.INTERNET", "android", "internet", "open sockets", 0)));
        // Only CAMERA is linked to a.b, so the join below should return one of the two stored
        // permissions.
        db.crossRefDao().insertCrossRef(new AppPermissionRef("a.b", "android.permission.CAMERA"));

        List<AppPermissionRef> refs = dao.getAllCrossRefs();
        assertEquals(1, refs.size());
        assertEquals("a.b", refs.get(0).packageName);
        List<PermissionInfo> permissions = dao.getPermissionsOf("a.b");
        assertEquals(1, permissions.size());
        // The label "camera" shows the join picked the CAMERA row rather than INTERNET.
        assertEquals("camera", permissions.get(0).label);
        // Variant 1 deletes a cross ref by its package and permission.
        new DeleteUpdateAdapter(db, 1).handle(refs.get(0));
        assertTrue(dao.getAllCrossRefs().isEmpty());
    }

    @Test
    public void signaturesAreStoredThroughTheProvider() {
        // Each repository is given its DAO through its provider before its static methods are
        // used.
        HashSignatureRepository.provider.provideHsbDao(app);
        // The lookup needs both hash and size to match, so only the "abc" row with size 10
        // qualifies.
        HashSignatureRepository.insertAll(Arrays.asList(new HashSignature("abc", 10L, "Eicar", 0), new HashSignature("def", -1L, "Other", 0)));
        HashSignature found = HashSignatureRepository.findByHashAndSize("abc", 10L);
        assertEquals(new HashSignature("abc", 10L, "Eicar", 0), found);

        NdbSignatureRepository.provider.provideNdbDao(app);
        NdbSignatureRepository.insertAll(Arrays.asList(new NdbSignature("Eicar", 0, "*", "aabb")));
        // The ndb row is read back with raw SQL, which also checks the malwareName column name.
        try (Cursor cursor = db.query("SELECT malwareName FROM ndb", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Eicar", cursor.getString(0));
        }

        CvdVersionRepository.provider.provideCvdVersionDao(app);
        CvdVersion daily = new CvdVersion(27000L, 2, 1700L, 5L, "md5", "sig", 1800L);
        // The version is written through the DAO but read through the repository, which works only
        // because both reach the same database.
        db.cvdVersionDao().insert(daily);
        assertEquals(daily, CvdVersionRepository.findByDbType(2));
        // Only a DAILY (2) row exists, so asking for MAIN (1) finds nothing.
        assertNull(CvdVersionRepository.findByDbType(1));
    }

    @Test
    public void malwareRowsAndCertsAreStoredAndRemovedRowsDeleted() {
        MalwareDao dao = db.malwareDao();
        // The third value is the row's version; -1 marks a removed row, and deleteRemoved drops
        // such rows.
        dao.insertAll(Arrays.asList(new Malware(1L, "bad.app", 3L), new Malware(2L, "gone.app", -1L)));
        dao.insertCerts(Arrays.asList(new MalwareCert(1L, "CERT1", 1L, 3L), new MalwareCert(2L, "CERT2", 2L, -1L)));
        assertEquals(2, dao.getAll().size());
        // The certificate strings are compared as an ordered list.
        assertEquals(Arrays.asList("CERT1", "CERT2"), new ObjectHolder(db).getMalwareCerts());

        dao.deleteRemoved();
        List<Malware> malware = dao.getAll();
        assertEquals(1, malware.size());
        assertEquals("bad.app", malware.get(0).packageName);
        // CERT2, also of version -1, is gone too, which leaves only CERT1.
        assertEquals(Arrays.asList("CERT1"), new ObjectHolder(db).getMalwareCerts());
    }
}
