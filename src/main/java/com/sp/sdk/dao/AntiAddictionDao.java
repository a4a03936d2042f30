/*
 * greenDAO data access for AntiAddiction rows, mapping the two-column ANTI_ADDICTION table to the
 * entity and back. DaoMaster registers this class, and DaoSession builds the instance with a
 * config for each session. greenDAO's AbstractDao then calls the bind and read methods below while
 * inserting, updating and loading. The column order in Properties, createTable, the 1-based bind
 * indexes and the 0-based cursor offsets must stay in step.
 */
package com.sp.sdk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sp.sdk.entity.AntiAddiction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ANTI_ADDICTION", in the shape greenDAO's generator gives.
 */
public class AntiAddictionDao extends AbstractDao<AntiAddiction, Long> {

	public static final String TABLENAME = "ANTI_ADDICTION";

	public static class Properties {
		/**
		 * Ordinals 0 and 1 match the column positions; Id is the primary key, stored in _id.
		 */
		public static final Property Id = new Property(0, Long.class, "id", true, "_id");
		public static final Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
	}

	public AntiAddictionDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true, IF NOT EXISTS is added, so calling this on an existing table does
		// nothing instead of failing.
		db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ANTI_ADDICTION\" ("
				+ "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"USER_NAME\" TEXT);");
	}

	@Override
	protected void bindValues(DatabaseStatement stmt, AntiAddiction entity) {
		// Clearing first leaves a skipped null field bound as SQL NULL, so a null id lets
		// AUTOINCREMENT assign one.
		stmt.clearBindings();
		if (entity.getId() != null) {
			stmt.bindLong(1, entity.getId());
		}
		if (entity.getUserName() != null) {
			stmt.bindString(2, entity.getUserName());
		}
	}

	/**
	 * Same binding for Android's own SQLiteStatement; the two overloads must stay identical.
	 */
	@Override
	protected void bindValues(SQLiteStatement stmt, AntiAddiction entity) {
		stmt.clearBindings();
		if (entity.getId() != null) {
			stmt.bindLong(1, entity.getId());
		}
		if (entity.getUserName() != null) {
			stmt.bindString(2, entity.getUserName());
		}
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// Returns null rather than 0 for a NULL _id.
		return cursor.isNull(offset) ? null : cursor.getLong(offset);
	}

	@Override
	protected AntiAddiction readEntity(Cursor cursor, int offset) {
		// Column offset+1 is USER_NAME; a NULL there gives a null userName.
		return new AntiAddiction(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	@Override
	protected void readEntity(Cursor cursor, AntiAddiction entity, int offset) {
		// Refreshes only the id, since AntiAddiction has no setter for the user name.
		entity.setId(readKey(cursor, offset));
	}

	@Override
	protected Long updateKeyAfterInsert(AntiAddiction entity, long rowId) {
		// Copies the row id that SQLite assigned, e.g. 7, into the entity and returns it as the
		// key.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(AntiAddiction entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	protected boolean hasKey(AntiAddiction entity) {
		return entity.getId() != null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
