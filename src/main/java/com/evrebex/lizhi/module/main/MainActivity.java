/*
 * Hosts four bottom tabs that share one content container: each tab switch hides the current
 * fragment, then adds the chosen one on first use or shows it again later. Tab radio buttons
 * report to TabCheckedListener, which calls switchTab; switchTab and refreshPersonalTab each open
 * a fresh fragmentTransaction, the show methods add to it and set currentFragment, and the caller
 * commits it. While resumed, the activity is registered on the EventBus for account, third-party
 * auth, image upload, push and background-service events, which update the tab badges, the loading
 * dialog and the personal tab. Helper classes in this package read and write exitPending,
 * uploading and personalFragment directly.
 */
package com.evrebex.lizhi.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrebex.lizhi.BackgroundService;
import com.evrebex.lizhi.JPushReceiver;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.LoadingDialogFragment;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.module.main.course.CourseFragment;
import com.evrebex.lizhi.module.main.lizhiba.LiZhiBaFragment;
import com.evrebex.lizhi.module.main.personal.LoginPromptFragment;
import com.evrebex.lizhi.module.main.personal.PersonalFragment;
import com.evrebex.lizhi.module.main.setting.SettingsFragment;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.request.ImageUploader;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

public class MainActivity extends NoTitleFragmentActivity {
    /**
     * Matched in onActivityResult; a successful result schedules PersonalCheckRunnable.
     */
    private static final int LOGIN_REQUEST_CODE = 0;


    private RadioButton courseTabButton;
    private RadioButton lizhiTabButton;
    private RadioButton personalTabButton;
    private RadioButton settingsTabButton;

    /**
     * Badges on the personal and settings tabs; events turn them visible, and showing that tab
     * hides them again.
     */
    private TextView personalPoint;
    private TextView settingsPoint;

    /**
     * True from the first back press until ExitHandler receives message 0; a back press while it
     * is true finishes the activity.
     */
    boolean exitPending = false;

    private UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * Set when a login or picked-image result starts an upload, and cleared by any picture-server
     * event or by a check runnable that reports nothing to upload. While it stays true, onResume
     * reopens the loading dialog that onPause dismissed.
     */
    boolean uploading = false;
    private FragmentManager fragmentManager;
    /**
     * Replaced at the start of each switchTab or refreshPersonalTab call and committed at its end;
     * the show methods only add to it and rely on it being that open transaction.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Fragment that the next switch hides; null until the first tab is shown.
     */
    private Fragment currentFragment;

    /**
     * Null when no dialog is tracked; dismissLoadingDialog nulls it after dismissing.
     */
    private LoadingDialogFragment loadingDialog;

    Handler exitHandler = new ExitHandler(this);
    CompoundButton.OnCheckedChangeListener tabCheckedListener = new TabCheckedListener(this);

    /**
     * Each tab fragment is created lazily on its first show and then kept, so later shows only
     * unhide it. The personal tab uses personalFragment when an account exists and
     * guestPersonalFragment when it does not.
     */
    private CourseFragment courseFragment;
    private LiZhiBaFragment lizhibaFragment;
    PersonalFragment personalFragment;
    private LoginPromptFragment guestPersonalFragment;
    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_main);
        initViews();
        initUmengUpdate();
        startService(new Intent(this, BackgroundService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each registration binds one named handler method below to one event class. onPause
        // removes all of them, so events are handled only between onResume and onPause.
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        EventBus.getDefault().register(this, "getMessageFromAuth", ThirdPartyLogin.class);
        EventBus.getDefault().register(this, "getMessageFromPictureServer", ImageUploader.class);
        EventBus.getDefault().register(this, "getMessageFromJPush", JPushReceiver.class);
        EventBus.getDefault().register(this, "getMessageFromBackgroundService", BackgroundService.class);

        MobclickAgent.onResume(this);

        if (uploading) {
            showLoadingDialog(getResources().getString(R.string.loading_upload));
        }

        // refreshPersonalTab does nothing unless the personal tab is selected.
        if (!AccountManager.getInstance(this).isEmpty()) {
            refreshPersonalTab();
        }

        // When consumeFlag reports true, the personal badge is shown unless the personal tab is
        // already open, in which case it is hidden.
        if (LiZhiApplication.getInstance().consumeFlag("message_status")) {
            if (!personalTabButton.isChecked()) {
                personalPoint.setVisibility(View.VISIBLE);
            } else {
                personalPoint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);

        MobclickAgent.onPause(this);
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        fragmentTransaction.hide(currentFragment);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip the switch and go only to super.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case LOGIN_REQUEST_CODE:
                    uploading = true;
                    // The handler is created on the main thread, so PersonalCheckRunnable runs
                    // there 200 ms later; it may turn uploading off again.
                    new Handler().postDelayed(new PersonalCheckRunnable(this), 200);
                    break;
                case 1:
                    uploading = true;
                    new Handler().postDelayed(new IntentCheckRunnable(this, data), 200);
                    // Returns instead of breaking, so super.onActivityResult is not called for
                    // request 1.
                    return;
                case 5668:
                    // The result is passed on only if the share service has an SSO handler
                    // configured for this request code.
                    UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
                    if (ssoHandler != null) {
                        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back always returns true here, so the default back handling never runs. With the
            // loading dialog visible, back closes it and cancels the personal fragment's
            // background upload instead of counting toward exit.
            if (null != loadingDialog && loadingDialog.getUserVisibleHint()) {
                dismissLoadingDialog();
                if (null != personalFragment) {
                    personalFragment.cancelBackgroundUpload();
                }
            } else {
                handleExit();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any intent with a type extra selects the personal tab, which fires the tab listener and
        // shows that fragment.
        if (null != intent.getStringExtra("type")) {
            personalTabButton.setChecked(true);
        }
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        // Runs before any tab button is checked, so the first switchTab adds its fragment to an
        // empty container.
        removeRestoredTabFragments();

        courseTabButton = (RadioButton) findViewById(R.id.study_tab_course_button);
        courseTabButton.setOnCheckedChangeListener(tabCheckedListener);
        // Checking the course button fires tabCheckedListener when its state changes, which shows
        // the course fragment on start.
        courseTabButton.setChecked(true);

        lizhiTabButton = (RadioButton) findViewById(R.id.study_tab_lizhi_button);
        lizhiTabButton.setOnCheckedChangeListener(tabCheckedListener);

        personalTabButton = (RadioButton) findViewById(R.id.study_tab_personal_button);
        personalTabButton.setOnCheckedChangeListener(tabCheckedListener);

        settingsTabButton = (RadioButton) findViewById(R.id.study_tab_settings_button);
        settingsTabButton.setOnCheckedChangeListener(tabCheckedListener);

        personalPoint = (TextView) findViewById(R.id.study_tab_personal_point);
        settingsPoint = (TextView) findViewById(R.id.study_tab_settings_point);
    }

    /**
     * Removes tab fragments that the fragment manager restored into the content container, so
     * that only the fragments created by the show methods are present.
     */
    private void removeRestoredTabFragments() {
        Fragment fragment;
        while (null != (fragment = fragmentManager.findFragmentById(R.id.study_content_layout))) {
            fragmentManager.beginTransaction().remove(fragment).commit();
            // Executes the removal immediately; with only commit, the next findFragmentById would
            // still return the same fragment and the loop would not end.
            fragmentManager.executePendingTransactions();
        }
    }

    private void initUmengUpdate() {
        // Update checks run on any network, show no automatic prompt and use delta updates; update
        // then starts the check.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setDeltaUpdate(true);
        UmengUpdateAgent.update(this);
    }

    /**
     * Takes a fresh fragmentTransaction, handles the previous fragment, and lets the show method
     * for tabID set currentFragment. The show methods rely on this being the fresh transaction. An
     * unknown id adds no fragment, but the transaction is still committed.
     */
    void switchTab(int tabID) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // The previous fragment is hidden in the same transaction that shows the new one, so both
        // changes commit together.
        hideCurrentFragment();

        switch (tabID) {
            case R.id.study_tab_course_button:
                MobclickAgent.onEvent(this, "show_course");
                showCourseFragment();
                break;
            case R.id.study_tab_lizhi_button:
                MobclickAgent.onEvent(this, "show_lizhiba");
                showLizhibaFragment();
                break;
            case R.id.study_tab_personal_button:
                MobclickAgent.onEvent(this, "show_personal");
                showPersonalFragment();
                break;
            case R.id.study_tab_settings_button:
                MobclickAgent.onEvent(this, "show_settings");
                showSettingsFragment();
                break;
            default:
                break;
        }

        fragmentTransaction.commit();
    }

    private void hideCurrentFragment() {
        if (null != currentFragment) {
            fragmentTransaction.hide(currentFragment);
        }
    }

    private void handleExit() {
        // Example: a press at 0 ms sets exitPending, shows the tip and schedules message 0 for
        // 2000 ms; a second press at 1500 ms finishes, while one at 2500 ms finds the flag cleared
        // and starts over.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.show(this, getResources().getString(R.string.exit_tips));
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    private void showLoadingDialog(String loadingText) {
        // A dialog already in use is dismissed and shown again with the new hint, so a single
        // instance is reused.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialogFragment();
        } else {
            loadingDialog.dismiss();
        }

        Bundle bundle = new Bundle();
        bundle.putString("hint", loadingText);
        loadingDialog.setArguments(bundle);
        loadingDialog.show(getSupportFragmentManager(), "loading_dialog_fragment");
    }

    final void dismissLoadingDialog() {
        // When getUserVisibleHint is false, the dialog is not dismissed and the field keeps its
        // reference.
        if (null != loadingDialog && loadingDialog.getUserVisibleHint()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void getMessageFromAccountServer(AccountApi responseObject) {
        // Kind 2 with code 0 shows a network error, and with code 1 refreshes the personal tab and
        // shows a login-success toast. Kind 3 refreshes silently, and any other kind or code is
        // ignored.
        if (2 == responseObject.kind) {
            switch (responseObject.code) {
                case 0:
                    dismissLoadingDialog();
                    ToastUtil.show(MainActivity.this, getResources().getString(R.string.net_error));
                    break;
                case 1:
                    dismissLoadingDialog();
                    refreshPersonalTab();
                    ToastUtil.show(MainActivity.this, getResources().getString(R.string.login_success));
                    break;
                default:
                    break;
            }
        } else if (3 == responseObject.kind) {
            dismissLoadingDialog();
            refreshPersonalTab();
        }

    }

    public void getMessageFromAuth(ThirdPartyLogin responseObject) {

        // Code 200 converts the authorized user with AccountManager and logs in through
        // AccountApi; 5 shows the loading dialog with a fixed text; 0 and 4 only toast; other
        // codes are ignored.
        switch (responseObject.resultCode) {
            case 0:
                ToastUtil.show(MainActivity.this, getString(R.string.net_error));
                break;
            case 200:
                AccountApi.login(this, AccountManager.getInstance(this).fromLoginInfo(responseObject.user), 0);
                break;
            case 4:
                ToastUtil.show(MainActivity.this, getResources().getString(R.string.auth_error));
                break;
            case 5:
                showLoadingDialog("正在登录");
                break;
            default:
                break;
        }
    }

    public void getMessageFromPictureServer(ImageUploader responseObject) {
        // Any picture-server event ends the upload state, but only a failure dismisses the dialog
        // and shows a toast here.
        uploading = false;

        if (!responseObject.success) {
            dismissLoadingDialog();
            ToastUtil.show(MainActivity.this, "上传失败");
        }
    }

    public void getMessageFromJPush(JPushReceiver jPush) {
        if (LiZhiApplication.getInstance().consumeFlag("message_status")) {
            // The badge appears only when the personal tab is not selected and personalFragment
            // has been created; when consumeFlag reports false, the badge is hidden.
            if (!personalTabButton.isChecked() && null != personalFragment) {
                personalPoint.setVisibility(View.VISIBLE);
            }
        } else {
            personalPoint.setVisibility(View.INVISIBLE);
        }
    }

    public void getMessageFromBackgroundService(BackgroundService service) {
        // The badge is skipped while the settings tab is open; the fragment is refreshed only if
        // it has been created.
        if (!settingsTabButton.isChecked()) {
            settingsPoint.setVisibility(View.VISIBLE);
        }

        if (null != settingsFragment) {
            settingsFragment.refreshFeedbackBadge();
        }
    }

    private void showPersonalFragment() {
        // Chooses between the account and guest fragments on each show, so after login the next
        // show adds personalFragment. Only the account branch clears the personal badge.
        if (AccountManager.getInstance(this).hasAccount()) {
            personalPoint.setVisibility(View.INVISIBLE);
            if (null == personalFragment) {
                personalFragment = new PersonalFragment();
                fragmentTransaction.add(R.id.study_content_layout, personalFragment);
            } else {
                fragmentTransaction.show(personalFragment);
            }

            currentFragment = personalFragment;
        } else {
            if (null == guestPersonalFragment) {
                guestPersonalFragment = new LoginPromptFragment();
                fragmentTransaction.add(R.id.study_content_layout, guestPersonalFragment);
            } else {
                fragmentTransaction.show(guestPersonalFragment);
            }
            currentFragment = guestPersonalFragment;
        }
    }

    private void showCourseFragment() {
        if (null == courseFragment) {
            courseFragment = new CourseFragment();
            fragmentTransaction.add(R.id.study_content_layout, courseFragment);
        } else {
            fragmentTransaction.show(courseFragment);
        }

        currentFragment = courseFragment;
    }

    private void showLizhibaFragment() {
        if (null == lizhibaFragment) {
            lizhibaFragment = new LiZhiBaFragment();
            fragmentTransaction.add(R.id.study_content_layout, lizhibaFragment);
        } else {
            fragmentTransaction.show(lizhibaFragment);
        }

        currentFragment = lizhibaFragment;
    }

    private void showSettingsFragment() {
        // Opening settings always clears its badge, in both the first-show and later-show cases.
        settingsPoint.setVisibility(View.INVISIBLE);

        if (null == settingsFragment) {
            settingsFragment = new SettingsFragment();
            fragmentTransaction.add(R.id.study_content_layout, settingsFragment);
        } else {
            fragmentTransaction.show(settingsFragment);
        }

        currentFragment = settingsFragment;
    }

    private void refreshPersonalTab() {
        // Example: after login with the personal tab open, the guest prompt is hidden,
        // personalFragment is added in the same transaction and becomes currentFragment. With
        // another tab selected, nothing changes until that tab is chosen.
        if (personalTabButton.isChecked()) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (null != guestPersonalFragment) {
                fragmentTransaction.hide(guestPersonalFragment);
            }
            showPersonalFragment();
            // commitAllowingStateLoss lets this run from onResume and event callbacks without
            // throwing if state is already saved; such a change may then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

}
