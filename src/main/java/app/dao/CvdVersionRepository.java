/*
 * Reads one signature-database version row from the local Room database through a DAO held in a
 * static field. DaoProvider.provideCvdVersionDao must set that field before findByDbType runs,
 * because the query reads it directly. The method copies the first row's columns into a CvdVersion
 * and turns the stored type text back into an int code.
 */
package app.dao;

import android.database.Cursor;

import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;

import app.signature.CvdVersion;

import app.database.CvdVersionDao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Access to CVD version records in the local database.
 */
public final class CvdVersionRepository {
	public static volatile CvdVersionRepository instance;

	public static final DaoProvider provider = new DaoProvider();

	/**
	 * Set by DaoProvider and null until then; findByDbType dereferences it.
	 */
	public static CvdVersionDao cvdDao;

	/**
	 * Returns the record of the given database type with the earliest build time,
	 * or null if there is none.
	 */
	public static CvdVersion findByDbType(int dbType) {
		CvdVersionDao dao = cvdDao;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CVDVersion WHERE dbType IS (?) ORDER BY buildTime ASC limit 1", 1);
		// The int type is stored as text, so it is converted before binding.
		query.bindString(1, CvdVersionDao.toDbTypeString(dbType));
		AppDatabase database = (AppDatabase_Impl) dao.database;
		database.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(database, query, false, null);
		CvdVersion cvdVersion = null;
		try {
			// Column indexes are looked up by name, so a missing column throws before any row is
			// read.
			int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
			int dbTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dbType");
			int buildTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buildTime");
			int nbrSignaturesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nbrSignatures");
			int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashMD5");
			int signatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digitalSignature");
			int updateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateDate");
			// If no row matches, cvdVersion stays null and null is returned.
			if (cursor.moveToFirst()) {
				long version = cursor.getLong(versionIndex);
				String typeName = cursor.getString(dbTypeIndex);
				int type;
				// Stored names map back to the type codes CvdVersion uses. A null column gives 0,
				// and any unknown name throws IllegalArgumentException; the finally block still
				// closes the cursor when that happens.
				if (typeName == null) {
					type = 0;
				} else {
					switch (typeName) {
						case "BYTECODE":
							type = 3;
							break;
						case "MAIN":
							type = 1;
							break;
						case "DAILY":
							type = 2;
							break;
						default:
							throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
									.concat(typeName));
					}
				}
				long buildTime = cursor.getLong(buildTimeIndex);
				long nbrSignatures = cursor.getLong(nbrSignaturesIndex);
				// The hash and signature columns may be null, and a null stays null in the record.
				String hashMd5 = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
				String digitalSignature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
				long updateDate = cursor.getLong(updateDateIndex);
				cvdVersion = new CvdVersion(version, type, buildTime, nbrSignatures, hashMd5, digitalSignature, updateDate);
			}
		} finally {
			// Closes the cursor and returns the query to Room's pool even when an exception is
			// thrown, so the query object must not be used after this.
			cursor.close();
			query.release();
		}
		return cvdVersion;
	}
}
