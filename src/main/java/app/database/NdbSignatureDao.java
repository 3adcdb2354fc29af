/*
 * Holds the database and a variant 3 PermissionInsertAdapter, which writes ndb rows with INSERT OR
 * IGNORE and lets SQLite assign the id when rowId is 0.
 */
package app.database;

import app.database.access.PermissionInsertAdapter;

import ch.sollero.pobya.database.AppDatabase_Impl;

/**
 * DAO of ndb; NdbSignatureRepository runs its inserts.
 */
public final class NdbSignatureDao {
    public final Object database;
    public final Object insertAdapter;

    public NdbSignatureDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PermissionInsertAdapter(database, 3);
    }
}
