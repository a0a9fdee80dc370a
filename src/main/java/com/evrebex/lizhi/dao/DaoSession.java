/*
 * Builds one session's set of 26 DAOs from the master's config map. Each config is cloned and
 * given an identity scope of the requested type. Each DAO is then built on its own clone with this
 * session, and each entity class is registered with its DAO. Configs must exist before the DAOs
 * that take them, and the final fields are fixed for the session's life. clearIdentityScope
 * empties every per-DAO cache at once. The getters return the same DAO instances on every call.
 */
package com.evrebex.lizhi.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are this session's own clones and hold its identity caches, which
     * clearIdentityScope empties. They are separate from the master's shared map entries.
     */
    private final DaoConfig channelDaoConfig;
    private final DaoConfig subjectDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig otherAccountDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig questionResultDaoConfig;
    private final DaoConfig talkingInfoDaoConfig;
    private final DaoConfig feedbackInfoDaoConfig;
    private final DaoConfig commentInfoDaoConfig;
    private final DaoConfig schoolDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig majorDaoConfig;
    private final DaoConfig liZhiEventDaoConfig;
    private final DaoConfig topicDaoConfig;
    private final DaoConfig favorCourseDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig diffTimeDaoConfig;
    private final DaoConfig tableVersionDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig praiseDaoConfig;
    private final DaoConfig reportDaoConfig;
    private final DaoConfig hotWordDaoConfig;
    private final DaoConfig historyWordDaoConfig;
    private final DaoConfig splashDaoConfig;

    /**
     * There is one DAO per config above, created once in the constructor. Every caller of a getter
     * on the same session gets the same instance and so shares its cache.
     */
    private final ChannelDao channelDao;
    private final SubjectDao subjectDao;
    private final CourseDao courseDao;
    private final AccountDao accountDao;
    private final OtherAccountDao otherAccountDao;
    private final RegionDao regionDao;
    private final QuestionDao questionDao;
    private final QuestionResultDao questionResultDao;
    private final TalkingInfoDao talkingInfoDao;
    private final FeedbackInfoDao feedbackInfoDao;
    private final CommentInfoDao commentInfoDao;
    private final SchoolDao schoolDao;
    private final CityDao cityDao;
    private final MajorDao majorDao;
    private final LiZhiEventDao liZhiEventDao;
    private final TopicDao topicDao;
    private final FavorCourseDao favorCourseDao;
    private final MessageDao messageDao;
    private final DiffTimeDao diffTimeDao;
    private final TableVersionDao tableVersionDao;
    private final HistoryDao historyDao;
    private final PraiseDao praiseDao;
    private final ReportDao reportDao;
    private final HotWordDao hotWordDao;
    private final HistoryWordDao historyWordDao;
    private final SplashDao splashDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A class the master did not
     * register makes get return null, and the clone call then throws NullPointerException before
     * any DAO is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets initIdentityScope attach a scope to this session's copy only. Without it,
        // two sessions would write scopes into the same shared config and share cached entities.
        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        // The type passed in, such as IdentityScopeType.Session from newSession(), decides whether
        // this DAO caches loaded entities by key. A load of a cached key then returns the same
        // object.
        channelDaoConfig.initIdentityScope(type);

        subjectDaoConfig = daoConfigMap.get(SubjectDao.class).clone();
        subjectDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        otherAccountDaoConfig = daoConfigMap.get(OtherAccountDao.class).clone();
        otherAccountDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        questionResultDaoConfig = daoConfigMap.get(QuestionResultDao.class).clone();
        questionResultDaoConfig.initIdentityScope(type);

        talkingInfoDaoConfig = daoConfigMap.get(TalkingInfoDao.class).clone();
        talkingInfoDaoConfig.initIdentityScope(type);

        feedbackInfoDaoConfig = daoConfigMap.get(FeedbackInfoDao.class).clone();
        feedbackInfoDaoConfig.initIdentityScope(type);

        commentInfoDaoConfig = daoConfigMap.get(CommentInfoDao.class).clone();
        commentInfoDaoConfig.initIdentityScope(type);

        schoolDaoConfig = daoConfigMap.get(SchoolDao.class).clone();
        schoolDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        majorDaoConfig = daoConfigMap.get(MajorDao.class).clone();
        majorDaoConfig.initIdentityScope(type);

        liZhiEventDaoConfig = daoConfigMap.get(LiZhiEventDao.class).clone();
        liZhiEventDaoConfig.initIdentityScope(type);

        topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
        topicDaoConfig.initIdentityScope(type);

        favorCourseDaoConfig = daoConfigMap.get(FavorCourseDao.class).clone();
        favorCourseDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        diffTimeDaoConfig = daoConfigMap.get(DiffTimeDao.class).clone();
        diffTimeDaoConfig.initIdentityScope(type);

        tableVersionDaoConfig = daoConfigMap.get(TableVersionDao.class).clone();
        tableVersionDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        praiseDaoConfig = daoConfigMap.get(PraiseDao.class).clone();
        praiseDaoConfig.initIdentityScope(type);

        reportDaoConfig = daoConfigMap.get(ReportDao.class).clone();
        reportDaoConfig.initIdentityScope(type);

        hotWordDaoConfig = daoConfigMap.get(HotWordDao.class).clone();
        hotWordDaoConfig.initIdentityScope(type);

        historyWordDaoConfig = daoConfigMap.get(HistoryWordDao.class).clone();
        historyWordDaoConfig.initIdentityScope(type);

        splashDaoConfig = daoConfigMap.get(SplashDao.class).clone();
        splashDaoConfig.initIdentityScope(type);

        // Every DAO receives its matching config and this session. The config assignments above
        // must come first, because each constructor call reads a field that would otherwise still
        // be unassigned.
        channelDao = new ChannelDao(channelDaoConfig, this);
        subjectDao = new SubjectDao(subjectDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        otherAccountDao = new OtherAccountDao(otherAccountDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        questionResultDao = new QuestionResultDao(questionResultDaoConfig, this);
        talkingInfoDao = new TalkingInfoDao(talkingInfoDaoConfig, this);
        feedbackInfoDao = new FeedbackInfoDao(feedbackInfoDaoConfig, this);
        commentInfoDao = new CommentInfoDao(commentInfoDaoConfig, this);
        schoolDao = new SchoolDao(schoolDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        majorDao = new MajorDao(majorDaoConfig, this);
        liZhiEventDao = new LiZhiEventDao(liZhiEventDaoConfig, this);
        topicDao = new TopicDao(topicDaoConfig, this);
        favorCourseDao = new FavorCourseDao(favorCourseDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        diffTimeDao = new DiffTimeDao(diffTimeDaoConfig, this);
        tableVersionDao = new TableVersionDao(tableVersionDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        praiseDao = new PraiseDao(praiseDaoConfig, this);
        reportDao = new ReportDao(reportDaoConfig, this);
        hotWordDao = new HotWordDao(hotWordDaoConfig, this);
        historyWordDao = new HistoryWordDao(historyWordDaoConfig, this);
        splashDao = new SplashDao(splashDaoConfig, this);

        // The session's entity-based calls, such as insert(entity), find the DAO by the entity's
        // class through these mappings. The entity names do not follow the DAO names, so go by
        // this list: Chapter goes to channelDao here.
        registerDao(Chapter.class, channelDao);
        registerDao(Subject.class, subjectDao);
        // Course2 rows go through courseDao.
        registerDao(Course2.class, courseDao);
        // LessonDetail is handled by accountDao.
        registerDao(LessonDetail.class, accountDao);
        registerDao(OtherAccount.class, otherAccountDao);
        registerDao(Region.class, regionDao);
        registerDao(Question.class, questionDao);
        registerDao(QuestionResult.class, questionResultDao);
        registerDao(TalkingInfo.class, talkingInfoDao);
        registerDao(FeedbackInfo.class, feedbackInfoDao);
        registerDao(CommentInfo.class, commentInfoDao);
        registerDao(School.class, schoolDao);
        // Resource entities go through cityDao.
        registerDao(Resource.class, cityDao);
        registerDao(MajorEntity.class, majorDao);
        registerDao(LiZhiEvent.class, liZhiEventDao);
        // The class Course maps to topicDao, not to courseDao; courseDao handles Course2.
        registerDao(Course.class, topicDao);
        registerDao(FavorCourse.class, favorCourseDao);
        // Message2 is the entity class for messageDao.
        registerDao(Message2.class, messageDao);
        registerDao(DiffTime.class, diffTimeDao);
        registerDao(TableVersion.class, tableVersionDao);
        registerDao(History.class, historyDao);
        registerDao(Praise.class, praiseDao);
        registerDao(Report.class, reportDao);
        registerDao(HotWord.class, hotWordDao);
        registerDao(HistoryWord.class, historyWordDao);
        registerDao(Splash.class, splashDao);
    }
    
    /**
     * Empties the cache of every DAO in this session, so later loads read rows from the database
     * again instead of returning cached objects. Objects already handed out keep their state but
     * are no longer tracked. Each config must hold a scope, since getIdentityScope() is
     * dereferenced without a check.
     */
    public void clearIdentityScope(){
        channelDaoConfig.getIdentityScope().clear();
        subjectDaoConfig.getIdentityScope().clear();
        courseDaoConfig.getIdentityScope().clear();
        accountDaoConfig.getIdentityScope().clear();
        otherAccountDaoConfig.getIdentityScope().clear();
        regionDaoConfig.getIdentityScope().clear();
        questionDaoConfig.getIdentityScope().clear();
        questionResultDaoConfig.getIdentityScope().clear();
        talkingInfoDaoConfig.getIdentityScope().clear();
        feedbackInfoDaoConfig.getIdentityScope().clear();
        commentInfoDaoConfig.getIdentityScope().clear();
        schoolDaoConfig.getIdentityScope().clear();
        cityDaoConfig.getIdentityScope().clear();
        majorDaoConfig.getIdentityScope().clear();
        liZhiEventDaoConfig.getIdentityScope().clear();
        topicDaoConfig.getIdentityScope().clear();
        favorCourseDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        diffTimeDaoConfig.getIdentityScope().clear();
        tableVersionDaoConfig.getIdentityScope().clear();
        historyDaoConfig.getIdentityScope().clear();
        praiseDaoConfig.getIdentityScope().clear();
        reportDaoConfig.getIdentityScope().clear();
        hotWordDaoConfig.getIdentityScope().clear();
        historyWordDaoConfig.getIdentityScope().clear();
        splashDaoConfig.getIdentityScope().clear();
    }

    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    /**
     * Returns the DAO registered for Course2, not for Course.
     */
    public CourseDao getCourseDao() {
        return courseDao;
    }

    /**
     * Returns the DAO that serves LessonDetail entities.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public OtherAccountDao getOtherAccountDao() {
        return otherAccountDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public QuestionResultDao getQuestionResultDao() {
        return questionResultDao;
    }

    public TalkingInfoDao getTalkingInfoDao() {
        return talkingInfoDao;
    }

    public FeedbackInfoDao getFeedbackInfoDao() {
        return feedbackInfoDao;
    }

    public CommentInfoDao getCommentInfoDao() {
        return commentInfoDao;
    }

    public SchoolDao getSchoolDao() {
        return schoolDao;
    }

    /**
     * Returns the DAO registered for Resource.
     */
    public CityDao getCityDao() {
        return cityDao;
    }

    public MajorDao getMajorDao() {
        return majorDao;
    }

    public LiZhiEventDao getLiZhiEventDao() {
        return liZhiEventDao;
    }

    /**
     * Returns the DAO registered for Course.
     */
    public TopicDao getTopicDao() {
        return topicDao;
    }

    public FavorCourseDao getFavorCourseDao() {
        return favorCourseDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public DiffTimeDao getDiffTimeDao() {
        return diffTimeDao;
    }

    public TableVersionDao getTableVersionDao() {
        return tableVersionDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public PraiseDao getPraiseDao() {
        return praiseDao;
    }

    public ReportDao getReportDao() {
        return reportDao;
    }

    public HotWordDao getHotWordDao() {
        return hotWordDao;
    }

    public HistoryWordDao getHistoryWordDao() {
        return historyWordDao;
    }

    /**
     * Returns the DAO whose table upgradeSchema creates, rather than migrates, when moving from
     * version 57.
     */
    public SplashDao getSplashDao() {
        return splashDao;
    }

}
