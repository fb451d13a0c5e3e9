/*
 * Turns PictureBean objects into PICTURE_BEAN rows and back for greenDAO. The Properties ordinals,
 * the createTable column list, the 1-based statement slots and the 0-based cursor reads all follow
 * one order: id, type, imgPath. A null id is left unbound so SQLite picks the key, and
 * updateKeyAfterInsert copies that key into the object.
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
 * greenDAO DAO that maps PictureBean to the PICTURE_BEAN table, keyed by a nullable Long id.
 */
public class PictureBeanDao extends AbstractDao<PictureBean, Long> {

    public static final String TABLENAME = "PICTURE_BEAN";

    public static class Properties {
        /**
         * The query methods in PictureBeanSqlUtil filter on the Type and ImgPath constants.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
    }


    public PictureBeanDao(DaoConfig config) {
        super(config);
    }

    public PictureBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is kept; with false, CREATE fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"IMG_PATH\" TEXT);"); // 2: imgPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PictureBean entity) {
        // The statement is reused, so clearing it first stops a null field from inheriting the
        // last picture's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Slot 1 is the id, left unbound for new rows so that AUTOINCREMENT supplies it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
    }

    /**
     * Same as the overload above for the Android statement type; both must bind the same slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PictureBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks this entity's first column within the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PictureBean readEntity(Cursor cursor, int offset) {
        // A NULL column stays null in the object instead of being read as an empty or zero value.
        PictureBean entity = new PictureBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imgPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PictureBean entity, int offset) {
        // Fills an existing object in place, column by column, in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PictureBean entity, long rowId) {
        // Later updates and deletes on this object rely on the id being filled in here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PictureBean entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PictureBean entity) {
        // Throws on a null entity; false means the picture has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows of this entity.
        return true;
    }
    
}
