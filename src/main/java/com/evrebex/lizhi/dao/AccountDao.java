/*
 * Maps LessonDetail objects to rows of the ACCOUNT table for greenDAO, keyed by the text id.
 * Properties, the CREATE TABLE text, bindValues and both readEntity methods all use one column
 * order, 0 to 24, so a column added or moved must change all of them together. bindValues shifts
 * each ordinal up by one for SQLite's 1-based parameters. Absent values travel as SQL NULL in both
 * directions and booleans as 0 or 1, and upgradeTable lets DaoMaster add columns without dropping
 * rows.
 */
package com.evrebex.lizhi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.evrebex.lizhi.dao.LessonDetail;

/**
 * DAO for table ACCOUNT (schema entity LessonDetail in DaoSchemaGenerator; rows are LessonDetail).
 */
public class AccountDao extends AbstractDao<LessonDetail, String> {

    /**
     * The same name is written literally in createTable and dropTable, so renaming the table means
     * editing all three.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity LessonDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries the column ordinal, the Java type, the entity field name, whether
         * it is the primary key, and the column name; of these, only the first is marked as the
         * key.
         */
        public final static Property a = new Property(0, String.class, "id", true, "ID");
        public final static Property b = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property c = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property d = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property e = new Property(4, Integer.class, "sex", false, "SEX");
        public final static Property f = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property g = new Property(6, String.class, "background", false, "BACKGROUND");
        public final static Property h = new Property(7, String.class, "school", false, "SCHOOL");
        public final static Property i = new Property(8, String.class, "major", false, "MAJOR");
        public final static Property j = new Property(9, String.class, "city", false, "CITY");
        public final static Property k = new Property(10, Integer.class, "type", false, "TYPE");
        public final static Property l = new Property(11, Integer.class, "score", false, "SCORE");
        /**
         * Declared Boolean but stored in an INTEGER column, as 1 or 0.
         */
        public final static Property m = new Property(12, Boolean.class, "finish", false, "FINISH");
        public final static Property n = new Property(13, String.class, "accesstoken", false, "ACCESSTOKEN");
        public final static Property o = new Property(14, String.class, "refreshtoken", false, "REFRESHTOKEN");
        public final static Property p = new Property(15, String.class, "medalsUrl", false, "MEDALS_URL");
        public final static Property q = new Property(16, Integer.class, "vip", false, "VIP");
        public final static Property r = new Property(17, String.class, "signature", false, "SIGNATURE");
        public final static Property s = new Property(18, String.class, "identification", false, "IDENTIFICATION");
        public final static Property t = new Property(19, String.class, "intro", false, "INTRO");
        public final static Property u = new Property(20, Integer.class, "commentNum", false, "COMMENT_NUM");
        public final static Property v = new Property(21, Integer.class, "topicNum", false, "TOPIC_NUM");
        public final static Property w = new Property(22, Integer.class, "praiseNum", false, "PRAISE_NUM");
        public final static Property x = new Property(23, String.class, "forums", false, "FORUMS");
        /**
         * This is ordinal 24, the last column; a new column would take ordinal 25 and need a
         * matching entry in createTable, bindValues and both readEntity methods.
         */
        public final static Property y = new Property(24, Integer.class, "enable", false, "ENABLE");
    }


    /**
     * Builds the DAO from config alone; the form below also hands AbstractDao a DaoSession.
     */
    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-aware form; it only passes the session on to AbstractDao.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'ACCOUNT' (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, ID at 0 through ENABLE at 24, which
        // is the order readEntity reads them by offset.
        db.execSQL("CREATE TABLE " + constraint + "'ACCOUNT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NICKNAME' TEXT," + // 1: nickname
                "'ACCOUNT' TEXT," + // 2: account
                "'PASSWORD' TEXT," + // 3: password
                "'SEX' INTEGER," + // 4: sex
                "'AVATAR' TEXT," + // 5: avatar
                "'BACKGROUND' TEXT," + // 6: background
                "'SCHOOL' TEXT," + // 7: school
                "'MAJOR' TEXT," + // 8: major
                "'CITY' TEXT," + // 9: city
                "'TYPE' INTEGER," + // 10: type
                "'SCORE' INTEGER," + // 11: score
                "'FINISH' INTEGER," + // 12: finish
                "'ACCESSTOKEN' TEXT," + // 13: accesstoken
                "'REFRESHTOKEN' TEXT," + // 14: refreshtoken
                "'MEDALS_URL' TEXT," + // 15: medalsUrl
                "'VIP' INTEGER," + // 16: vip
                "'SIGNATURE' TEXT," + // 17: signature
                "'IDENTIFICATION' TEXT," + // 18: identification
                "'INTRO' TEXT," + // 19: intro
                "'COMMENT_NUM' INTEGER," + // 20: commentNum
                "'TOPIC_NUM' INTEGER," + // 21: topicNum
                "'PRAISE_NUM' INTEGER," + // 22: praiseNum
                "'FORUMS' TEXT," + // 23: forums
                "'ENABLE' INTEGER);"); // 24: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACCOUNT'";
        // Runs immediately, and the table's rows are lost with it.
        db.execSQL(sql);
    }

    /** Brings a version-57 table to this layout: adds the columns it lacks and keeps its rows. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Neither version number is read; what gets added depends only on the live table and the
        // class handed to DaoMaster.
        DaoMaster.addMissingColumns(db, AccountDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonDetail entity) {
        // The statement is reused across entities, so its bindings are cleared first; without
        // this, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Parameter numbers are the Property ordinal plus one: id, ordinal 0, binds to 1, and
        // enable, ordinal 24, binds to 25.
        String id = entity.getId();
        // Each field follows one pattern: it is read once through its getter and bound only when
        // non-null.
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects on
            // insert.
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
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // Integer fields are unboxed and widened to long, the only integer type
            // SQLiteStatement binds.
            stmt.bindLong(5, sex);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(7, background);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(8, school);
        }
 
        String major = entity.getMajor();
        if (major != null) {
            stmt.bindString(9, major);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(12, score);
        }
 
        Boolean finish = entity.getFinish();
        if (finish != null) {
            // true is stored as 1 and false as 0; a null Boolean is left unbound and stays NULL.
            stmt.bindLong(13, finish ? 1l: 0l);
        }
 
        String accesstoken = entity.getAccessToken();
        if (accesstoken != null) {
            stmt.bindString(14, accesstoken);
        }
 
        String refreshtoken = entity.getRefreshToken();
        if (refreshtoken != null) {
            stmt.bindString(15, refreshtoken);
        }
 
        String medalsUrl = entity.getMedalsUrl();
        if (medalsUrl != null) {
            stmt.bindString(16, medalsUrl);
        }
 
        Integer vip = entity.getVip();
        if (vip != null) {
            stmt.bindLong(17, vip);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(18, signature);
        }
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(19, identification);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(20, intro);
        }
 
        Integer commentNum = entity.getCommentNum();
        if (commentNum != null) {
            stmt.bindLong(21, commentNum);
        }
 
        Integer topicNum = entity.getTopicNum();
        if (topicNum != null) {
            stmt.bindLong(22, topicNum);
        }
 
        Integer praiseNum = entity.getPraiseNum();
        if (praiseNum != null) {
            stmt.bindLong(23, praiseNum);
        }
 
        String forums = entity.getForums();
        if (forums != null) {
            stmt.bindString(24, forums);
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            // The last parameter, 25, matches the 25 columns of the CREATE TABLE statement.
            stmt.bindLong(25, enable);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the id is read at offset +
        // 0; a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LessonDetail readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so each cursor position must line up with the
        // matching LessonDetail constructor parameter. Every column is checked for NULL first, so
        // an absent number becomes null rather than the 0 that getInt would give.
        LessonDetail entity = new LessonDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // account
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // background
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // school
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // major
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // score
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // finish
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // accesstoken
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // refreshtoken
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // medalsUrl
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // vip
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // signature
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // identification
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // intro
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // commentNum
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // topicNum
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // praiseNum
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // forums
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24) // enable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LessonDetail entity, int offset) {
        // Refills an existing entity in place; every setter is called, so a NULL column clears a
        // value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBackground(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSchool(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMajor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setFinish(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setAccessToken(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRefreshToken(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMedalsUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVip(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSignature(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIdentification(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIntro(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCommentNum(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setTopicNum(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setPraiseNum(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setForums(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEnable(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LessonDetail entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId returned by the insert is not
        // used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LessonDetail entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells AbstractDao that LessonDetail has setters for every column, which the
        // in-place readEntity above needs.
        return true;
    }
}
