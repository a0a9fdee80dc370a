/*
 * Persists HistoryWord objects in an SQLite table of an auto-incremented _id, a WORD text and a
 * COUNT integer through greenDAO's AbstractDao. bindValues copies the three fields into a
 * statement, and readKey and the readers turn cursor rows back into entities. After an insert,
 * updateKeyAfterInsert stores SQLite's new row id in the entity. Nothing here makes WORD unique,
 * so the same word can be stored in several rows.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table HISTORY_WORD (schema entity HistoryWord in DaoSchemaGenerator; rows are HistoryWord).
 */
public class HistoryWordDao extends AbstractDao<HistoryWord, Long> {

    public static final String TABLENAME = "HISTORY_WORD";

    /**
     * Properties of entity HistoryWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property word = new Property(1, String.class, "word", false, "WORD");
        public final static Property count = new Property(2, Integer.class, "count", false, "COUNT");
    }


    public HistoryWordDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so generated ids only grow and a deleted row's id is not handed
        // out again.
        db.execSQL("CREATE TABLE " + constraint + "'HISTORY_WORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'WORD' TEXT," + // 1: word
                "'COUNT' INTEGER);"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HISTORY_WORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HistoryWord entity) {
        // Clearing first stops a reused statement from carrying a previous entity's values into
        // fields that are now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL so that SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            // The Integer count is bound as a long and read back with getInt.
            stmt.bindLong(3, count);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryWord readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns starting at offset: id, then word, then count.
        HistoryWord entity = new HistoryWord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // word
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryWord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HistoryWord entity, long rowId) {
        // Sets the generated key on the entity. For example, if rows with ids 1 to 4 were ever
        // inserted, the next insert returns 5 and the entity's id becomes 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryWord entity) {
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
