/*
 * Keeps account records as LessonDetail rows through AccountDao, builds JSON request bodies and
 * turns account JSON into entities. getInstance has to be called first: it creates the single
 * shared instance and binds it to the AccountDao from the application's DaoSession, and every
 * storage method then goes through that dao. Account fields are keyed by the names in
 * AccountDao.Properties, so toJson, buildRequestParams and parseAccount read and write the same
 * keys. The builder methods print any JSONException and return the object filled so far instead of
 * throwing.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.AccountDao;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.model.LoginInfo;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.util.Md5Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    /**
     * Created on the first getInstance call and kept for the life of the process; nothing here
     * clears it.
     */
    private static AccountManager instance;
    /**
     * Set only while the instance is first created, so contexts passed to later getInstance calls
     * are ignored.
     */
    private static Context appContext;
    private AccountDao accountDao;

    private AccountManager() {
    }

    /**
     * The context matters only on the first call, where it locates the DaoSession; every later
     * call returns the same manager holding the same dao.
     */
    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager();
            if (appContext == null) {
                appContext = context;
            }
            DaoSession session = LiZhiApplication.getDaoSession(appContext);
            instance.accountDao = session.getAccountDao();
        }
        return instance;
    }

    /******************************************************************************
     ********************************* 访问数据库 ***********************************
     ******************************************************************************/

    public long saveAccount(LessonDetail accountEntity) {
        // Because insertOrReplace is used, saving an account whose key is already stored
        // overwrites that row rather than failing; the returned long comes straight from the dao.
        return accountDao.insertOrReplace(accountEntity);
    }

    /**
     * Removes every stored account, so afterwards getAccount returns null and hasAccount returns
     * false.
     */
    public void clearAccounts() {
        accountDao.deleteAll();
    }

    /**
     * Loads the whole table and returns the first row, or null when none is stored; if several
     * rows exist, only the first in load order is ever returned.
     */
    public LessonDetail getAccount() {
        List<LessonDetail> accounts = accountDao.loadAll();
        if (accounts.size() != 0) {
            return accounts.get(0);
        }
        return null;
    }

    public boolean isEmpty() {
        List<LessonDetail> accounts = accountDao.loadAll();
        // A null list counts as empty, the same as a list of size 0.
        return (accounts == null || accounts.size() == 0);
    }

    /**
     * Each call loads the full account table again through isEmpty.
     */
    public boolean hasAccount() {
        return !isEmpty();
    }

    /******************************************************************************
     *********************************** 构建请求 **********************************
     ******************************************************************************/

    public JSONObject buildAppKeyParams(String account) {
        // Produces an object with "appKey", "appSecret" and the account under the
        // AccountDao.Properties.c name.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appKey", "YOUR_APP_KEY");
            obj.put("appSecret", "YOUR_APP_SECRET");
            obj.put(AccountDao.Properties.c.name, account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Login body with the account, the code under "authCode" and the password, keyed by the
     * Properties c and d names; unlike buildAppKeyParams it carries no app credentials.
     */
    public JSONObject buildLoginParams(String account, String code, String password) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(AccountDao.Properties.c.name, account);
            obj.put("authCode", code);
            obj.put(AccountDao.Properties.d.name, password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Nests the account id. For example, course id "a1" and accountId "abc" give
     * {"articleId":"a1","accounts.$id":{"$oid":"abc"}}, where "accounts.$id" is one literal key,
     * not a path.
     */
    public JSONObject buildCollectParams(Course2 course, String accountId) {
        JSONObject json = new JSONObject();
        try {
            json.put("articleId", course.getId());
            JSONObject idJson = new JSONObject();
            idJson.put("$oid", accountId);
            json.put("accounts.$id", idJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Carries only the course's id and title, under "articleId" and "title".
     */
    public JSONObject buildArticleParams(Course2 course) {
        JSONObject json = new JSONObject();
        try {
            json.put("articleId", course.getId());
            json.put("title", course.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Wraps the forum id three levels deep: CONCERN yields
     * {"$addToSet":{"forums":{"forumId":id}}}, and any other action, null included, yields the
     * same inner body under "$pull".
     */
    public JSONObject buildFollowParams(String forumId, Constants.FollowAction action) {
        JSONObject obj1 = new JSONObject();
        JSONObject obj2 = new JSONObject();
        JSONObject obj3 = new JSONObject();
        try {
            obj3.put("forumId", forumId);
            obj2.put("forums", obj3);
            if (Constants.FollowAction.CONCERN == action) {
                obj1.put("$addToSet", obj2);
            } else {
                obj1.put("$pull", obj2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj1;
    }

    public JSONObject buildForumIdParams(String forumId) {
        JSONObject obj = new JSONObject();
        try {
            // The dotted name is stored as a single key, {"forums.forumId": id}, not as a nested
            // object.
            obj.put("forums.forumId", forumId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Account, password, sex, nickname and score are always put, and with org.json a null value
     * among them leaves that key out. Avatar, background, city, major, school and vip are added
     * only when not null.
     */
    public JSONObject toJson(LessonDetail account) {
        JSONObject json = new JSONObject();
        try {
            json.put(AccountDao.Properties.c.name, account.getAccount());
            json.put(AccountDao.Properties.d.name, account.getPassword());
            json.put(AccountDao.Properties.e.name, account.getSex());
            json.put(AccountDao.Properties.b.name, account.getNickname());
            json.put(AccountDao.Properties.l.name, account.getScore());
            if (account.getAvatar() != null) {
                json.put(AccountDao.Properties.f.name, account.getAvatar());
            }
            if (account.getBackground() != null) {
                json.put(AccountDao.Properties.g.name, account.getBackground());
            }
            if (account.getCity() != null) {
                json.put(AccountDao.Properties.j.name, account.getCity());
            }
            if (account.getMajor() != null) {
                json.put(AccountDao.Properties.i.name, account.getMajor());
            }
            if (account.getSchool() != null) {
                json.put(AccountDao.Properties.h.name, account.getSchool());
            }
            if (account.getVip() != null) {
                json.put(AccountDao.Properties.q.name, account.getVip());
            }
            // Side effect: the passed account has its finish flag recomputed by isComplete before
            // the flag is written, so the caller's object and the JSON agree after this call.
            account.setFinish(isComplete(account));
            json.put(AccountDao.Properties.m.name, account.getFinish());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * SELECT sends only the account. Every other step sends the app credentials, account,
     * password, sex, score, nickname, the Properties y name set to 1 and the avatar when present.
     * LOGIN also adds "grant":"password".
     */
    public JSONObject buildRequestParams(Constants.LoginStep step, LessonDetail account) {
        JSONObject requestJson = new JSONObject();
        try {
            if (Constants.LoginStep.SELECT == step) {
                // 查人的请求参数
                requestJson.put(AccountDao.Properties.c.name, account.getAccount());
            } else {
                // 其余操作的参数
                requestJson.put("appKey", "YOUR_APP_KEY");
                requestJson.put("appSecret", "YOUR_APP_SECRET");
                requestJson.put(AccountDao.Properties.c.name, account.getAccount());
                requestJson.put(AccountDao.Properties.d.name, account.getPassword());
                requestJson.put(AccountDao.Properties.e.name, account.getSex());
                requestJson.put(AccountDao.Properties.l.name, account.getScore());
                requestJson.put(AccountDao.Properties.b.name, account.getNickname());
                requestJson.put(AccountDao.Properties.y.name, 1);
                if (account.getAvatar() != null) {
                    requestJson.put(AccountDao.Properties.f.name, account.getAvatar());
                }
                if (Constants.LoginStep.LOGIN == step) {
                    requestJson.put("grant", "password");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    /******************************************************************************
     *********************************** 解析数据 **********************************
     ******************************************************************************/

    public LessonDetail parseAccount(JSONObject json) throws JSONException {

        // Builds a fresh entity from an account JSON object: string fields are copied only when
        // their key is present, so absent keys keep the entity's defaults.
        LessonDetail accountEntity = new LessonDetail();

        if (json.has("accessToken")) {
            accountEntity.setAccessToken(json.getString("accessToken"));
        }
        if (json.has(AccountDao.Properties.c.name)) {
            accountEntity.setAccount(json.getString(AccountDao.Properties.c.name));
        }
        if (json.has(AccountDao.Properties.g.name)) {
            accountEntity.setBackground(json.getString(AccountDao.Properties.g.name));
        }
        if (json.has(AccountDao.Properties.j.name)) {
            accountEntity.setCity(json.getString(AccountDao.Properties.j.name));
        }
        if (json.has(AccountDao.Properties.a.name)) {
            accountEntity.setId(json.getString(AccountDao.Properties.a.name));
        }
        if (json.has(AccountDao.Properties.i.name)) {
            accountEntity.setMajor(json.getString(AccountDao.Properties.i.name));
        }
        if (json.has(AccountDao.Properties.b.name)) {
            accountEntity.setNickname(json.getString(AccountDao.Properties.b.name));
        }
        if (json.has(AccountDao.Properties.d.name)) {
            accountEntity.setPassword(json.getString(AccountDao.Properties.d.name));
        }
        if (json.has(AccountDao.Properties.f.name)) {
            accountEntity.setAvatar(json.getString(AccountDao.Properties.f.name));
        }
        if (json.has("refreshToken")) {
            accountEntity.setRefreshToken(json.getString("refreshToken"));
        }
        if (json.has(AccountDao.Properties.h.name)) {
            accountEntity.setSchool(json.getString(AccountDao.Properties.h.name));
        }
        // Numeric and boolean fields use try/catch instead of has. A missing or unconvertible
        // value falls back to a default: enable 1, score 0, sex 1, type 1, finish true, and 0 for
        // vip, topicNum, commentNum and praiseNum.
        try {
            accountEntity.setEnable(json.getInt(AccountDao.Properties.y.name));
        } catch (Exception e) {
            accountEntity.setEnable(1);
        }
        try {
            accountEntity.setScore(json.getInt(AccountDao.Properties.l.name));
        } catch (Exception e) {
            accountEntity.setScore(0);
        }
        try {
            accountEntity.setSex(json.getInt(AccountDao.Properties.e.name));
        } catch (Exception e) {
            accountEntity.setSex(1);
        }
        try {
            accountEntity.setType(json.getInt(AccountDao.Properties.k.name));
        } catch (Exception e) {
            accountEntity.setType(1);
        }
        try {
            accountEntity.setFinish(json.getBoolean(AccountDao.Properties.m.name));
        } catch (Exception e) {
            accountEntity.setFinish(true);
        }
        try {
            accountEntity.setVip(json.getInt(AccountDao.Properties.q.name));
        } catch (Exception e) {
            accountEntity.setVip(0);
        }
        try {
            accountEntity.setTopicNum(json.getInt(AccountDao.Properties.v.name));
        } catch (Exception e) {
            accountEntity.setTopicNum(0);
        }
        try {
            accountEntity.setCommentNum(json.getInt(AccountDao.Properties.u.name));
        } catch (Exception e) {
            accountEntity.setCommentNum(0);
        }
        try {
            accountEntity.setPraiseNum(json.getInt(AccountDao.Properties.w.name));
        } catch (Exception e) {
            accountEntity.setPraiseNum(0);
        }
        if (json.has(AccountDao.Properties.r.name)) {
            accountEntity.setSignature(json.getString(AccountDao.Properties.r.name));
        }
        if (json.has(AccountDao.Properties.s.name)) {
            accountEntity.setIdentification(json.getString(AccountDao.Properties.s.name));
        }
        if (json.has(AccountDao.Properties.t.name)) {
            accountEntity.setIntro(json.getString(AccountDao.Properties.t.name));
        }
        if (json.has(AccountDao.Properties.x.name)) {
            accountEntity.setForums(json.getString(AccountDao.Properties.x.name));
        }

        // Any failure while reading the array, such as the key holding a non-array value, is
        // swallowed and leaves medalsUrl unset.
        if (json.has(AccountDao.Properties.p.name)) {
            try {
                JSONArray arr = json.getJSONArray(AccountDao.Properties.p.name);
                String url = "";
                int length = arr.length();
                // medal urls are joined with ';'
                for (int i = 0; i < length; i++) {
                    // The first element starts the string without a separator, so ["u1","u2","u3"]
                    // becomes "u1;u2;u3" and an empty array gives "".
                    if (i == 0) {
                        url = arr.get(i).toString();
                    } else {
                        url += ";" + arr.get(i).toString();
                    }
                }
                accountEntity.setMedalsUrl(url);
            } catch (Exception e) {
            }
        }
        return accountEntity;
    }

    /**
     * Maps a LoginInfo into a new, unsaved entity. The uid becomes the account, the nickname is
     * copied when present, type and score start at 0, sex takes the gender int and the password is
     * filled with an Md5Utils hash. The id and tokens stay unset.
     */
    public LessonDetail fromLoginInfo(LoginInfo userInfo) {
        LessonDetail result = new LessonDetail();
        if (userInfo.uid != null) {
            result.setAccount(userInfo.uid);
        }
        if (userInfo.nickname != null) {
            result.setNickname(userInfo.nickname);
        }
        if (userInfo.avatarPath != null) {
            result.setFinish(false);
        }
        result.setType(0);
        result.setScore(0);
        result.setSex(userInfo.gender);
        result.setPassword(Md5Utils.md5("1234567890"));
        return result;
    }

    /**
     * True only when all seven of sex, school, avatar, city, major, nickname and account are
     * non-null. An empty string counts as present, and an account lacking only a school returns
     * false.
     */
    public boolean isComplete(LessonDetail account) {
        return ((account.getSex() != null)
                && (account.getSchool() != null)
                && (account.getAvatar() != null)
                && (account.getCity() != null)
                && (account.getMajor() != null)
                && (account.getNickname() != null)
                && (account.getAccount() != null));
    }

    /**
     * False when no account is stored; otherwise compares the stored account's id with the given
     * id using equals.
     */
    public boolean isCurrentAccount(String accountId) {
        return (getAccount() != null && getAccount().getId().equals(accountId));
    }

    /**
     * Dumps the profile fields in one warning-level log message, printing "***" in place of the
     * access token, password and refresh token so this method never writes them to the log.
     */
    public void logAccount(LessonDetail account) {
        StringBuilder builder = new StringBuilder("\n");
        builder.append("-- id = ").append(account.getId()).append("\n")
                .append("-- avatar = ").append(account.getAvatar()).append("\n")
                .append("-- background = ").append(account.getBackground()).append("\n")
                .append("-- accesstoken = ").append("***").append("\n")
                .append("-- account = ").append(account.getAccount()).append("\n")
                .append("-- city = ").append(account.getCity()).append("\n")
                .append("-- major = ").append(account.getMajor()).append("\n")
                .append("-- nickname = ").append(account.getNickname()).append("\n")
                .append("-- password = ").append("***").append("\n")
                .append("-- freshtoken = ").append("***").append("\n")
                .append("-- school = ").append(account.getSchool()).append("\n")
                .append("-- finish = ").append(account.getFinish()).append("\n")
                .append("-- score = ").append(account.getScore()).append("\n")
                .append("-- vip = ").append(account.getVip()).append("\n")
                .append("-- topicNum = ").append(account.getTopicNum()).append("\n")
                .append("-- commentNum = ").append(account.getCommentNum()).append("\n")
                .append("-- praiseNum = ").append(account.getPraiseNum()).append("\n")
                .append("-- sex = ").append(account.getSex()).append("\n")
                .append("-- medalUrl = ").append(account.getMedalsUrl()).append("\n")
                .append("-- type = ").append(account.getType());
        Logger.logWarn(builder.toString());
    }
}
