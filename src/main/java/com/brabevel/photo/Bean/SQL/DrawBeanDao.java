/*
 * Turns DrawBean objects into DRAW_BEAN rows and back for greenDAO's AbstractDao. Three places
 * share one column order and must change together: the Properties ordinals, the DDL in
 * createTable, and the bindings and cursor reads. Inserts bind the nullable id, and
 * updateKeyAfterInsert writes the generated row id back into the object.
 */
package com.brabevel.photo.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO that maps DrawBean to the DRAW_BEAN table, keyed by a nullable Long id.
 */
public class DrawBeanDao extends AbstractDao<DrawBean, Long> {

    public static final String TABLENAME = "DRAW_BEAN";

    public static class Properties {
        /**
         * Each ordinal is the column's index, and Id is the primary key stored in "_id". Query
         * code such as DrawBeanSqlUtil filters and sorts through these constants.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DrawID = new Property(1, String.class, "drawID", false, "DRAW_ID");
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
        public final static Property SrcPath = new Property(3, String.class, "srcPath", false, "SRC_PATH");
    }


    public DrawBeanDao(DaoConfig config) {
        super(config);
    }

    public DrawBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, CREATE fails if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAW_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRAW_ID\" TEXT," + // 1: drawID
                "\"IMG_PATH\" TEXT," + // 2: imgPath
                "\"SRC_PATH\" TEXT);"); // 3: srcPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrawBean entity) {
        // The statement is reused, so it is cleared first. Otherwise a field that is null now
        // would keep the last entity's value; a cleared slot binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement slots start at 1, so each slot is the Properties ordinal plus one. An
            // unbound id goes in as NULL, and SQLite then generates the key.
            stmt.bindLong(1, id);
        }
 
        String drawID = entity.getDrawID();
        if (drawID != null) {
            stmt.bindString(2, drawID);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
 
        String srcPath = entity.getSrcPath();
        if (srcPath != null) {
            stmt.bindString(4, srcPath);
        }
    }

    /**
     * Same binding for the plain Android statement type; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DrawBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String drawID = entity.getDrawID();
        if (drawID != null) {
            stmt.bindString(2, drawID);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
 
        String srcPath = entity.getSrcPath();
        if (srcPath != null) {
            stmt.bindString(4, srcPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. 0 for a plain query; the
        // key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DrawBean readEntity(Cursor cursor, int offset) {
        // Every column passes through isNull so that NULL stays null. getLong would turn NULL into
        // 0, and a 0 would look like a real key.
        DrawBean entity = new DrawBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // drawID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // srcPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DrawBean entity, int offset) {
        // Fills an existing object in place instead of making a new one, with the same column
        // layout as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDrawID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSrcPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DrawBean entity, long rowId) {
        // Writing the generated key back makes a later update or delete on this same object hit
        // the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DrawBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DrawBean entity) {
        // Unlike getKey, this throws on a null entity. It is false for an object that was never
        // inserted or whose id was cleared.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to issue UPDATE statements for these entities.
        return true;
    }
    
}
