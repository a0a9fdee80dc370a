/*
 * Keeps locally stored comments in step with JSON pages of comments, through one shared
 * CommentInfoDao. The import methods turn each entry of a page's "list" array into a CommentInfo.
 * An entry with a stored row of the same id is merged onto a copy of that row. They then call
 * refreshComments to set Enable 0 on stored rows from the page's start offset onward, and
 * saveComments to write the new rows in one transaction. Reads go through queryByParentId and
 * queryByAccountId, which return only Enable 1 rows, newest first, cut by paginate. getInstance
 * must run before anything else, since it is what sets dao.
 */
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

    /**
     * Selects which id refreshComments filters by: MODE_ACCOUNT matches AccountId, and any other
     * value, MODE_PARENT included, matches ParentId.
     */
    private static final int MODE_ACCOUNT = 0;
    private static final int MODE_PARENT = 1;
    /**
     * Package-private so CommentInsertTask can call insertOrReplace on it; null until getInstance
     * has run once.
     */
    CommentInfoDao dao;
    private static CommentManager instance;
    /**
     * Kept from the first getInstance call only; a context passed on later calls is not stored.
     */
    private static Context context;

    private CommentManager() {
    }

    /**
     * Lazily builds the single instance and binds dao to the application's DaoSession. Once an
     * instance exists, the context argument is ignored and the same instance is returned.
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
     * Disables (Enable 0) the stored rows from position start onward, within the first start+20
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
            // Example: 35 enabled rows and start 20. The query returns all 35 (start+20 is 40,
            // capped at 35), and subList(20, 35) disables the last 15. The view holds the same
            // objects, so setEnable changes exactly the rows that are then saved. With start 40,
            // subList(35, 35) is empty and saveComments writes nothing.
            List<CommentInfo> lastList = list.subList(Math.min(start, list.size()), list.size());
            for (CommentInfo i : lastList) {
                i.setEnable(0);
            }
            saveComments(lastList);
        }
    }

    /**
     * Writes all rows in one session transaction through CommentInsertTask. Null or empty lists do
     * nothing, so no empty transaction is opened.
     */
    public void saveComments(List<CommentInfo> list) {
        if (list != null && !list.isEmpty()) {
            dao.getSession().runInTx(new CommentInsertTask(this, list));
        }
    }

    /**
     * Looks up the row by primary key; the imports treat a null result as a comment not yet
     * stored.
     */
    public CommentInfo getComment(String id) {
        CommentInfo comment = dao.load(id);
        return comment;
    }

    /**
     * Enable 1 marks a row as enabled; disabled rows are left out. Newest first.
     */
    public List<CommentInfo> queryByParentId(String parentId, int start) {
        List<CommentInfo> list = dao.queryBuilder()
                .where(CommentInfoDao.Properties.ParentId.eq(parentId),
                        CommentInfoDao.Properties.Enable.eq(1))
                .orderDesc(CommentInfoDao.Properties.CreateTime)
                .list();
        // paginate keeps the first start+20 rows, not only the page at start: with start 20 the
        // caller gets rows 0 to 39.
        return paginate(list, start);
    }

    /**
     * Same as queryByParentId but filtered by AccountId, and it likewise returns the prefix up to
     * start+20.
     */
    public List<CommentInfo> queryByAccountId(String accountId, int start) {
        List<CommentInfo> list = dao.queryBuilder()
                .where(CommentInfoDao.Properties.AccountId.eq(accountId),
                        CommentInfoDao.Properties.Enable.eq(1))
                .orderDesc(CommentInfoDao.Properties.CreateTime)
                .list();
        return paginate(list, start);
    }

    public long saveComment(CommentInfo comment) {
        return dao.insertOrReplace(comment);
    }

    /**
     * Adds or removes one praise and stores the row at once. A null count counts as 0, and the
     * result is clamped at 0: unpraising a comment at 0 leaves 0, not -1.
     */
    public void adjustPraise(CommentInfo comment, boolean isPraised) {
        int count = comment.getPraise() != null ? comment.getPraise() : 0;
        if (isPraised) {
            count++;
        } else {
            count--;
        }
        count = count >= 0 ? count : 0;
        comment.setPraise(count);
        dao.insertOrReplace(comment);
    }

    /**
     * Enable is sent as the enabled flag, 1 here.
     */
    public JSONObject buildAccountJson(String accountId) {
        // A JSONException is only printed, and the object is returned as far as it was built.
        JSONObject obj = new JSONObject();
        try {
            obj.put("accountId", accountId);
            obj.put(CommentInfoDao.Properties.Enable.name, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Same as buildDisabledJson except for the flag value: 1 here, 0 there.
     */
    public JSONObject buildEnabledJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(CommentInfoDao.Properties.Enable.name, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public JSONObject buildDisabledJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(CommentInfoDao.Properties.Enable.name, 0);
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
        // Author fields go nested under "author" and quote fields under "parent". Content, Enable,
        // the picture array and both aspect ratios go at the top level.
        JSONObject o = new JSONObject();
        try {
            JSONObject js=new JSONObject();
            js.put(CommentInfoDao.Properties.AccountId.name, commentInfo.getAccountId());
            js.put(CommentInfoDao.Properties.AccountName.name, commentInfo.getAccountName());
            js.put(CommentInfoDao.Properties.School.name, commentInfo.getSchool());
            js.put(CommentInfoDao.Properties.Photo.name, commentInfo.getPhoto()); //content
            js.put(CommentInfoDao.Properties.Sex.name, commentInfo.getSex());
            js.put(CommentInfoDao.Properties.Vip.name,commentInfo.getVip());

            o.put("author", js);
            o.put(CommentInfoDao.Properties.Enable.name, commentInfo.getEnable());
            o.put(CommentInfoDao.Properties.Content.name, commentInfo.getContent());
            JSONArray pArr=new JSONArray();
            // PictureId holds the picture list joined with ";". Example: "a;b" becomes ["a","b"].
            // When it is null the pictures key is left out.
            String url=commentInfo.getPictureId();
            if(url!=null){
                String[] t = url.split(";");
                for (String string : t) {
                    pArr.put(string);
                }
                o.put(TopicDao.Properties.pictureId.name, pArr);
            }
            o.put(CommentInfoDao.Properties.AspectRatio.name,commentInfo.getAspectRatio());
            o.put(CommentInfoDao.Properties.QuoteAspectRatio.name,commentInfo.getQuoteAspectRatio());
            JSONObject parent=new JSONObject();
            parent.put("quoteId", commentInfo.getQuoteId());
            parent.put("quoteContent", commentInfo.getQuoteContent());
            parent.put("quoteName", commentInfo.getQuoteName());
            JSONArray array = new JSONArray();
            // QuotePictureId is split on ";" the same way; when null the key is left out.
            String source = commentInfo.getQuotePictureId();
            if (source != null){
                String[] strings = source.split(";");
                for (String s : strings){
                    array.put(s);
                }
                parent.put(CommentInfoDao.Properties.QuotePictureId.name, array);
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
     * Parses one page of comments under parentId, stamps each with type, then replaces the stored
     * page from start onward. A JSONException from a missing "list" or a non-object entry escapes
     * before anything is disabled or written.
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
            // An entry with a stored row starts from a copy of it, so keys absent from the JSON
            // keep their stored values. A new id starts from an empty row.
            if (object.has(CommentInfoDao.Properties.Id.name)){
                String id = object.getString(CommentInfoDao.Properties.Id.name);
                old = getComment(id);
                if (old != null){
                    temp = copyComment(old);
                }else {
                    temp.setId(id);
                }
            }else {
                // The first entry without an id ends the loop. It and every later entry are
                // dropped, while the entries before it are still saved.
                break;
            }
            if(object.has("author")){
                JSONObject user = object.getJSONObject("author");
                if (user.has(CommentInfoDao.Properties.School.name)){
                    temp.setSchool(user.getString(CommentInfoDao.Properties.School.name));
                }
                if (user.has(CommentInfoDao.Properties.AccountName.name)) {
                    temp.setAccountName(user.getString(CommentInfoDao.Properties.AccountName.name));
                }
                // Sex falls back to 1 and Vip to 0 when the key is missing or not an int,
                // replacing any stored value.
                try {
                    temp.setSex(user.getInt(CommentInfoDao.Properties.Sex.name));
                } catch (Exception e){
                    temp.setSex(1);
                }
                try {
                    temp.setVip(user.getInt(CommentInfoDao.Properties.Vip.name));
                }catch (Exception e){
                    temp.setVip(0);
                }
                if (user.has(CommentInfoDao.Properties.AccountId.name)){
                    temp.setAccountId(user.getString(CommentInfoDao.Properties.AccountId.name));
                }
            }
            if (object.has("parent")) {
                JSONObject parent = object.getJSONObject("parent");
                if (parent.has("quoteId")){
                    temp.setQuoteId(parent.getString("quoteId"));
                }
                if (parent.has("quoteContent")){
                    temp.setQuoteContent(parent.getString("quoteContent"));
                }
                if (parent.has("quoteName")){
                    temp.setQuoteName(parent.getString("quoteName"));
                }

                if (parent.has(CommentInfoDao.Properties.QuotePictureId.name))
                {
                    // If the value is not an array, the exception is swallowed and QuotePictureId
                    // keeps its copied value or stays null.
                    try {
                        JSONArray arr = parent.getJSONArray(CommentInfoDao.Properties.QuotePictureId.name);
                        String url="";
                        // Joins the array with ";" and stops at the first entry that is the string
                        // "null". Example: ["a","b","null","c"] gives "a;b"; a leading "null"
                        // gives the empty string.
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
                        temp.setQuotePictureId(url);
                    }catch (Exception e){

                    }

                }
            }
            if (object.has(CommentInfoDao.Properties.ParentId.name)){
                //当某人自己的评论,没有父评论id的时候,就使用页面的父id
                temp.setParentId(object.getString(CommentInfoDao.Properties.ParentId.name));
            }else {
                temp.setParentId(parentId);
            }
            if(object.has(CommentInfoDao.Properties.Content.name)){
                temp.setContent(object.getString(CommentInfoDao.Properties.Content.name));
            }
            if (object.has(CommentInfoDao.Properties.Photo.name)){
                temp.setPhoto(object.getString(CommentInfoDao.Properties.Photo.name));
            }
            // A missing enable flag defaults to 1, so new entries show up in the Enable==1
            // queries.
            try {
                temp.setEnable(object.getInt(CommentInfoDao.Properties.Enable.name));
            }catch (Exception e){
                temp.setEnable(1);
            }
            // Praise and CommentNum are reset to 0 when missing or not an int, so an entry that
            // omits them does not keep the stored counts.
            try {
                temp.setPraise(object.getInt(CommentInfoDao.Properties.Praise.name));
            }catch (Exception e){
                temp.setPraise(0);
            }
            try {
                temp.setCommentNum(object.getInt(CommentInfoDao.Properties.CommentNum.name));
            }catch (Exception e){
                temp.setCommentNum(0);
            }
            if (object.has(CommentInfoDao.Properties.CreateTime.name)){
                temp.setCreateTime(object.getLong(CommentInfoDao.Properties.CreateTime.name));
            }

            // A PictureId whose string value is "null" is skipped. Otherwise it is read as an
            // array and joined the same way as the quote pictures. If that read fails, the raw
            // string is stored as is.
            if (object.has(CommentInfoDao.Properties.PictureId.name) && !object.getString(CommentInfoDao.Properties.PictureId.name).equals("null")){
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
                    temp.setPictureId(url);
                }catch (Exception e){
                    temp.setPictureId(object.getString(CommentInfoDao.Properties.PictureId.name));
                }
            }

            // Runs after the parent block, so a top-level QuotePictureId string replaces the one
            // joined from the parent's array.
            if (object.has(CommentInfoDao.Properties.QuotePictureId.name))
            {
                temp.setQuotePictureId(object.getString(CommentInfoDao.Properties.QuotePictureId.name));
            }
            if (object.has(CommentInfoDao.Properties.AspectRatio.name))
            {
                temp.setAspectRatio(object.getDouble(CommentInfoDao.Properties.AspectRatio.name));
            }
            if (object.has(CommentInfoDao.Properties.QuoteAspectRatio.name))
            {
                temp.setQuoteAspectRatio(object.getDouble(CommentInfoDao.Properties.QuoteAspectRatio.name));
            }
            // Every entry gets the caller's type, overwriting any type copied from a stored row.
            temp.setType(type);
            commentInfoList.add(temp);

        }
        // The refresh must run before the save. Otherwise it would disable the rows just written.
        // Rows that appear on the new page are saved with Enable 1 again and become enabled.
        if (commentInfoList.size() != 0){
            refreshComments(MODE_PARENT, parentId, start);
            saveComments(commentInfoList);
        }
    }

    /**
     * Parses one page of an account's comments on topics and articles, then replaces the stored
     * page from start onward. It works like importParentComments, but refreshes with MODE_ACCOUNT.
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
            if (object.has(CommentInfoDao.Properties.Id.name)) {
                String id = object.getString(CommentInfoDao.Properties.Id.name);
                old = getComment(id);
                if (old != null){
                    temp = copyComment(old);
                }else {
                    temp.setId(id);
                }
            }else {
                break;
            }
            // The accountId argument replaces any stored AccountId, so refreshComments and
            // queryByAccountId will find these rows.
            temp.setAccountId(accountId);
            // A topic sets type 2 and an article type 3, each with its id as ParentId; when both
            // are present, the article, checked second, wins. A topic or article without an id
            // ends the loop like a missing comment id. An entry with neither keeps the copied
            // ParentId and type, or none for a new row.
            if (object.has("topic")){
                JSONObject topic = object.getJSONObject("topic");
                if (topic.has("id")){
                    temp.setParentId(topic.getString("id"));
                    temp.setType(2);
                }else {
                    break;
                }
            }
            if (object.has("article")){
                JSONObject article = object.getJSONObject("article");
                if (article.has("id")){
                    temp.setParentId(article.getString("id"));
                    temp.setType(3);
                }else {
                    break;
                }
            }

            if(object.has(CommentInfoDao.Properties.Content.name)){
                temp.setContent(object.getString(CommentInfoDao.Properties.Content.name));
            }
            if (object.has(CommentInfoDao.Properties.CreateTime.name)){
                temp.setCreateTime(object.getLong(CommentInfoDao.Properties.CreateTime.name));
            }
            if (object.has(CommentInfoDao.Properties.Title.name)){
                temp.setTitle(object.getString(CommentInfoDao.Properties.Title.name));
            }
            // Defaults match importParentComments: enabled 1, praise 0.
            try {
                temp.setEnable(object.getInt(CommentInfoDao.Properties.Enable.name));
            }catch (Exception e){
                temp.setEnable(1);
            }
            try {
                temp.setPraise(object.getInt(CommentInfoDao.Properties.Praise.name));
            }catch (Exception e){
                temp.setPraise(0);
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
     * Returns the first min(startIndex+20, size) rows as a view of the list, or the list itself
     * when it is empty. Example: startIndex 0 and 12 rows gives all 12; startIndex 40 and 50 rows
     * gives all 50.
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
            list = list.subList(0, endIndex);
        }
        return list;
    }


    /**
     * Writes every listed field to Logger as one multi-line string, one field per line.
     */
    public void logComment(CommentInfo commentInfo) {
        String log = "\n-- id = " + commentInfo.getId()
                + "\n-- sex = " + commentInfo.getSex()
                + "\n-- accountName = " + commentInfo.getAccountName()
                + "\n-- quoteId = " + commentInfo.getQuoteId()
                + "\n-- accountId = " + commentInfo.getAccountId()
                + "\n-- parentId = " + commentInfo.getParentId()
                + "\n-- photo = " + commentInfo.getPhoto()
                + "\n-- pictureId = " + commentInfo.getPictureId()
                + "\n-- quoteContent = " + commentInfo.getQuoteContent()
                + "\n-- quoteName = " + commentInfo.getQuoteName()
                + "\n-- content = " + commentInfo.getContent()
                + "\n-- school = " + commentInfo.getSchool()
                + "\n-- thumbnail = " + commentInfo.getThumbnailId()
                + "\n-- commentNum = " + commentInfo.getCommentNum()
                + "\n-- createTime = " + commentInfo.getCreateTime()
                + "\n-- praise = " + commentInfo.getPraise()
                + "\n-- type = " + commentInfo.getType()
                + "\n-- title = " + commentInfo.getTitle()
                + "\n-- enable = " + commentInfo.getEnable();
        Logger.log(log);
    }

    /**
     * Builds a new entity from the stored fields, so an import can change it without altering the
     * object getComment returned; a null argument gives null.
     */
    private CommentInfo copyComment(CommentInfo old) {
        if (old == null){
            return null;
        }
        CommentInfo temp = new CommentInfo();
        temp.setAccountId(old.getAccountId());
        temp.setAccountName(old.getAccountName());
        temp.setAspectRatio(old.getAspectRatio());
        temp.setCommentNum(old.getCommentNum());
        temp.setContent(old.getContent());
        temp.setCreateTime(old.getCreateTime());
        temp.setEnable(old.getEnable());
        temp.setThumbnailId(old.getThumbnailId());
        temp.setId(old.getId());
        temp.setParentId(old.getParentId());
        temp.setPraise(old.getPraise());
        temp.setPhoto(old.getPhoto());
        temp.setPictureId(old.getPictureId());
        temp.setQuoteName(old.getQuoteName());
        temp.setQuoteContent(old.getQuoteContent());
        temp.setQuoteAspectRatio(old.getQuoteAspectRatio());
        temp.setQuoteId(old.getQuoteId());
        temp.setQuotePictureId(old.getQuotePictureId());
        temp.setSchool(old.getSchool());
        temp.setSex(old.getSex());
        temp.setType(old.getType());
        temp.setTitle(old.getTitle());
        temp.setThumbnailId(old.getThumbnailId());
        temp.setVip(old.getVip());
        return temp;
    }


}
