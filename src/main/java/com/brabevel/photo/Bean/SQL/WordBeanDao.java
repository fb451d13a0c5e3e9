/*
 * Maps WordBean objects to rows of the WORD_BEAN table for greenDAO: it creates and drops the
 * table, binds entity fields to statement parameters and rebuilds entities from cursor columns.
 * The column order id, time, img is fixed as 0 to 2 in Properties, 1 to 3 in both bind methods and
 * offset+0 to offset+2 in the readers, so all three must change together. The Long id is the key,
 * and after an insert the new row id is written back into the entity.
 */
package com.brabevel.photo.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WordBeanDao extends AbstractDao<WordBean, Long> {

    public static final String TABLENAME = "WORD_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag make id the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
    }


    public WordBeanDao(DaoConfig config) {
        super(config);
    }

    public WordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "WORD_BEAN" (...),
        // so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is UNIQUE, so two rows cannot share a time string, and AUTOINCREMENT keeps SQLite
        // from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT UNIQUE ," + // 1: time
                "\"IMG\" TEXT);"); // 2: img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordBean entity) {
        // Bindings are cleared first so that a null field leaves its parameter as SQL NULL instead
        // of keeping the value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it is read at offset+0, and a SQL NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WordBean readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that a SQL NULL comes back as Java null
        // rather than whatever the cursor getter returns for it.
        WordBean entity = new WordBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // img
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WordBean entity, int offset) {
        // Refills an existing entity in place with the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WordBean entity, long rowId) {
        // Stores the SQLite row id as the entity's id, so the object carries the key that later
        // update and delete calls need.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(WordBean entity) {
        // Unlike getKey this reads entity without a null check, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing rows.
        return true;
    }
    
}
