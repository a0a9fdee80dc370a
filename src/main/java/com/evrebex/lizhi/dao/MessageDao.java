/*
 * Maps Message2 objects to the sixteen-column MESSAGE SQLite table for greenDAO's AbstractDao,
 * keyed by the String id. createTable, dropTable and upgradeTable handle the schema. bindValues
 * copies an entity's fields into a prepared insert or update statement, and readKey and the two
 * readEntity methods rebuild or refill entities from a cursor row. The Properties ordinals, the
 * CREATE TABLE column list, the bind indexes and the cursor offsets all follow one order, so a new
 * or moved column has to be changed in every one of them.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.evrebex.lizhi.dao.Message2;

/**
 * DAO for table MESSAGE (schema entity Message2 in DaoSchemaGenerator; rows are Message2).
 */
public class MessageDao extends AbstractDao<Message2, String> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is bind index n + 1 and cursor column offset + n; for example, createTime,
         * ordinal 1, binds at 2 and is read from offset + 1. Only id is flagged as the primary
         * key.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property createTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property accountName = new Property(3, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property topicId = new Property(5, String.class, "topicId", false, "TOPIC_ID");
        public final static Property topicContent = new Property(6, String.class, "topicContent", false, "TOPIC_CONTENT");
        public final static Property topicNickName = new Property(7, String.class, "topicNickName", false, "TOPIC_NICK_NAME");
        public final static Property topicSex = new Property(8, Integer.class, "topicSex", false, "TOPIC_SEX");
        public final static Property topicAccountId = new Property(9, String.class, "topicAccountId", false, "TOPIC_ACCOUNT_ID");
        public final static Property topicSchool = new Property(10, String.class, "topicSchool", false, "TOPIC_SCHOOL");
        public final static Property topicTitle = new Property(11, String.class, "topicTitle", false, "TOPIC_TITLE");
        public final static Property talk = new Property(12, String.class, "talk", false, "TALK");
        public final static Property articleId = new Property(13, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property replier = new Property(14, String.class, "replier", false, "REPLIER");
        public final static Property title = new Property(15, String.class, "title", false, "TITLE");
    }


    /**
     * Builds the DAO without a session; the second constructor also links it to a DaoSession.
     */
    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on a database that already holds MESSAGE without throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'CREATE_TIME' INTEGER," + // 1: createTime
                "'CONTENT' TEXT," + // 2: content
                "'ACCOUNT_NAME' TEXT," + // 3: accountName
                "'TYPE' INTEGER," + // 4: type
                "'TOPIC_ID' TEXT," + // 5: topicId
                "'TOPIC_CONTENT' TEXT," + // 6: topicContent
                "'TOPIC_NICK_NAME' TEXT," + // 7: topicNickName
                "'TOPIC_SEX' INTEGER," + // 8: topicSex
                "'TOPIC_ACCOUNT_ID' TEXT," + // 9: topicAccountId
                "'TOPIC_SCHOOL' TEXT," + // 10: topicSchool
                "'TOPIC_TITLE' TEXT," + // 11: topicTitle
                "'TALK' TEXT," + // 12: talk
                "'ARTICLE_ID' TEXT," + // 13: articleId
                "'REPLIER' TEXT," + // 14: replier
                "'TITLE' TEXT);"); // 15: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if MESSAGE does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read here, so the same column check runs for any
        // version pair.
        DaoMaster.addMissingColumns(db, MessageDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message2 entity) {
        // The statement is reused across entities, and null fields are skipped below; clearing
        // first makes those columns NULL instead of keeping the previous message's values.
        stmt.clearBindings();
 
        // A null id stays unbound and so hits the NOT NULL primary key as NULL, so the insert
        // fails; the id must be set first.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // The Long is bound as is, and readEntity reads it back with getLong, so the full 64-bit
        // value survives the round trip.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }
 
        // Integer fields are widened to long for bindLong, and readEntity narrows them back with
        // getInt.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(6, topicId);
        }
 
        String topicContent = entity.getTopicContent();
        if (topicContent != null) {
            stmt.bindString(7, topicContent);
        }
 
        String topicNickName = entity.getTopicNickName();
        if (topicNickName != null) {
            stmt.bindString(8, topicNickName);
        }
 
        Integer topicSex = entity.getTopicSex();
        if (topicSex != null) {
            stmt.bindLong(9, topicSex);
        }
 
        String topicAccountId = entity.getTopicAccountId();
        if (topicAccountId != null) {
            stmt.bindString(10, topicAccountId);
        }
 
        String topicSchool = entity.getTopicSchool();
        if (topicSchool != null) {
            stmt.bindString(11, topicSchool);
        }
 
        String topicTitle = entity.getTopicTitle();
        if (topicTitle != null) {
            stmt.bindString(12, topicTitle);
        }
 
        String talk = entity.getTalk();
        if (talk != null) {
            stmt.bindString(13, talk);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(14, articleId);
        }
 
        String replier = entity.getReplier();
        if (replier != null) {
            stmt.bindString(15, replier);
        }
 
        // title is the last property, ordinal 15, so it binds at 16, the last placeholder. A
        // message with only id and title set binds indexes 1 and 16 and leaves columns 2 to 15
        // NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message2 readEntity(Cursor cursor, int offset) {
        // offset is where MESSAGE's columns start in the cursor. At 0, title is column 15; at 4,
        // after four columns of another table, it is 19. Each isNull check maps a NULL column to a
        // null field, not to 0 or an empty string.
        Message2 entity = new Message2( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // topicId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topicContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // topicNickName
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // topicSex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // topicAccountId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // topicSchool
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // topicTitle
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // talk
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // articleId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // replier
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // title
        );
        // A new object is returned for each call; nothing is cached here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message2 entity, int offset) {
        // Uses the same mapping as the constructor form but writes into an existing Message2, so
        // one object can be refilled from a newer row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTopicId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopicContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTopicNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTopicSex(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTopicAccountId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTopicSchool(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTopicTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTalk(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setArticleId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReplier(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Message2 entity, long rowId) {
        // The key is the caller's string id, so the SQLite rowId from the insert is ignored and
        // the id already on the entity is returned.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Message2 entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates against existing MESSAGE rows.
        return true;
    }
}
