/*
 * Connects each repository to its DAO from the app database and returns one shared repository
 * instance per type. Each provide method stores the DAO in the repository's static field on every
 * call, then creates the instance lazily. A provide method must run before the matching
 * repository's static methods, which read that field.
 */
package app.dao;

import android.app.Application;

import ch.sollero.pobya.database.AppDatabase;

import app.database.CvdVersionDao;
import app.database.HashSignatureDao;
import app.database.NdbSignatureDao;

public final class DaoProvider {

	public CvdVersionRepository provideCvdVersionDao(Application application) {
		AppDatabase db = AppDatabase.Companion.getDatabase(application.getApplicationContext());
		CvdVersionDao cvdVersionDao = db.cvdVersionDao();
		// Overwritten on every call, so the DAO from the most recent call is the one the static
		// query uses.
		CvdVersionRepository.cvdDao = cvdVersionDao;

		// Double-checked locking on the volatile field. The first, unlocked read is cheap once the
		// field is set. The second read, taken while holding this provider's lock, stops two
		// racing threads from each creating an instance.
		CvdVersionRepository instance = CvdVersionRepository.instance;
		if (instance == null) {
			synchronized (this) {
				instance = CvdVersionRepository.instance;
				if (instance == null) {
					instance = new CvdVersionRepository();
					CvdVersionRepository.instance = instance;
				}
			}
		}
		return instance;
	}
	public HashSignatureRepository provideHsbDao(Application application) {
		AppDatabase db = AppDatabase.Companion.getDatabase(application.getApplicationContext());
		HashSignatureDao hsbDao = db.hashSignatureDao();
		HashSignatureRepository.hsbDao = hsbDao;

		HashSignatureRepository instance = HashSignatureRepository.instance;
		if (instance == null) {
			synchronized (this) {
				instance = HashSignatureRepository.instance;
				if (instance == null) {
					instance = new HashSignatureRepository();
					HashSignatureRepository.instance = instance;
				}
			}
		}
		return instance;
	}
	public NdbSignatureRepository provideNdbDao(Application application) {
		AppDatabase db = AppDatabase.Companion.getDatabase(application.getApplicationContext());
		NdbSignatureDao ndbDao = db.ndbSignatureDao();
		NdbSignatureRepository.ndbDao = ndbDao;

		NdbSignatureRepository instance = NdbSignatureRepository.instance;
		if (instance == null) {
			synchronized (this) {
				instance = NdbSignatureRepository.instance;
				if (instance == null) {
					instance = new NdbSignatureRepository();
					NdbSignatureRepository.instance = instance;
				}
			}
		}
		return instance;
	}
}
