/*
 * Maps LiZhiEvent objects to the LI_ZHI_EVENT SQLite table for greenDAO's AbstractDao, keyed by
 * the String id. The static createTable, dropTable and upgradeTable manage the schema. The
 * overridden methods convert between entities and SQL: bindValues copies fields into a prepared
 * statement, and readKey and the two readEntity methods copy cursor columns back. The column order
 * is fixed in the Properties ordinals, the CREATE TABLE list and the bind and read positions, so
 * adding or reordering a column means changing all of them together.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table LI_ZHI_EVENT (schema entity LiZhiEvent in DaoSchemaGenerator; rows are LiZhiEvent).
 */
public class LiZhiEventDao extends AbstractDao<LiZhiEvent, String> {

    public static final String TABLENAME = "LI_ZHI_EVENT";

    /**
     * Properties of entity LiZhiEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give each column's position; the bind index is the ordinal plus one and
         * the cursor column is offset plus the ordinal. The true flag marks id as the primary key.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property talk = new Property(4, String.class, "talk", false, "TALK");
        public final static Property description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property thumbnail = new Property(6, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property view = new Property(7, Integer.class, "view", false, "VIEW");
        public final static Property praise = new Property(8, Integer.class, "praise", false, "PRAISE");
        public final static Property commentNum = new Property(9, Integer.class, "commentNum", false, "COMMENT_NUM");
        public final static Property enable = new Property(10, Integer.class, "enable", false, "ENABLE");
    }


    /**
     * Builds the DAO without a session; the second constructor also links it to a DaoSession.
     */
    public LiZhiEventDao(DaoConfig config) {
        super(config);
    }
    
    public LiZhiEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LI_ZHI_EVENT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'QUESTION' TEXT," + // 3: question
                "'TALK' TEXT," + // 4: talk
                "'DESCRIPTION' TEXT," + // 5: description
                "'THUMBNAIL' TEXT," + // 6: thumbnail
                "'VIEW' INTEGER," + // 7: view
                "'PRAISE' INTEGER," + // 8: praise
                "'COMMENT_NUM' INTEGER," + // 9: commentNum
                "'ENABLE' INTEGER);"); // 10: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS 'LI_ZHI_EVENT'; with false, execSQL
        // throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LI_ZHI_EVENT'";
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version arguments are not read, so the same column check runs whichever versions are
        // passed.
        DaoMaster.addMissingColumns(db, LiZhiEventDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LiZhiEvent entity) {
        // The statement is reused, and a null field is skipped below; clearing first makes that
        // column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound and so reaches the NOT NULL primary key as NULL, which SQLite
        // rejects; the id must be set before insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
 
        String talk = entity.getTalk();
        if (talk != null) {
            stmt.bindString(5, talk);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
 
        Integer view = entity.getView();
        if (view != null) {
            // Integer values are widened to long for bindLong into the INTEGER column.
            stmt.bindLong(8, view);
        }
 
        Integer praise = entity.getPraise();
        if (praise != null) {
            stmt.bindLong(9, praise);
        }
 
        Integer commentNum = entity.getCommentNum();
        if (commentNum != null) {
            stmt.bindLong(10, commentNum);
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(11, enable);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset where this entity's columns begin in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LiZhiEvent readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the ID column. For a cursor over this table alone it is 0;
        // with three columns of another table in front it is 3, and title then comes from column
        // 4. The isNull checks turn each NULL column into a null field.
        LiZhiEvent entity = new LiZhiEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // question
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // talk
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnail
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // view
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // praise
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // commentNum
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // enable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiZhiEvent entity, int offset) {
        // Uses the same mapping as the constructor version but overwrites the fields of an
        // existing object, so it can be refilled in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTalk(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setView(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPraise(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCommentNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEnable(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LiZhiEvent entity, long rowId) {
        // The key is the caller-supplied string, so the SQLite rowId from the insert is ignored
        // and the entity's own id is returned.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LiZhiEvent entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }
}
