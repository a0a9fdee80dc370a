/*
 * A process-wide application object, reachable through the static getInstance once onCreate has
 * run. It creates shared resources lazily on first request: one Volley queue, one database and one
 * session. A preference file holds the server address and boolean flags, and startup configures
 * push, image loading, directories and analytics. Several methods fill local tables from the
 * server, or seed default channels, subjects and hot words, only when a manager reports the table
 * empty. Emotion and sticker images are decoded from assets on first use and cached.
 */
package com.evrebex.lizhi;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.request.ArticleActions;
import com.evrebex.lizhi.request.CategoryLoader;
import com.evrebex.lizhi.request.CommentSender;
import com.evrebex.lizhi.request.ConfigFetcher;
import com.evrebex.lizhi.request.ConfigLoader;
import com.evrebex.lizhi.request.CourseSearchResult;
import com.evrebex.lizhi.request.DetailLoader;
import com.evrebex.lizhi.request.InitDataFetcher;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.request.PageEvent;
import com.evrebex.lizhi.request.RecordLoader;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.DirectoryUtil;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrebex.lizhi.customview.smileypicker.DisplayUtils;
import com.evrebex.lizhi.customview.smileypicker.EmotionRegistry;
import com.evrebex.lizhi.dao.Chapter;
import com.evrebex.lizhi.dao.DaoMaster;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.HotWord;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.ChannelManager;
import com.evrebex.lizhi.dao.manager.CityManager;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.dao.manager.HistoryManager;
import com.evrebex.lizhi.dao.manager.HotWordManager;
import com.evrebex.lizhi.dao.manager.MajorManager;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.dao.manager.SchoolManager;
import com.evrebex.lizhi.dao.manager.SubjectManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class LiZhiApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null before then.
     */
    private static LiZhiApplication instance;
    public RequestQueue requestQueue;
    /**
     * The full base address including its scheme, copied into Constants whenever it changes.
     */
    public String serverAddress;
    public String pendingAvatarPath;

    /**
     * Static, so one database and one session serve every caller in the process.
     */
    private static DaoMaster database;
    private static DaoSession daoSession;

    /**
     * Key 0 holds emotion images and key 1 sticker images, each as an ordered name-to-image map.
     * Both stay empty until a getter first asks.
     */
    private LinkedHashMap<Integer, LinkedHashMap<String, Bitmap>> smileyBitmaps = new LinkedHashMap<Integer, LinkedHashMap<String, Bitmap>>();
    private LinkedHashMap<Integer, LinkedHashMap<String, Drawable>> smileyDrawables = new LinkedHashMap<Integer, LinkedHashMap<String, Drawable>>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other steps so anything they reach through getInstance finds this
        // object.
        instance = this;
        // Runs before the other setup so Constants already holds the stored server address when
        // later requests are built.
        loadServerAddress();

        if (Build.VERSION.SDK_INT >= 17) {
            initJPush();
        }
        initImageLoader(this);
        prepareDirectories();

        configureUmeng();
    }

    public static LiZhiApplication getInstance() {
        return instance;
    }


    /**
     * Created on the first call and reused afterwards.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public static DaoMaster getDatabase(Context context) {
        // Opens "lizhi.db" for writing on the first call, using whatever context is passed. Later
        // calls ignore the context and return the same object.
        if (database == null) {
            DaoMaster.DaoOpenHelper helper = new DaoMaster.DevOpenHelper(context, "lizhi.db", null);
            database = new DaoMaster(helper.getWritableDatabase());
        }
        return database;
    }

    /**
     * One session is created from the shared database and returned to every later caller.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (database == null) {
                database = getDatabase(context);
            }
            daoSession = database.newSession();
        }
        return daoSession;
    }

    public void initDefaultRecords() {
            CategoryLoader.loadCategories(this);
            RecordLoader.loadRecords(this, 2);
    }

    /**
     * Each fetch runs only when its local table is empty, so repeated calls do not refetch
     * existing data. JPushReceiver refetches these same tables when a pushed version is newer.
     */
    public void initSyncedRecords() {
        if(SchoolManager.getInstance(this).isSchoolListEmpty()){
            InitDataFetcher.fetchInitData(this);
        }

        if(CityManager.getInstance(this).isEmpty()){
            ConfigFetcher.fetchConfig(this);
        }

        if(MajorManager.getInstance(this).isEmpty()){
            ConfigLoader.loadConfig(this);
        }

    }

    public void clearNotices() {
        PageEvent.loadPage(this, 0);
    }

    /**
     * Does nothing unless an account is stored. Otherwise it loads data for that user id, fetches
     * each personal table only when that table is empty, and registers the id as the push alias.
     */
    public void onAccountReady() {
        if(!AccountManager.getInstance(this).isEmpty()) {
            String userId = AccountManager.getInstance(LiZhiApplication.this).getAccount().getId();
            // Loaded on every call, unlike the fetches below, which first check for an empty
            // table.
            RecordLoader.loadRecords(this, 0);

            // Four separate refreshes, one per report target, all for the same user.
            if(PraiseManager.getInstance(this).isEmpty()){
                ArticleActions.refresh(this, Constants.ReportTarget.TOPIC,userId);
                ArticleActions.refresh(this, Constants.ReportTarget.COMMENT_TOPIC,userId);
                ArticleActions.refresh(this, Constants.ReportTarget.ARTICLE,userId);
                ArticleActions.refresh(this, Constants.ReportTarget.COMMENT_ARTICLE,userId);
            }
            if(HistoryManager.getInstance(this).isEmpty()){
                CommentSender.loadComments(this, userId);
            }
            if(MessageManager.getInstance(this).isEmpty()){
                DetailLoader.loadDetail(this,userId);
            }
            if(FavorCourseManager.getInstance(this).isEmpty()){
                AccountApi.fetchComments(this, userId);
            }
            // 设置极光推送的别名
            JPushInterface.setAlias(this, userId, null);

            // 恢复推送（如果之前被意外停止了）
            JPushInterface.resumePush(this);
        }
    }

    private void initImageLoader(Context context) {
        // Uses a 50 MB disk cache and a 10 MB least-recently-used memory cache. Only one size of
        // each image is kept in memory, and queued loads run first in, first out.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(context)
                .diskCacheSize(50 * 1024 * 1024)
                .threadPriority(10)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void initJPush() {
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        Set<String> tags = new HashSet<String>();
        // The app's version code becomes the only push tag.
        tags.add(getVersionCodeString().toString());
        JPushInterface.setTags(this, tags, null);
    }

    /**
     * Returns the emotion map; when the cache is empty, the emotion and sticker maps are both
     * decoded first. Synchronized, so concurrent first calls decode only once.
     */
    public synchronized Map<String, Bitmap> getSmileyBitmaps() {
        if (smileyBitmaps != null && smileyBitmaps.size() > 0) {
            return smileyBitmaps.get(0);
        } else {
            loadSmileyBitmaps();
            return smileyBitmaps.get(0);
        }
    }

    /**
     * Works like getSmileyBitmaps but returns the sticker map under key 1.
     */
    public synchronized Map<String, Bitmap> getSmileyBitmapsAlt() {
        if (smileyBitmaps != null && smileyBitmaps.size() > 0) {
            return smileyBitmaps.get(1);
        } else {
            loadSmileyBitmaps();
            return smileyBitmaps.get(1);
        }
    }

    /**
     * The drawable counterpart, cached separately from the bitmaps; its first call decodes both
     * drawable maps.
     */
    public synchronized Map<String, Drawable> getSmileyDrawables() {
        if (smileyDrawables != null && smileyDrawables.size() > 0) {
            return smileyDrawables.get(0);
        } else {
            loadSmileyDrawables();
            return smileyDrawables.get(0);
        }
    }

    public synchronized Map<String, Drawable> getSmileyDrawablesAlt() {
        if (smileyDrawables != null && smileyDrawables.size() > 0) {
            return smileyDrawables.get(1);
        } else {
            loadSmileyDrawables();
            return smileyDrawables.get(1);
        }
    }

    private void loadSmileyBitmaps() {
        Map<String, String> emotions = EmotionRegistry.getInstance().getEmotionMap();
        smileyBitmaps.put(0, decodeSmileyBitmaps(emotions));

        Map<String, String> stickers = EmotionRegistry.getInstance().getStickerMap();
        smileyBitmaps.put(1, decodeSmileyBitmaps(stickers));
    }

    private void loadSmileyDrawables() {
        Map<String, String> emotions = EmotionRegistry.getInstance().getEmotionMap();
        smileyDrawables.put(0, decodeSmileyDrawables(emotions));

        Map<String, String> stickers = EmotionRegistry.getInstance().getStickerMap();
        smileyDrawables.put(1, decodeSmileyDrawables(stickers));
    }

    /**
     * Decodes each named asset and scales it to a square whose side is the emotion_size resource
     * converted from dp to pixels, keeping the source map's key order. An asset that fails to open
     * or decode is left out, so the result can hold fewer entries than the map.
     */
    private LinkedHashMap<String, Bitmap> decodeSmileyBitmaps(Map<String, String> map) {
        List<String> keys = new ArrayList<String>();
        keys.addAll(map.keySet());

        LinkedHashMap<String, Bitmap> result = new LinkedHashMap<String, Bitmap>();
        for (String key : keys) {
            String fileName = map.get(key);
            AssetManager assetManager = LiZhiApplication.getInstance().getAssets();
            try {
                InputStream in = assetManager.open(fileName);
                Bitmap resource;
                try {
                    resource = BitmapFactory.decodeStream(in);
                } finally {
                    // Closed in finally so the stream is released even when decoding throws.
                    in.close();
                }
                if (resource != null) {
                    Bitmap emotionBitmap = Bitmap.createScaledBitmap(resource, DisplayUtils.dpToPx(getResources().getInteger(R.integer.emotion_size)),
                            DisplayUtils.dpToPx(getResources().getInteger(R.integer.emotion_size)), true);
                    // createScaledBitmap can return its input when that already has the target
                    // size. The original is recycled only when a new bitmap was made, so the
                    // stored bitmap is never a recycled one.
                    if (resource != emotionBitmap) {
                        resource.recycle();
                    } else {
                        emotionBitmap = resource;
                    }
                    result.put(key, emotionBitmap);
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Works like decodeSmileyBitmaps but keeps each asset at its decoded size without scaling;
     * failed assets are skipped.
     */
    private LinkedHashMap<String, Drawable> decodeSmileyDrawables(Map<String, String> map) {
        List<String> keys = new ArrayList<String>();
        keys.addAll(map.keySet());

        LinkedHashMap<String, Drawable> result = new LinkedHashMap<String, Drawable>();
        for (String key : keys) {
            String fileName = map.get(key);
            AssetManager assetManager = LiZhiApplication.getInstance().getAssets();
            try {
                InputStream in = assetManager.open(fileName);
                Drawable resource;
                try {
                    resource = Drawable.createFromStream(in, null);
                } finally {
                    in.close();
                }
                if (resource != null) {
                    result.put(key, resource);
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    public boolean isLoggedIn(){
        return !AccountManager.getInstance(this).isEmpty();
    }

    /**
     * An account counts as a guest when none is stored, its type is null, or its type is 1. A
     * stored account can therefore satisfy both isLoggedIn and isGuest.
     */
    public boolean isGuest(){
        LessonDetail detail=AccountManager.getInstance(this).getAccount();
        return detail==null||detail.getType()==null ||1==detail.getType() ;
    }

    /**
     * Posting needs a stored account that the server has not disabled (enable 0).
     */
    public boolean isAccountEnabled() {
        LessonDetail detail = AccountManager.getInstance(this).getAccount();
        // A null enable value counts as enabled; only an explicit 0 blocks.
        return detail != null && (detail.getEnable() == null || detail.getEnable() != 0);
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called from a thread that
     * has one, normally the main thread. The task runs 200 ms later.
     */
    public void scheduleRefresh(final PullToRefreshListView pullListView) {
        new Handler().postDelayed(new RefreshTask(this, pullListView), 200);
    }

    /**
     * Seeds one channel and six subjects, but only when no subjects are stored. Each subject path
     * is the channel path followed by the subject id. Every subject except the first names the
     * channel id as its last argument; the first uses "0" in those fields.
     */
    public void seedChannels() {
        if (SubjectManager.getInstance(this).isSubjectsEmpty()) {
            Chapter wcm = new Chapter("53e82e3fe4b06b61c0f48f33", "测试频道", 0,
                    "/litchi/api/kxzcsc/wcm/v2/channels/53e82e3fe4b06b61c0f48f33");
            ChannelManager.getInstance(this).saveChannel(wcm);

            Subject all = new Subject("0", "全部", "0", 0, 0, 1, "0");
            Subject subject_danbian = new Subject("53ea109ee4b0076f61e3ada3", "求职宝典", "/litchi/api/kxzcsc/wcm/v2/channels/53e82e3fe4b06b61c0f48f33/53ea109ee4b0076f61e3ada3", 0,
                    1, 1, "53e82e3fe4b06b61c0f48f33");
            Subject subject_ziran = new Subject("53ea10b2e4b0076f61e3ada4", "形象礼仪", "/litchi/api/kxzcsc/wcm/v2/channels/53e82e3fe4b06b61c0f48f33/53ea10b2e4b0076f61e3ada4", 1,
                    2, 1, "53e82e3fe4b06b61c0f48f33");
            Subject subject_blog = new Subject("53ea10c3e4b0076f61e3ada6", "沟通表达", "/litchi/api/kxzcsc/wcm/v2/channels/53e82e3fe4b06b61c0f48f33/53ea10c3e4b0076f61e3ada6", 2,
                    3, 1, "53e82e3fe4b06b61c0f48f33");
            Subject subject_review = new Subject("53ea10cae4b0076f61e3ada7", "高效工作", "/litchi/api/kxzcsc/wcm/v2/channels/53e82e3fe4b06b61c0f48f33/53ea10cae4b0076f61e3ada7", 3,
                    4, 1, "53e82e3fe4b06b61c0f48f33");
            Subject subject_recursion = new Subject("53ea10e1e4b0076f61e3adac", "立知百科", "/litchi/api/kxzcsc/wcm/v2/channels/53e82e3fe4b06b61c0f48f33/53ea10e1e4b0076f61e3adac", 5,
                    6, 1, "53e82e3fe4b06b61c0f48f33");

            List<Subject> subjects = new ArrayList<Subject>();
            subjects.add(all);
            subjects.add(subject_danbian);
            subjects.add(subject_ziran);
            subjects.add(subject_blog);
            subjects.add(subject_review);
            subjects.add(subject_recursion);


            SubjectManager.getInstance(this).saveSubjects(subjects);
        }
    }

    /**
     * Stores six default hot words with ids 0 to 5 only when none exist, and then requests current
     * trends from the server on every call.
     */
    public void seedCategories() {
        if (HotWordManager.getInstance(this).isEmpty()) {
            HotWord hotWord1 = new HotWord(0l, "沟通");
            HotWord hotWord2 = new HotWord(1l, "面试");
            HotWord hotWord3 = new HotWord(2l, "有效");
            HotWord hotWord4 = new HotWord(3l, "邮件");
            HotWord hotWord5 = new HotWord(4l, "有效沟通");
            HotWord hotWord6 = new HotWord(5l, "效率");

            List<HotWord> words = new ArrayList<HotWord>();
            words.add(hotWord1);
            words.add(hotWord2);
            words.add(hotWord3);
            words.add(hotWord4);
            words.add(hotWord5);
            words.add(hotWord6);
            HotWordManager.getInstance(this).replaceAll(words);
        }
        CourseSearchResult.loadHotTrends(this);
    }

    /**
     * Loads the first list page only when no topics are stored.
     */
    public void initPushState() {
        if (TopicManager.getInstance(this).isEmpty()) {
            MainThreadNotifier.loadListPage(this, 0, null);
        }
    }

    public void prepareDirectories() {
        File dir = new File(Constants.LOCAL_LIZHI_DIR);
        // The toast appears only when the directory is missing and cannot be created; an existing
        // directory passes silently.
        if(!dir.exists() && !dir.mkdirs()){
            ToastUtil.show(this, "创建目录失败，请检查SD卡的读写权限");
        }

        DirectoryUtil.prepare(new File(Constants.SD_LIZHI_DIR));
    }

    private void configureUmeng() {
        // A return within 5000 ms continues the same analytics session. Automatic per-activity
        // duration tracking is turned off.
        MobclickAgent.setSessionContinueMillis(5000L);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);
    }

    /**
     * Returns the package version code as a decimal string, or null when the package lookup fails.
     */
    public String getVersionCodeString(){
        String version = null;
        try {
            PackageInfo pi=getPackageManager().getPackageInfo(getPackageName(), 0);
            version=String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Builds a background or avatar URL from the given value and evicts that URL from the image
     * loader's memory and disk caches, so the next display downloads it again. A null url returns
     * null and leaves the caches untouched.
     */
    public String resolveImageUrl(String url, Constants.ImageKind kind) {
        String uri = null;
        if (url != null) {
            if (Constants.ImageKind.BACKGROUND == kind) {
                uri = FileUtil.getBackgroundUrl(url);
            } else {
                uri = FileUtil.getAvatarUrl(url);
            }
            // drop any cached copies of this uri
            MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
        }

        return uri;
    }

    /**
     * Reads and clears a stored boolean. After setFlag("message_status"), the first
     * consumeFlag("message_status") returns true and the next returns false until the flag is set
     * again. A missing or null flag returns false.
     */
    public boolean consumeFlag(String flag) {
        if (flag != null) {
            SharedPreferences pref = getSharedPreferences("LiZhi_Share", MODE_PRIVATE);
            boolean isTrue = pref.getBoolean(flag, false);
            if (isTrue) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(flag, false);
                editor.commit();
            }
            return isTrue;
        }
        return false;
    }

    /**
     * Pairs with consumeFlag through the same preference file; commit writes synchronously before
     * returning.
     */
    public void setFlag(String flag) {
        if (flag != null) {
            SharedPreferences pref = getSharedPreferences("LiZhi_Share", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(flag, true);
            editor.commit();
        }
    }

    /**
     * Falls back to the built-in default when nothing is stored. The stored value already includes
     * the scheme, so it is used as is.
     */
    public void loadServerAddress(){
        SharedPreferences pref = getSharedPreferences("LiZhi_Share", MODE_PRIVATE);
        serverAddress=pref.getString("server_address","http://server.example");
        Constants.setServerAddress(serverAddress);
    }

    public void setServerAddress(String address) {
        if (address != null) {
            serverAddress = "http://" + address;
            Constants.setServerAddress(serverAddress);
            SharedPreferences pref = getSharedPreferences("LiZhi_Share", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("server_address", serverAddress);
            editor.commit();
        }
    }

    /**
     * The size is counted in whole megabytes by integer division. A 7.9 MB file truncates to 7 and
     * passes, while an 8.0 MB file is rejected with a toast. A missing file has length 0 and
     * passes.
     */
    public boolean isImageTooLarge(String imageUri) {
        File file = new File(imageUri);
        long size = file.length()/1024/1024;
        if (size >= 8) {
            ToastUtil.show(this, "请选择小于8MB的图片。");
            return true;
        }
        return false;
    }

    /**
     * Builds an identifier from the Android id, the device id and the SIM serial. A null value
     * becomes the text "null" through string concatenation.
     */
    public String getDeviceUuid(){
        // Reading the device id and SIM serial requires the phone-state permission.
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        androidId = ""
                + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The Android id hash fills the high 64 bits. For the low 64 bits, the device id hash is
        // shifted up 32 bits and ORed with the SIM serial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();
        return deviceId;
    }

}
