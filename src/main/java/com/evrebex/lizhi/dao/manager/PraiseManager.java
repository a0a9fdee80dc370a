/*
 * Keeps a local table of praised object ids; hasPraise answers whether an id is stored.
 * getInstance binds one shared manager to the DaoSession of the first context given. importPraises
 * reads a server "list", takes each entry's id from whichever of four id keys it finds first, and
 * hands the batch to saveAll, which writes it inside one transaction through PraiseSaveTask.
 * buildPraiseParams builds a request body whose id key is chosen from the ReportTarget.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Praise;
import com.evrebex.lizhi.dao.PraiseDao;
import com.evrebex.lizhi.util.Constants.ReportTarget;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞管理类
 * 主要用于处理被赞对象数据库操作
 */
public class PraiseManager
{
    /** 点赞DB操作实例 */
    PraiseDao dao;
    
    /** 本类实例对象 */
    private static PraiseManager instance;
    
    /** 上下文 */
    private static Context appContext;

    private PraiseManager()
    {
        super();
    }
    
    /**
     * 获取管理类单例
     * @param context
     * @return
     */
    public static PraiseManager getInstance(Context context)
    {
        // Lazy and unlocked like the other managers: only the first context is used, and later
        // arguments are ignored.
        if (null == instance)
        {
            instance = new PraiseManager();
            
            if (null == appContext)
            {
                appContext = context;
            }
            
            DaoSession mSession = LiZhiApplication.getDaoSession(appContext);
            instance.dao = mSession.getPraiseDao();
        }
        return instance;
    }
    
    /**
     * 根据ID，是否有点赞
     * @param id
     * @return
     */
    public boolean hasPraise(String id)
    {
        // An id counts as praised exactly when a row with that primary key exists; the type column
        // is not checked.
        return null != dao.load(id);
    }
    
    /**
     * 根据ID查找被赞对象实体
     * @param id
     * @return
     */
    public Praise loadPraise(String id)
    {
        return dao.load(id);
    }

    /**
     * 保存点赞到数据库
     * @param praise 点赞对象
     */
    public long savePraise(Praise praise)
    {
        // Replaces any row with the same id, so saving an id twice still leaves one row.
        return dao.insertOrReplace(praise);
    }
    
    /**
     * 删除praise
     * @param praise
     */
    public void deletePraise(Praise praise)
    {
        dao.delete(praise);
    }
    
    /**
     * 保存点赞对象列表
     * @param praiseList 被赞对象列表
     */
    public void saveAll(final List<Praise> praiseList)
    {
        // 如果列表为空则不做处理
        if (null == praiseList || praiseList.isEmpty())
        {
            return;
        }
        // runInTx wraps every insert in one database transaction, so the batch is committed
        // together and an exception from an insert rolls the whole batch back.
        dao.getSession().runInTx(new PraiseSaveTask(this, praiseList));
    }
    
    /**
     * 清空
     */
    public void clearAll()
    {
        dao.deleteAll();
    }

    /**
     * 加载所有点赞对象
     * @return
     */
    public List<Praise> loadAll()
    {
        return dao.loadAll();
    }

    public boolean isEmpty()
    {
        List<Praise> praiseList = loadAll();
        // Loads all rows only to count them, so the cost grows with the table.
        return null == praiseList || praiseList.size() == 0;
    }

    /**
     * 构建账号请求参数
     * @param accountId accountId
     * @return
     */
    public JSONObject buildAccountParams(String accountId)
    {
        JSONObject param = new JSONObject();

        try
        {
            param.put("accountId", accountId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        return param;
    }
    
    /**
     * 构建点赞请求参数
     * @param target
     * @param id
     * @param accountId
     * @return
     */
    public JSONObject buildPraiseParams(
            ReportTarget target, String id, String accountId)
    {
        JSONObject param = new JSONObject();

        try
        {
            // Each target writes the id under its own key; any other target leaves the id out, and
            // only accountId is sent.
            switch (target)
            {
                case TOPIC:
                    param.put("topicId", id);
                    break;
                case COMMENT_TOPIC:
                    param.put("topicCommentId", id);
                    break;
                case ARTICLE:
                    param.put("articleId", id);
                    break;
                case COMMENT_ARTICLE:
                    param.put("articleCommentId", id);
                    break;
                default:
                    break;
            }
            // accountId is added for every target, after the id key.
            param.put("accountId", accountId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return param;
    }
    
    /**
     * 导入点赞列表
     * @param response
     */
    public void importPraises(JSONObject response)
    {
        try
        {
            // A response without "list", or with an empty list, leaves the table unchanged.
            if (!response.has("list"))
            {
                return;
            }
            
            JSONArray array = response.getJSONArray("list");
            
            int size = array.length();
            
            if (size == 0)
            {
                return;
            }
            
            List<Praise> praiseList = new ArrayList<Praise>();
            
            for (int i = 0; i < size; i++)
            {
                JSONObject object = array.getJSONObject(i);
                
                Praise praise = new Praise();
                
                // Keys are checked in a fixed order, so an entry holding several of them keeps
                // articleId first; only the id is set, and the type column is not filled here.
                if (object.has("articleId"))
                {
                    praise.setId(object.getString("articleId"));
                }
                else if (object.has("articleCommentId"))
                {
                    praise.setId(object.getString("articleCommentId"));
                }
                else if (object.has("topicId"))
                {
                    praise.setId(object.getString("topicId"));
                }
                else if (object.has("topicCommentId"))
                {
                    praise.setId(object.getString("topicCommentId"));
                }
                else
                {
                    // 遇到无法识别的条目时停止解析，保存已解析的部分
                    break;
                }
                praiseList.add(praise);
            }
            
            // saveAll ignores an empty list, which is what results when the first entry is
            // unrecognised.
            saveAll(praiseList);
        }
        catch (JSONException e)
        {
            // A JSON error anywhere stops the import before saveAll, so no part of the batch is
            // stored.
            e.printStackTrace();
        }
    }
    
    /**
     * 打印点赞对象的log
     * @param praise
     */
    public void logPraise(Praise praise)
    {
        Logger.logWarn(
                "\n-- id = " + praise.getId()
                +"\n-- type = " + praise.getType()
                );
    }
}
