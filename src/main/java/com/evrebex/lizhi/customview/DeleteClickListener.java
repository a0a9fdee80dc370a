package com.evrebex.lizhi.customview;

import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;

class DeleteClickListener implements View.OnClickListener {
    LongClickDialogFragment host;

    DeleteClickListener(LongClickDialogFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
    	// Without network, the menu stays open and nothing happens.
    	if(!NetworkUtils.isNetworkAvailable(host.getActivity())){
    		return;
    	}
        // The menu closes before the confirm dialog opens. The dialog reaches the host through
        // this listener.
        host.dismiss();
        ConfirmDialog dialog = new DeleteConfirmDialog(this, host.getActivity(), R.style.base_dialog);
        dialog.setMessage("        您确认删除吗？        ");
        dialog.show();
    }
}
