/*
 * Describes the app's local SQLite schema for greenDAO's code generator and writes the generated
 * entity and DAO sources to disk. generate builds one Schema and passes it through one private
 * helper per table. Each helper adds one entity and its columns in declaration order. The finished
 * schema then goes to DaoGenerator. No entity declares a to-one or to-many relation, so rows refer
 * to each other only through plain string columns such as parentid, accountId or courseid. Every
 * helper must run before generateAll, which renders the schema as it stands at that call.
 */
package com.evrebex.lizhi;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class DaoSchemaGenerator {

    /**
     * Nothing is caught here, so any failure while rendering or writing the generated sources
     * propagates to the caller of generate and stops the run.
     */
    public static void generate(String outDir[]) throws Exception{
        // Version 60 becomes the generated schema version; raise it whenever any entity or
        // property below changes, so installed databases go through an upgrade. Generated classes
        // land in package com.evrebex.lizhi.dao.
        Schema schema = new Schema(60, "com.evrebex.lizhi.dao");

        // Each helper registers one entity. greenDAO derives the table name by splitting the
        // entity name at capitals and upper-casing it, so TalkingInfo becomes TALKING_INFO. No two
        // helpers may reuse an entity name, or the generated classes would clash.
        addChannel(schema);
        addSubject(schema);
        addCourse(schema);
        addAccount(schema);
        addOtherAccount(schema);
        addRegion(schema);
        addQuestion(schema);
        addQuestionResult(schema);
        addTalkingInfo(schema);
        addFeedbackInfo(schema);
        addCommentInfo(schema);
        addSchool(schema);
        addCity(schema);
        addMajor(schema);
        addLiZhiEvent(schema);
        addTopic(schema);
        addFavorCourse(schema);
        addMessage(schema);
        addDiffTime(schema);
        addTableVersion(schema);
        addHistory(schema);
        addPraise(schema);
        addReport(schema);
        addHotWord(schema);
        addHistoryWord(schema);
        addSplash(schema);

        DaoGenerator daoGen = new DaoGenerator();
        // Output goes to the first argument if given, else to "src" relative to the working
        // directory; greenDAO refuses to write if that folder does not exist.
        String dir = (outDir != null && outDir.length > 0) ? outDir[0] : "src";
        // Only entities already added to the schema are generated, so a helper called after this
        // line would have no effect on the output.
        daoGen.generateAll(schema, dir);
    }

    private static void addChannel(Schema schema){
        Entity channel = schema.addEntity("Channel");
        // implementsSerializable makes the generated class implement java.io.Serializable, and
        // every entity in this schema does the same, so instances can be put into Intent extras or
        // Bundles.
        channel.implementsSerializable();
        // The key is a string the caller must set before insert; nothing here generates it.
        // Inserting a second row with an id already stored fails unless insertOrReplace is used.
        channel.addStringProperty("id").primaryKey();
        channel.addStringProperty("name");
        // Properties without notNull map to boxed types such as Integer, so an index that was
        // never set reads back as null rather than 0.
        channel.addIntProperty("index");
        channel.addStringProperty("url");
    }

    private static void addSubject(Schema schema){
        Entity entity = schema.addEntity("Subject");
        entity.implementsSerializable();
        // Property spelling drives both column and accessor names: channelindex becomes column
        // CHANNELINDEX with getChannelindex, whereas Course's channelIndex becomes CHANNEL_INDEX
        // with getChannelIndex.
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("name");
        entity.addStringProperty("url");
        entity.addIntProperty("channelindex"); //属于第几个频道
        entity.addIntProperty("selectedindex");
        entity.addIntProperty("selected"); //是否被选中
        // parentid is a plain string with no declared relation, so deleting a Channel leaves its
        // Subject rows in place, and nothing checks that the id exists.
        entity.addStringProperty("parentid");//对应频道id
    }

    private static void addCourse(Schema schema){
        // Course mixes spellings: parentid gives column PARENTID, while homeIndex and channelIndex
        // give HOME_INDEX and CHANNEL_INDEX.
        Entity entity = schema.addEntity("Course");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("title");
        entity.addStringProperty("description");
        entity.addStringProperty("content");
        entity.addStringProperty("parentid");
        entity.addIntProperty("home");
        entity.addIntProperty("homeIndex");
        entity.addIntProperty("channelIndex"); //属于第几个频道
        entity.addStringProperty("question");
        entity.addStringProperty("talk");
        entity.addIntProperty("praise");
        entity.addIntProperty("view");
        entity.addStringProperty("thumbnail");
        // createTime is a Long and date a separate String; nothing in the schema keeps the two
        // consistent.
        entity.addLongProperty("createTime");
        entity.addIntProperty("type");
        entity.addIntProperty("commentNum");
        entity.addStringProperty("date");
        // Course uses enabled, while Region, LiZhiEvent and the account entities use enable, so
        // the accessors are getEnabled here and getEnable there.
        entity.addIntProperty("enabled");
    }

    private static void addAccount(Schema schema){
        // Account carries password, type, finish and the two token columns that OtherAccount
        // lacks. The two tables are otherwise parallel but independent, so a column added to one
        // is not added to the other.
        Entity entity = schema.addEntity("Account");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("nickname");
        entity.addStringProperty("account");
        entity.addStringProperty("password");
        entity.addIntProperty("sex");
        entity.addStringProperty("avatar");
        entity.addStringProperty("background");
        entity.addStringProperty("school");
        entity.addStringProperty("major");
        entity.addStringProperty("city");
        //0:account 1:wx 2:wb 3:qq
        entity.addIntProperty("type");
        entity.addIntProperty("score");
        // finish is the only Boolean property; greenDAO stores it as an INTEGER 0 or 1 and reads
        // it back as a Boolean, which is null if it was never set.
        entity.addBooleanProperty("finish");
        entity.addStringProperty("accesstoken");
        entity.addStringProperty("refreshtoken");

        entity.addStringProperty("medalsUrl");//勋章
        entity.addIntProperty("vip");
        entity.addStringProperty("signature");
        entity.addStringProperty("identification");
        entity.addStringProperty("intro");
        entity.addIntProperty("commentNum");//评论数目显示
        entity.addIntProperty("topicNum");//主题数目显示
        entity.addIntProperty("praiseNum");
        // forums is one string column, so any list of forums must be packed into a single string
        // by the caller.
        entity.addStringProperty("forums");//关注的话题
        entity.addIntProperty("enable"); //被回复后发消息
    }

    private static void addOtherAccount(Schema schema){
        // OtherAccount repeats Account's profile columns without password, type, finish,
        // accesstoken and refreshtoken.
        Entity entity = schema.addEntity("OtherAccount");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("nickname");
        entity.addStringProperty("account");
        entity.addIntProperty("sex");
        entity.addStringProperty("avatar");
        entity.addStringProperty("background");
        entity.addStringProperty("school");
        entity.addStringProperty("major");
        entity.addStringProperty("city");
        entity.addIntProperty("score");
        entity.addStringProperty("medalsUrl");//勋章
        entity.addIntProperty("vip");
        entity.addStringProperty("signature");
        entity.addStringProperty("identification");
        entity.addStringProperty("intro");
        entity.addIntProperty("commentNum");//评论数目
        entity.addIntProperty("topicNum");//主题数目
        entity.addIntProperty("praiseNum");
        entity.addStringProperty("forums");//关注的话题
        entity.addIntProperty("enable"); //被回复后发消息
        // index is the only column OtherAccount has that Account does not.
        entity.addIntProperty("index");
    }

    private static void addRegion(Schema schema){
        Entity entity = schema.addEntity("Region");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("title");
        entity.addStringProperty("description");
        entity.addStringProperty("pictureId");
        entity.addIntProperty("enable");
        entity.addIntProperty("forumType");
        entity.addIntProperty("topicSum");
        entity.addIntProperty("index");
        entity.addLongProperty("createTime");
        entity.addIntProperty("todayTopicSum");
        entity.addStringProperty("accountId"); //创建者id
        // saved is notNull, so it becomes a primitive int with a NOT NULL column. A new entity
        // starts it at 0, and unlike the other Integer columns here it can never read back as
        // null.
        entity.addIntProperty("saved").notNull();
        entity.addStringProperty("admin");
        entity.addIntProperty("accountNum");
        entity.addIntProperty("priority");
    }

    private static void addQuestion(Schema schema){
        Entity entity = schema.addEntity("Question");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("content");
        entity.addIntProperty("version");
    }

    private static void addQuestionResult(Schema schema){
        // Question and QuestionResult are separate tables with no declared link between their ids.
        Entity entity = schema.addEntity("QuestionResult");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("result");
        entity.addIntProperty("status");
    }

    private static void addTalkingInfo(Schema schema){
        Entity entity = schema.addEntity("TalkingInfo");
        entity.implementsSerializable();
        // addIdProperty creates a Long property id stored in a column named _id. With
        // autoincrement, inserting an entity whose id is null lets SQLite assign the next value,
        // and ids of deleted rows are never reused.
        entity.addIdProperty().autoincrement().primaryKey();
        entity.addStringProperty("userid");
        entity.addStringProperty("name");
        // time is a String, unlike the Long createTime columns elsewhere, so ordering by it
        // compares text: "9" sorts after "10".
        entity.addStringProperty("time");
        entity.addStringProperty("content");
        entity.addIntProperty("owner");
        // courseid is a plain string with no declared relation to Course, so nothing removes these
        // rows when a Course is deleted.
        entity.addStringProperty("courseid");
    }

    private static void addFeedbackInfo(Schema schema){
        // FeedbackInfo has the same columns as TalkingInfo except courseid, and it uses the same
        // autoincrement Long key.
        Entity entity = schema.addEntity("FeedbackInfo");
        entity.implementsSerializable();
        entity.addIdProperty().autoincrement().primaryKey();
        entity.addStringProperty("userid");
        entity.addStringProperty("name");
        entity.addStringProperty("time");
        entity.addStringProperty("content");
        entity.addIntProperty("owner");
    }

    private static void addCommentInfo(Schema schema){
        Entity entity = schema.addEntity("CommentInfo");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("accountId");
        entity.addStringProperty("school");
        entity.addStringProperty("photo");
        entity.addStringProperty("pictureId");
        entity.addStringProperty("thumbnailId");
        entity.addStringProperty("parentId");
        // sex and vip are notNull here, so they are primitive ints, while Account's sex and vip
        // are nullable Integers. Copying one into the other unboxes, which throws on null.
        entity.addIntProperty("sex").notNull();
        entity.addIntProperty("vip").notNull();
        entity.addStringProperty("accountName");
        entity.addStringProperty("content");//回复的内容
        // The quote columns sit on the same row as plain values; no relation to another
        // CommentInfo is declared.
        entity.addStringProperty("quoteId");
        entity.addStringProperty("quoteName");
        entity.addStringProperty("quoteContent");
        entity.addStringProperty("title");
        entity.addStringProperty("quotePictureId");
        entity.addIntProperty("praise");
        entity.addIntProperty("commentNum");//回复
        entity.addIntProperty("enable");//是否被删除
        entity.addIntProperty("type");//是否为楼主回复  0 否 1 是
        entity.addLongProperty("createTime");


        // aspectRatio and quoteAspectRatio are nullable Doubles, so a null read means no ratio was
        // stored.
        entity.addDoubleProperty("aspectRatio");
        entity.addDoubleProperty("quoteAspectRatio");
    }

    private static void addSchool(Schema schema){
        // School, City and Major share the name, pinyin and pinyinHead columns; only School adds
        // priority.
        Entity entity = schema.addEntity("School");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("name");
        entity.addStringProperty("pinyin");
        entity.addStringProperty("pinyinHead");
        entity.addIntProperty("priority");
    }


    private static void addCity(Schema schema){
        Entity entity = schema.addEntity("City");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("name");
        entity.addStringProperty("pinyin");
        entity.addStringProperty("pinyinHead");
    }

    private static void addMajor(Schema schema){
        Entity entity = schema.addEntity("Major");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("name");
        entity.addStringProperty("pinyin");
        entity.addStringProperty("pinyinHead");
    }

    private static void addLiZhiEvent(Schema schema){
        // LiZhiEvent repeats Course's title, description, content, question, talk, thumbnail,
        // view, praise and commentNum columns in its own table, and uses enable where Course uses
        // enabled.
        Entity entity = schema.addEntity("LiZhiEvent");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("title");
        entity.addStringProperty("content");
        entity.addStringProperty("question");
        entity.addStringProperty("talk");
        entity.addStringProperty("description");
        entity.addStringProperty("thumbnail");
        entity.addIntProperty("view");
        entity.addIntProperty("praise");
        entity.addIntProperty("commentNum");
        entity.addIntProperty("enable");
    }

    private static void addTopic(Schema schema){
        Entity entity = schema.addEntity("Topic");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("title");
        entity.addStringProperty("content");
        entity.addStringProperty("pictureId");
        entity.addStringProperty("thumbnailId");
        entity.addStringProperty("parentId");
        entity.addStringProperty("accountId");
        entity.addStringProperty("accountName");
        entity.addStringProperty("school");
        // As in CommentInfo, sex and vip are primitive and NOT NULL here.
        entity.addIntProperty("sex").notNull();
        entity.addIntProperty("vip").notNull();
        entity.addIntProperty("enable");
        // Topic counts with praiseCount and commentCount, while CommentInfo uses praise and
        // commentNum, so shared display code must map the names for each entity.
        entity.addIntProperty("praiseCount");
        entity.addIntProperty("commentCount");
        entity.addLongProperty("createTime");
        entity.addDoubleProperty("aspectRatio");
        entity.addIntProperty("top"); //是否是置顶
        entity.addIntProperty("best"); //是否时精华
    }

    private static void addFavorCourse(Schema schema){
        // FavorCourse is a separate table holding Course-like display columns plus responseId. Its
        // parentId becomes column PARENT_ID, not Course's PARENTID.
        Entity entity = schema.addEntity("FavorCourse");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addLongProperty("createTime");
        entity.addStringProperty("responseId");
        entity.addStringProperty("title");
        entity.addStringProperty("description");
        entity.addStringProperty("content");
        entity.addStringProperty("parentId");
        entity.addStringProperty("question");
        entity.addStringProperty("talk");
        entity.addStringProperty("thumbnail");
        entity.addIntProperty("view");
        entity.addIntProperty("praise");
        entity.addIntProperty("commentNum");
    }

    private static void addMessage(Schema schema){
        Entity entity = schema.addEntity("Message");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addLongProperty("createTime");
        entity.addStringProperty("content");
        entity.addStringProperty("accountName");
        //0,表示消息是帖子(话题) accountId是用来评论帖子用的,articleId对应的是帖子(话题id),topicId出错
        //1, 文章评论accountID评论后需要快速点赞,topicId, articleId
        //2,，回复评论id是用来快速评论别人时,回复显示的对象, accountId回复别人时显示对方comment id
        //3,， 点播评论accountId是评论区的id,articleId是评论时需要指定的文章id(文章id用于快速评论与跳转文章)
        entity.addIntProperty("type");
        // The topic-prefixed columns are flat values on the message row; no relation to Topic is
        // declared.
        entity.addStringProperty("topicId"); //-在话题中设置的
        entity.addStringProperty("topicContent");
        entity.addStringProperty("topicNickName");
        entity.addIntProperty("topicSex");
        entity.addStringProperty("topicAccountId");
        entity.addStringProperty("topicSchool");
        entity.addStringProperty("topicTitle");
        entity.addStringProperty("talk");
        entity.addStringProperty("articleId");
        entity.addStringProperty("replier");
        entity.addStringProperty("title");
    }

    private static void addDiffTime(Schema schema){
        // Each string id maps to one Long time, so storing a new time under an existing id needs
        // insertOrReplace.
        Entity entity = schema.addEntity("DiffTime");
        entity.implementsSerializable();
        entity.addStringProperty("id").primaryKey();
        entity.addLongProperty("time");
    }

    private static void addTableVersion(Schema schema){
        Entity entity = schema.addEntity("TableVersion");
        entity.implementsSerializable();
        // tableName is an ordinary column under an autoincrement key, so nothing stops two rows
        // for the same table name; callers must look rows up by tableName.
        entity.addIdProperty().autoincrement().primaryKey();
        entity.addStringProperty("tableName");
        entity.addIntProperty("version");
    }

    private static void addHistory(Schema schema){
        Entity entity = schema.addEntity("History");
        entity.implementsSerializable();
        // History has only its key, so the whole record is whether an id is present;
        // insertOrReplace of an id already stored still leaves one row.
        entity.addStringProperty("id").primaryKey();
    }

    private static void addPraise(Schema schema){
        Entity entity = schema.addEntity("Praise");
        entity.implementsSerializable();
        // Because id alone is the key, one id cannot be stored under two different type values at
        // once.
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("type"); //,表示是用户(account), 乐知(event),直播(course)
    }

    private static void addReport(Schema schema){
        Entity entity = schema.addEntity("Report");
        entity.implementsSerializable();
        // Report, like History, is a set of ids with no other data.
        entity.addStringProperty("id").primaryKey();
    }

    private static void addHotWord(Schema schema){
        Entity entity = schema.addEntity("HotWord");
        entity.implementsSerializable();
        // word is not unique, so inserting the same word twice produces two rows with different
        // autoincrement ids.
        entity.addIdProperty().autoincrement().primaryKey();
        entity.addStringProperty("word");
    }

    private static void addHistoryWord(Schema schema){
        Entity entity = schema.addEntity("HistoryWord");
        entity.implementsSerializable();
        entity.addIdProperty().autoincrement().primaryKey();
        entity.addStringProperty("word");
        // count is a nullable Integer, so a row inserted without it reads back null rather than 0.
        entity.addIntProperty("count");
    }
    private static void addSplash(Schema schema){
        Entity entity = schema.addEntity("Splash");
        entity.implementsSerializable();
        // The server's id, a string, as for the other server-side entities.
        entity.addStringProperty("id").primaryKey();
        entity.addStringProperty("eTag");
        // enableTime and disabledTime are separate nullable Longs; nothing in the schema requires
        // one to come before the other.
        entity.addLongProperty("enableTime");
        entity.addLongProperty("disabledTime");
        entity.addStringProperty("url");//图片url
        entity.addStringProperty("filePath");
    }
}
