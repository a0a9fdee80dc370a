/*
 * Maps Subject objects to and from rows of the SUBJECT table for greenDAO's AbstractDao, keyed by
 * the text ID column. The static createTable and dropTable build or remove the schema and need no
 * DAO instance. The instance methods are called back by the base class: bindValues fills a
 * statement, readKey and the readEntity overloads turn a cursor row into a key or an object, and
 * getKey and updateKeyAfterInsert report an object's key. Every column keeps one position
 * throughout: Property ordinal n, cursor column offset + n and statement parameter n + 1.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SUBJECT (schema entity Subject in DaoSchemaGenerator; rows are Subject).
 */
public class SubjectDao extends AbstractDao<Subject, String> {

    /**
     * The create and drop SQL below write 'SUBJECT' literally instead of using this constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "SUBJECT";

    /**
     * Properties of entity Subject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks ID as the primary key, and it is the only Property with that flag,
         * so keys are Strings, matching AbstractDao<Subject, String>.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property channelIndex = new Property(3, Integer.class, "channelindex", false, "CHANNELINDEX");
        public final static Property selectedIndex = new Property(4, Integer.class, "selectedindex", false, "SELECTEDINDEX");
        public final static Property selected = new Property(5, Integer.class, "selected", false, "SELECTED");
        public final static Property parentId = new Property(6, String.class, "parentid", false, "PARENTID");
    }


    public SubjectDao(DaoConfig config) {
        super(config);
    }
    
    public SubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS 'SUBJECT', so a
        // second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SUBJECT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'URL' TEXT," + // 2: url
                "'CHANNELINDEX' INTEGER," + // 3: channelindex
                "'SELECTEDINDEX' INTEGER," + // 4: selectedindex
                "'SELECTED' INTEGER," + // 5: selected
                "'PARENTID' TEXT);"); // 6: parentid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Subject entity) {
        // Statements are reused from row to row, so old values are cleared first; a field that is
        // null below is skipped and ends up NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // ID is declared NOT NULL, so a Subject whose id is null reaches SQLite as NULL and its
        // insert fails the constraint.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        Integer channelindex = entity.getChannelIndex();
        if (channelindex != null) {
            stmt.bindLong(4, channelindex);
        }
 
        Integer selectedindex = entity.getSelectedIndex();
        if (selectedindex != null) {
            stmt.bindLong(5, selectedindex);
        }
 
        Integer selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(6, selected);
        }
 
        String parentid = entity.getParentId();
        if (parentid != null) {
            stmt.bindString(7, parentid);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, returning null for NULL; offset is where this
        // entity's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Subject readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before its getter, so NULL comes back as null rather
        // than 0 or empty text; with offset 3, name is read from cursor column 4.
        Subject entity = new Subject( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // channelindex
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // selectedindex
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // selected
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // parentid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Subject entity, int offset) {
        // Fills an existing object in place, using the same column positions as the constructor
        // call above and overwriting every field, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelIndex(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSelectedIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSelected(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Subject entity, long rowId) {
        // The key is the text id the caller set before inserting, so the SQLite rowId is ignored
        // and the object is left unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Subject entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; the entity has a setter for every column, which the in-place readEntity
        // relies on.
        return true;
    }
}
