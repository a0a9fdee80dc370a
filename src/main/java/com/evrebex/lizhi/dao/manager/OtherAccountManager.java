/*
 * Caches other users' account records in a greenDAO table and ranks them through an integer index
 * column. getInstance builds one shared manager bound to the DaoSession of the first context it
 * receives, and every other method works through that dao. importAccounts walks a server "list"
 * array: for each position it frees the target rank with clearIndex, turns the item into an entity
 * with parseAccount (which reuses a stored row with the same id), and stores it at rank start + i.
 * searchAccounts later reads rows whose forums text contains a keyword, sorted by rank, and trims
 * them with limitResults. Rows that no import has placed hold Integer.MAX_VALUE, so they sort
 * after every ranked row.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.OtherAccountDao;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 其他账号信息数据管理类
 */
public class OtherAccountManager
{
    /** DB操作实例 */
    private OtherAccountDao dao;
    
    /** 单例对象 */
    private static OtherAccountManager instance;
    
    /** 上下文 */
    private static Context appContext;
    
    /**
     * 构造方法
     */
    private OtherAccountManager()
    {
        super();
    }
    
    /**
     * 获取管理类单例
     * @param context
     * @return
     */
    public static OtherAccountManager getInstance(Context context)
    {
        // Created lazily without locking, so the first caller's context decides the session; later
        // calls ignore their argument and return the same manager.
        if (null == instance)
        {
            instance = new OtherAccountManager();
            
            // appContext is set only once and is reused by parseAccount to reach this manager
            // again.
            if (null == appContext)
            {
                appContext = context;
            }
            
            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            // The dao must be set before the instance is returned, since every other method
            // dereferences it.
            instance.dao = session.getOtherAccountDao();
        }
        
        return instance;
    }
    
    /**
     * 根据ID查找用户
     * @param id
     */
    public OtherAccount loadAccount(String id)
    {
        // Primary-key lookup; greenDAO returns null when no row has this id, which parseAccount
        // uses to tell new accounts from stored ones.
        return dao.load(id);
    }

    /**
     * 保存用户
     * @param account
     */
    public long saveAccount(OtherAccount account)
    {
        // insertOrReplace overwrites a row with the same key, so saving a reused entity updates it
        // rather than adding a duplicate.
        return dao.insertOrReplace(account);
    }
    
    /**
     * 模糊查找
     * @param content
     * @param index
     * @return
     */
    public List<OtherAccount> searchAccounts(String content, int index)
    {
        // Wrapping the keyword in % lets LIKE match it anywhere in the forums text, e.g. "art"
        // matches "music;art;film"; an empty keyword gives "%%", which matches every non-null
        // forums value.
        String queryContent = "%" + content + "%";
        // Ascending rank puts imported ranks 0, 1, 2 first and MAX_VALUE rows last; at most 100
        // rows are read.
        QueryBuilder<OtherAccount> builder = dao.queryBuilder()
                                                .where(OtherAccountDao.Properties.forums.like(queryContent))
                                                .orderAsc(OtherAccountDao.Properties.index)
                                                .limit(100);
        
        // index is passed on as the paging offset, not used as a rank.
        return limitResults(builder.list(), index);
    }
    
    /**
     * 清空匹配数据库index
     * @param index
     */
    public void clearIndex(int index)
    {
        // Finds rows that currently hold this rank; at most 100 of them are touched.
        QueryBuilder<OtherAccount> builder = dao.queryBuilder()
                                                .where(OtherAccountDao.Properties.index.eq(index))
                                                .limit(100);
        
        List<OtherAccount> results = builder.list();
        
        if (results != null)
        {
            for (OtherAccount account : results)
            {
                // Moving them to Integer.MAX_VALUE keeps the row but sends it to the end of the
                // rank order, freeing the slot for the account imported there.
                account.setIndex(Integer.MAX_VALUE);
                saveAccount(account);
            }
        }
    }
    
    /**
     * 将JsonObject导入其他用户信息列表
     * @param response
     */
    public void importAccounts(JSONObject response, int start) throws JSONException
    {
        // getJSONArray throws JSONException when "list" is missing or is not an array, and the
        // exception leaves this method before anything is cleared or saved.
        JSONArray array = response.getJSONArray("list");
        
        int length = array.length();
        
        for (int i = 0; i < length; i++)
        {
            // Ranks continue from start, so a page imported with start = 20 fills ranks 20, 21 and
            // so on without touching ranks 0 to 19.
            int index = i + start;
            //清空该index对应的原数据
            clearIndex(index);
            
            JSONObject item = array.getJSONObject(i);
            
            //解析为用户对象
            OtherAccount account = parseAccount(item);
            // The rank is set after parsing because parseAccount keeps a stored row's old rank, or
            // gives a new row MAX_VALUE; if this same account held the rank, clearIndex has
            // already reset it and this line restores it.
            account.setIndex(index);
            
            //入库
            saveAccount(account);
        }
    }
    
    /**
     * 从jsonObject中解析用户信息
     * @param item
     * @return
     * @throws JSONException 
     */
    public OtherAccount parseAccount(JSONObject item) throws JSONException
    {
        // The fields below are written into the object found or created in the id branch, so each
        // item needs the id key.
        OtherAccount result = null;
        
        if (item.has(OtherAccountDao.Properties.id.name))
        {
            String id = item.getString(OtherAccountDao.Properties.id.name);
            // Loading the stored row first means keys absent from item keep their saved values
            // instead of being cleared.
            result = OtherAccountManager.getInstance(appContext).loadAccount(id);
            
            if (null == result)
            {
                result = new OtherAccount();
                //对于新record，其index设为最大值
                result.setIndex(Integer.MAX_VALUE);
            }
        }
        
        // JSON keys are the greenDAO property names, so the server fields must match the entity's
        // property names exactly.
        if (item.has(OtherAccountDao.Properties.id.name))
        {
            result.setId(item.getString(OtherAccountDao.Properties.id.name));
        }
        
        if (item.has(OtherAccountDao.Properties.account.name))
        {
            result.setAccount(item.getString(OtherAccountDao.Properties.account.name));
        }
        
        if (item.has(OtherAccountDao.Properties.background.name))
        {
            result.setBackground(item.getString(OtherAccountDao.Properties.background.name));
        }
        
        // Missing city, major and school fall back to the literal 无 instead of staying null or
        // keeping an old value.
        if (item.has(OtherAccountDao.Properties.city.name))
        {
            result.setCity(item.getString(OtherAccountDao.Properties.city.name));
        }
        else
        {
            result.setCity("无");
        }
        
        if (item.has(OtherAccountDao.Properties.major.name))
        {
            result.setMajor(item.getString(OtherAccountDao.Properties.major.name));
        }
        else
        {
            result.setMajor("无");
        }
        
        if (item.has(OtherAccountDao.Properties.nickname.name))
        {
            result.setNickname(item.getString(OtherAccountDao.Properties.nickname.name));
        }
        
        // Numbers are read with getInt inside try, so a missing or non-numeric value falls back to
        // a default (0 here, 1 for sex) instead of aborting the parse.
        try
        {
            result.setScore(item.getInt(OtherAccountDao.Properties.score.name));
        }
        catch(Exception e)
        {
            result.setScore(0);
        }
        
        if (item.has(OtherAccountDao.Properties.avatar.name))
        {
            result.setAvatar(item.getString(OtherAccountDao.Properties.avatar.name));
        }
        
        if (item.has(OtherAccountDao.Properties.school.name))
        {
            result.setSchool(item.getString(OtherAccountDao.Properties.school.name));
        }
        else
        {
            result.setSchool("无");
        }
        
        try
        {
            result.setSex(item.getInt(OtherAccountDao.Properties.sex.name));
        }
        catch(Exception e)
        {
            result.setSex(1);
        }
        
        try
        {
            result.setVip(item.getInt(OtherAccountDao.Properties.vip.name));
        }
        catch(Exception e)
        {
            result.setVip(0);
        }
        
        try
        {
            result.setTopicNum(item.getInt(OtherAccountDao.Properties.topicNum.name));
        }
        catch(Exception e)
        {
            result.setTopicNum(0);
        }
        
        try
        {
            result.setCommentNum(item.getInt(OtherAccountDao.Properties.commentNum.name));
        }
        catch(Exception e)
        {
            result.setCommentNum(0);
        }
        
        try
        {
            result.setPraiseNum(item.getInt(OtherAccountDao.Properties.praiseNum.name));
        }
        catch(Exception e)
        {
            result.setPraiseNum(0);
        }
        
        if (item.has(OtherAccountDao.Properties.signature.name))
        {
            result.setSignature(item.getString(OtherAccountDao.Properties.signature.name));
        }
        
        if (item.has(OtherAccountDao.Properties.identification.name))
        {
            result.setIdentification(item.getString(OtherAccountDao.Properties.identification.name));
        }
        
        if (item.has(OtherAccountDao.Properties.intro.name))
        {
            result.setIntro(item.getString(OtherAccountDao.Properties.intro.name));
        }
        
        if (item.has(OtherAccountDao.Properties.forums.name))
        {
            result.setForums(item.getString(OtherAccountDao.Properties.forums.name));
        }
        
        if (item.has(OtherAccountDao.Properties.medalsUrl.name))
        {
            // The medals array is flattened into one string joined by semicolons, e.g.
            // ["a","b","c"] becomes "a;b;c"; an empty array stores an empty string.
            JSONArray medalsJsons = item.getJSONArray(OtherAccountDao.Properties.medalsUrl.name);
            
            String medalsUrl = "";
            
            for (int i = 0, l = medalsJsons.length(); i < l; i++)
            {
                // The first element goes in without a leading separator; each later one is
                // prefixed with ";".
                if (i == 0)
                {
                    medalsUrl += medalsJsons.get(i).toString();
                    continue;
                }
                
                medalsUrl += ";" + medalsJsons.get(i).toString();
            }
            result.setMedalsUrl(medalsUrl);
        }
        
        return result;
    }
    
    /**
     * Writes the stored fields to the warning log, one per line; signature, identification, intro
     * and forums are left out.
     */
    public void logAccount(OtherAccount account)
    {
        Logger.logWarn(
"\n-- id = " + account.getId()
+"\n-- index = " + account.getIndex()
+"\n-- avatar = " + account.getAvatar()
+"\n-- background = " + account.getBackground()
+"\n-- account = " + account.getAccount()
+"\n-- city = " + account.getCity()
+"\n-- major = " + account.getMajor()
+"\n-- nickname = " + account.getNickname()
+"\n-- school = " + account.getSchool()
+"\n-- score = " + account.getScore()
+"\n-- vip = " + account.getVip()
+"\n-- topicNum = " + account.getTopicNum()
+"\n-- commentNum = " + account.getCommentNum()
+"\n-- praiseNum = " + account.getPraiseNum()
+"\n-- medalUrl = " + account.getMedalsUrl()
+"\n-- sex = " + account.getSex()
);
    }

    /**
     * 截取list
     * @param fullList
     * @param start
     * @return
     */
    private List<OtherAccount> limitResults(List<OtherAccount> fullList, int start)
    {
        // Returns a prefix, not a window: items 0 up to start + 20, capped at the list size. With
        // 45 rows, start = 20 gives rows 0 to 39 and start = 40 gives all 45.
        int size = fullList.size();
        
        //如果原列表为空，直接返回
        if (size == 0)
        {
            // An empty list goes back unchanged before any bounds are computed.
            return fullList;
        }
        
        //每页20条
        int end = start + 20;
        Logger.logWarn("start = " + start + "  end=" + end + "  size=" + size);
        // Capping end keeps subList from throwing IndexOutOfBoundsException when fewer rows than
        // start + 20 exist.
        if (end > size)
        {
            end = size;
        }
        Logger.logWarn("finally index=" + end);
        //截取子串
        return fullList.subList(0, end);
    }
}
