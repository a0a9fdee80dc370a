/*
 * Shows one course as a web page with a bottom toolbar for praise, comments, sharing and reading
 * settings. onCreate takes the course id from the intent and reads the course from the local
 * store, or requests it. A PageEvent arriving while the activity is resumed then swaps in the
 * course and refreshes through RefreshRunnable. refreshCourseStats draws the praise and comment
 * badges, loads the course URL and syncs the note, and it needs course to be set. Package-level
 * fields such as course, praiseButton, webSettings and the two dialog fields are shared with the
 * listener classes in this package. The page's JavaScript calls back through JsBridge, exposed as
 * lizhiWeb, to open exam, question or comment screens or to switch course.
 */
package com.evrebex.lizhi.module.study;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.dao.manager.HistoryManager;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.dao.manager.QuestionManager;
import com.evrebex.lizhi.dao.manager.ResultManager;
import com.evrebex.lizhi.request.PageEvent;
import com.evrebex.lizhi.request.CommentSender;
import com.evrebex.lizhi.request.ProfileApi;
import com.evrebex.lizhi.customview.LiZhiWebView;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

public class StudyActivity extends com.evrebex.lizhi.NoTitleFragmentActivity {
    private static final float DIALOG_MIN_OFFSET = 30;
    private static final float DIALOG_MAX_OFFSET = 200;
    /**
     * Settings of contentWebView, kept so the settings dialog and its click listener can change
     * the text size after creation.
     */
    WebSettings webSettings;
    private ImageView settingsImageView;
    private ImageView shareImageView;
    /**
     * Badge on praiseButton; PraiseClickListener rewrites it after a toggle, and
     * refreshCourseStats rewrites it on each refresh.
     */
    com.readystatesoftware.viewbadger.BadgeView praiseCountView;
    private ImageButton commentButton;
    private com.readystatesoftware.viewbadger.BadgeView commentCountView;
    private ImageView backImageView;
    LiZhiWebView contentWebView;
    LinearLayout toolLayout;
    LinearLayout loadingLayout;
    float scrollOffset;
    boolean isScrolling;
    /**
     * Course on screen. It is null until found locally or delivered by a PageEvent, and the
     * toolbar listeners do nothing while it is null.
     */
    Course2 course;
    ImageButton praiseButton;
    /**
     * Replaced by SettingsButtonListener on each open; SettingsDialogClickListener reads it to
     * dismiss the dialog and relabel its save text.
     */
    SettingsDialogFragment settingsDialog;
    /**
     * Replaced by ShareButtonListener on each open and dismissed by ShareDialogClickListener
     * before sharing.
     */
    ShareDialogFragment shareDialog;
    /**
     * Id of the course on screen. jumpOtherCourse and getMessageFromCourseServer change it
     * together with course, and the exam, question and comment pages receive it as the courseId
     * extra.
     */
    private String courseId;
    ImageView loadFailedImageView;
    /**
     * Receives message -1, which refreshCourseStats schedules and onPause removes.
     */
    private Handler handler = new StudyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_study);
        // Without a courseId extra the activity closes at once and builds no views. When the
        // course is not stored locally, loadJsonFile is asked for it and the views are still
        // built; getMessageFromCourseServer fills in course later.
        courseId = getIntent().getStringExtra("courseId");
        if (null != courseId) {
            course = CourseManager.getInstance(this).getCourseById(courseId);
            if (null == course) {
                PageEvent.loadJsonFile(this, courseId);
            }
            initViews();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means course events are handled only while
        // the activity is in the foreground. The refresh below runs only once course is known,
        // because refreshCourseStats reads it without a null check.
        EventBus.getDefault().register(this, "getMessageFromCourseServer", PageEvent.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("StudyActivity");
        if (null != course) {
            refreshCourseStats();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("StudyActivity");
        // Drops any still-pending message -1 scheduled by refreshCourseStats, and stops a page
        // load in progress.
        handler.removeMessages(-1);
        if (null != contentWebView) {
            contentWebView.stopLoading();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        // 4 is KeyEvent.KEYCODE_BACK. Back closes the activity and reports the key as handled;
        // other keys get the default handling.
        if (4 == keyCode) {
            finish();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands the result of a social sign-in to the SSO handler registered for that request
        // code. Results with no handler are only passed to the superclass.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    private void initViews() {
        settingsImageView = (ImageView) findViewById(R.id.study_settings_imageview);
        settingsImageView.setOnClickListener(new SettingsButtonListener(this));
        shareImageView = (ImageView) findViewById(R.id.study_share_imageview);
        shareImageView.setOnClickListener(new ShareButtonListener(this));
        praiseButton = (ImageButton) findViewById(R.id.study_praise_imagebutton);
        // The badge is attached to the button whose count it shows; its text is set later by
        // refreshCourseStats.
        praiseCountView = new com.readystatesoftware.viewbadger.BadgeView(this, praiseButton);
        ViewUtils.styleBadge(praiseCountView);
        praiseButton.setOnClickListener(new PraiseClickListener(this));
        commentButton = (ImageButton) findViewById(R.id.study_comment_imageview);
        commentCountView = new com.readystatesoftware.viewbadger.BadgeView(this, commentButton);
        ViewUtils.styleBadge(commentCountView);
        commentButton.setOnClickListener(new CourseCommentClickListener(this));
        backImageView = (ImageView) findViewById(R.id.study_back_imageview);
        backImageView.setOnClickListener(new FinishClickListener(this));
        toolLayout = (LinearLayout) findViewById(R.id.study_tool_layout);
        // The toolbar starts hidden; startShowAnimation makes it visible when its slide-in starts.
        toolLayout.setVisibility(View.GONE);
        loadingLayout = (LinearLayout) findViewById(R.id.study_loading_layout);
        loadingLayout.addView(ViewUtils.createLoadingView(getLayoutInflater(), R.string.loading));
        // initWebView must run before any refresh, because loadCourseUrl and the text-size
        // handlers use contentWebView and webSettings.
        initWebView();
        loadFailedImageView = (ImageView) findViewById(R.id.study_load_failed_img);
        loadFailedImageView.setOnClickListener(new ShowInputClickListener(this));
    }

    private void initWebView() {
        contentWebView = (LiZhiWebView) findViewById(R.id.study_content_webview);
        webSettings = contentWebView.getSettings();
        // 设置webview 相关属性
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // The cache mode is chosen once here. If the device is offline at creation, the page is
        // served only from cache, even if the network returns later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String uaString = webSettings.getUserAgentString();
        // Prefixes the app version to the default agent. For example, version string 12 and agent
        // "Mozilla/5.0 ..." give "LiZhi/12 Mozilla/5.0 ...".
        String newUaString = "LiZhi/" + LiZhiApplication.getInstance().getVersionCodeString() + " " + uaString;
        webSettings.setUserAgentString(newUaString);
        contentWebView.setWebViewClient(new StudyWebViewClient(this));
        contentWebView.setWebChromeClient(new StudyWebChromeClient(this));
        // Page scripts reach the JsBridge methods as window.lizhiWeb.
        contentWebView.addJavascriptInterface(new JsBridge(), "lizhiWeb");
        contentWebView.setOnCustomScroolChangeListener(new BottomScrollListener(this));
        contentWebView.setOnTouchListener(new ToolbarTouchListener(this));
        contentWebView.setDownloadListener(new StudyDownloadListener(this));
        // Stored sizes 0, 1 and 2 map to SMALLER, NORMAL and LARGER, the same mapping used by the
        // settings dialog and its listener. Any other stored value leaves the WebView's own size.
        int textSize = getTextSizeSetting();
        switch (textSize) {
            case 0:
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 2:
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
        }
    }

    /**
     * Methods the page's JavaScript calls by name. The WebView runs them off the main thread,
     * which is why jumpOtherCourse posts its view work to the main looper.
     */
    class JsBridge {
        final StudyActivity activity = StudyActivity.this;

        /**
         * Does nothing when offline or for an unknown type. Type 0 needs a login and a stored
         * question record, then opens QuestionActivity with question=true. Type 1 needs a login
         * and a stored result, then opens it with question=false. Type 2 needs only the record. A
         * missing record or result shows the question_empty toast.
         */
        @JavascriptInterface
        public void goToExam(int type) {
            if (NetworkUtils.isNetworkAvailable(StudyActivity.this)) {
                switch (type) {
                    case 0:
                        if (!LiZhiApplication.getInstance().isLoggedIn()) {
                            startActivity(new Intent(StudyActivity.this, LoginPromtActivity.class));
                        } else {
                            if (null == QuestionManager.getInstance(StudyActivity.this).loadRecord(courseId)) {
                                ToastUtil.show(
                                        StudyActivity.this,
                                        getString(R.string.question_empty)
                                );
                            } else {
                                openAskQuestionPage();
                            }
                        }
                        break;
                    case 1:
                        if (!LiZhiApplication.getInstance().isLoggedIn()) {
                            startActivity(new Intent(StudyActivity.this, LoginPromtActivity.class));
                        } else {
                            if (null == ResultManager.getInstance(StudyActivity.this).loadResult(courseId)) {
                                ToastUtil.show(StudyActivity.this, getString(R.string.question_empty));
                            } else {
                                openQuestionListPage();
                            }
                        }
                        break;
                    case 2:
                        if (null == QuestionManager.getInstance(StudyActivity.this).loadRecord(courseId)) {
                            ToastUtil.show(
                                    StudyActivity.this,
                                    getString(R.string.question_empty)
                            );
                        } else {
                            openAskQuestionPage();
                            // Type 2 replaces this screen with the question page, so going back
                            // from there does not return here.
                            finish();
                        }
                        break;
                }
            }
        }

        @JavascriptInterface
        public void goToComment() {
            openCommentPage();
        }

        /**
         * A null id only shows a toast. A course already stored replaces course and courseId at
         * once and refreshes on the main looper. Otherwise the course is requested, and
         * getMessageFromCourseServer switches to it when its event is handled.
         */
        @JavascriptInterface
        public void jumpOtherCourse(final String id) {
            if (null != id) {
                // This local shadows the field, so the field is set only by the explicit
                // StudyActivity.this.course assignment below.
                Course2 course = CourseManager.getInstance(StudyActivity.this).getCourseById(id);
                if (null == course) {
                    PageEvent.loadJsonFile(StudyActivity.this, id);
                } else {
                    StudyActivity.this.course = course;
                    courseId = id;
                    new Handler(Looper.getMainLooper()).post(new TabRefreshRunnable(this));
                }
            } else {
                ToastUtil.show(StudyActivity.this, "课程不存在");
            }
        }
    }

    /**
     * The URL is serverAddress plus the course content. With an account,
     * "?accountId=<id>" is appended. Nothing loads while the content is null. course
     * must be non-null.
     */
    final void loadCourseUrl() {
        if (null != course.getContent()) {
            LessonDetail user = AccountManager.getInstance(this).getAccount();
            if (user != null) {
                contentWebView.loadUrl(LiZhiApplication.getInstance().serverAddress + course.getContent() + "?accountId=" + user.getId());
            } else {
                contentWebView.loadUrl(LiZhiApplication.getInstance().serverAddress + course.getContent());
            }
        }
    }

    /**
     * Slides view out with bottom_out. BottomOutAnimationListener sets it GONE only once the
     * animation ends, so it stays visible while moving.
     */
    void startHideAnimation(final View view) {
        Animation hideAnimation;
        hideAnimation = AnimationUtils.loadAnimation(
                StudyActivity.this,
                R.anim.bottom_out
        );
        hideAnimation.setAnimationListener(new BottomOutAnimationListener(this, view));
        view.startAnimation(hideAnimation);
    }

    /**
     * Slides view in with bottom_in. BottomInAnimationListener makes it VISIBLE as the animation
     * starts, so the slide can be seen.
     */
    final void startShowAnimation(final View view) {
        Animation showAnimation;
        showAnimation = AnimationUtils.loadAnimation(StudyActivity.this, R.anim.bottom_in);
        showAnimation.setAnimationListener(new BottomInAnimationListener(this, view));
        view.startAnimation(showAnimation);
    }

    /**
     * Loads the course's record through ProfileApi only when the course has a question; course
     * must be non-null.
     */
    private void syncCourseNote() {
        if (null != course.getQuestion()) {
            ProfileApi.loadRecord(
                    StudyActivity.this,
                    course
            );
        }
    }

    /**
     * Both question pages open QuestionActivity with the same courseId. The boolean question extra
     * is true here and false in openQuestionListPage.
     */
    private void openAskQuestionPage() {
        Intent intent = new Intent();
        intent.setClass(StudyActivity.this, QuestionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("question", true);
        startActivity(intent);
    }

    private void openQuestionListPage() {
        Intent intent = new Intent();
        intent.setClass(StudyActivity.this, QuestionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("question", false);
        startActivity(intent);
    }

    final void openCommentPage() {
        Intent intent = new Intent();
        intent.setClass(StudyActivity.this, CommentActivity.class);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    /**
     * Opens the ask page only if a question record is now stored for courseId.
     */
    public void getMessageFromQuestionServerMainThread(ProfileApi event) {
        if (null != QuestionManager.getInstance(StudyActivity.this).loadRecord(courseId)) {
            openAskQuestionPage();
        }
    }

    /**
     * tmpInt is the 0-255 value from BrightnessSeekBarListener, truncated to int. Automatic mode
     * is first switched to manual so the written SCREEN_BRIGHTNESS is the one used. If the mode
     * setting is missing, getInt throws and nothing is written.
     */
    void setScreenBrightness(float tmpInt) {
        // 设置系统屏幕亮度值.
        try {
            int mode = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE
            );
            if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == mode) {
                Settings.System.putInt(
                        getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                );
            }
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) tmpInt);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the system SCREEN_BRIGHTNESS value, which the platform keeps in 0-255, or 100 when
     * the setting does not exist.
     */
    private int getScreenBrightness() {
        int defaultBrightness = 100;
        try {
            int mode = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS
            );
            return mode;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return defaultBrightness;
    }

    /**
     * Reports the course only when HistoryManager has no entry for it yet. The id sent with the
     * course is the account id when logged in, otherwise the device UUID.
     */
    final void recordCourseHistory() {
        if (null == HistoryManager.getInstance(this).findById(course.getId())) {
            LessonDetail user = AccountManager.getInstance(this).getAccount();
            String lessonId = null;
            if (null != user) {
                lessonId = user.getId();
            } else {
                lessonId = LiZhiApplication.getInstance().getDeviceUuid();
            }
            CommentSender.submitComment(this, course.getId(), lessonId);
        }
    }

    final void refreshCourseStats() {
        // Each refresh schedules message -1 on handler after 100 ms, and onPause removes it if it
        // is still pending. course must be non-null here.
        handler.sendEmptyMessageDelayed(-1, 100);
        if (PraiseManager.getInstance(StudyActivity.this).hasPraise(course.getId())) {
            praiseButton.setImageResource(R.drawable.icn_liked_big);
        } else {
            praiseButton.setImageResource(R.drawable.btn_study_praise_normal);
        }
        // A null praise or comment count shows "0".
        if (null == course.getPraise()) {
            praiseCountView.setText("0");
        } else {
            praiseCountView.setText(course.getPraise() + "");
        }
        if (null == course.getCommentNum()) {
            commentCountView.setText("0");
        } else {
            commentCountView.setText(course.getCommentNum() + "");
        }
        // The page is reloaded on every refresh, including each onResume, so the accountId in the
        // URL follows the current login.
        loadCourseUrl();
        syncCourseNote();
    }

    public void getMessageFromCourseServer(PageEvent event) {
        // Only a status-200 event whose message is a course id found in the local store switches
        // courses; other events are ignored. The refresh is posted to the main looper because
        // EventBus can deliver this handler on the thread that posted the event.
        if (null != event.message && 200 == event.status) {
            final Course2 course = CourseManager.getInstance(StudyActivity.this).getCourseById(event.message);
            if (null != course) {
                this.course = course;
                courseId = event.message;
                new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this));
            }
        }
    }

    /**
     * Bottom dialog for favouriting, brightness and text size. SettingsButtonListener creates a
     * new one on each open, and its clicks go to the activity's settingsClickListener and
     * brightnessListener.
     */
    public class SettingsDialogFragment extends DialogFragment {
        private SeekBar seekBar;
        private RadioButton smallSizeButton;
        private RadioButton middleSizeButton;
        private RadioButton bigSizeButton;
        TextView saveTextView;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view =
                    getActivity().getLayoutInflater().inflate(
                            R.layout.lizhi_popupwindow_setting,
                            null
                    );
            bindSettingsViews(view);
            bindSettingsListeners();
            // Uses the dialog_no_dim style, pinned to the bottom and stretched to full width
            // through the window attributes.
            Dialog builder = new Dialog(getActivity(), R.style.dialog_no_dim);
            builder.setContentView(view);
            Window window = builder.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            return builder;
        }

        private void bindSettingsViews(View view) {
            saveTextView = (TextView) view.findViewById(R.id.dialog_settings_save_textview);
            // The label is changed to cancle_favor only for a favourited course; otherwise the
            // layout's own text stays.
            if (FavorCourseManager.getInstance(StudyActivity.this).isFavorited(course.getId())) {
                saveTextView.setText(R.string.cancle_favor);
            }
            seekBar = (SeekBar) view.findViewById(R.id.dialog_settings_seekbar);
            // Converts the 0-255 system brightness to the bar's 0-100 scale with integer division.
            // For example, 128 * 100 / 255 = 50, and BrightnessSeekBarListener maps it back with *
            // 255 / 100.
            int initBrightnessProgress = getScreenBrightness() * 100 / 255;
            seekBar.setProgress(initBrightnessProgress);
            smallSizeButton = (RadioButton) view.findViewById(R.id.dialog_setting_size_small_button);
            middleSizeButton = (RadioButton) view.findViewById(R.id.dialog_setting_size_middle_button);
            bigSizeButton = (RadioButton) view.findViewById(R.id.dialog_setting_size_big_button);
            // Checks the radio button for the stored size and applies that size to the WebView
            // again. This runs before bindSettingsListeners, so neither these calls nor the seek
            // bar setup reach the listeners.
            switch (getTextSizeSetting()) {
                case 0:
                    smallSizeButton.setChecked(true);
                    webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                    break;
                case 1:
                    middleSizeButton.setChecked(true);
                    webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                    break;
                case 2:
                    bigSizeButton.setChecked(true);
                    webSettings.setTextSize(WebSettings.TextSize.LARGER);
                    break;
            }
        }

        private void bindSettingsListeners() {
            saveTextView.setOnClickListener(settingsClickListener);
            seekBar.setOnSeekBarChangeListener(brightnessListener);
            smallSizeButton.setOnClickListener(settingsClickListener);
            middleSizeButton.setOnClickListener(settingsClickListener);
            bigSizeButton.setOnClickListener(settingsClickListener);
        }
    }

    /**
     * Created with the activity and shared by every settings and share dialog it opens. The
     * listeners reach the open dialogs through settingsDialog and shareDialog.
     */
    View.OnClickListener settingsClickListener = new SettingsDialogClickListener(this);
    View.OnClickListener shareClickListener = new ShareDialogClickListener(this);
    SeekBar.OnSeekBarChangeListener brightnessListener = new BrightnessSeekBarListener(this);

    public class ShareDialogFragment extends DialogFragment {
        private ImageView sinaIcon;
        private ImageView wechatIcon;
        private ImageView wxCircleIcon;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view =
                    getActivity().getLayoutInflater().inflate(
                            R.layout.dialog_fragment_share,
                            null
                    );
            bindShareIcons(view);
            bindShareListeners();
            // Unlike the settings dialog, the share dialog uses the dimming style; both sit at the
            // bottom at full width.
            Dialog dialog = new Dialog(getActivity(), R.style.dialog_dim);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            return dialog;
        }

        private void bindShareIcons(View view) {
            sinaIcon = (ImageView) view.findViewById(R.id.share_sina_icon);
            wechatIcon = (ImageView) view.findViewById(R.id.share_wechat_icon);
            wxCircleIcon = (ImageView) view.findViewById(R.id.share_wxcircle_icon);
        }

        private void bindShareListeners() {
            sinaIcon.setOnClickListener(shareClickListener);
            wechatIcon.setOnClickListener(shareClickListener);
            wxCircleIcon.setOnClickListener(shareClickListener);
        }
    }

    /**
     * Social service used only in onActivityResult, to find the SSO handler for a returning
     * sign-in.
     */
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * Reads the stored size 0, 1 or 2 from the LiZhi_Share preferences, defaulting to 1 (NORMAL)
     * when nothing is stored yet.
     */
    public int getTextSizeSetting() {
        SharedPreferences preferences =
                getSharedPreferences("LiZhi_Share", Context.MODE_PRIVATE);
        return preferences.getInt("text_size", 1);
    }

    /**
     * Writes the size synchronously with commit, so the next getTextSizeSetting, such as when the
     * dialog reopens, sees it. The commit result is ignored.
     */
    public void saveTextSizeSetting(int size) {
        SharedPreferences share =
                getSharedPreferences("LiZhi_Share", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putInt("text_size", size);
        editor.commit();
    }

}
