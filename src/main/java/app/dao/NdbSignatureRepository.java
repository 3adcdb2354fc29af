/*
 * Bulk-inserts NDB signature rows through a DAO kept in a static field, which
 * DaoProvider.provideNdbDao must set before insertAll runs. The rows are written in one
 * transaction that commits only if the insert adapter finishes without throwing.
 */
package app.dao;

import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;

import java.util.List;

import app.signature.NdbSignature;

import app.database.NdbSignatureDao;
import app.database.access.PermissionInsertAdapter;

public final class NdbSignatureRepository {
    public static volatile NdbSignatureRepository instance;

    public static final DaoProvider provider = new DaoProvider();

    public static NdbSignatureDao ndbDao;

    public static void insertAll(List<NdbSignature> signatures) {
        NdbSignatureDao dao = ndbDao;
        AppDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        // A failure partway through rolls back the whole list.
        database.beginTransaction();
        try {
            ((PermissionInsertAdapter) dao.insertAdapter).insert(signatures);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
