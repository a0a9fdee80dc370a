package com.evrebex.lizhi.customview;

import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;

/**
 * Delete action of the long-click menu (host) or of the gallery (fragment). In the gallery it
 * passes the current page index to the delete listener, if one is set, then always closes the
 * gallery.
 */
class DeleteClickListener implements View.OnClickListener {
    LongClickDialogFragment host;
    GalleryDialogFragment fragment;

    DeleteClickListener(LongClickDialogFragment fragment) {
        host = fragment;
    }

    DeleteClickListener(GalleryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment != null) {
            if (fragment.deleteListener != null) {
                fragment.deleteListener.onDelete(fragment.viewPager.getCurrentItem());
            }
            fragment.dismiss();
            return;
        }
    	// Without network, the menu stays open and nothing happens.
    	if(!NetworkUtils.isNetworkAvailable(host.getActivity())){
    		return;
    	}
        // The menu stays open under the confirm dialog, which reaches the host through this
        // listener and closes the menu after the host's onConfirm.
        ConfirmDialog dialog = new DeleteConfirmDialog(this, host.getActivity(), R.style.base_dialog);
        dialog.setMessage("        您确认删除吗？        ");
        dialog.show();
    }
}
