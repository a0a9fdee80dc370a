/*
 * Runs the sign-up screen, which also accepts a third-party login. The user fills in a nickname,
 * email, password and gender and may pick an avatar; submitRegistration validates the fields and
 * sends a registration through AccountApi, whose reply arrives over EventBus at
 * getMessageFromAccountServer. When registration succeeds with an avatar pending in the
 * application object, the avatar is uploaded and the picture server's reply comes back at
 * getMessageFromPictureServer; otherwise the user goes straight to the main screen. Third-party
 * auth results arrive at getMessageFromAuth and lead to an AccountApi login. The event methods are
 * registered only between onResume and onPause.
 */
package com.evrebex.lizhi.module.welcome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.request.ImageUploader;
import com.evrebex.lizhi.util.BitmapUtils;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.KeyboardWatcher;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.util.Md5Utils;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.customview.ComboRelateAccountView;
import com.evrebex.lizhi.customview.ComboTextView;
import com.evrebex.lizhi.customview.LoadingDialogFragment;
import com.evrebex.lizhi.customview.RoundedImageView;
import com.evrebex.lizhi.module.main.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * This class implements user register via app, or login with a third party account.</br>
 * The receiver intents are:</br>
 * one from {@link com.evrebex.lizhi.request.AccountApi} for announcing account server's
 * response message;</br>
 * one from {@link ImageUploader} for announcing picture server's
 * response message;</br>
 * and another from {@link ThirdPartyLogin} for announcing auth's result.
 */
public class RegisterActivity extends NoTitleFragmentActivity {

    ComboRelateAccountView relateAccountView;

    // 头像布局
    RelativeLayout photoLayout;

    // 头像
    RoundedImageView photoImage;

    // 性别按钮
    private RadioButton maleButton, femaleButton;

    // 昵称输入框
    private ComboTextView nickInput;

    // 邮箱输入框
    private ComboTextView accountInput;

    // 密码输入框
    private ComboTextView passwordInput;

    // 注册按钮
    private Button registerButton;

    private ImageView backImage;

    // 头像显示对话框
    CameraAvatarDialog cameraDialog;

    // 加载对话框
    private LoadingDialogFragment loadingDialog;

    // 第三方登录服务
    private UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.login");

    // 第三方认证得到的用户信息
    private LessonDetail userInfo;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    // whether a new picture was picked from camera or gallery
    private boolean hasPickedImage = false;

    // 图片上传
    private ImageUploader pictureUploader;

    /**
     * Camera output path set by RegisterPhotoListener before the avatar dialog opens;
     * onActivityResult loads the image from this path for request code 0.
     */
    String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_register);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These three calls route events of type AccountApi, ThirdPartyLogin and ImageUploader to
        // the named methods. The single unregister in onPause removes all of them, so replies
        // posted while the screen is paused are not delivered to it.
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        EventBus.getDefault().register(this, "getMessageFromAuth", ThirdPartyLogin.class);
        EventBus.getDefault().register(this, "getMessageFromPictureServer", ImageUploader.class);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("RegisterActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("RegisterActivity");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the loading dialog is visible only hides the dialog and cancels any avatar
        // upload held in pictureUploader, leaving the screen open. Otherwise back finishes the
        // activity, and the key is consumed in both cases.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (null != loadingDialog && loadingDialog.isVisible()) {
                dismissLoading();
                if (null != pictureUploader) {
                    pictureUploader.cancel();
                }
                return true;
            }

            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. 5668 is forwarded to the social service's SSO
        // handler for that code so the third-party auth can complete; 0 loads the image at
        // avatarPath; 1 loads the URI returned in data.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 5668:
                    UMSsoHandler authListener = shareService
                            .getConfig().getSsoHandler(requestCode);
                    if (null != authListener) {
                        authListener.authorizeCallBack(requestCode, resultCode, data);
                    }
                    break;
                case 0:
                    hasPickedImage = true;
                    if (null != avatarPath) {
                        setAvatar(avatarPath);
                    }
                    break;
                case 1:
                    hasPickedImage = true;
                    Uri imageUri = data.getData();
                    // The URI's path is tried as a file path first. When no file exists there, as
                    // happens with content URIs, BitmapUtils resolves the path instead, and a null
                    // result skips the avatar.
                    String imagePath = imageUri.getPath();
                    if (!new File(imagePath).exists()) {
                        imagePath = BitmapUtils.getPathFromUri(this, data.getData());
                    }
                    if (null != imagePath) {
                        setAvatar(imagePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * set avatar picture to a bitmap and display it on screen
     *
     * @param path
     */
    private void setAvatar(String path) {
        // Loads a scaled copy under the avatar key. A null bitmap means the file could not be
        // read, so the user is asked to choose another picture.
        Bitmap bitmap = BitmapUtils.loadScaledBitmap(this, path, "avatar");
        if (null == bitmap) {
            ToastUtil.show(this, "图片已不存在，请您换一张图片");
        } else if (!LiZhiApplication.getInstance().isImageTooLarge(path)) {
            // The compressed bitmap is written to a new file. That new path, not the source path,
            // becomes the pending avatar that uploadAvatar sends and RegisterGenderListener
            // checks.
            path = BitmapUtils.saveToNewFile(bitmap);// 压缩图片存在重新新建一个文件
            LiZhiApplication.getInstance().pendingAvatarPath = path;
            photoImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Looks up each view and wires it to a listener class that holds this activity. The listeners
     * reach package-visible fields such as photoImage, avatarPath and cameraDialog directly.
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.register_back_imageview);
        backImage.setOnClickListener(new RegisterBackListener(this));

        photoLayout = (RelativeLayout) findViewById(R.id.register_photo_layout);
        photoImage = (RoundedImageView) findViewById(R.id.register_photo_imageview);
        photoImage.setOnClickListener(new RegisterPhotoListener(this));

        // 男性按钮按下时，改变头像
        maleButton = (RadioButton) findViewById(R.id.register_male_button);
        // RegisterGenderListener shows the male default avatar when this button becomes checked
        // and the female one when it becomes unchecked.
        maleButton.setOnCheckedChangeListener(new RegisterGenderListener(this));

        femaleButton = (RadioButton) findViewById(R.id.register_female_button);

        nickInput = (ComboTextView) findViewById(R.id.register_nick_combotextview);
        // Each field gets its own input kind; submitRegistration treats a false initialized flag
        // on a field as a rule or format error.
        nickInput.setInputKind(Constants.AccountField.NAME);

        accountInput = (ComboTextView) findViewById(R.id.register_account_combotextview);
        accountInput.setInputKind(Constants.AccountField.ACCOUNT);

        passwordInput = (ComboTextView) findViewById(R.id.register_password_combotextview);
        passwordInput.setInputKind(Constants.AccountField.PASSWORD);
        passwordInput.setOnActionDoneListener(new RegisterPasswordDoneListener(this));

        registerButton = (Button) findViewById(R.id.register_enter_button);
        registerButton.setOnClickListener(new RegisterSubmitListener(this));

        relateAccountView = (ComboRelateAccountView) findViewById(R.id.login_relate_combolayout);

        View rootView = findViewById(R.id.register_container);
        // The watcher reports soft-keyboard changes on the register_container root to
        // RegisterKeyboardListener.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this, rootView);
        keyboardWatcher.setKeyboardStateListener(new RegisterKeyboardListener(this));
    }

    /**
     * show loading dialog
     */
    private void showLoading(String hint) {
        // One dialog fragment is reused while the field holds it, and its hint is set as the hint
        // argument before each show. dismissLoading clears the field, so the next call builds a
        // fresh fragment.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        loadingDialog.setArguments(bundle);
        loadingDialog.show(getSupportFragmentManager(), "loading_dialog_fragment");
    }

    /**
     * dismiss loading dialog
     */
    private void dismissLoading() {
        // Dismisses only when a dialog exists and its user-visible hint is set. The field is then
        // nulled, so a second call does nothing and showLoading creates a new fragment.
        if (null != loadingDialog && loadingDialog.getUserVisibleHint()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * submit registration
     */
    final void submitRegistration() {

        // Without a network the form is not read at all, and only the network-error toast is
        // shown.
        if (NetworkUtils.isNetworkAvailable(this)) {

            registerButton.requestFocusFromTouch();

            // The user object is filled before validation but is sent only when every check
            // passes. The password is stored as its MD5 hash, type 1 and score 0 are fixed values,
            // and sex is 0 when male is checked and 1 otherwise.
            LessonDetail user = new LessonDetail();
            user.setType(1);
            user.setScore(0);
            user.setAccount(accountInput.getValue());
            user.setPassword(Md5Utils.md5(passwordInput.getValue()));
            user.setNickname(nickInput.getValue());
            if (maleButton.isChecked()) {
                user.setSex(0);
            } else {
                user.setSex(1);
            }

            /* 分步检查输入是否合法 */
            if (nickInput.isEmpty()) {
                // Fields are checked in the order nickname, email, password, each for emptiness
                // before format, and only the first failure is reported.
                ToastUtil.show(this, getString(R.string.nickname_empty));
            } else if (!nickInput.initialized) {
                ToastUtil.show(this, getString(R.string.nick_name_rule));
            } else if (accountInput.isEmpty()) {
                ToastUtil.show(this, getString(R.string.email_empty));
            } else if (!accountInput.initialized) {
                ToastUtil.show(this, getString(R.string.email_format_error));
            } else if (passwordInput.isEmpty()) {
                ToastUtil.show(this, getString(R.string.password_empty));
            } else if (!passwordInput.initialized) {
                ToastUtil.show(this, getString(R.string.password_format_error));
            } else {
                // 输入合法，发送注册请求
                String loadingText = getResources().getString(R.string.registing);
                // The loading dialog is shown before the request is sent; the reply arrives at
                // getMessageFromAccountServer, which hides it again.
                showLoading(loadingText);

                user.setFinish(false);
                AccountApi.register(this, user);
            }
        } else {
            ToastUtil.show(this, getString(R.string.net_error));
        }
    }

    /**
     * deal with messages from accountserver
     *
     * @param accountRequest request and its response
     */
    public void getMessageFromAccountServer(AccountApi accountRequest) {
        // Only replies of kind 2 and 3 are handled, and kind 3 goes straight to the main screen
        // whatever its code.
        if (2 == accountRequest.kind) {
            switch (accountRequest.code) {
                case 0: // 没网络
                    dismissLoading();
                    ToastUtil.show(this, getString(R.string.net_error));
                    break;
                case 1: // 注册成功
                    // With no pending avatar, code 1 goes straight to the main screen. Otherwise
                    // the loading dialog stays up while uploadAvatar runs, and
                    // getMessageFromPictureServer takes over.
                    if (LiZhiApplication.getInstance().pendingAvatarPath == null) {
                        dismissLoading();
                        MobclickAgent.onEvent(this, "register_success");
                        goToMain();
                    } else {
                        uploadAvatar();
                    }
                    break;
                case 2:
                    // Code 2 resends a registration built from userInfo, which getMessageFromAuth
                    // sets after a successful third-party auth.
                    AccountApi.register(this, userInfo);
                    break;
                case 200:
                    goToMain();
                    break;
                case 451: // 账号已存在
                    dismissLoading();
                    ToastUtil.show(this, getString(R.string.account_exist));
                    break;
                default:
                    break;
            }
        } else if (3 == accountRequest.kind) {
            goToMain();
        }
    }

    /**
     * upload avatar
     */
    private void uploadAvatar() {
        // The first upload argument comes from FileUtil.getAvatarUrl for the id of the account
        // AccountManager currently holds, so this relies on that account being stored by the time
        // registration succeeds. Keeping the uploader in a field lets onKeyDown cancel it.
        if (LiZhiApplication.getInstance().pendingAvatarPath != null) {
            String password = FileUtil.getAvatarUrl(AccountManager.getInstance(this).getAccount().getId());
            pictureUploader = new ImageUploader(this);
            File uploadFile = new File(LiZhiApplication.getInstance().pendingAvatarPath);
            pictureUploader.uploadFile(password, uploadFile);
        }
    }

    /**
     * Maps third-party auth result codes. 0 shows a network error, 4 an auth error, and 5 a
     * loading dialog while auth runs. 200 converts the auth user and logs in through AccountApi
     * with 0 as the third argument, and any other code is ignored.
     */
    public void getMessageFromAuth(ThirdPartyLogin auth) {
        Logger.logWarn("getMessageFromAuth pAuthUtils.mAuthCode=" + auth.resultCode);
        switch (auth.resultCode) {
            case 0:
                // 没网络
                ToastUtil.show(this, getString(R.string.net_error));
                break;
            case 4:
                // 认证错误
                ToastUtil.show(this, getResources().getString(R.string.auth_error));
                break;
            case 5:
                // 正在认证
                showLoading("正在登录");
                break;
            case 200:
                // 认证成功，登录
                userInfo = AccountManager.getInstance(this).fromLoginInfo(auth.user);
                AccountApi.login(this, userInfo, 0);
                break;
            default:
                break;
        }
    }

    /**
     * show the result of upload
     *
     * @param pictureRequest
     */
    public void getMessageFromPictureServer(ImageUploader pictureRequest) {
        // Only failure is handled here: the dialog is hidden, a failure toast is shown, and the
        // user still goes to the main screen. A successful upload takes no action in this method.
        if (!pictureRequest.success) {
            dismissLoading();
            ToastUtil.show(this, "上传失败");
            goToMain();
        }
    }

    /**
     * finish and go to MainActivity
     */
    private void goToMain() {
        // The welcome screen is finished through its static instance so it is not left beneath the
        // main screen. The dialog is dismissed before this activity finishes.
        if (null != WelcomeActivity.instance) {
            WelcomeActivity.instance.finish();
        }
        dismissLoading();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
