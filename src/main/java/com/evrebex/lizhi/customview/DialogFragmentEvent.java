/*
 * Shows a bottom-anchored dialog for picking the account's gender. onCreateDialog loads the stored
 * account, looks up the views, marks the current sex and wires the two radio buttons and the
 * cancel button to listener classes. The male and female listeners call setGender, which saves the
 * account and posts a new instance of this class on the default EventBus as a change signal. The
 * analytics page start and end calls are paired across resume, pause and hide changes.
 */
package com.evrebex.lizhi.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;

import de.greenrobot.event.EventBus;

public class DialogFragmentEvent extends DialogFragment {

    private RadioButton femaleRadio;
    private Button cancelButton;
    private RadioButton maleRadio;
    ImageView maleCheck;
    ImageView femaleCheck;
    /**
     * Loaded in onCreateDialog and changed in place by setGender, so setGender relies on the
     * dialog having been created first.
     */
    private LessonDetail account;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        account = AccountManager.getInstance(getActivity()).getAccount();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_fragment_bottom, null);
        // initViews marks the initial radio button before setListeners attaches the listeners, so
        // restoring the current sex never triggers a save; initViews must also run first because
        // setListeners uses the buttons it looks up.
        initViews(layout);
        setListeners();
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_bottom);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width makes the dialog span the lower edge of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return dialog;
    }

    private void initViews(View view) {
        maleRadio = (RadioButton) view.findViewById(R.id.rbtn_up);
        maleRadio.setText(getString(R.string.sex_male));
        femaleRadio = (RadioButton) view.findViewById(R.id.rbtn_down);
        femaleRadio.setText(getString(R.string.sex_female));
        maleCheck = (ImageView) view.findViewById(R.id.img_check_up);
        femaleCheck = (ImageView) view.findViewById(R.id.img_check_down);
        // 1 表示女性
        if (1 == account.getSex()) {
            femaleCheck.setVisibility(View.VISIBLE);
            femaleRadio.setChecked(true);
        } else {
            maleCheck.setVisibility(View.VISIBLE);
            maleRadio.setChecked(true);
        }
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
    }

    private void setListeners() {
        maleRadio.setOnCheckedChangeListener(new MaleCheckedListener(this));
        femaleRadio.setOnCheckedChangeListener(new FemaleCheckedListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    void setGender(int gender) {
        account.setSex(gender);
        AccountManager.getInstance(getActivity()).saveAccount(account);
        // Subscribers get a fresh DialogFragmentEvent that holds no account data; it only signals
        // that the gender was saved.
        EventBus.getDefault().post(new DialogFragmentEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("GenderDialogFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("GenderDialogFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            com.umeng.analytics.MobclickAgent.onPageEnd("GenderDialogFragment");
        } else {
            com.umeng.analytics.MobclickAgent.onPageStart("GenderDialogFragment");
        }
    }

}
