/*
 * Login screen for email and password accounts and for third-party sign-in. login() checks the two
 * input fields and sends an AccountApi request carrying the MD5 hash of the password. The server's
 * answer comes back as an AccountApi event in getMessageFromAccountServer. Authorization results
 * arrive as ThirdPartyLogin events in getMessageFromAuth, which then sends its own login request.
 * Both receivers are registered in onResume and unregistered in onPause, so events reach this
 * screen only while it is in the foreground. Every successful path ends in navigateToMain, which
 * closes the welcome and login screens and opens the main screen.
 */
package com.evrebex.lizhi.module.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ComboRelateAccountView;
import com.evrebex.lizhi.customview.ComboTextView;
import com.evrebex.lizhi.customview.LoadingDialogFragment;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.KeyboardWatcher;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.util.Md5Utils;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

public class LoginActivity extends NoTitleFragmentActivity {
    /**
     * Social service whose SSO handlers complete third-party authorization; onActivityResult
     * forwards their results to it.
     */
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    /**
     * These are package-visible, so listener classes in this package that receive the activity can
     * reach them.
     */
    ComboTextView accountInput;
    ImageView logoImage;
    ComboRelateAccountView relateAccountView;
    private ComboTextView passwordInput;
    private Button loginButton;
    private TextView forgetText;
    private ImageView backImage;
    private LoadingDialogFragment loadingDialog;
    /**
     * Account built from third-party login info in getMessageFromAuth; it is also the account that
     * gets registered when the server reports an unregistered user.
     */
    private LessonDetail account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_login);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus 注册
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        // A second receiver, also registered by method name, takes ThirdPartyLogin events.
        EventBus.getDefault().register(this, "getMessageFromAuth", ThirdPartyLogin.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LoginActivity");
    }

    @Override
    protected void onPause() {
        // Unregistering here means events posted while the screen is paused are not delivered to
        // it; the loading dialog is closed as well.
        super.onPause();
        // EventBus 解注册
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LoginActivity");
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Authorization flows started through the SSO handlers return here; the handler matching
        // requestCode completes them, and request codes with no handler are ignored.
        UMSsoHandler pSsoHandler = this.socialService.getConfig().getSsoHandler(requestCode);
        if (pSsoHandler != null) {
            pSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Pressing back while the loading dialog is showing only dismisses it; otherwise the
            // screen closes. The key is consumed in both cases.
            if (loadingDialog != null && loadingDialog.getUserVisibleHint()) {
                dismissLoadingDialog();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.login_back_imageview);
        backImage.setOnClickListener(new LoginBackListener(this));
        accountInput = (ComboTextView) findViewById(R.id.login_account_combotextview);
        accountInput.setInputKind(Constants.AccountField.ACCOUNT);
        passwordInput = (ComboTextView) findViewById(R.id.login_password_combotextview);
        passwordInput.setInputKind(Constants.AccountField.PASSWORD);
        passwordInput.setOnActionDoneListener(new LoginActionDoneListener(this));
        loginButton = (Button) findViewById(R.id.login_enter_button);
        loginButton.setOnClickListener(new LoginDismissListener(this));
        forgetText = (TextView) findViewById(R.id.login_foget_textview);
        forgetText.setOnClickListener(new LoginFindPasswordListener(this));
        relateAccountView = (ComboRelateAccountView) findViewById(R.id.login_relate_combolayout);
        logoImage = (ImageView) findViewById(R.id.login_logo_imageview);

        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this,
                findViewById(R.id.login_container));
        keyboardWatcher.setKeyboardStateListener(new LoginKeyboardListener(this));
    }

    /**
     * Without a network connection this method does nothing.
     */
    final void login() {
        // 检测有无网络
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Moving focus to the button takes it away from the input fields before their values
            // are read.
            loginButton.requestFocusFromTouch();
            LessonDetail account = new LessonDetail();
            account.setAccount(accountInput.getValue());
            // Only the MD5 hash of the typed password is put on the request account.
            String encryptedPassword = Md5Utils.md5(passwordInput.getValue());
            account.setPassword(encryptedPassword);
            // The checks run in order (empty account, account format, empty password, password
            // format), and only the first failure is shown as a toast; the format checks read each
            // field's initialized flag.
            if (accountInput.isEmpty()) {
                ToastUtil.show(this, getString(R.string.email_empty));
            } else if (!accountInput.initialized) {
                ToastUtil.show(this, getString(R.string.email_format_error));
            } else if (passwordInput.isEmpty()) {
                ToastUtil.show(this, getString(R.string.password_empty));
            } else if (!passwordInput.initialized) {
                ToastUtil.show(this, getString(R.string.password_format_error));
            } else {
                showLoadingDialog(getResources().getString(R.string.logining));
                // Password login passes 1 as the last argument, while the third-party path in
                // getMessageFromAuth passes 0.
                AccountApi.login(this, account,
                        1);
            }
        }
    }

    private void showLoadingDialog(String msg) {
        // The fragment is reused while it exists, and a new "hint" argument is set before each
        // show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
        }
        Bundle args = new Bundle();
        args.putString("hint", msg);
        loadingDialog.setArguments(args);
        loadingDialog.show(getSupportFragmentManager(), "loading_dialog_fragment");
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.getUserVisibleHint()) {
            loadingDialog.dismiss();
            // Nulling the reference lets the next show create a new fragment.
            loadingDialog = null;
        }
    }

    // EventBus 的回调方法，从网络获取到数据之后会执行这个方法
    public void getMessageFromAccountServer(AccountApi pAccountServerUtils) {
        Logger.logWarn("getMessageFromAccountServer pAccountServerUtils.mType="
                + pAccountServerUtils.kind);
        // Results of kind 2 are handled by their code; kind 3 goes straight to the main screen
        // without checking the code, and other kinds are ignored.
        switch (pAccountServerUtils.kind) {
            case 2:
                switch (pAccountServerUtils.code) {
                    // Codes 200 and 1 both count as success: an analytics event is logged and the
                    // main screen opens.
                    case 200:
                    case 1:
                        MobclickAgent.onEvent(this, "login_success");
                        navigateToMain();
                        break;
                    case 0: // 服务器无法连接
                        dismissLoadingDialog();
                        ToastUtil.show(this, getString(R.string.net_error));
                        break;
                    case 2:// 表示该用户未注册
                        // The loading dialog is kept open here, and the account field is the one
                        // that gets registered.
                        AccountApi.register(this, account);
                        break;
                    case 461:// 密码错误
                        dismissLoadingDialog();
                        ToastUtil.show(this, getString(R.string.password_error));
                        break;
                    case 404:// 账号不存在
                        dismissLoadingDialog();
                        ToastUtil.show(this, getString(R.string.account_not_find));
                        break;
                    // Any other code leaves the screen unchanged.
                    default:
                        break;
                }
                break;
            case 3:
                navigateToMain();
                break;
            default:
                break;
        }
    }


    public void getMessageFromAuth(ThirdPartyLogin auth) {
        Logger.logWarn("getMessageFromAuth pAuthUtils.mAuthCode=" + auth.resultCode);
        // Code 200 turns the authorized user into an account and logs in with it, and code 5 only
        // shows the loading dialog. Codes 0 and 4 show different error toasts, and other codes are
        // ignored.
        switch (auth.resultCode) {
            case 200:// 授权成功
                // The field is set rather than a local variable, so a later code 2 reply registers
                // this same account.
                account = AccountManager.getInstance(this).fromLoginInfo(auth.user);
                AccountApi.login(this, account, 0);
                break;
            case 0:// 授权失败
                ToastUtil.show(this, getString(R.string.net_error));
                break;
            case 4:// 授权出错
                ToastUtil.show(this, getResources().getString(R.string.auth_error));
                break;
            case 5:// 点击授权回调
                showLoadingDialog("正在登录");
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功后跳转到主页
     */
    private void navigateToMain() {
        // The welcome screen is reached through its static instance and closed, so neither it nor
        // this screen stays beneath the main screen.
        if (WelcomeActivity.instance != null) {
            WelcomeActivity.instance.finish();
        }
        Intent pIntent = new Intent();
        pIntent.setClass(this, MainActivity.class);
        startActivity(pIntent);
        dismissLoadingDialog();
        finish();
    }
}
