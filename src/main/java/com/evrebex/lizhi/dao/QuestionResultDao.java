/*
 * Maps QuestionResult objects to the QUESTION_RESULT table through greenDAO's AbstractDao, keyed
 * by the String id. ID, RESULT and STATUS sit at positions 0, 1 and 2 in Properties, in
 * createTable and in the cursor offsets of readKey and readEntity. In bindValues they are bind
 * indexes 1, 2 and 3, and all four places must change together.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table QUESTION_RESULT (schema entity QuestionResult in DaoSchemaGenerator; rows are QuestionResult).
 */
public class QuestionResultDao extends AbstractDao<QuestionResult, String> {

    public static final String TABLENAME = "QUESTION_RESULT";

    /**
     * Properties of entity QuestionResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Result = new Property(1, String.class, "result", false, "RESULT");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
    }


    public QuestionResultDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_RESULT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'RESULT' TEXT," + // 1: result
                "'STATUS' INTEGER);"); // 2: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTION_RESULT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionResult entity) {
        // Clearing first keeps a previous entity's result or status from being written for a field
        // that is null now.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // status widens from Integer to long for bindLong. A null status leaves index 3
            // unbound, which SQLite reads as NULL.
            stmt.bindLong(3, status);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // ID is at offset + 0, the first column of this entity in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionResult readEntity(Cursor cursor, int offset) {
        // The isNull guards keep a NULL status as null rather than whatever getInt yields for it.
        QuestionResult entity = new QuestionResult( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // result
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionResult entity, int offset) {
        // Refills the given instance in place, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(QuestionResult entity, long rowId) {
        // The string id is the key, so the rowId is ignored. A null id breaks ID's NOT NULL
        // constraint on insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(QuestionResult entity) {
        // A null entity gives a null key.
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
