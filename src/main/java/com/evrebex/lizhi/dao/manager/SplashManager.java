/*
 * Stores the server's splash-screen entries and keeps the local image directory matching them,
 * through a lazily built singleton holding the SplashDao. syncSplashes clears the table and stores
 * every entry parseSplash accepts. It then deletes files in the local directory that no stored
 * splash points to, and schedules main-looper downloads for stored splashes whose file is not
 * there. getCurrentSplash picks a stored splash whose enable and disabled times enclose the
 * current time.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Splash;
import com.evrebex.lizhi.dao.SplashDao;
import com.evrebex.lizhi.request.ImageUploader;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对于{@link Splash} 的操作者
 */
public class SplashManager {
    private static SplashManager instance   = null;
    private static Context       appContext = null;
    private        SplashDao     splashDao;
    
    
    private SplashManager() {
    }
    
    /**
     * 获取具有指定启动页的 {@link SplashManager} 实例
     *
     * @param context 上下文
     *
     * @return 参数给出的上下文所对应的 {@link SplashManager} 实例
     */
    public static SplashManager getInstance(Context context) {
        // Only the first call creates the instance and fixes appContext, which later downloads
        // also use.
        if (null == instance) {
            instance = new SplashManager();
            
            if (null == appContext) {
                appContext = context;
            }
            
            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.splashDao = daoSession.getSplashDao();
        }
        
        return instance;
    }
    
    /**
     * 获取当前的启动页
     *
     * @return 当前的启动页
     */
    public Splash getCurrentSplash() {
        long nowTime = new Date().getTime();
        // Times are compared in milliseconds with both ends inclusive; when several splashes
        // match, the first row the query returns wins, and no match gives null.
        List<Splash> splashes = splashDao.queryBuilder().where(SplashDao.Properties.EnableTime.le(nowTime),
                                                               SplashDao.Properties.DisabledTime.ge(nowTime))
                                         .list();
        
        return ((splashes == null) || (splashes.size() <= 0)) ? null : splashes.get(0);
    }
    
    /**
     * 获取指定 id 的启动页
     *
     * @param id 要获取的启动页的 id
     *
     * @return 数据库中与给定 id 相对的启动页
     */
    public Splash getSplashById(String id) {
        List<Splash> splashes = splashDao.queryBuilder().where(SplashDao.Properties.Id.eq(id)).list();
        return ((splashes == null) || (splashes.size() <= 0)) ? null : splashes.get(0);
    }
    
    /**
     * 检测是否还有其他的启动页保存在数据库中
     *
     * @param filePath 启动页在本地保存的路径
     *
     * @return true 当没有其他启动页对应 filePath 时，返回 true
     * <br/>false 否则，返回 false
     */
    public boolean hasNoSplashWithPath(String filePath) {
        // Compares paths as exact strings, so a file counts as used only when some row's FilePath
        // equals its path character for character.
        List<Splash> oldSplashes = splashDao.queryBuilder().where(SplashDao.Properties.FilePath.eq(filePath)).list();
        return (oldSplashes == null) || (oldSplashes.size() <= 0);
    }
    
    /**
     * 保存指定 {@link Splash}
     *
     * @param splash 要保存的 {@link Splash}
     *
     * @return 保存操作执行结果
     */
    public long saveSplash(Splash splash) {
        return splashDao.insertOrReplace(splash);
    }
    
    /**
     * 检查启动页文件是否已存在，不存在时开始下载
     *
     * @param splash 要检查的 {@link Splash}
     *
     * @return 文件已存在时返回 true
     */
    public boolean ensureSplashFile(Splash splash) {
        // Returns true only when the file already exists; otherwise it starts the download on the
        // calling thread and returns false, whatever the download does.
        boolean result = false;
        File f = new File(splash.getFilePath());
        if (f.exists()) {
            result = true;
        } else {
            ImageUploader uploader = new ImageUploader(appContext);
            uploader.download(splash.getUrl(), splash.getFilePath());
        }
        return result;
    }
    
    /**
     * 提供一个空的同步完成后的动作。
     */
    public void onSyncComplete() {
    }
    
    public void syncSplashes(JSONArray splashArray) throws JSONException {
        // The table is emptied before parsing, so a JSONException from a later entry leaves only
        // the entries stored before it and skips the file cleanup.
        splashDao.deleteAll();
        int length = splashArray.length();
        
        for (int i = 0; i < length; ++i) {
            JSONObject splashJson = splashArray.getJSONObject(i);
            Splash splash = parseSplash(splashJson);
            
            // Entries that parseSplash rejects are skipped, not stored.
            if (splash != null) {
                saveSplash(splash);
            }
        }
        
        cleanUpFiles();
    }
    
    private void cleanUpFiles() {
        // Stale files go first, so the listing in redownloadMissingFiles reflects the directory
        // after the deletions.
        deleteStaleFiles();
        
        redownloadMissingFiles();
    }
    
    private void deleteStaleFiles() {
        // 遍历本地保存启动页文件的目录
        File localFileDir = new File(Constants.LOCAL_LIZHI_DIR);
        // 获取该目录下所有文件
        File[] savedFiles = localFileDir.listFiles();
        
        // Every file in the directory is checked, so any file there that no stored splash names is
        // deleted.
        for (File file : savedFiles) {
            // 判断当前文件是否存在合法的 splash
            if (hasNoSplashWithPath(file.getPath())) {
                file.delete();
            }
        }
        
    }
    
    private void redownloadMissingFiles() {
        File localFileDir = new File(Constants.LOCAL_LIZHI_DIR);
        File[] savedFiles = localFileDir.listFiles();
        
        List<Splash> savedSplashes = splashDao.loadAll();
        
        // A splash is downloaded when no file in the listing has exactly its FilePath.
        for (Splash splash : savedSplashes) {
            boolean shouldDownload = true;
            
            for (File file : savedFiles) {
                if (file.getPath().equals(splash.getFilePath())) {
                    shouldDownload = false;
                    
                    break;
                }
            }
            
            if (shouldDownload) {
                final Context context = appContext;
                downloadSplash(context, splash);
            }
        }
        
    }
    
    private void downloadSplash(Context context, Splash splash) {
        // Posts to the main looper, so the download runs later on the main thread rather than
        // inside this call.
        new Handler(Looper.getMainLooper()).post(new SplashDownloadTask(this, context, splash));
    }
    
    /**
     * 解析 json 中的 {@link Splash}
     *
     * @param json 要解析的 json
     *
     * @return 解析得到的 {@link Splash}
     *
     * @throws JSONException
     */
    public Splash parseSplash(JSONObject json) throws JSONException {
        // Returns null unless id, url, enableTime and disabledTime are all present. For id 42 the
        // file path becomes LOCAL_LIZHI_DIR_SLASH followed by 42.jpg.
        Splash splash = new Splash();
        boolean isTrueJson = json.has(SplashDao.Properties.Id.name);
        
        if (isTrueJson) {
            String id = json.getString(SplashDao.Properties.Id.name);
            splash.setId(id);
            splash.setFilePath(Constants.LOCAL_LIZHI_DIR_SLASH + id + ".jpg");
            isTrueJson = json.has(SplashDao.Properties.Url.name);
        } else {
            return null;
        }
        
        if (isTrueJson) {
            // The server sends a path, which is appended to the server address.
            splash.setUrl(LiZhiApplication.getInstance().serverAddress + json.getString(SplashDao.Properties.Url.name));
            isTrueJson = json.has(SplashDao.Properties.EnableTime.name);
        } else {
            return null;
        }
        
        if (isTrueJson) {
            // getLong throws JSONException for a value it cannot read as a long, and that
            // exception leaves this method.
            splash.setEnableTime(json.getLong(SplashDao.Properties.EnableTime.name));
            
            if (json.has(SplashDao.Properties.DisabledTime.name)) {
                splash.setDisableTime(json.getLong(SplashDao.Properties.DisabledTime.name));
            } else {
                return null;
            }
        } else {
            return null;
        }
        
        return splash;
    }
    
    /**
     * 在 LogCat 中输出 {@link Splash} 的具体信息
     *
     * @param splash 要输出信息到 LogCat 中的 {@link Splash}
     */
    public void logSplash(Splash splash) {
        // Formats both times in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String enableTime = dateFormat.format(new Date(splash.getEnableTime()));
        String disableTime = dateFormat.format(new Date(splash.getDisableTime()));
        
        String logInfo = "\n" + "-- id = " + splash.getId() +
                "\n" + "-- enableTime = " + enableTime +
                "\n" + "-- disableTime = " + disableTime +
                "\n" + "-- url = " + splash.getUrl() +
                "\n" + "-- filePath = " + splash.getFilePath() +
                "\n" + "-- eTag = " + splash.getETag();
        
        Logger.logWarn(logInfo);
    }
}
