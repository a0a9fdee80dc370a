/*
 * Builds the settings screen. It inflates the layout, looks up each row, gives the rows their
 * layout type and title, and wires each one to a small listener class in this package. Those
 * listeners read back feedbackView, logoffView and shareDialog and call logOff, so these members
 * must stay package-visible. The logoff row is shown only while AccountManager holds an account,
 * and the feedback row gets a badge point when the application flag is set. Both are rechecked
 * whenever the fragment resumes or is shown again, alongside analytics page timing.
 */
package com.evrebex.lizhi.module.main.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ComboSettingItemView;
import com.evrebex.lizhi.customview.ComboSettingItemView.ItemLayout;
import com.evrebex.lizhi.customview.ShareDialogFragment;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.dao.manager.HistoryManager;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingsFragment extends Fragment {

    private LinearLayout xiaoLiZhiLayout;
    private ComboSettingItemView smsView;
    private ComboSettingItemView scoreView;
    private ComboSettingItemView updateView;
    private ComboSettingItemView aboutView;
    ComboSettingItemView feedbackView;
    private ComboSettingItemView shareView;
    LinearLayout logoffView;
    ShareDialogFragment shareDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lizhi_fragment_settings,
                container, false);

        // Order matters here: the later three steps dereference the row fields, which bindViews
        // fills in.
        bindViews(view);
        initItemTypes();
        setItemTexts();

        bindClickListeners();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment through a transaction does not call onResume or onPause, so
        // page timing and both refreshes are repeated here.
        if (hidden)
            MobclickAgent.onPageEnd("SettingsFragment");
        else {
            refreshLogoffVisibility();
            refreshFeedbackBadge();
            MobclickAgent.onPageStart("SettingsFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingsFragment");
        refreshFeedbackBadge();
        refreshLogoffVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingsFragment");
    }

    private void bindViews(View view) {
        xiaoLiZhiLayout = (LinearLayout) view
                .findViewById(R.id.setting_xiaolizhi_layout);
        smsView = (ComboSettingItemView) view
                .findViewById(R.id.setting_sms_view);
        scoreView = (ComboSettingItemView) view
                .findViewById(R.id.setting_score_view);
        updateView = (ComboSettingItemView) view
                .findViewById(R.id.setting_update_view);
        feedbackView = (ComboSettingItemView) view
                .findViewById(R.id.setting_feedback_view);
        shareView = (ComboSettingItemView) view
                .findViewById(R.id.setting_share_view);
        aboutView = (ComboSettingItemView) view
                .findViewById(R.id.setting_about_view);
        logoffView = (LinearLayout) view.findViewById(R.id.settings_logoff_view);
        // Runs right after logoffView is assigned, so the row has the right visibility before any
        // resume.
        refreshLogoffVisibility();
    }

    private void initItemTypes() {
        // The SMS row uses the switch layout; every other row gets the arrow layout.
        smsView.setLayoutType(ItemLayout.SWITCH);
        scoreView.setLayoutType(ItemLayout.ARROW);
        updateView.setLayoutType(ItemLayout.ARROW);
        aboutView.setLayoutType(ItemLayout.ARROW);
        feedbackView.setLayoutType(ItemLayout.ARROW);
        shareView.setLayoutType(ItemLayout.ARROW);
    }

    private void setItemTexts() {
        smsView.setTitle(this.getResources().getString(R.string.sms_post));
        scoreView.setTitle(this.getResources().getString(R.string.score_rule));
        updateView.setTitle(this.getResources().getString(R.string.update));
        aboutView.setTitle(this.getResources().getString(R.string.about_lizhi));
        feedbackView.setTitle(this.getResources().getString(R.string.feedback));
        shareView.setTitle(this.getResources().getString(
                R.string.share_test_result));
    }

    private void bindClickListeners() {
        // Each listener keeps this fragment and reaches back into it. For example,
        // LogoffClickListener hides logoffView and calls logOff.
        xiaoLiZhiLayout.setOnClickListener(new OpenTalkingClickListener(this));
        scoreView.setOnClickListener(new OpenScoreClickListener(this));
        updateView.setOnClickListener(new CheckUpdateClickListener(this));
        aboutView.setOnClickListener(new OpenAboutClickListener(this));
        feedbackView.setOnClickListener(new OpenFeedbackClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
        logoffView.setOnClickListener(new LogoffClickListener(this));
    }

    final void logOff() {
        // Resets the push alias to a fixed value, then stops the push service for this activity's
        // context.
        JPushInterface.setAlias(getActivity(), "1234567890", null);
        JPushInterface.stopPush(getActivity());
        (new ThirdPartyLogin(getActivity()))
                .fetchPlatformInfo(SHARE_MEDIA.SINA);
        (new ThirdPartyLogin(getActivity()))
                .fetchPlatformInfo(SHARE_MEDIA.QZONE);
        // Once accounts are cleared, the isEmpty check in refreshLogoffVisibility keeps the row
        // hidden on later resumes. The message, favourite, history and praise stores are cleared
        // as well, while regions only have their saved flags reset.
        AccountManager.getInstance(getActivity()).clearAccounts();
        MessageManager.getInstance(getActivity()).clearAll();
        FavorCourseManager.getInstance(getActivity()).clearAll();
        HistoryManager.getInstance(getActivity()).clearAll();
        PraiseManager.getInstance(getActivity()).clearAll();
        RegionManager.getInstance(getActivity()).resetSavedFlags();
    }

    private void refreshLogoffVisibility() {
        // Called from bindViews, onResume and onHiddenChanged, so the row follows the login state
        // each time the screen comes back.
        if (AccountManager.getInstance(getActivity()).isEmpty()) {
            this.logoffView.setVisibility(View.GONE);
        } else {
            this.logoffView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshFeedbackBadge() {
        LiZhiApplication app = LiZhiApplication.getInstance();
        // This only ever shows the point; OpenFeedbackClickListener hides it when the feedback
        // screen opens. When consumeFlag returns false, the badge is left as it is.
        if (app.consumeFlag("feedback_button_status")) {
            feedbackView.showPoint();
        }
    }

}
