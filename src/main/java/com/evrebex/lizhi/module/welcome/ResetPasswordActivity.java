/*
 * Runs the password-reset screen. It reads the email passed in the intent, sets up the
 * verification-code and new-password fields, and wires the back, confirm and keyboard listeners.
 * showLoading is package-visible for the listener classes in this package. The account server's
 * reply arrives over EventBus at getMessageFromAccountServer while the screen is resumed, and a
 * successful reset finishes the screen.
 */
package com.evrebex.lizhi.module.welcome;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ComboTextView;
import com.evrebex.lizhi.customview.LoadingDialogFragment;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.KeyboardWatcher;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * This class implements reset password via verify code send to user's email.</br>
 * The result is received from {@link com.evrebex.lizhi.request.AccountApi}.
 */
public class ResetPasswordActivity extends NoTitleFragmentActivity {

    // 验证码输入框
    ComboTextView verifyCodeInput;

    // 新密码输入框
    ComboTextView newPasswordInput;

    // 重置密码按钮
    Button confirmButton;

    private ImageView backImage;

    TextView titleTips;

    // 加载对话框相关
    private LoadingDialogFragment loadingDialog;

    private static final int RESET_ACTION = 1;

    private static final int TIMEOUT_MS = 1000;

    /**
     * Address from the email extra that FindPasswordHandler sets; getStringExtra leaves it null
     * when the extra is absent.
     */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_resetpassword);

        readEmail();

        initViews();

        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ResetPasswordActivity");
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ResetPasswordActivity");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible loading dialog and finishes the screen only when none is
        // showing. The key is consumed either way.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (null == loadingDialog || !loadingDialog.isVisible()) {
                finish();
            } else {
                dismissLoading();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void readEmail() {
        email = getIntent().getStringExtra("email");
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.resetpassword_back_imageview);
        verifyCodeInput = (ComboTextView) findViewById(R.id.verify_code);
        verifyCodeInput.setInputKind(Constants.AccountField.VERIFY);
        newPasswordInput = (ComboTextView) findViewById(R.id.new_password);
        newPasswordInput.setInputKind(Constants.AccountField.PASSWORD);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        titleTips = (TextView) findViewById(R.id.resetpassword_title_tips);
    }

    private void bindListeners() {
        backImage.setOnClickListener(new ResetPasswordBackListener(this));
        confirmButton.setOnClickListener(new ResetPasswordConfirmListener(this));
        // The watcher observes the findpassword_container root of this layout and passes keyboard
        // changes to ResetPasswordKeyboardListener.
        new KeyboardWatcher(this, findViewById(R.id.findpassword_container))
                .setKeyboardStateListener(new ResetPasswordKeyboardListener(this));
    }

    /**
     * get message from account server when reset
     *
     * @param accountRequest request and its response
     */
    public void getMessageFromAccountServer(AccountApi accountRequest) {

        // The request kind is not checked here, so every AccountApi event delivered while the
        // screen is resumed hides the dialog and is matched on its code alone. Any code not listed
        // below only hides the dialog.
        dismissLoading();

        switch (accountRequest.code) {
            case 0:
                // 没网络
                ToastUtil.show(this, getString(R.string.net_error));
                break;
            case 200:
                // 重置成功
                ToastUtil.show(this, getString(R.string.reset_password_success));
                finish();
                break;
            case 462:
                // 验证码过期
                ToastUtil.show(this, getString(R.string.auth_expired));
                break;
            case 463:
                // 验证码错误
                ToastUtil.show(this, getString(R.string.auth_code_error));
                break;
        }

    }

    /**
     * show loading dialog
     */
    final void showLoading(String hint) {
        // Reuses one dialog fragment while the field holds it, setting the hint argument before
        // each show. dismissLoading nulls the field so the next call builds a new fragment.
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
        // Dismisses only when a dialog exists and its user-visible hint is set, then clears the
        // field so a repeated call does nothing.
        if (null != loadingDialog && loadingDialog.getUserVisibleHint()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
