/*
 * Keeps the local Region table in step with server region lists and answers the app's region
 * queries through one lazily built singleton holding the RegionDao. importRegions validates a
 * server JSON object and parses its list into Region entities. It then clears one flag on the
 * stored rows according to the list type and writes the parsed regions in a single transaction
 * through RegionInsertTask. The static appContext is fixed by the first getInstance call, and
 * parseRegion reaches the same singleton through it to copy the stored index and saved state of
 * regions already known.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.RegionDao;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对{@link Region}实体进行操作的操作员
 */
public class RegionManager {
    private static RegionManager instance = null;
    private static Context       appContext;
    
    /**
     * Package-private so RegionInsertTask can write through it; it is set only in getInstance, so
     * every other method needs getInstance to have run first.
     */
    RegionDao regionDao;
    
    private RegionManager() {
    }
    
    
    /**
     * 获取此{@link RegionManager}实例
     *
     * @param context 上下文
     *
     * @return {@link RegionManager}实例
     */
    public static RegionManager getInstance(Context context) {
        // Only the first call builds the singleton and binds it to the DaoSession of that call's
        // context; a later call with another context gets the same instance and its context is
        // ignored.
        if (null == instance) {
            instance = new RegionManager();
            
            if (null == appContext) {
                appContext = context;
            }
            
            DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
            instance.regionDao = daoSession.getRegionDao();
        }
        
        return instance;
    }
    
    
    /**
     * 查询所有可见并启用的版区
     *
     * @return 所有可见并启用的版区的{@link List}
     */
    public List<Region> queryVisibleRegions() {
        QueryBuilder<Region> queryBuilder = regionDao.queryBuilder();
        // Both conditions must hold. Rows sort by Index ascending, and Priority descending only
        // breaks ties between equal Index values, so index 0 with priority 1 comes before index 1
        // with priority 9.
        Query<Region> query = queryBuilder.where(RegionDao.Properties.Enable.eq(1),
                                                 RegionDao.Properties.ForumType.eq(1))
                                          .orderAsc(RegionDao.Properties.Index)
                                          .orderDesc(RegionDao.Properties.Priority)
                                          .build();
        return query.list();
    }
    
    /**
     * 查询全部可用版区，以{@link List}返回
     *
     * @return 所有可见版区的{@link List}
     */
    public List<Region> queryEnabledRegions() {
        QueryBuilder<Region> regionQueryBuilder = regionDao.queryBuilder();
        // Filters on Enable alone, so regions of any ForumType and any Saved value are returned,
        // highest Priority first.
        regionQueryBuilder
                .where(RegionDao.Properties.Enable.eq(1))
                .orderDesc(RegionDao.Properties.Priority);
        return regionQueryBuilder.list();
    }
    
    /**
     * 查询用户添加的所有可见并启用的版区
     *
     * @return 用户添加的，可见并启用的所有区区的{@link List}
     */
    public List<Region> querySavedRegions() {
        QueryBuilder<Region> queryBuilder = regionDao.queryBuilder();
        // Same ordering as queryVisibleRegions, but the second filter is Saved equal to 1 instead
        // of ForumType.
        Query<Region> query = queryBuilder.where(RegionDao.Properties.Enable.eq(1),
                                                 RegionDao.Properties.Saved.eq(1))
                                          .orderAsc(RegionDao.Properties.Index)
                                          .orderDesc(RegionDao.Properties.Priority)
                                          .build();
        return query.list();
    }
    
    /**
     * 获取所有名称包含 title 关键字的板区
     *
     * @param title 关键字
     *
     * @return 名称包含 title 关键字的板区的 List
     */
    public List<Region> searchRegionsByTitle(String title) {
        QueryBuilder<Region> regionQueryBuilder = regionDao.queryBuilder();
        // Wraps the keyword for a SQL LIKE substring match, so "math" becomes %math%; % or _
        // inside the keyword keep their LIKE wildcard meaning, and a null title becomes the
        // pattern %null%.
        String condition = '%' + title + '%';
        
        regionQueryBuilder
                .where(RegionDao.Properties.Enable.eq(1),
                       RegionDao.Properties.Title.like(condition))
                .orderDesc(RegionDao.Properties.Priority);
        return regionQueryBuilder.list();
    }
    
    /**
     * 判断此用户是否有此板区的管理权限
     *
     * @param accountId 用户id
     * @param regionId  板区id
     *
     * @return true or false
     */
    public boolean isAccountAdmin(String accountId, String regionId) {
        // load looks the region up by primary key; an unknown id or a region without Admin gives
        // false.
        Region region = regionDao.load(regionId);
        // Admin is matched as a whole id inside one stored string. For example, accountId "12"
        // does not match an Admin value holding "123".
        return (region != null) && (region.getAdmin() != null) && containsWholeId(region.getAdmin(), accountId);
    }
    
    /**
     * Scans every occurrence of accountId in admin, overlapping ones included, by resuming one
     * character after each hit, and accepts the first hit whose neighbours are string ends or
     * characters that are neither letters nor digits. Example: for admin "123,12" and accountId
     * "12", the hit at 0 is followed by '3' and fails; the next hit at 4 has ',' before it and the
     * string end after it, so the result is true.
     */
    private static boolean containsWholeId(String admin, String accountId) {
        int from = 0;
        int idx;
        while ((idx = admin.indexOf(accountId, from)) >= 0) {
            int end = idx + accountId.length();
            boolean startOk = (idx == 0) || !Character.isLetterOrDigit(admin.charAt(idx - 1));
            boolean endOk = (end == admin.length()) || !Character.isLetterOrDigit(admin.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            from = idx + 1;
        }
        return false;
    }
    
    /**
     * 批量更新板区
     * 修改已经存在的保存版区顺序，保存不存在的保存版区
     *
     * @param regions 新的板区
     */
    public void saveRegionIndexes(List<Region> regions) {
        // Each region's Index becomes its list position, so the third element gets Index 2 and
        // sorts third in the Index-ordered queries; regions not yet stored are inserted. Each
        // write is its own statement, with no enclosing transaction.
        int size = regions.size();
        
        for (int i = 0; i < size; i++) {
            Region region = regions.get(i);
            region.setIndex(i);
            regionDao.insertOrReplace(region);
        }
    }
    
    /**
     * 保存单个板区
     *
     * @param region 要保存的板区
     *
     * @return 保存操作的执行结果
     */
    public long saveRegion(Region region) {
        return regionDao.insertOrReplace(region);
    }
    
    
    /**
     * 插入一组 {@link Region}
     *
     * @param regionList 要插入的 {@link Region} 的 List
     */
    public void saveRegions(List<Region> regionList) {
        // A null or empty list does nothing; otherwise all inserts run in one transaction on the
        // DAO's session.
        if ((regionList != null) && !regionList.isEmpty()) {
            AbstractDaoSession daoSession = regionDao.getSession();
            daoSession.runInTx(new RegionInsertTask(this, regionList));
        }
    }
    
    /**
     * 重置全部的已保存的分区
     */
    public void resetSavedFlags() {
        // Clears Saved on every stored saved region, one write per row; importRegions calls it
        // before writing a new fixed list, so only that list stays saved.
        List<Region> regions = regionDao.queryBuilder().where(RegionDao.Properties.Saved.eq(1)).list();
        
        for (Region region : regions) {
            region.setSaved(0);
            saveRegion(region);
        }
    }
    
    /**
     * 重置原有的一级分区
     */
    public void resetPrimaryFlags() {
        // Moves every stored ForumType 1 region to 0, so after a public-list import only regions
        // from the new list that carry ForumType 1 count as primary.
        List<Region> regions = regionDao.queryBuilder().where(RegionDao.Properties.ForumType.eq(1)).list();
        //将forumType置为0
        for (Region region : regions) {
            region.setForumType(0);
            saveRegion(region);
        }
    }
    
    /**
     * 重置启用标识
     */
    public void resetEnabledFlags() {
        // Disables every stored enabled region; regions then written by importRegions come back
        // enabled because parseRegion sets Enable to 1.
        List<Region> regions = regionDao.queryBuilder().where(RegionDao.Properties.Enable.eq(1)).list();
        for (Region region : regions) {
            region.setEnable(0);
            saveRegion(region);
        }
    }
    
    /**
     * 根据指定的 regionId 获取对应的 {@link Region}
     *
     * @param regionId 要获取的板区的id
     *
     * @return 此id对应的 {@link Region}
     */
    public Region getRegionById(String regionId) {
        return regionDao.load(regionId);
    }
    
    /**
     * 构建查询版区用的 json
     *
     * @param forumType 板区类型
     * @param accountId 用户id
     *
     * @return 查询版区用的 json
     */
    public static JSONObject buildRegionQueryJson(String accountId, int forumType) {
        // Enable is always 1. forumType 0 adds accountId only when it is not null, 1 adds
        // ForumType 1, and any other value adds ForumType "all"; so (null, 0) yields an object
        // holding only Enable. A JSONException is printed and the object built so far is returned.
        JSONObject regionJson = new JSONObject();
        
        try {
            regionJson.put(RegionDao.Properties.Enable.name, 1);
            
            if (forumType == 0) {
                if (accountId != null) {
                    regionJson.put(RegionDao.Properties.AccountId.name, accountId);
                }
            } else if (1 == forumType) {
                regionJson.put(RegionDao.Properties.ForumType.name, 1);
            } else {
                regionJson.put(RegionDao.Properties.ForumType.name, "all");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return regionJson;
    }
    
    /**
     * 将指定的服务器返回的 json 中的分区信息导入本地
     *
     * @param regionJson 要导入的 json
     * @param forumType  分区的类型
     */
    public void importRegions(JSONObject regionJson, int forumType) {
        // Without touching the database, returns early when list is absent or not an array, or
        // when any entry is not a JSON object; an empty array passes.
        if (!isRegionListValid(regionJson)) {
            return;
        }
        
        // Parsing runs before any reset, so parseRegion still sees the stored Index and Saved
        // values it copies.
        List<Region> regions = parseRegions(regionJson);
        
        // Type 0 marks the parsed regions saved, clears the stored saved flags, and saveRegions
        // then writes the new ones back as saved. Types 1 and 2 clear ForumType 1 or Enable on
        // stored rows instead; any other type resets nothing and only saves.
        if (0 == forumType) {   //固定板区列表
            for (Region region : regions) {
                region.setSaved(1);
            }
            
            resetSavedFlags();
        } else if (1 == forumType) {  //公有板区列表
            //重置一级板区
            resetPrimaryFlags();
        } else if (2 == forumType) {
            //重置可用的版区信息
            resetEnabledFlags();
        }
        
        // An empty parsed list writes nothing here, but the reset above has already run.
        saveRegions(regions);
    }
    
    private static boolean isRegionListValid(JSONObject json) {
        JSONArray list = json.optJSONArray("list");
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i) == null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 解析json，获取其中的 {@link Region} 信息
     *
     * @param json 要解析的json
     *
     * @return 解析出的 {@link Region} List
     */
    public List<Region> parseRegions(JSONObject json) {
        // Entries without an id, for which parseRegion returns null, are left out. A missing list
        // or a non-object entry throws JSONException, which is printed, and the regions parsed so
        // far are returned.
        List<Region> regionList = new ArrayList<>();
        
        try {
            JSONArray regionJsons = json.getJSONArray("list");
            int length = regionJsons.length();
            
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject regionJson = regionJsons.getJSONObject(i);
                    Region region = parseRegion(regionJson);
                    
                    if (region != null) {
                        regionList.add(region);
                    }
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return regionList;
    }
    
    /**
     * Returns null when the object has no id. A parsed region always gets Enable 1; Index and
     * Saved come from the stored row only when that row exists and its Index is not null. Text
     * fields are set only when present. A number field that is missing or unreadable as a number
     * falls back to a default: 2 for ForumType and 0 for the rest.
     */
    private Region parseRegion(JSONObject json) {
        Region region = new Region();
        
        try {
            if (json.has(RegionDao.Properties.Id.name)) {
                region.setId(json.getString(RegionDao.Properties.Id.name));
                region.setEnable(1);
                RegionManager regionManager = RegionManager.getInstance(appContext);
                Region tmpRegion = regionManager.getRegionById(region.getId());
                
                if ((tmpRegion != null) && (tmpRegion.getIndex() != null)) {
                    region.setIndex(tmpRegion.getIndex());
                    region.setSaved(tmpRegion.getSaved());
                }
                
                if (json.has(RegionDao.Properties.Title.name)) {
                    region.setTitle(json.getString(RegionDao.Properties.Title.name));
                }
                
                if (json.has(RegionDao.Properties.Description.name)) {
                    region.setDescription(json.getString(RegionDao.Properties.Description.name));
                }
                
                if (json.has(RegionDao.Properties.PictureId.name)) {
                    region.setPictureId(json.getString(RegionDao.Properties.PictureId.name));
                }
                
                if (json.has(RegionDao.Properties.Admin.name)) {
                    region.setAdmin(json.getString(RegionDao.Properties.Admin.name));
                }
                
                try {
                    region.setForumType(json.getInt(RegionDao.Properties.ForumType.name));
                    
                } catch (Exception e) {
                    region.setForumType(2);
                }
                
                try {
                    region.setTodayTopicSum(json.getInt(RegionDao.Properties.TodayTopicSum.name));
                } catch (Exception e) {
                    region.setTodayTopicSum(0);
                }
                
                try {
                    region.setTopicSum(json.getInt(RegionDao.Properties.TopicSum.name));
                } catch (Exception e) {
                    region.setTopicSum(0);
                }
                
                try {
                    region.setCreateTime(json.getLong(RegionDao.Properties.CreateTime.name));
                } catch (Exception e) {
                    region.setCreateTime(0L);
                }
                
                try {
                    region.setAccountNum(json.getInt(RegionDao.Properties.AccountNum.name));
                } catch (Exception e) {
                    region.setAccountNum(0);
                }
                
                try {
                    region.setPriority(json.getInt(RegionDao.Properties.Priority.name));
                } catch (Exception e) {
                    region.setPriority(0);
                }
            } else {
                region = null;
            }
            
        } catch (JSONException e) {
            // A JSONException from a text field is printed and the partly filled region, with its
            // id, is still returned.
            e.printStackTrace();
        }
        
        return region;
    }
    
    /**
     * 将 {@link Region} 转为 json
     *
     * @param region 要转的 {@link Region}
     *
     * @return 转换后的 json
     */
    public static JSONObject regionToJson(Region region) {
        // Copies only title, description, pictureId and accountId from the region; Enable is
        // always 0 and ForumType always 2, whatever the region holds, and id, index and counts are
        // left out.
        JSONObject resultJson = new JSONObject();
        
        try {
            resultJson.put(RegionDao.Properties.Title.name, region.getTitle());
            resultJson.put(RegionDao.Properties.Description.name, region.getDescription());
            resultJson.put(RegionDao.Properties.PictureId.name, region.getPictureId());
            resultJson.put(RegionDao.Properties.Enable.name, 0);
            resultJson.put(RegionDao.Properties.AccountId.name, region.getAccountId());
            resultJson.put(RegionDao.Properties.ForumType.name, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return resultJson;
    }
    
    /**
     * 打印 {@link Region} 的具体信息
     *
     * @param region 要打印的 {@link Region}
     */
    public void logRegion(Region region) {
        // Logs every field of the region at warning level, one per line.
        String logInfo = "\n" + "-- id = " + region.getId() +
                "\n" + "-- index = " + region.getIndex() +
                "\n" + "-- enable = " + region.getEnable() +
                "\n" + "-- pictureId = " + region.getPictureId() +
                "\n" + "-- title = " + region.getTitle() +
                "\n" + "-- description = " + region.getDescription() +
                "\n" + "-- forumType = " + region.getForumType() +
                "\n" + "-- todayTopicSum = " + region.getTodayTopicSum() +
                "\n" + "-- createTime = " + region.getCreateTime() +
                "\n" + "-- accountId = " + region.getAccountId() +
                "\n" + "-- saved = " + region.getSaved() +
                "\n" + "-- admin = " + region.getAdmin() +
                "\n" + "-- accountNum = " + region.getAccountNum() +
                "\n" + "-- priority = " + region.getPriority();
        
        Logger.logWarn(logInfo);
    }
    
    
}
