/*
 * Maps Region objects to the SQLite table REGION through greenDAO's AbstractDao, keyed by the text
 * column ID. createTable and dropTable manage the schema, bindValues copies an entity into a
 * prepared statement, and readKey and readEntity turn a cursor row back into a key or an object.
 * All of them share the column order given by the ordinals in Properties: ordinal n is cursor
 * column offset + n and statement parameter n + 1. Adding or moving a column therefore means
 * changing CREATE TABLE, Properties, bindValues and both readEntity methods together.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table REGION (schema entity Region in DaoSchemaGenerator; rows are Region).
 */
public class RegionDao extends AbstractDao<Region, String> {

    /**
     * Same name that the CREATE and DROP statements quote; keep them in step if it changes.
     */
    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name; only Id is the key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property PictureId = new Property(3, String.class, "pictureId", false, "PICTURE_ID");
        public final static Property Enable = new Property(4, Integer.class, "enable", false, "ENABLE");
        public final static Property ForumType = new Property(5, Integer.class, "forumType", false, "FORUM_TYPE");
        public final static Property TopicSum = new Property(6, Integer.class, "topicSum", false, "TOPIC_SUM");
        /**
         * INDEX is an SQL keyword, which is why every column name in createTable is wrapped in
         * single quotes.
         */
        public final static Property Index = new Property(7, Integer.class, "index", false, "INDEX");
        public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property TodayTopicSum = new Property(9, Integer.class, "todayTopicSum", false, "TODAY_TOPIC_SUM");
        public final static Property AccountId = new Property(10, String.class, "accountId", false, "ACCOUNT_ID");
        /**
         * int.class marks the one column with no null state, matching the NOT NULL SAVED column.
         */
        public final static Property Saved = new Property(11, int.class, "saved", false, "SAVED");
        public final static Property Admin = new Property(12, String.class, "admin", false, "ADMIN");
        public final static Property AccountNum = new Property(13, Integer.class, "accountNum", false, "ACCOUNT_NUM");
        public final static Property Priority = new Property(14, Integer.class, "priority", false, "PRIORITY");
    }


    public RegionDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'REGION' (...) and
        // does nothing on an existing table. With false, running it a second time fails because
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity with a null id cannot be inserted:
        // bindValues leaves parameter 1 unbound, which means NULL.
        db.execSQL("CREATE TABLE " + constraint + "'REGION' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'DESCRIPTION' TEXT," + // 2: description
                "'PICTURE_ID' TEXT," + // 3: pictureId
                "'ENABLE' INTEGER," + // 4: enable
                "'FORUM_TYPE' INTEGER," + // 5: forumType
                "'TOPIC_SUM' INTEGER," + // 6: topicSum
                "'INDEX' INTEGER," + // 7: index
                "'CREATE_TIME' INTEGER," + // 8: createTime
                "'TODAY_TOPIC_SUM' INTEGER," + // 9: todayTopicSum
                "'ACCOUNT_ID' TEXT," + // 10: accountId
                "'SAVED' INTEGER NOT NULL ," + // 11: saved
                "'ADMIN' TEXT," + // 12: admin
                "'ACCOUNT_NUM' INTEGER," + // 13: accountNum
                "'PRIORITY' INTEGER);"); // 14: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REGION'";
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.addMissingColumns(db, RegionDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Region entity) {
        // Clearing comes first because null fields below are skipped rather than bound. Without
        // it, a reused statement would keep the values bound for the previous entity and could
        // write a stale title or id.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one above each column's ordinal. For example, id (ordinal
        // 0) goes to parameter 1 and priority (ordinal 14) to parameter 15.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindString(4, pictureId);
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(5, enable);
        }
 
        Integer forumType = entity.getForumType();
        if (forumType != null) {
            stmt.bindLong(6, forumType);
        }
 
        Integer topicSum = entity.getTopicSum();
        if (topicSum != null) {
            stmt.bindLong(7, topicSum);
        }
 
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(8, index);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
 
        Integer todayTopicSum = entity.getTodayTopicSum();
        if (todayTopicSum != null) {
            stmt.bindLong(10, todayTopicSum);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(11, accountId);
        }
        // Bound without a null check because saved is a primitive int; a Region that was never
        // given a value stores 0.
        stmt.bindLong(12, entity.getSaved());
 
        String admin = entity.getAdmin();
        if (admin != null) {
            stmt.bindString(13, admin);
        }
 
        Integer accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindLong(14, accountNum);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(15, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, 0 for a plain select of
        // this table; a NULL ID cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal and passes the values in the constructor's
        // parameter order. Nullable columns are checked with isNull first, since getInt cannot
        // return null for a NULL cell.
        Region entity = new Region( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pictureId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // enable
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // forumType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // topicSum
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // index
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // todayTopicSum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // accountId
            cursor.getInt(offset + 11), // saved
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // admin
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // accountNum
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Refills an existing instance in place, column for column, overwriting every field
        // including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPictureId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnable(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setForumType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTopicSum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIndex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTodayTopicSum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAccountId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read without isNull because the SAVED column is NOT NULL.
        entity.setSaved(cursor.getInt(offset + 11));
        entity.setAdmin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAccountNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPriority(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Region entity, long rowId) {
        // Returns the entity's own text id and ignores rowId, because the key is the ID column and
        // not SQLite's rowid.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Region entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells AbstractDao that existing Region objects may be updated in place.
        return true;
    }
}
