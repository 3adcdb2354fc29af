/*
 * Looks up and bulk-inserts hash signature rows through a DAO kept in a static field.
 * DaoProvider.provideHsbDao must set that field first, because both methods dereference it. A
 * lookup matches hash and file size together and builds one HashSignature from the first matching
 * row, copying the row id onto it. Inserts write all rows in one transaction.
 */
package app.dao;

import android.database.Cursor;

import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;

import java.util.List;

import app.signature.HashSignature;

import app.database.HashSignatureDao;
import app.database.access.PermissionInsertAdapter;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class HashSignatureRepository {
    public static volatile HashSignatureRepository instance;

    public static final DaoProvider provider = new DaoProvider();

    public static HashSignatureDao hsbDao;

    public static HashSignature findByHashAndSize(String hash, long fileSize) {
        HashSignatureDao dao = hsbDao;
        // Both values must match, so a hash stored with a different size is not found. If several
        // rows match, only the first is used.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hsb WHERE hashString=(?) AND fileSize=(?)", 2);
        query.bindString(1, hash);
        query.bindLong(2, fileSize);
        AppDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        // Stays null when no row matches.
        HashSignature signature = null;
        try {
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashString");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int malwareNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "malwareName");
            int funcLevelSpecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "funcLevelSpec");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (cursor.moveToFirst()) {
                String hashString = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
                long size = cursor.getLong(fileSizeIndex);
                String malwareName = cursor.isNull(malwareNameIndex) ? null : cursor.getString(malwareNameIndex);
                int funcLevelSpec = cursor.getInt(funcLevelSpecIndex);
                signature = new HashSignature(hashString, size, malwareName, funcLevelSpec);
                // The id is not a constructor argument, so it is set after the object is built.
                signature.rowId = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return signature;
    }

    public static void insertAll(List<HashSignature> signatures) {
        HashSignatureDao dao = hsbDao;
        AppDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        // If the insert adapter throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back every row of the batch, so the list is stored whole or not at all.
        database.beginTransaction();
        try {
            ((PermissionInsertAdapter) dao.insertAdapter).insert(signatures);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
