/*
 * Lets the user edit their nickname. onCreate loads the stored account, fills the text box with
 * the current nickname and shows a done button in the top bar. Submitting, clearing, the editor
 * action and going back are handled by separate listener classes that receive the activity. Those
 * classes reach nickEdit, userInfo and layout through package visibility.
 */
package com.evrebex.lizhi.module.main.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.umeng.analytics.MobclickAgent;

public class EditNickNameActivity extends NoTitleActivity {
    private ImageView backImg; // 返回按钮
    EditText nickEdit; // 修改昵称输入框

    private ImageView clearImg; //   清除按钮
    private TextView titleText; // 页面标题
    private TextView doneText; // 完成按钮

    /**
     * Holds the account object read once in onCreate. The screen does not reload it later.
     */
    LessonDetail userInfo; // 用户个人资料
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_edit_nick_name);
        // This must run before initViews, which reads userInfo.getNickname(). It assumes the stored
        // account is non-null.
        loadUser();
        initViews();
        initListeners();
    }
    /**
     * Package-visible and assigned in initViews. It is not read within this class.
     */
    View layout;
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EditNickNameActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditNickNameActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    private void initViews() {
        backImg = (ImageView) this.findViewById(R.id.top_back_img);
        // 设置输入框中内容
        nickEdit = (EditText) this.findViewById(R.id.personal_edit_nick_name);
        // The box starts filled with the stored nickname. A null nickname leaves it empty.
        nickEdit.setText(userInfo.getNickname());

        clearImg = (ImageView) this.findViewById(R.id.personal_img_empty);

        // 设置标题
        titleText = (TextView) this.findViewById(R.id.top_title_txt);
        titleText.setText(R.string.nick_name);

        // 设置完成按钮
        doneText = (TextView) this.findViewById(R.id.top_function_txt);
        doneText.setText(R.string.done);
        doneText.setVisibility(View.VISIBLE);

        layout = this.findViewById(R.id.personal_edit_nick_layout);
    }

    private void initListeners() {
        // Each listener gets the activity, so the editing logic lives in those classes rather than
        // here.
        backImg.setOnClickListener(new EditNickNameBackClickListener(this));
        nickEdit.setOnEditorActionListener(new EditNickNameEditorListener(this));
        doneText.setOnClickListener(new EditNickNameSubmitClickListener(this));
        clearImg.setOnClickListener(new EditNickNameClearClickListener(this));
    }

    /**
     * The account is read once from AccountManager. Changes made elsewhere while this screen is
     * open are not picked up.
     */
    private void loadUser() {
        userInfo = AccountManager.getInstance(this).getAccount();
    }
}
