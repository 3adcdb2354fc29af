package app.database;

import app.database.dao.InsertAdapter;
import app.signature.CvdVersion;
import app.signature.DbType;

import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;

/**
 * DAO of CVDVersion. The dbType column stores the type name: 1 = MAIN, 2 = DAILY, 3 = BYTECODE.
 */
public final class CvdVersionDao {
    public final Object database;
    public final Object insertAdapter;

    public CvdVersionDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 2);
    }

    /**
     * Writes the record with OR REPLACE, so a stored record of the same dbType is replaced.
     */
    public void insert(CvdVersion cvdVersion) {
        AppDatabase db = (AppDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((InsertAdapter) insertAdapter).insert(cvdVersion);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static String toDbTypeString(int dbType) {
        if (dbType < 1 || dbType > 3) {
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(DbType.dbTypeName(dbType)));
        }
        return DbType.dbTypeName(dbType);
    }
}
