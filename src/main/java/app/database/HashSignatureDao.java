package app.database;

import app.database.access.PermissionInsertAdapter;

import ch.sollero.pobya.database.AppDatabase_Impl;

/**
 * DAO of hsb; HashSignatureRepository runs its queries and inserts.
 */
public final class HashSignatureDao {
    public final Object database;
    public final Object insertAdapter;

    public HashSignatureDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PermissionInsertAdapter(database, 1);
    }
}
