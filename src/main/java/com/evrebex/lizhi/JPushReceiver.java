/*
 * Handles push broadcasts in three ways. A custom message carries update notices: for each named
 * data table, the pushed version is compared with the stored one and the table is refetched when
 * the pushed one is newer. An opened notification launches the screen its type selects. A received
 * notification sets the stored unread flag "message_status", which an opened notification clears,
 * and each change posts a JPushReceiver instance on EventBus for subscribers. onReceive keeps the
 * delivering context in a field because the helpers use it for lookups, fetches and activity
 * starts.
 */
package com.evrebex.lizhi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.evrebex.lizhi.dao.TableVersion;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.TableVersionManager;
import com.evrebex.lizhi.request.CategoryLoader;
import com.evrebex.lizhi.request.ConfigFetcher;
import com.evrebex.lizhi.request.ConfigLoader;
import com.evrebex.lizhi.request.InitDataFetcher;
import com.evrebex.lizhi.request.PageEvent;
import com.evrebex.lizhi.request.RecordLoader;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;
import com.evrebex.lizhi.module.study.CommentActivity;
import com.evrebex.lizhi.module.study.StudyActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Overwritten at the start of each onReceive and read by the helpers below.
     */
    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        Bundle bundle = intent.getExtras();
        // A broadcast without extras is ignored entirely, including the log line.
        if (bundle != null) {
            Logger.logWarn("onReceive = " + intent.getAction() + ", extras: " + bundleToString(bundle));
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // 透传消息
                handleUpdateMessage(bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // 通知被打开了
                handleNotificationOpened(bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                handleNotificationReceived(bundle);
            }
        }
    }

    /**
     * Builds a log string with one line per extra. The notification id is read as an int and the
     * connection-change flag as a boolean so those typed values print, and every other key is read
     * as a string.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void handleUpdateMessage(Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extra != null) {
            String[] entities = {};
            String[] versions = {};
            try {
                JSONObject json = new JSONObject(extra);
                // Expects JSON such as {"action":"update","entity":"school;city","version":"3;5"}.
                // Entities and versions are paired by position, giving applyUpdate("school", 3)
                // and then applyUpdate("city", 5).
                if (json.has("action") && "update".equals(json.getString("action"))) {
                    if (json.has("entity")) {
                        entities = json.getString("entity").split(";");
                    }
                    if (json.has("version")) {
                        versions = json.getString("version").split(";");
                    }
                    // If the counts differ, for example two entities with one version, the whole
                    // message is dropped. When both keys are absent, both arrays stay empty and
                    // the loop does nothing.
                    if (entities.length == versions.length) {
                        for (int i = 0; i < entities.length; i++) {
                            applyUpdate(entities[i], Integer.parseInt(versions[i]));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps each known table name to the fetch that reloads it. An unknown name does nothing, and
     * each fetch runs only when isUpdateNeeded reports a newer version.
     */
    private void applyUpdate(String entity, int version) {
        if ("school".equals(entity)) {
            if (isUpdateNeeded(entity, version)) {
                InitDataFetcher.fetchInitData(context);
            }
        } else if ("city".equals(entity)) {
            if (isUpdateNeeded(entity, version)) {
                ConfigFetcher.fetchConfig(context);
            }
        } else if ("forum".equals(entity)) {
            if (isUpdateNeeded(entity, version)) {
                RecordLoader.loadRecords(context, 1);
            }
        } else if ("major".equals(entity)) {
            if (isUpdateNeeded(entity, version)) {
                ConfigLoader.loadConfig(context);
            }
        } else if ("channel".equals(entity)) {
            if (isUpdateNeeded(entity, version)) {
                CategoryLoader.loadCategories(context);
            }
        }
    }

    /**
     * Returns true when no version is stored for the table or the stored one is lower. Example:
     * with 3 stored, a push of 5 returns true and stores 5, and a repeat push of 5 then returns
     * false.
     */
    private boolean isUpdateNeeded(String entity, int version) {
        TableVersion tv = TableVersionManager.getInstance(context).findByTableName(entity);
        boolean needed = tv == null || tv.getVersion() < version;
        // The pushed version is stored as its refetch starts, so the same push does not refetch again.
        if (needed) TableVersionManager.getInstance(context).saveVersion(entity, version);
        return needed;
    }

    private void handleNotificationOpened(Bundle bundle) {
        // 打开最新的邮件或者用户发布的文章
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extra == null) return;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.has("type")) {
                // The type arrives as a string and is parsed to an int. It selects which screen
                // opens, and a type not listed opens nothing.
                int type = Integer.parseInt(jsonObject.getString("type"));
                if (13 == type || 15 == type) {  //打开课程评论
                    Intent i = new Intent(context, CommentActivity.class);
                    i.putExtra("courseId", jsonObject.getString("articleId"));
                    // This flag is needed to start an activity from a receiver context, which is
                    // not an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else if (21 == type || 22 == type || 23 == type || 24 == type) { //打开我的砾知吧
                    Intent i = new Intent(context, PostActivity.class);
                    i.putExtra("topicId", jsonObject.getString("topicId"));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else if (type == 0 || 30 == type) {   //打开系统消息
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("type", "type");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
                // Runs for every parsed type, listed or not, so the unread flag is cleared and
                // subscribers are notified even when no screen opened.
                LiZhiApplication.getInstance().consumeFlag("message_status");
                EventBus.getDefault().post(new JPushReceiver());

            } else if (jsonObject.has("id")) {
                String courseId = jsonObject.getString("id");
                if (CourseManager.getInstance(context).getCourseById(courseId) == null) {
                    PageEvent.loadJsonFile(context, courseId);
                }
                Intent i = new Intent(context, StudyActivity.class);
                i.putExtra("courseId", courseId);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleNotificationReceived(Bundle bundle) {
        // 判断新的评论
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extra == null) return;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.has("type")) {
                int type = Integer.parseInt(jsonObject.getString("type"));
                // These are the same types the opened handler acts on; any other type leaves the
                // unread flag alone.
                if (13 == type || 15 == type || 21 == type || 22 == type || 23 == type || 24 == type || type == 0 || 30 == type) {
                    LiZhiApplication.getInstance().setFlag("message_status");
                    EventBus.getDefault().post(new JPushReceiver());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
