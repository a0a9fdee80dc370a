/*
 * Stores HotWord objects in a two-column SQLite table, an auto-incremented _id and WORD text,
 * through greenDAO's AbstractDao. bindValues writes an entity into a statement, and readKey and
 * the readers rebuild it from cursor columns starting at a given offset. updateKeyAfterInsert
 * copies SQLite's generated id back into the entity. Position 0 is _id and position 1 is WORD in
 * Properties, createTable and the readers, matching bind slots 1 and 2.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table HOT_WORD (schema entity HotWord in DaoSchemaGenerator; rows are HotWord).
 */
public class HotWordDao extends AbstractDao<HotWord, Long> {

    public static final String TABLENAME = "HOT_WORD";

    /**
     * Properties of entity HotWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property word = new Property(1, String.class, "word", false, "WORD");
    }


    public HotWordDao(DaoConfig config) {
        super(config);
    }
    
    public HotWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WORD has no uniqueness constraint, so duplicate words get separate rows.
        db.execSQL("CREATE TABLE " + constraint + "'HOT_WORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'WORD' TEXT);"); // 1: word
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOT_WORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HotWord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The id is left unbound when null, so SQLite assigns it itself.
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HotWord readEntity(Cursor cursor, int offset) {
        // With offset 0 the id is read from column 0 and the word from column 1.
        HotWord entity = new HotWord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // word
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotWord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HotWord entity, long rowId) {
        // Stores the generated rowId in the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HotWord entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
