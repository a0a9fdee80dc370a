/*
 * Screen that asks the user to sign in, with click listeners set on five views in onCreate. While
 * resumed it listens on EventBus for AccountApi results and ThirdPartyLogin states, and it stops
 * listening in onPause. A successful third-party authorisation becomes an account login request
 * through AccountManager and AccountApi, and a successful account result closes the screen with a
 * toast. A loading dialog covers the wait and is removed on pause, on back, or when an account
 * result arrives.
 */
package com.evrebex.lizhi.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.LoadingDialogFragment;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

/** 
 * 提示登录的界面
 */
public class LoginPromtActivity extends NoTitleFragmentActivity
{
    /** 分享管理控制器 */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    
    /** 微博登陆 */
    private Button weiboLoginButton;
    
    /** qq登陆 */
    private Button qqLoginButton;
    
    /** 注册 */
    private Button registerButton;
    
    /** 登陆 */
    private TextView loginButton;
    
    private ImageButton closeButton;
    
    /**
     * Created on the first showLoading and set back to null when dismissed, so each later show
     * builds a fresh fragment.
     */
    private LoadingDialogFragment loadingDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.lizhi_fragment_login_prompt);
        
        initViews();
        
        initListeners();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Only the named handler methods are registered, for these event classes; registering in
        // onResume and unregistering in onPause means results posted while the screen is paused
        // are not delivered here.
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        EventBus.getDefault().register(this, "getMessageFromAuth", ThirdPartyLogin.class);
        
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LoginPromtActivity");
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        EventBus.getDefault().unregister(this);
        
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LoginPromtActivity");
        
        // Removing the dialog on pause keeps it from staying up past the visible screen.
        dismissLoading();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only successful results with request code 5668 are passed to the social service's SSO
        // handler so it can finish authorisation; every result, forwarded or not, still reaches
        // the superclass.
        if (Activity.RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case 5668:
                    // 获取sso处理器
                    UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                            requestCode);

                    if (null != ssoHandler)
                    { // 调用ssoHandler的authorizeCallBack()方法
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
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        
        // Back first closes a showing loading dialog and finishes the screen only when none is
        // visible; either way the key is consumed by returning true.
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            //如果加载框在显示，则取消加载框
            if (loadingDialog != null && loadingDialog.isVisible())
            {
                dismissLoading();
            }
            else
            {
                //否则关闭当前界面
                finish();
            }
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    /**
     * 从服务器接受账户信息
     * @param accountApi
     */
    public void getMessageFromAccountServer(AccountApi accountApi)
    {
        // For kind 2, code 0 shows the network error, 1 and 200 show success and finish, and 404
        // shows the account-not-found message; any other code only removes the loading dialog.
        if (2 == accountApi.kind)
        {
            dismissLoading();
            
            switch (accountApi.code)
            {
                case 0:
                    ToastUtil.show(this, getResources().getString(R.string.net_error));
                    break;

                case 1:
                case 200:
                    ToastUtil.show(this, getResources().getString(R.string.login_success));
                    finish();
                    break;

                case 404:
                    ToastUtil.show(this, getResources().getString(R.string.account_not_find));
                    break;
            }
        }
        else if (3 == accountApi.kind)
        {
            dismissLoading();
            
            ToastUtil.show(this, getResources().getString(R.string.login_success));
            
            finish();
        }
    }
    
    /**
     * 接收第三方登陆状态
     * @param user
     */
    public void getMessageFromAuth(ThirdPartyLogin user)
    {
        // Code 5 shows the loading dialog, 200 converts the user data with
        // AccountManager.fromLoginInfo and starts AccountApi.login, and 0 and 4 show error toasts;
        // other codes do nothing.
        switch (user.resultCode)
        {
            case 0:
                ToastUtil.show(this, getResources().getString(R.string.net_error));
                break;
            
            case 200:
                AccountApi.login(this, AccountManager.getInstance(this).fromLoginInfo(user.user), 0);
                break;
            
            case 5:
                //显示加载框
                showLoading("正在登录");
                break;
            case 4:
                ToastUtil.show(this, getResources().getString(R.string.auth_error));
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews()
    {
        weiboLoginButton=(Button)findViewById(R.id.login_prompt_login_button_weibo);
        
        qqLoginButton=(Button)findViewById(R.id.login_prompt_login_button_qq);
        
        registerButton=(Button)findViewById(R.id.login_prompt_register_button);
        
        loginButton=(TextView)findViewById(R.id.login_prompt_login_button);
        
        closeButton=(ImageButton)findViewById(R.id.login_prompt_close_button);
        
        closeButton.setVisibility(View.VISIBLE);
    }
    
    /**
     * 初始化监听器
     */
    private void initListeners()
    {
        // Every listener receives this activity as its only argument.
        weiboLoginButton.setOnClickListener(new WeiboLoginClickListener(this));
        qqLoginButton.setOnClickListener(new QqLoginClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        
        loginButton.setOnClickListener(new LoginClickListener(this));
        
        closeButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * 显示加载框
     * 
     * @param message 显示的信息
     */
    private void showLoading(String message)
    {
        // 如果加载框对象为空
        if (null == loadingDialog)
        {
            loadingDialog = new LoadingDialogFragment();
        }

        // 传递显示的消息
        Bundle bundle = new Bundle();
        bundle.putString("hint", message);
        // The message is passed to the dialog fragment under the key "hint".
        loadingDialog.setArguments(bundle);

        // 显示加载框Fragment
        loadingDialog.show(getSupportFragmentManager(), "loading_dialog_fragment");
    }
    
    /**
     * 关闭加载框
     */
    private void dismissLoading()
    {
        // 关闭加载框Fragment
        if (null != loadingDialog && loadingDialog.getUserVisibleHint())
        {
            // Clearing the field after dismissing makes the next showLoading create a new fragment
            // and lets onKeyDown treat the dialog as gone.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
