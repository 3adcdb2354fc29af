/*
 * Checks rules the DAOs keep beyond plain storage. A second insert of a stored package is ignored
 * while update rewrites it. Application levels convert to their names and back. CVD database types
 * convert to stored names, and an unknown type is rejected.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.database.dao.AppDao;
import app.database.entity.AppInfo;

import ch.sollero.pobya.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

    @Test
    public void insertIgnoresAStoredPackageAndUpdateRewritesIt() {
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The database instance is shared with the other tests, so its tables are emptied first.
        db.clearAllTables();
        AppDao dao = db.appDao();
        dao.insert(DatabaseJobsTest.app("a.b", 1));

        AppInfo again = DatabaseJobsTest.app("a.b", 4);
        // -1 is the row id an ignored insert returns, and the stored level stays 1 until the
        // update below.
        assertEquals(-1L, dao.insert(again));
        assertEquals(1, dao.get("a.b").applicationState);

        dao.update(again);
        assertEquals(4, dao.get("a.b").applicationState);
    }

    @Test
    public void levelNamesMapBothWaysAndAnUnknownNameThrows() {
        String[] names = {"NORMAL", "MEDIUM", "DANGEROUS", "MALWARE", "SUSPICIOUS", "TRUSTED"};
        AppDao dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).appDao();
        for (int level = 1; level <= 6; level++) {
            assertEquals(names[level - 1], AppDao.levelToString(dao, level));
            assertEquals(level, AppDao.stringToLevel(names[level - 1]));
        }
        // EnumNames.nameOf returns an unknown level as its digits, but the reverse lookup throws
        // on a name it does not know.
        assertThrows(IllegalArgumentException.class, () -> AppDao.stringToLevel("HARMLESS"));
    }

    @Test
    public void dbTypesAreStoredByName() {
        assertEquals("MAIN", CvdVersionDao.toDbTypeString(1));
        assertEquals("DAILY", CvdVersionDao.toDbTypeString(2));
        assertEquals("BYTECODE", CvdVersionDao.toDbTypeString(3));
        // Type 4 is outside 1..3 and throws here, whereas DbType.dbTypeName would return "4".
        assertThrows(IllegalArgumentException.class, () -> CvdVersionDao.toDbTypeString(4));
    }
}
