/*
 * Maps OtherAccount objects to rows of the OTHER_ACCOUNT SQLite table for greenDAO's AbstractDao,
 * keyed by the String id. The static methods create, drop and migrate the table. The instance
 * methods are overrides that AbstractDao calls: bindValues writes an entity into a prepared
 * statement, and readKey and both readEntity forms turn a cursor row back into a key or an entity.
 * All of them rely on one fixed column order, 0 to 20, shared by Properties, CREATE TABLE, the
 * bind indexes (order plus one) and the cursor offsets, so a column added or moved must change in
 * every place.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table OTHER_ACCOUNT (schema entity OtherAccount in DaoSchemaGenerator; rows are OtherAccount).
 */
public class OtherAccountDao extends AbstractDao<OtherAccount, String> {

    /**
     * Also the base of the backup table name built in migrateTable.
     */
    public static final String TABLENAME = "OTHER_ACCOUNT";

    /**
     * Properties of entity OtherAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, the fourth marks the primary key and the
         * last is the SQL column name. The position must agree with createTable, bindValues
         * (position plus one) and readEntity (offset plus position); for example index is position
         * 20, bound at 21 and read at offset + 20.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property sex = new Property(3, Integer.class, "sex", false, "SEX");
        public final static Property avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property background = new Property(5, String.class, "background", false, "BACKGROUND");
        public final static Property school = new Property(6, String.class, "school", false, "SCHOOL");
        public final static Property major = new Property(7, String.class, "major", false, "MAJOR");
        public final static Property city = new Property(8, String.class, "city", false, "CITY");
        public final static Property score = new Property(9, Integer.class, "score", false, "SCORE");
        public final static Property medalsUrl = new Property(10, String.class, "medalsUrl", false, "MEDALS_URL");
        public final static Property vip = new Property(11, Integer.class, "vip", false, "VIP");
        public final static Property signature = new Property(12, String.class, "signature", false, "SIGNATURE");
        public final static Property identification = new Property(13, String.class, "identification", false, "IDENTIFICATION");
        public final static Property intro = new Property(14, String.class, "intro", false, "INTRO");
        public final static Property commentNum = new Property(15, Integer.class, "commentNum", false, "COMMENT_NUM");
        public final static Property topicNum = new Property(16, Integer.class, "topicNum", false, "TOPIC_NUM");
        public final static Property praiseNum = new Property(17, Integer.class, "praiseNum", false, "PRAISE_NUM");
        public final static Property forums = new Property(18, String.class, "forums", false, "FORUMS");
        public final static Property enable = new Property(19, Integer.class, "enable", false, "ENABLE");
        public final static Property index = new Property(20, Integer.class, "index", false, "INDEX");
    }


    public OtherAccountDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to AbstractDao along with the config.
     */
    public OtherAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are quoted, which lets INDEX, an SQL keyword, serve as a column name. Only ID is
        // NOT NULL, so every other column accepts NULL for a null field.
        db.execSQL("CREATE TABLE " + constraint + "'OTHER_ACCOUNT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NICKNAME' TEXT," + // 1: nickname
                "'ACCOUNT' TEXT," + // 2: account
                "'SEX' INTEGER," + // 3: sex
                "'AVATAR' TEXT," + // 4: avatar
                "'BACKGROUND' TEXT," + // 5: background
                "'SCHOOL' TEXT," + // 6: school
                "'MAJOR' TEXT," + // 7: major
                "'CITY' TEXT," + // 8: city
                "'SCORE' INTEGER," + // 9: score
                "'MEDALS_URL' TEXT," + // 10: medalsUrl
                "'VIP' INTEGER," + // 11: vip
                "'SIGNATURE' TEXT," + // 12: signature
                "'IDENTIFICATION' TEXT," + // 13: identification
                "'INTRO' TEXT," + // 14: intro
                "'COMMENT_NUM' INTEGER," + // 15: commentNum
                "'TOPIC_NUM' INTEGER," + // 16: topicNum
                "'PRAISE_NUM' INTEGER," + // 17: praiseNum
                "'FORUMS' TEXT," + // 18: forums
                "'ENABLE' INTEGER," + // 19: enable
                "'INDEX' INTEGER);"); // 20: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OTHER_ACCOUNT'";
        db.execSQL(sql);
    }

    /**
     * Carries a version-57 table over into a table of this layout: the rows are copied in the columns
     * both layouts have, then the old table is dropped.
     */
    public static void migrateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Backup name built from the old version, for example OTHER_ACCOUNT_57 when oldVersion is
        // 57.
        String old = TABLENAME + "_" + oldVersion;
        // Renaming first frees the name OTHER_ACCOUNT so the new layout can be created under it.
        // If a table named like the backup already exists, the rename fails.
        db.execSQL("ALTER TABLE '" + TABLENAME + "' RENAME TO '" + old + "'");
        // With false, a leftover OTHER_ACCOUNT makes this throw instead of letting rows be copied
        // into a table with the old layout.
        createTable(db, false);
        String columns = DaoMaster.sharedColumns(db, old, TABLENAME);
        // The same column list is used on both sides, so each value lands in the column of the
        // same name. Columns found only in the new layout are left NULL, except ID: both layouts
        // must share it, or the NOT NULL key rejects the copied rows.
        db.execSQL("INSERT INTO '" + TABLENAME + "' (" + columns + ") SELECT " + columns + " FROM '" + old + "'");
        // Dropped last: if the copy throws, this line is not reached and the rows stay in the
        // backup table.
        db.execSQL("DROP TABLE '" + old + "'");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OtherAccount entity) {
        // The statement is reused across entities, and null fields are skipped below. Without
        // clearing, a field that is null now would keep the value bound for the previous entity
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one more than the column positions in Properties.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
 
        // Integer fields are bound with bindLong; the value widens to long and is stored as
        // INTEGER.
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(4, sex);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(6, background);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(7, school);
        }
 
        String major = entity.getMajor();
        if (major != null) {
            stmt.bindString(8, major);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(10, score);
        }
 
        String medalsUrl = entity.getMedalsUrl();
        if (medalsUrl != null) {
            stmt.bindString(11, medalsUrl);
        }
 
        Integer vip = entity.getVip();
        if (vip != null) {
            stmt.bindLong(12, vip);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(13, signature);
        }
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(14, identification);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(15, intro);
        }
 
        Integer commentNum = entity.getCommentNum();
        if (commentNum != null) {
            stmt.bindLong(16, commentNum);
        }
 
        Integer topicNum = entity.getTopicNum();
        if (topicNum != null) {
            stmt.bindLong(17, topicNum);
        }
 
        Integer praiseNum = entity.getPraiseNum();
        if (praiseNum != null) {
            stmt.bindLong(18, praiseNum);
        }
 
        String forums = entity.getForums();
        if (forums != null) {
            stmt.bindString(19, forums);
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(20, enable);
        }
 
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(21, index);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset + 0 is ID. The offset lets this table's columns start anywhere in a wider
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OtherAccount readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL stays null instead of depending on
        // what getString or getInt return for it. Arguments go in constructor order.
        OtherAccount entity = new OtherAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // account
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // background
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // school
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // major
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // score
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // medalsUrl
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // vip
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // signature
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // identification
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // intro
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // commentNum
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // topicNum
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // praiseNum
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // forums
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // enable
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OtherAccount entity, int offset) {
        // Overwrites all 21 fields of the given instance, the id included, so fields that are NULL
        // in the row become null here too.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBackground(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSchool(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMajor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScore(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMedalsUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVip(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSignature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIdentification(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntro(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCommentNum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTopicNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPraiseNum(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setForums(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEnable(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIndex(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(OtherAccount entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId from the insert is ignored.
        // An entity inserted with a null id is rejected by the NOT NULL constraint on ID.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OtherAccount entity) {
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
        // Every field has a setter, which the three-argument readEntity needs to refill an
        // existing instance.
        return true;
    }
}
