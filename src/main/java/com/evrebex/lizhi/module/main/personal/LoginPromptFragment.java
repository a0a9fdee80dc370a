/*
 * Shows the login prompt screen and routes each of its four buttons to a listener that holds this
 * fragment. onCreateView inflates the layout, then bindViews looks up the buttons and makes the
 * root consume touches, then bindClickListeners attaches one listener per button. bindViews has to
 * come first because bindClickListeners dereferences the fields it fills. Page analytics are
 * opened and closed under one tag across both resume/pause and show/hide, so every start has a
 * matching end.
 */
package com.evrebex.lizhi.module.main.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.umeng.analytics.MobclickAgent;

public class LoginPromptFragment extends Fragment {

    private Button weiboButton;
    private Button qqButton;
    private Button registerButton;
    private TextView loginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.lizhi_fragment_login_prompt, container, false);
        bindViews(fragmentView);
        // Must follow bindViews: until then the button fields are null and setOnClickListener
        // would throw.
        bindClickListeners();
        return fragmentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show pass through here, not through onPause and onResume, so the same onPageEnd and
        // onPageStart calls repeat here with the same tag.
        if (hidden) {
            MobclickAgent.onPageEnd("LoginPromtFragment");
        } else {
            MobclickAgent.onPageStart("LoginPromtFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag string is identical in all four analytics calls in this class; start and end are
        // paired by that string, so changing one means changing all.
        MobclickAgent.onPageStart("LoginPromtFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginPromtFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * find all views in this fragment
     *
     * @param fragmentView fragment own view
     */
    private void bindViews(View fragmentView) {
        LinearLayout fragmentLayout = (LinearLayout) fragmentView.findViewById(R.id.login_prompt_root);
        // The root returns true for every touch, so touches that land on it are consumed and do
        // not reach views behind this fragment.
        fragmentLayout.setOnTouchListener(new ConsumeTouchListener(LoginPromptFragment.this));

        weiboButton = (Button) fragmentView.findViewById(R.id.login_prompt_login_button_weibo);
        qqButton = (Button) fragmentView.findViewById(R.id.login_prompt_login_button_qq);
        registerButton = (Button) fragmentView.findViewById(R.id.login_prompt_register_button);
        loginButton = (TextView) fragmentView.findViewById(R.id.login_prompt_login_button);
    }

    /**
     * bind click listeners to views in this fragment
     */
    private void bindClickListeners() {
        weiboButton.setOnClickListener(new WeiboLoginClickListener(LoginPromptFragment.this));
        qqButton.setOnClickListener(new QqLoginClickListener(LoginPromptFragment.this));
        registerButton.setOnClickListener(new RegisterClickListener(LoginPromptFragment.this));
        loginButton.setOnClickListener(new LoginClickListener(LoginPromptFragment.this));
    }
}
