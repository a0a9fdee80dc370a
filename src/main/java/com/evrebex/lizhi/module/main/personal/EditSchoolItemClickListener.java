package com.evrebex.lizhi.module.main.personal;

import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.model.Notice;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.NetworkUtils;

class EditSchoolItemClickListener implements AdapterView.OnItemClickListener {

    final EditSchoolActivity activity;

    EditSchoolItemClickListener(EditSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Nothing happens offline or while schoolList is empty.
            if (activity.schoolList.size() == 0) {
                return;
            }
            // The row as the adapter shows it: filteredList before a search, the results after.
            final Notice schoolName = (Notice) parent.getItemAtPosition(position);
            if (null != schoolName){
                // The chosen entry's url is written into the account and saved locally
                // first, then sent with updateUser, then the screen closes.
                LessonDetail userInfo = AccountManager.getInstance(activity).getAccount();
                userInfo.setSchool(schoolName.url);
                AccountManager.getInstance(activity).saveAccount(userInfo);
                AccountApi.updateUser(activity, userInfo);
                activity.finish();
            }
        }
    }
}
