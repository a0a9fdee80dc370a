/*
 * Screen where the user enters an email to recover a password. The back, next-button and keyboard
 * behaviour is handled by listener classes that receive this activity. The server's answer arrives
 * as an AccountApi event; its code is stored in resultCode and acted on by the handler one second
 * later through MSG_SHOW_RESULT. The EventBus registration made in onCreate is undone in
 * onDestroy, which also removes any pending result message and closes the loading dialog.
 */
package com.evrebex.lizhi.module.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class FindPasswordActivity extends NoTitleFragmentActivity {

    private static final int DELAY_MILLIS = 1000;
    private static final int MSG_SHOW_RESULT = 1;
    /**
     * These are package-visible, so the listener and handler classes in this package that hold the
     * activity can reach them.
     */
    ComboTextView accountInput;
    Button nextButton;
    View titleEmptyView;

    private Handler handler = new FindPasswordHandler(this);
    private ImageView backImage;
    private TextView titleText;
    private LoadingDialogFragment loadingDialog;
    /**
     * Last server result code, written by getMessageFromAccountServer before the delayed message
     * is sent.
     */
    int resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_findpassword);
        // Registers getMessageFromAccountServer, by name, as the receiver of AccountApi events.
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("FindPasswordActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("FindPasswordActivity");
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops new results from arriving; removing MSG_SHOW_RESULT then keeps
        // an already queued result from being handled after the activity is gone.
        EventBus.getDefault().unregister(this);
        handler.removeMessages(MSG_SHOW_RESULT);
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Pressing back while the loading dialog is visible only closes the dialog; otherwise
            // the screen finishes. The key is consumed either way.
            if (loadingDialog != null && loadingDialog.isVisible()) {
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
        backImage = (ImageView) findViewById(R.id.findpassword_back_imageview);
        backImage.setOnClickListener(new FindPasswordBackListener(this));
        titleEmptyView = findViewById(R.id.findpassword_title_empty_view);
        accountInput = (ComboTextView) findViewById(R.id.findpassword_account_combotextview);
        accountInput.setInputKind(Constants.AccountField.EMAIL);
        nextButton = (Button) findViewById(R.id.findpassword_next_button);
        nextButton.setOnClickListener(new FindPasswordNextListener(this));
        titleText = (TextView) findViewById(R.id.findpassword_title_imageview);
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this, findViewById(R.id.findpassword_container));
        keyboardWatcher.setKeyboardStateListener(new FindPasswordKeyboardListener(this));
    }

    public void getMessageFromAccountServer(AccountApi pAccountServerUtils) {
        resultCode = pAccountServerUtils.code;
        // The result is not shown right away: the handler acts on resultCode after a 1000 ms
        // delay.
        handler.sendEmptyMessageDelayed(MSG_SHOW_RESULT, DELAY_MILLIS);
    }


    final void showLoadingDialog(String msg) {
        // The fragment is reused while it exists, and the hint text reaches it through the "hint"
        // argument.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
        }
        Bundle args = new Bundle();
        args.putString("hint", msg);
        loadingDialog.setArguments(args);
        loadingDialog.show(getSupportFragmentManager(), "loading_dialog_fragment");
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.getUserVisibleHint()) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoadingDialog call create a fresh
            // fragment.
            loadingDialog = null;
        }
    }
}
