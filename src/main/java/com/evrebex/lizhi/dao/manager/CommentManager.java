package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.CommentInfoDao;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.TopicDao;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentManager {

    private static final int MODE_ACCOUNT = 0;
    private static final int MODE_PARENT = 1;
    CommentInfoDao dao;
    private static CommentManager instance;
    private static Context context;

    private CommentManager() {
    }

    /**
     * Only the first call's context is kept; later calls reuse it, and the DAO is bound once when
     * the instance is created.
     */
    public static CommentManager getInstance(Context context) {
        if (instance == null) {
            instance = new CommentManager();
            if (CommentManager.context == null) {
                CommentManager.context = context;
            }
            DaoSession session = LiZhiApplication.getDaoSession(CommentManager.context);
            instance.dao = session.getCommentInfoDao();
        }
        return instance;
    }

    /**
     * Disables (LikeCount 0) the stored rows from position start onward, within the first start+20
     * enabled rows for this id, so a freshly fetched page can replace them. A start beyond the
     * number of matching rows disables nothing.
     */
    public void refreshComments(int mode, String id, int start) {
        List<CommentInfo> list = new ArrayList<>();
        if (mode == MODE_ACCOUNT) {
            list = queryByAccountId(id, start);
        } else {
            list = queryByParentId(id, start);
        }
        if (list != null) {
            // Rows before start belong to earlier pages and stay enabled. Example: 30 matches,
            // start 20: the query keeps 0..29 and rows 20..29 are disabled.
            List<CommentInfo> lastList = list.subList(Math.min(start, list.size()), list.size());
            for (CommentInfo i : lastList) {
                i.setLikeCount(0);
            }
            saveComments(lastList);
        }
    }

    /**
     * All rows are written in one transaction. A null or empty list writes nothing.
     */
    public void saveComments(List<CommentInfo> list) {
        if (list != null && !list.isEmpty()) {
            dao.getSession().runInTx(new CommentInsertTask(this, list));
        }
    }

    public CommentInfo getComment(String id) {
        CommentInfo comment = dao.load(id);
        return comment;
    }

    /**
     * LikeCount 1 marks a row as enabled; disabled rows are left out. Newest first.
     */
    public List<CommentInfo> queryByParentId(String parentId, int start) {
        List<CommentInfo> list = dao.queryBuilder()
                .where(CommentInfoDao.Properties.LizhiId.eq(parentId),
                        CommentInfoDao.Properties.LikeCount.eq(1))
                .orderDesc(CommentInfoDao.Properties.Timestamp)
                .list();
        return paginate(list, start);
    }

    public List<CommentInfo> queryByAccountId(String accountId, int start) {
        List<CommentInfo> list = dao.queryBuilder()
                .where(CommentInfoDao.Properties.UserId.eq(accountId),
                        CommentInfoDao.Properties.LikeCount.eq(1))
                .orderDesc(CommentInfoDao.Properties.Timestamp)
                .list();
        return paginate(list, start);
    }

    /**
     * Replaces any stored row with the same key.
     */
    public long saveComment(CommentInfo comment) {
        return dao.insertOrReplace(comment);
    }

    /**
     * A missing count counts as 0, and the result is clamped at 0. Example: 0 and un-praise gives
     * -1, stored as 0.
     */
    public void adjustPraise(CommentInfo comment, boolean isPraised) {
        int count = comment.getPraiseCount() != null ? comment.getPraiseCount() : 0;
        if (isPraised) {
            count++;
        } else {
            count--;
        }
        count = count >= 0 ? count : 0;
        comment.setPraiseCount(count);
        dao.insertOrReplace(comment);
    }

    /**
     * LikeCount is sent as the enabled flag, 1 here.
     */
    public JSONObject buildAccountJson(String accountId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("accountId", accountId);
            // The key is the DAO property name, so it matches the field the import reads back.
            obj.put(CommentInfoDao.Properties.LikeCount.name, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Same flag as in buildAccountJson; buildDisabledJson sends 0.
     */
    public JSONObject buildEnabledJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(CommentInfoDao.Properties.LikeCount.name, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public JSONObject buildDisabledJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(CommentInfoDao.Properties.LikeCount.name, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Writes fields under the same keys and nesting that importParentComments reads, so a row can
     * be exported and imported back.
     */
    public JSONObject toJson(CommentInfo commentInfo) {
        JSONObject o = new JSONObject();
        try {
            JSONObject js=new JSONObject();
            js.put(CommentInfoDao.Properties.UserId.name, commentInfo.getUserId());
            js.put(CommentInfoDao.Properties.Avatar.name, commentInfo.getAvatar());
            js.put(CommentInfoDao.Properties.UserName.name, commentInfo.getUserName());
            js.put(CommentInfoDao.Properties.Content.name, commentInfo.getContent()); //content
            js.put(CommentInfoDao.Properties.Type.name, commentInfo.getType());
            js.put(CommentInfoDao.Properties.Status.name,commentInfo.getStatus());

            o.put("author", js);
            o.put(CommentInfoDao.Properties.LikeCount.name, commentInfo.getLikeCount());//likeCount
            String nickName = commentInfo.getNickname();
            o.put(CommentInfoDao.Properties.Nickname.name, nickName);
            JSONArray pArr=new JSONArray();
            // CreateTime holds the picture list joined with ";". Example: "a;b" becomes ["a","b"].
            // When it is null the pictures key is left out.
            String url=commentInfo.getCreateTime();
            if(url!=null){
                String[] t = url.split(";");
                for (String string : t) {
                    pArr.put(string);
                }
                o.put(TopicDao.Properties.pictureId.name, pArr);
            }
            o.put(CommentInfoDao.Properties.Latitude.name,commentInfo.getLatitude());
            o.put(CommentInfoDao.Properties.Longitude.name,commentInfo.getLongitude());
            JSONObject parent=new JSONObject();
            // quoteContent comes from remark and quoteName from replyContent, the same pairing the
            // import uses.
            parent.put("quoteId", commentInfo.getReplyTo());
            parent.put("quoteContent", commentInfo.getRemark());
            parent.put("quoteName", commentInfo.getReplyContent());
            JSONArray array = new JSONArray();
            // Source is split on ";" the same way; when null the key is left out.
            String source = commentInfo.getSource();
            if (source != null){
                String[] strings = source.split(";");
                for (String s : strings){
                    array.put(s);
                }
                parent.put(CommentInfoDao.Properties.Source.name, array);
            }
            o.put("parent",parent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    public void refreshParentComments(String parentId, int start) {
        refreshComments(MODE_PARENT, parentId, start);
    }


    public void refreshAccountComments(String accountId, int start) {
        refreshComments(MODE_ACCOUNT, accountId, start);
    }

    /**
     * Imports one page of comments for parentId. Each entry is merged into any stored row with the
     * same id, so fields missing from the JSON keep their stored values.
     */
    public void importParentComments(JSONObject jsonObject, String parentId, int start, int type) throws JSONException {

        JSONArray commentArray = jsonObject.getJSONArray("list");
        int arrayLen = commentArray.length();
        CommentInfo temp = null;
        CommentInfo old = null;
        List<CommentInfo> commentInfoList = new ArrayList<>();
        for (int i = 0; i < arrayLen; ++i){
            JSONObject object = commentArray.getJSONObject(i);
            temp = new CommentInfo();
            // The first entry without a comment id ends the loop. Later entries are dropped, and
            // the ones already read are still saved.
            if (object.has(CommentInfoDao.Properties.CommentId.name)){
                String id = object.getString(CommentInfoDao.Properties.CommentId.name);
                old = getComment(id);
                if (old != null){
                    temp = copyComment(old);
                }else {
                    temp.setCommentId(id);
                }
            }else {
                break;
            }
            if(object.has("author")){
                JSONObject user = object.getJSONObject("author");
                if (user.has(CommentInfoDao.Properties.UserName.name)){
                    temp.setUserName(user.getString(CommentInfoDao.Properties.UserName.name));
                }
                if (user.has(CommentInfoDao.Properties.Avatar.name)) {
                    temp.setAvatar(user.getString(CommentInfoDao.Properties.Avatar.name));
                }
                // A missing or non-integer type falls back to 1, and status to 0.
                try {
                    temp.setType(user.getInt(CommentInfoDao.Properties.Type.name));
                } catch (Exception e){
                    temp.setType(1);
                }
                try {
                    temp.setStatus(user.getInt(CommentInfoDao.Properties.Status.name));
                }catch (Exception e){
                    temp.setStatus(0);
                }
                if (user.has(CommentInfoDao.Properties.UserId.name)){
                    temp.setUserId(user.getString(CommentInfoDao.Properties.UserId.name));
                }
            }
            if (object.has("parent")) {
                JSONObject parent = object.getJSONObject("parent");
                if (parent.has("quoteId")){
                    temp.setReplyTo(parent.getString("quoteId"));
                }
                if (parent.has("quoteContent")){
                    temp.setRemark(parent.getString("quoteContent"));
                }
                if (parent.has("quoteName")){
                    temp.setReplyContent(parent.getString("quoteName"));
                }

                // The array is joined with ";" and stops at the first "null" string. Example:
                // ["a","b","null","c"] gives "a;b". Any parse error leaves the old source.
                if (parent.has(CommentInfoDao.Properties.Source.name))
                {
                    try {
                        JSONArray arr = parent.getJSONArray(CommentInfoDao.Properties.Source.name);
                        String url="";
                        for(int x=0;x<arr.length();x++){
                            if(!arr.get(x).equals("null")){
                                if(x==0){
                                    url+=arr.get(x);
                                }else{
                                    url+=";"+arr.get(x);
                                }
                            }else{
                                break;
                            }
                        }
                        temp.setSource(url);
                    }catch (Exception e){

                    }

                }
            }
            // Entries without their own parent id take the page's parentId.
            if (object.has(CommentInfoDao.Properties.LizhiId.name)){
                //当某人自己的评论,没有父评论id的时候,就使用页面的父id
                temp.setLizhiId(object.getString(CommentInfoDao.Properties.LizhiId.name));
            }else {
                temp.setLizhiId(parentId);
            }
            if(object.has(CommentInfoDao.Properties.Nickname.name)){
                temp.setNickname(object.getString(CommentInfoDao.Properties.Nickname.name));
            }
            if (object.has(CommentInfoDao.Properties.Content.name)){
                temp.setContent(object.getString(CommentInfoDao.Properties.Content.name));
            }
            // A missing like count defaults to 1, so new entries show up in the LikeCount==1
            // queries.
            try {
                temp.setLikeCount(object.getInt(CommentInfoDao.Properties.LikeCount.name));
            }catch (Exception e){
                temp.setLikeCount(1);
            }
            try {
                temp.setPraiseCount(object.getInt(CommentInfoDao.Properties.PraiseCount.name));
            }catch (Exception e){
                temp.setPraiseCount(0);
            }
            try {
                temp.setReplyCount(object.getInt(CommentInfoDao.Properties.ReplyCount.name));
            }catch (Exception e){
                temp.setReplyCount(0);
            }
            if (object.has(CommentInfoDao.Properties.Timestamp.name)){
                temp.setTimestamp(object.getLong(CommentInfoDao.Properties.Timestamp.name));
            }

            // Runs only when createTime is present and not the string "null". The pictures array
            // is joined with ";". If pictures is missing or not an array, the raw createTime
            // string is stored instead.
            if (object.has(CommentInfoDao.Properties.CreateTime.name) && !object.getString(CommentInfoDao.Properties.CreateTime.name).equals("null")){
                try {
                    JSONArray arr = object.getJSONArray(TopicDao.Properties.pictureId.name);
                    String url="";
                    for(int x=0;x<arr.length();x++){
                        if(!arr.get(x).equals("null")){
                            if(x==0){
                                url+=arr.get(x);
                            }else{
                                url+=";"+arr.get(x);
                            }
                        }else{
                            break;
                        }
                    }
                    temp.setCreateTime(url);
                }catch (Exception e){
                    temp.setCreateTime(object.getString(CommentInfoDao.Properties.CreateTime.name));
                }
            }

            // A top-level source overrides the one read from parent above.
            if (object.has(CommentInfoDao.Properties.Source.name))
            {
                temp.setSource(object.getString(CommentInfoDao.Properties.Source.name));
            }
            if (object.has(CommentInfoDao.Properties.Latitude.name))
            {
                temp.setLatitude(object.getDouble(CommentInfoDao.Properties.Latitude.name));
            }
            if (object.has(CommentInfoDao.Properties.Longitude.name))
            {
                temp.setLongitude(object.getDouble(CommentInfoDao.Properties.Longitude.name));
            }
            // ShareCount stores the caller's type.
            temp.setShareCount(type);
            commentInfoList.add(temp);

        }
        // The refresh must run before the save. Otherwise it would disable the rows just written.
        // Rows that appear on the new page are saved with LikeCount 1 again and become enabled.
        if (commentInfoList.size() != 0){
            refreshComments(MODE_PARENT, parentId, start);
            saveComments(commentInfoList);
        }
    }

    /**
     * Imports a page of comments written by accountId. Each row's owner is forced to that account.
     */
    public void importTopicComments(JSONObject jsonObject, String accountId, int start) throws JSONException {
        JSONArray commentArray = jsonObject.getJSONArray("list");
        int arrayLen = commentArray.length();
        CommentInfo temp = null;
        CommentInfo old = null;
        List<CommentInfo> commentInfoList = new ArrayList<>();
        for (int i = 0; i < arrayLen; ++i){
            JSONObject object = commentArray.getJSONObject(i);
            temp = new CommentInfo();
            if (object.has(CommentInfoDao.Properties.CommentId.name)) {
                String id = object.getString(CommentInfoDao.Properties.CommentId.name);
                old = getComment(id);
                if (old != null){
                    temp = copyComment(old);
                }else {
                    temp.setCommentId(id);
                }
            }else {
                break;
            }
            temp.setUserId(accountId);
            // A topic entry sets kind 2 and an article entry sets kind 3; if both are present,
            // article wins. A topic or article without an id ends the loop, and that entry is not
            // saved.
            if (object.has("topic")){
                JSONObject topic = object.getJSONObject("topic");
                if (topic.has("id")){
                    temp.setLizhiId(topic.getString("id"));
                    temp.setShareCount(2);
                }else {
                    break;
                }
            }
            if (object.has("article")){
                JSONObject article = object.getJSONObject("article");
                if (article.has("id")){
                    temp.setLizhiId(article.getString("id"));
                    temp.setShareCount(3);
                }else {
                    break;
                }
            }

            if(object.has(CommentInfoDao.Properties.Nickname.name)){
                temp.setNickname(object.getString(CommentInfoDao.Properties.Nickname.name));
            }
            if (object.has(CommentInfoDao.Properties.Timestamp.name)){
                temp.setTimestamp(object.getLong(CommentInfoDao.Properties.Timestamp.name));
            }
            if (object.has(CommentInfoDao.Properties.Extra.name)){
                temp.setExtra(object.getString(CommentInfoDao.Properties.Extra.name));
            }
            // Defaults match importParentComments: enabled 1, praise 0.
            try {
                temp.setLikeCount(object.getInt(CommentInfoDao.Properties.LikeCount.name));
            }catch (Exception e){
                temp.setLikeCount(1);
            }
            try {
                temp.setPraiseCount(object.getInt(CommentInfoDao.Properties.PraiseCount.name));
            }catch (Exception e){
                temp.setPraiseCount(0);
            }

            commentInfoList.add(temp);
        }
        // Same order as importParentComments: disable the stale page, then write.
        if (commentInfoList.size() != 0){
            refreshComments(MODE_ACCOUNT, accountId, start);
            saveComments(commentInfoList);
        }
    }

    /**
     * Returns the first min(startIndex+20, size) rows from index 0, not a window starting at
     * startIndex. Example: size 50, start 20 gives rows 0..39. An empty list is returned
     * unchanged.
     */
    private List<CommentInfo> paginate(List<CommentInfo> list, int startIndex) {
        int size = list.size();
        if (size != 0) {
            int endIndex = startIndex + 20;
            Logger.log("start = " + startIndex + "  end=" + endIndex + "  size=" + size);
            if (endIndex > size) {
                endIndex = size;
            }
            Logger.log("finally index=" + endIndex);
            // subList is a view backed by the query result, not a copy.
            list = list.subList(0, endIndex);
        }
        return list;
    }


    /**
     * Writes every stored field to the log, one per line.
     */
    public void logComment(CommentInfo commentInfo) {
        String log = "\n-- id = " + commentInfo.getCommentId()
                + "\n-- sex = " + commentInfo.getType()
                + "\n-- accountName = " + commentInfo.getAvatar()
                + "\n-- quoteId = " + commentInfo.getReplyTo()
                + "\n-- accountId = " + commentInfo.getUserId()
                + "\n-- parentId = " + commentInfo.getLizhiId()
                + "\n-- photo = " + commentInfo.getContent()
                + "\n-- pictureId = " + commentInfo.getCreateTime()
                + "\n-- quoteContent = " + commentInfo.getRemark()
                + "\n-- quoteName = " + commentInfo.getReplyContent()
                + "\n-- content = " + commentInfo.getNickname()
                + "\n-- school = " + commentInfo.getUserName()
                + "\n-- thumbnail = " + commentInfo.getUpdateTime()
                + "\n-- commentNum = " + commentInfo.getReplyCount()
                + "\n-- createTime = " + commentInfo.getTimestamp()
                + "\n-- praise = " + commentInfo.getPraiseCount()
                + "\n-- type = " + commentInfo.getShareCount()
                + "\n-- title = " + commentInfo.getExtra()
                + "\n-- enable = " + commentInfo.getLikeCount();
        Logger.log(log);
    }

    /**
     * Returns a new instance, so edits to the merged row do not touch the loaded entity until it
     * is saved. A null input returns null.
     */
    private CommentInfo copyComment(CommentInfo old) {
        if (old == null){
            return null;
        }
        CommentInfo temp = new CommentInfo();
        temp.setUserId(old.getUserId());
        temp.setAvatar(old.getAvatar());
        temp.setLatitude(old.getLatitude());
        temp.setReplyCount(old.getReplyCount());
        temp.setNickname(old.getNickname());
        temp.setTimestamp(old.getTimestamp());
        temp.setLikeCount(old.getLikeCount());
        temp.setUpdateTime(old.getUpdateTime());
        temp.setCommentId(old.getCommentId());
        temp.setLizhiId(old.getLizhiId());
        temp.setPraiseCount(old.getPraiseCount());
        temp.setContent(old.getContent());
        temp.setCreateTime(old.getCreateTime());
        temp.setReplyContent(old.getReplyContent());
        temp.setRemark(old.getRemark());
        temp.setLongitude(old.getLongitude());
        temp.setReplyTo(old.getReplyTo());
        temp.setSource(old.getSource());
        temp.setUserName(old.getUserName());
        temp.setType(old.getType());
        temp.setShareCount(old.getShareCount());
        temp.setExtra(old.getExtra());
        temp.setUpdateTime(old.getUpdateTime());
        temp.setStatus(old.getStatus());
        return temp;
    }


}
