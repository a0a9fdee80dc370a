/*
 * Drives the personal screens through Robolectric against the ContentServer from TestServer.get().
 * Each test seeds the server's lists ("accounts", "messages", "favorites", "topics", "comments")
 * with maps built by record, opens a screen, taps views, and asserts on both the views and the
 * server records. A signed-in state needs two halves with one id: a local LessonDetail saved
 * through AccountManager, and a matching server account (signedIn). After each tap the test calls
 * until, which pumps the main looper until a condition holds or ten seconds pass. started and open
 * read back the activities a screen asked for, and choose drives dialogs by tag. emptyStore clears
 * only the local tables, never the server lists, and the tests seed different ids.
 */
package com.evrebex.lizhi.module.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.TestServer;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.CityManager;
import com.evrebex.lizhi.dao.manager.MajorManager;
import com.evrebex.lizhi.dao.manager.SchoolManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;
import com.evrebex.lizhi.module.study.StudyActivity;
import com.evrebex.lizhi.module.welcome.LoginActivity;
import com.evrebex.lizhi.module.welcome.RegisterActivity;
import com.evrebex.lizhi.server.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The personal tab, the profile editor and others' profiles, run on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * Used as a favourite's articleId, and expected back as the courseId extra of the
     * StudyActivity opened from the favourites list.
     */
    private static final String COURSE = "5400000000000000000000a1";
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentServer server = TestServer.get();

    /**
     * Runs both before and after every test. It clears accounts, messages, favourite courses, diff
     * times, schools, cities and majors, so no stored account or cached list carries over; the
     * guest test expects the login prompt with no stored account.
     */
    @Before
    @After
    public void emptyStore() {
        DaoSession store = LiZhiApplication.getDaoSession(context);
        store.getAccountDao().deleteAll();
        store.getMessageDao().deleteAll();
        store.getFavorCourseDao().deleteAll();
        store.getDiffTimeDao().deleteAll();
        store.getSchoolDao().deleteAll();
        store.getCityDao().deleteAll();
        store.getMajorDao().deleteAll();
    }

    @Test
    public void myPageShowsHeaderMessagesFavouritesAndTakesANewBackground() throws Exception {
        String me = "personal-me-1";
        // Score 120 and vip 1 here are what the header checks below read back: the level text must
        // contain "120", and combo_photo_v_imageview must be visible for this account.
        signedIn(me, "荔枝皮", 1, me);
        // A type 21 message whose metadata nests the topic id; tapping its row must start
        // PostActivity with exactly that id.
        server.list("messages").add(record("id", "personal-msg-1", "accountId", me, "accountName", "Reader", "content", "回复",
                "createTime", 1000L, "type", 21, "metadata", record("topic", record("id", "personal-topic-1"))));
        server.list("favorites").add(record("id", "personal-fav-1", "accountId", me, "articleId", COURSE, "createTime", 1000L));

        MainActivity main = personalTab();
        PersonalFragment page = (PersonalFragment) main.getSupportFragmentManager().findFragmentById(R.id.study_content_layout);
        View header = page.getView();
        // Without a background of its own, the page loads the default one, not the failure picture.
        ImageView background = header.findViewById(R.id.personal_img_user_bg);
        int width = BitmapFactory.decodeResource(context.getResources(), R.drawable.personal_default_bg).getWidth();
        // The wait matches on bitmap width, so any BitmapDrawable as wide as the decoded default
        // background passes, and a picture of another width keeps it waiting.
        until(() -> background.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth() == width);
        until(() -> page.postAdapter.getCount() == 1);
        assertTrue(texts(header).contains("荔枝皮"));
        assertTrue(texts(header.findViewById(R.id.personal_level_tectview)).contains("120"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.combo_photo_v_imageview).getVisibility());

        ((ListView) page.postList.getRefreshableView()).performItemClick(null, 1, 1);
        assertEquals("personal-topic-1", started(main, PostActivity.class).getStringExtra("topicId"));

        // The first tab button switches the page to favourites, which must fill favorItems from
        // the single seeded favourite before its row can be clicked.
        header.findViewById(R.id.personal_tab_button1).performClick();
        until(() -> page.favorItems.size() == 1);
        ((ListView) page.favorList.getRefreshableView()).performItemClick(null, 1, 1);
        assertEquals(COURSE, started(main, StudyActivity.class).getStringExtra("courseId"));

        header.findViewById(R.id.personal_img_user_bg).performClick();
        // The gallery choice in the "camera_background" dialog returns a pick intent; the result
        // fed back holds a file URI of the 40x30 PNG from picture().
        Intent pick = choose(main, "camera_background", R.id.camera_avatar_gallery);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Success shows on the server in two ways: the account's "background" becomes the account
        // id, and the image sits under "upload/background/<id>".
        until(() -> me.equals(account(me).get("background")));
        assertTrue(server.pictures.containsKey("upload/background/" + me));
        // The first upload is removed so that the camera path below must upload again before the
        // wait at the end passes.
        server.pictures.remove("upload/background/" + me);
        header.findViewById(R.id.personal_img_user_bg).performClick();
        Intent camera = choose(main, "camera_background", R.id.camera_avatar_camera);
        // No camera runs here, so the test itself writes the picture to the path the screen put in
        // EXTRA_OUTPUT, then returns RESULT_OK with null data; the screen must read the file from
        // that path.
        Files.copy(picture().toPath(), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        until(() -> server.pictures.containsKey("upload/background/" + me));

        header.findViewById(R.id.personal_photo_layout).performClick();
        // The dialog is committed as a pending transaction, so it is executed first or the tag
        // lookup finds nothing.
        main.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("gallery_dialog_fragment"));
    }

    @Test
    public void theEditorSendsAndStoresEachField() throws Exception {
        String me = "personal-me-2";
        // The avatar is null, so the server record gets no "avatar" key; the avatar wait at the
        // end can only pass after an upload.
        signedIn(me, "旧名", 0, null);
        MainActivity main = personalTab();
        main.findViewById(R.id.personal_btn_edit_profile).performClick();
        // The editor is built from the exact intent MainActivity started, so any extras it set
        // reach EditActivity.
        ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class, started(main, EditActivity.class)).setup();
        EditActivity edit = editor.get();

        edit.findViewById(R.id.setting_nick_view).performClick();
        EditNickNameActivity nick = open(edit, EditNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.personal_edit_nick_name)).setText("坏 名字!");
        nick.findViewById(R.id.top_function_txt).performClick();
        assertEquals(nick.getString(R.string.nick_name_rule), ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.personal_edit_nick_name)).setText("新名");
        nick.findViewById(R.id.top_function_txt).performClick();
        until(() -> "新名".equals(account(me).get("nickname")));

        edit.findViewById(R.id.setting_sex_view).performClick();
        choose(edit, "genderdialog", R.id.rbtn_down);
        // The server may hold sex as a number such as 1.0, so it is turned to text and ".0"
        // stripped before comparing with "1".
        until(() -> "1".equals(String.valueOf(account(me).get("sex")).replace(".0", "")));
        assertTrue(texts(edit.findViewById(R.id.setting_sex_view)).contains(edit.getString(R.string.sex_female)));

        // All three pickers search local school, major and city tables, so their loading must
        // finish first; pick asserts exactly one hit for each search.
        until(() -> !SchoolManager.getInstance(context).queryAllSchools().isEmpty()
                && !MajorManager.getInstance(context).getAll().isEmpty() && !CityManager.getInstance(context).getAllCities().isEmpty());
        pick(edit, R.id.setting_school_view, EditSchoolActivity.class, "bjdx", "school", "北京大学");
        pick(edit, R.id.setting_major_view, EditMajorActivity.class, "计算", "major", "计算机科学");
        pick(edit, R.id.setting_city_view, EditCityActivity.class, "wh", "city", "武汉");
        // Dropping greenDAO's identity scope makes getAccount read the row again from the
        // database, so the check sees what was stored, not a cached entity.
        LiZhiApplication.getDaoSession(context).clearIdentityScope();
        LessonDetail stored = AccountManager.getInstance(context).getAccount();
        // Sex 1 comes from the gender step above, joined with the three picked values.
        assertEquals("北京大学 计算机科学 武汉 1", stored.getSchool() + " " + stored.getMajor() + " " + stored.getCity() + " " + stored.getSex());
        // After a pause and a resume, the city row must still show the picked city.
        editor.pause().resume();
        assertTrue(texts(edit.findViewById(R.id.setting_city_view)).contains("武汉"));

        edit.findViewById(R.id.setting_photo_view).performClick();
        // Same upload path as the background, but through the "camera_avatar" dialog; it must also
        // update the local account's avatar to the id.
        Intent pickPhoto = choose(edit, "camera_avatar", R.id.camera_avatar_gallery);
        shadowOf(edit).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        until(() -> me.equals(account(me).get("avatar")));
        assertTrue(server.pictures.containsKey("upload/avatar/" + me));
        assertEquals(me, AccountManager.getInstance(context).getAccount().getAvatar());
    }

    @Test
    public void aGuestGetsTheLoginPromptAndAfterQqSignInThePage() throws Exception {
        // emptyStore left no stored account, so the tab must hold a LoginPromptFragment.
        MainActivity main = personalTab();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.study_content_layout) instanceof LoginPromptFragment);
        // Each started call consumes the next recorded intent, so each button's check must follow
        // its own tap in this order.
        main.findViewById(R.id.login_prompt_login_button).performClick();
        started(main, LoginActivity.class);
        main.findViewById(R.id.login_prompt_register_button).performClick();
        started(main, RegisterActivity.class);

        // The QQ sign-in must finish within the wait and swap the tab to PersonalFragment; the new
        // account's id is then read from the local store and looked up on the server.
        main.findViewById(R.id.login_prompt_login_button_qq).performClick();
        until(() -> main.getSupportFragmentManager().findFragmentById(R.id.study_content_layout) instanceof PersonalFragment);
        PersonalFragment page = (PersonalFragment) main.getSupportFragmentManager().findFragmentById(R.id.study_content_layout);
        String id = AccountManager.getInstance(context).getAccount().getId();
        assertNotNull(account(id));
        until(() -> texts(page.getView()).contains(String.valueOf(account(id).get("nickname"))));
    }

    @Test
    public void othersProfilesShowTheirPostsAndAVipCardItsLists() throws Exception {
        String other = "personal-other-4";
        String vip = "personal-vip-4";
        server.list("accounts").add(record("id", other, "account", other + "@example.com", "nickname", "路人", "sex", 0,
                "school", "武汉大学", "forums", new ArrayList<>()));
        server.list("accounts").add(record("id", vip, "account", vip + "@example.com", "nickname", "名师", "sex", 1, "vip", 1,
                "intro", "讲师", "forums", new ArrayList<>()));
        // Seeds 22 topics, createTime 1000 to 1021: t0 to t20 belong to the ordinary account (21
        // topics), and only t21 to the vip one.
        for (int i = 0; i <= 21; i++) {
            String author = i == 21 ? vip : other;
            server.list("topics").add(record("id", author + "-t" + i, "title", "题", "content", "帖子", "parentId", "personal-r1", "enable", 1,
                    "top", 0, "best", 0, "createTime", 1000L + i, "author", record("accountId", author, "accountName", "A", "sex", 0)));
        }
        server.list("comments").add(record("id", vip + "-c", "kind", "topic", "parentId", other + "-t0", "content", "回帖内容",
                "enable", 1, "createTime", 1000L, "author", record("accountId", vip, "accountName", "名师", "sex", 1)));

        OthersInfoActivity profile = othersProfile(other);
        // The first load of the ordinary account's 21 topics must show exactly 20 rows; the
        // remaining one only appears after the scroll below.
        until(() -> profile.adapter != null && profile.adapter.getCount() == 20);
        ListView posts = (ListView) profile.listView.getRefreshableView();
        // Reports the last row as visible, then scroll state 0 (idle), the pair of calls the list
        // needs before it loads the next page.
        profile.listView.onScroll(posts, posts.getCount() - 1, 1, posts.getCount());
        profile.listView.onScrollStateChanged(posts, 0);
        until(() -> profile.adapter.getCount() == 21);
        assertTrue(texts(profile.getWindow().getDecorView()).contains("他的帖子"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("武汉大学"));
        posts.performItemClick(null, 1, 1);
        // The first row opens t20, the newest of that account's topics by createTime, so the list
        // is expected newest first.
        assertEquals(other + "-t20", started(profile, PostActivity.class).getStringExtra("topicId"));
        profile.findViewById(R.id.personal_photo_layout).performClick();
        profile.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag("gallery_dialog_fragment"));

        OthersInfoActivity card = othersProfile(vip);
        // The vip card's views appear only once its account has loaded, hence the wait before
        // looking up vip_topic_view.
        until(() -> card.findViewById(R.id.vip_topic_view) != null);
        assertTrue(texts(card.getWindow().getDecorView()).contains("讲师"));
        card.findViewById(R.id.vip_topic_view).performClick();
        VIPTopicActivity topics = open(card, VIPTopicActivity.class);
        // Only t21 is by the vip account, so its topic list must hold one row.
        until(() -> topics.adapter.getCount() == 1);
        ((ListView) topics.listView.getRefreshableView()).performItemClick(null, 1, 1);
        assertEquals(vip + "-t21", started(topics, PostActivity.class).getStringExtra("topicId"));

        card.findViewById(R.id.vip_feedback_view).performClick();
        VIPCommentActivity replies = open(card, VIPCommentActivity.class);
        until(() -> replies.adapter.getCount() == 1);
        ((ListView) replies.listView.getRefreshableView()).performItemClick(null, 1, 1);
        // The vip's single comment was left on t0, so its row must open t0, the comment's
        // parentId, not the comment itself.
        assertEquals(other + "-t0", started(replies, PostActivity.class).getStringExtra("topicId"));
    }

    /**
     * Runs the full activity lifecycle, taps the personal tab, then idles the main looper so the
     * fragment switch runs before any lookup.
     */
    private static MainActivity personalTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.study_tab_personal_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns only once the activity has loaded the account for the given accountId extra.
     */
    private OthersInfoActivity othersProfile(String id) {
        Intent intent = new Intent(context, OthersInfoActivity.class).putExtra("accountId", id);
        OthersInfoActivity activity = Robolectric.buildActivity(OthersInfoActivity.class, intent).setup().get();
        until(() -> activity.account != null);
        return activity;
    }

    /** Opens a picker from the editor row, searches it and picks the first hit. */
    private void pick(EditActivity edit, int row, Class<? extends Activity> type, String search, String field, String value) {
        edit.findViewById(row).performClick();
        Activity picker = open(edit, type);
        ((EditText) picker.findViewById(R.id.personal_edit_school)).setText(search);
        ListView list = (ListView) picker.findViewById(R.id.personal_school_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        until(() -> value.equals(account(AccountManager.getInstance(context).getAccount().getId()).get(field)));
    }

    /**
     * Builds both halves of a signed-in state with the same id: the local LessonDetail and the
     * server account record, both with sex 0 and score 120.
     */
    private void signedIn(String id, String nickname, int vip, String avatar) {
        LessonDetail me = new LessonDetail();
        me.setId(id);
        me.setAccount(id + "@example.com");
        me.setNickname(nickname);
        me.setSex(0);
        me.setScore(120);
        me.setVip(vip);
        me.setAvatar(avatar);
        AccountManager.getInstance(context).saveAccount(me);
        Map<String, Object> record = record("id", id, "account", id + "@example.com", "nickname", nickname, "sex", 0,
                "score", 120, "vip", vip, "forums", new ArrayList<>());
        // With a null avatar, the key is left out entirely rather than stored as null.
        if (avatar != null) record.put("avatar", avatar);
        server.list("accounts").add(record);
    }

    /**
     * Linear search of the server accounts by id; returns null if none matches, which makes a
     * chained get throw inside a wait.
     */
    private Map<String, Object> account(String id) {
        for (Map<String, Object> a : server.list("accounts")) {
            if (id.equals(a.get("id"))) return a;
        }
        return null;
    }

    /** Taps a choice in the dialog shown under the tag; returns the activity it asked for, if any. */
    private static Intent choose(FragmentActivity host, String tag, int choice) {
        // Runs any dialog commit still pending so the tag lookup works. The intent returned is
        // null when the choice starts no activity, as with the gender dialog.
        host.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(choice).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static Intent started(Activity from, Class<?> type) {
        // Each call pops one intent from the shadow's queue, so calls must follow the order in
        // which activities were started; an empty queue gives null and a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private File picture() throws Exception {
        // Rewrites the same cache file on each call with a fresh 40x30 ARGB_8888 bitmap compressed
        // to PNG.
        File file = new File(context.getCacheDir(), "personal-picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Depth-first walk that joins every TextView's text, EditText included, each followed by '|',
     * so one contains check can search a whole screen.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static Map<String, Object> record(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value, each key cast to String; an odd count throws
        // ArrayIndexOutOfBoundsException. LinkedHashMap keeps the insertion order, and values may
        // be nested records.
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /**
     * Deadline is ten seconds of wall-clock time. Each round advances the main looper's clock by
     * 100 ms, running any tasks now due, then sleeps 10 ms so background threads can progress; an
     * interrupt becomes an AssertionError.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
