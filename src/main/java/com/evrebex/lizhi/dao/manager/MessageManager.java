/*
 * Keeps the local message table through a singleton that holds the Message DAO from the
 * application's DaoSession, and serves reads sorted by createTime. importFromJson flattens each
 * server message, with its optional metadata and its nested topic and author objects, into one
 * Message2 row. It then clears the table and writes the new list in one transaction through
 * MessageInsertTask. JSON errors are not caught here and reach the caller.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Message2;
import com.evrebex.lizhi.dao.MessageDao;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {

    MessageDao messageDao;

    private static MessageManager instance = null;
    private static Context appContext = null;

    private MessageManager() {

    }

    /**
     * Only the first call's context is stored; later calls return the existing instance.
     */
    public static MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager();
            if (appContext == null) appContext = context;


            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.messageDao = session.getMessageDao();
        }

        return instance;
    }

    public List<Message2> getAll() {
        return messageDao.loadAll();
    }

    /**
     * @return newest message in db
     */
    public Message2 getLatest() {
        // Sorted newest first with a limit of one, so this returns the row with the largest
        // createTime, or null when the table is empty.
        List<Message2> messages = messageDao.queryBuilder().orderDesc(MessageDao.Properties.createTime).limit(1).list();
        return messages == null || messages.size() == 0 ? null : messages.get(0);
    }

    public List<Message2> getAllDesc() {
        return messageDao.queryBuilder().orderDesc(MessageDao.Properties.createTime).list();
    }

    /**
     * Adds or overwrites rows by key without deleting others; importFromJson calls clearAll first,
     * so the table ends up holding only the imported list.
     */
    public void replaceAll(final List<Message2> messages) {
        if (messages == null || messages.isEmpty()) return;

        messageDao.getSession().runInTx(new MessageInsertTask(this, messages));
    }

    /**
     * clear all message entities in db
     */
    public void clearAll() {
        messageDao.deleteAll();
    }

    /**
     * check if message table has no item
     *
     * @return true if it's empty
     */
    public boolean isEmpty() {
        List<Message2> list = getAll();
        return list == null || list.size() == 0;
    }

    /**
     * Replace messages with the entries of a Json Object
     *
     * @param json Json data containing a list
     */
    public void importFromJson(JSONObject json) throws JSONException {
        JSONArray jsonArray = json.getJSONArray("list");

        int length = jsonArray.length();

        // There is no length check here: an empty list still reaches clearAll, so the table is
        // emptied and replaceAll then returns without writing anything.
        List<Message2> dataList = new ArrayList<Message2>();
        for (int i = 0; i < length; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Message2 entity = new Message2();

            // An entry without an id returns from the whole method before clearAll, so nothing is
            // cleared or saved, not even the entries already parsed.
            if (object.has(MessageDao.Properties.id.name))
                entity.setId(object.getString(MessageDao.Properties.id.name));
            else
                return;

            if (object.has(MessageDao.Properties.accountName.name))
                entity.setAccountName(object.getString(MessageDao.Properties.accountName.name));

            if (object.has(MessageDao.Properties.content.name))
                entity.setContent(object.getString(MessageDao.Properties.content.name));

            if (object.has(MessageDao.Properties.createTime.name))
                entity.setCreateTime(object.getLong(MessageDao.Properties.createTime.name));

            // A missing or non-integer type falls back to 50.
            try {
                entity.setType(object.getInt(MessageDao.Properties.type.name));
            } catch (Exception e) {
                entity.setType(50);
            }

            // 文章相关
            if (object.has("metadata") && !object.get("metadata").equals("")) {
                JSONObject meta = object.getJSONObject("metadata");

                if (meta.has("articleId"))
                    entity.setArticleId(meta.getString("articleId"));

                if (meta.has("talk"))
                    entity.setTalk(meta.getString("talk"));

                if (meta.has("replier"))
                    entity.setReplier(meta.getString("replier"));

                if (meta.has("title"))
                    entity.setTitle(meta.getString("title"));

                // 话题相关
                if (meta.has("topic") && !meta.get("topic").equals("")) {
                    JSONObject topic = meta.getJSONObject("topic");

                    if (topic.has("content"))
                        entity.setTopicContent(topic.getString("content"));

                    if (topic.has("id"))
                        entity.setTopicId(topic.getString("id"));

                    if (topic.has("title"))
                        if (topic.getString("title").length() == 0) {
                            entity.setTopicTitle("（无标题）");
                        } else {
                            entity.setTopicTitle(topic.getString("title"));
                        }

                    // This runs after the metadata replier is set, so a topic replier overwrites
                    // it.
                    if (topic.has("replier"))
                        entity.setReplier(topic.getString("replier"));

                    // topic author info
                    if (topic.has("author")) {
                        JSONObject author = topic.getJSONObject("author");

                        if (author.has("accountName"))
                            entity.setTopicNickName(author.getString("accountName"));

                        // A missing or non-integer sex becomes 0 instead of failing the import.
                        try {
                            entity.setTopicSex(author.getInt("sex"));
                        } catch (Exception e) {
                            entity.setTopicSex(0);
                        }

                        if (author.has("accountId"))
                            entity.setTopicAccountId(author.getString("accountId"));

                        // An author without a school gets a fixed default school name.
                        if (author.has("school"))
                            entity.setTopicSchool(author.getString("school"));
                        else
                            entity.setTopicSchool("荔枝园");
                    }

                }
            }

            dataList.add(entity);
        }

        // Clearing happens only after the whole list has parsed; a JSONException or the early
        // return above leaves the old messages untouched.
        this.clearAll();
        this.replaceAll(dataList);
    }

    public void logMessage(Message2 msg) {
        Logger.logWarn("\n-- id = " + msg.getId()
                + "\n-- time = " + msg.getCreateTime()
                + "\n-- type = " + msg.getType()
                + "\n-- accountName = " + msg.getAccountName()
                + "\n-- content = " + msg.getContent()
                + "\n-- topicId = " + msg.getTopicId()
                + "\n-- topicAccountId = " + msg.getTopicAccountId()
                + "\n-- topicContent = " + msg.getTopicContent()
                + "\n-- topicNickname = " + msg.getTopicNickName()
                + "\n-- topicSchool = " + msg.getTopicSchool()
                + "\n-- topicTitle = " + msg.getTopicTitle()
                + "\n-- replier = " + msg.getReplier()
                + "\n-- articleId = " + msg.getArticleId()
                + "\n-- title = " + msg.getTitle()
                + "\n-- talk = " + msg.getTalk()
                + "\n-- topicSex = " + msg.getTopicSex());
    }
}
