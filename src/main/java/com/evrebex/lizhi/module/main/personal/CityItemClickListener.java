/*
 * Handles a tap on the city list. When the network is reachable, the tapped Notice's url becomes
 * the account's city, and the picker closes. The position indexes the activity's cityList
 * directly, with no header offset.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.model.Notice;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.NetworkUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final EditCityActivity activity;

    CityItemClickListener(EditCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // With no network the tap does nothing: there is no toast, the screen stays open, and the
        // local account is not changed either.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            Notice notice = this.activity.cityList.get(i);
            // A null entry is skipped silently, and the screen stays open.
            if (notice != null) {
                LessonDetail account = AccountManager.getInstance(this.activity).getAccount();
                // The notice's url goes into the account through setCity. The account is saved
                // locally, sent with updateUser, and then the screen closes.
                account.setCity(notice.url);
                AccountManager.getInstance(this.activity).saveAccount(account);
                AccountApi.updateUser(this.activity, account);
                this.activity.finish();
            }
        }
    }
}
