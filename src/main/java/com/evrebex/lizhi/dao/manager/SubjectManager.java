package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.SubjectDao;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对于{@link Subject} 表的操作者
 */
public class SubjectManager {
    /**
     * Set only on the first getInstance call, and later contexts are ignored.
     */
    private static Context        appContext;
    SubjectDao             subjectDao;
    private static SubjectManager instance = null;
    
    private SubjectManager() {
    }
    
    /**
     * 获取这个处理 {@link Subject} 的 {@link SubjectManager} 单例
     *
     * @param context 上下文
     *
     * @return 含指定上下文的 {@link SubjectManager} 单例
     */
    public static SubjectManager getInstance(Context context) {
        if (instance == null) {
            instance = new SubjectManager();
            
            if (appContext == null) {
                appContext = context;
            }
            
            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.subjectDao = daoSession.getSubjectDao();
        }
        return instance;
    }
    
    /**
     * 获取id为{@code subjectId}的{@link Subject}的名称
     *
     * @param subjectId 要查询的主题的 id
     *
     * @return 如果存在这样的主题，将其作为结果发出。如果不存在，固定返回默认的结果。
     */
    public String getSubjectName(String subjectId) {
        // This is a primary-key lookup. An unknown id returns the fixed fallback name below
        // instead of null.
        Subject subject = subjectDao.load(subjectId);
        String result;
        
        if (subject != null) {
            result = subject.getName();
        } else {
            result = "其他";
        }
        
        return result;
    }
    
    /**
     * 获取数据库中的所有话题信息。对应的实体类为{@link Subject}
     *
     * @return 所有话题信息的{@link List}
     */
    public List<Subject> getAllSubjects() {
        return subjectDao.loadAll();
    }
    
    /**
     * 获取数据库中符合指定条件的标签
     *
     * @param sql        判定条件
     * @param parameters 各个参数的值
     *
     * @return 以{@link List}形式返回数据库中符合指定条件的标签
     */
    public List<Subject> querySubjectsRaw(String sql, String... parameters) {
        // sql is a clause for the DAO's own select, and each parameter fills a ? placeholder in
        // order.
        return subjectDao.queryRaw(sql, parameters);
    }
    
    /**
     * 提供查询全部可显示的独立标签的方法。
     *
     * @return 以{@link List}形式返回全部可显示的独立标签
     */
    public List<Subject> getVisibleSubjects() {
        // Only selected subjects (selected == 1) are returned, in their stored selectedIndex
        // order.
        return subjectDao.queryBuilder().where(SubjectDao.Properties.selected.eq(1))
                         .orderAsc(SubjectDao.Properties.selectedIndex).list();
    }
    
    /**
     * 获取 id 为 {@code parentId} 的子标签
     *
     * @param parentId 要查询的标签的父标签的 id
     *
     * @return 标签父标签的 id 是 {@code parentId} 的子标签
     */
    public List<Subject> getSubjectsByParent(String parentId) {
        // Only unselected children of the parent are returned, so a selected child never appears
        // here.
        return subjectDao.queryBuilder()
                         .where(SubjectDao.Properties.selected.eq(0),
                                SubjectDao.Properties.parentId.eq(parentId))
                         .orderAsc(SubjectDao.Properties.selectedIndex).list();
    }
    
    /**
     * 获取 id 为 {@code subjectId} 的{@link Subject} 标签
     *
     * @param subjectId 要查询的标签的 id
     *
     * @return 此 id 对应的{@link Subject} 标签
     */
    public Subject getSubjectById(String subjectId) {
        return subjectDao.load(subjectId);
    }
    
    /**
     * 将所给的{@link Subject} 保存到数据库中
     * @param subject 要保存的{@link Subject}
     */
    public void saveSubject(Subject subject) {
        subjectDao.insertOrReplace(subject);
    }
    
    /**
     * 批量保存标签
     * @param subjectList 要保存的标签的 List
     */
    public void saveSubjects(List<Subject> subjectList) {
        if ((subjectList != null) && !subjectList.isEmpty()) {
            AbstractDaoSession daoSession = subjectDao.getSession();
            // A null or empty list writes nothing. Otherwise the whole batch runs in one
            // transaction.
            daoSession.runInTx(new ChannelChildInsertTask(this, subjectList));
        }
    }
    
    public boolean isSubjectsEmpty() {
        List<Subject> subjectList = getAllSubjects();
        return (subjectList == null) || (subjectList.size() == 0);
    }
    
    /**
     * 解析 {@code subjectArray} 中的所有{@link Subject}到 List
     * 并将所得 List 赋给{@code parentId} 对应的父标签
     *
     * @param subjectArray 要解析的标签的 json
     * @param parentId     将得到的{@link Subject} 集合所赋予的父标签的 id
     *
     * @return 以 List 形式保存的标签组成的集合
     *
     * @throws JSONException
     */
    public List<Subject> parseSubjects(JSONArray subjectArray, String parentId) throws JSONException {
        int length = subjectArray.length();
        List<Subject> subjectList = new ArrayList<>();
        
        // The first entry without an id ends parsing with break, and later entries are dropped.
        // channelIndex is the array position; the stored choice and order of a known subject are
        // kept, and a new subject starts unselected.
        for (int i = 0; i < length; i++) {
            JSONObject subjectJson = subjectArray.getJSONObject(i);
            Subject temp = parseSubject(subjectJson);
            
            if (temp != null) {
                temp.setParentId(parentId);
                temp.setChannelIndex(i);
                temp.setSelectedIndex(i);
                temp.setSelected(1);
                subjectList.add(preserveSubjectState(temp));
            } else {
                break;
            }
        }
        
        return subjectList;
    }
    
    /**
     * The stored selection wins over the subject's own values, and unknown ids get selected 0 at
     * index 0. It reads the table, so it sees the old state only before deleteAll runs.
     */
    private Subject preserveSubjectState(Subject subject) {
        Subject oldSubject = getSubjectById(subject.getId());
        
        if (oldSubject != null) {
            subject.setSelected(oldSubject.getSelected());
            subject.setSelectedIndex(oldSubject.getSelectedIndex());
        } else {
            subject.setSelected(0);
            subject.setSelectedIndex(0);
        }
        
        return subject;
    }
    
    /**
     * 删除所有原有的标签，将指定的标签赋给数据库
     *
     * @param newSubjectList 要插入数据库的标签组成的 List
     */
    public void replaceAllSubjects(List<Subject> newSubjectList) {
        // The order is delete, then the default, then the new subjects. A new subject with id "0"
        // replaces the default row. These steps are not one transaction.
        subjectDao.deleteAll();
        insertDefaultSubject();
        
        saveSubjects(newSubjectList);
    }
    
    /**
     * 将默认标签（id = 0，名字为“全部”的那个标签）插入数据库
     */
    public void insertDefaultSubject() {
        Subject defaultSubject = new Subject("0", "全部", "0", 0,0, 1,"0");
        // insertOrReplace keeps a single default row however often this is called.
        subjectDao.insertOrReplace(defaultSubject);
    }
    
    /**
     * 解析 json 中的{@link Subject}
     *
     * @param json 要解析的 json
     *
     * @return 解析得到的{@link Subject}
     *
     * @throws JSONException
     */
    public Subject parseSubject(JSONObject json) throws JSONException {
        Subject subject;
        
        // id is required, and without it the result is null. name and url are optional and stay
        // unset when absent.
        if (json.has(SubjectDao.Properties.id.name)) {
            subject = new Subject();
            subject.setId(json.getString(SubjectDao.Properties.id.name));
            
            if (json.has(SubjectDao.Properties.name.name)) {
                subject.setName(json.getString(SubjectDao.Properties.name.name));
            }
            
            if (json.has(SubjectDao.Properties.url.name)) {
                subject.setUrl(json.getString(SubjectDao.Properties.url.name));
            }
        } else {
            subject = null;
        }
        
        return subject;
    }
    
    /**
     * 打印 LogCat 中{@link Subject} 的具体信息
     *
     * @param subject 要打印详细信息的{@link Subject}
     */
    public void logSubject(Subject subject) {
        String logInfo = "\n" + "-- id = " + subject.getId() +
                "\n" + "-- name = " + subject.getName() +
                "\n" + "-- parentId = " + subject.getParentId() +
                "\n" + "-- url = " + subject.getUrl() +
                "\n" + "-- channelIndex = " + subject.getChannelIndex() +
                "\n" + "-- selected = " + subject.getSelected() +
                "\n" + "-- selectedIndex = " + subject.getSelectedIndex();
        
        Logger.logWarn(logInfo);
    }
}
