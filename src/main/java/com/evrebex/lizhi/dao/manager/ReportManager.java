package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Report;
import com.evrebex.lizhi.dao.ReportDao;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现对 {@link Report} 实体的操作
 */
public class ReportManager {
    /**
     * Created on the first getInstance call. The context from that first call is the only one ever
     * used.
     */
    private static ReportManager instance   = null;
    private static Context       appContext = null;
    private        ReportDao     reportDao;
    
    
    private ReportManager() {
    }
    
    /**
     * 获取具有上下文的 {@link ReportManager} 单例
     *
     * @param context 上下文
     *
     * @return 具有参数给出的上下文的 {@link ReportManager} 单例
     */
    public static ReportManager getInstance(Context context) {
        if (null == instance) {
            instance = new ReportManager();
            
            if (null == appContext) {
                appContext = context;
            }
            
            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.reportDao = daoSession.getReportDao();
        }
        
        return instance;
    }
    
    /**
     * 检测是否有指定 id 的举报存在
     *
     * @param id 要检测的 id
     *
     * @return true or false
     */
    public boolean hasReport(String id) {
        // Checks existence by primary key only.
        return reportDao.load(id) != null;
    }
    
    /**
     * 存储指定的 {@link Report}
     *
     * @param report 要存储的 {@link Report}
     *
     * @return 存储的执行结果
     */
    public long saveReport(Report report) {
        return reportDao.insertOrReplace(report);
    }
    
    /**
     * 删除所有 {@link Report}
     */
    public void deleteAllReports() {
        reportDao.deleteAll();
    }
    
    /**
     * 获取举报的 json
     *
     * @param moderationTarget 举报目标
     * @param targetId         举报目标的 id
     * @param accountId        用户的 id
     *
     * @return 根据此 json 获得对应的映射数据
     */
    public JSONObject buildReportJson(Constants.ModerationTarget moderationTarget, String targetId, String accountId) {
        JSONObject reportJson = new JSONObject();
        
        try {
            // A null moderationTarget throws NullPointerException at this switch. For any target
            // other than the three listed, no target key is added.
            switch (moderationTarget) {
                case TOPIC:
                    reportJson.put("topicId", targetId);
                    break;
                case COMMENT_TOPIC:
                    reportJson.put("topicCommentId", targetId);
                    break;
                case COMMENT_ARTICLE:
                    reportJson.put("articleCommentId", targetId);
                    break;
                default:
                    break;
            }
            // accountId is added for every target, including the default case.
            reportJson.put("accountId", accountId);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reportJson;
    }
    
    /**
     * 在 LogCat 中打印指定的 {@link Report}
     *
     * @param report 要打印的 {@link Report}
     */
    public void logReport(Report report) {
        String logInfo = "\n" + "-- id = " + report.getId();
        Logger.logWarn(logInfo);
    }
}
