package app.dao;

import android.database.Cursor;

import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;

import java.util.ArrayList;

import app.signature.HashSignature;

import app.database.HashSignatureDao;
import app.database.PermissionInsertAdapter;

import app.query.RoomSqlQuery;

import app.cursor.CursorColumnUtil;
import app.cursor.DbCursorUtil;

public final class HashSignatureRepository {
    public static volatile HashSignatureRepository instance;

    public static final DaoProvider provider = new DaoProvider();

    public static HashSignatureDao hsbDao;

    /**
     * Only an exact match on both hash and file size is found; the same hash with another size
     * gives null. Only the first matching row is read.
     */
    public static HashSignature findByHashAndSize(String hash, long fileSize) {
        HashSignatureDao dao = hsbDao;
        RoomSqlQuery query = RoomSqlQuery.create("SELECT * FROM hsb WHERE hashString=(?) AND fileSize=(?)", 2);
        query.bindString(hash, 1);
        // bindLong takes the index first, while bindString takes the value first. Swapping the
        // arguments binds to the wrong slot.
        query.bindLong(2, fileSize);
        AppDatabase database = (AppDatabase_Impl) dao.database;
        // Throws if called inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DbCursorUtil.query(database, query);
        HashSignature signature = null;
        try {
            int hashIndex = CursorColumnUtil.columnIndexOf(cursor, "hashString");
            int fileSizeIndex = CursorColumnUtil.columnIndexOf(cursor, "fileSize");
            int malwareNameIndex = CursorColumnUtil.columnIndexOf(cursor, "malwareName");
            int funcLevelSpecIndex = CursorColumnUtil.columnIndexOf(cursor, "funcLevelSpec");
            int idIndex = CursorColumnUtil.columnIndexOf(cursor, "id");
            if (cursor.moveToFirst()) {
                String hashString = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
                long size = cursor.getLong(fileSizeIndex);
                String malwareName = cursor.isNull(malwareNameIndex) ? null : cursor.getString(malwareNameIndex);
                int funcLevelSpec = cursor.getInt(funcLevelSpecIndex);
                signature = new HashSignature(hashString, size, malwareName, funcLevelSpec);
                // The constructor has no id parameter, so the row id is set afterwards from the id
                // column.
                signature.rowId = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return signature;
    }

    public static void insertAll(ArrayList<HashSignature> signatures) {
        HashSignatureDao dao = hsbDao;
        AppDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        // All rows go in under one transaction. If the insert throws, setTransactionSuccessful is
        // never reached and endTransaction rolls the whole batch back.
        database.beginTransaction();
        try {
            ((PermissionInsertAdapter) dao.insertAdapter).insertAll(signatures);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
