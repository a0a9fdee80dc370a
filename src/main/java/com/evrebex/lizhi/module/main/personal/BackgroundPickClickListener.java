/*
 * Shows a CameraAvatarDialog for picking the personal page background. A new file path is built
 * first, then stored in the fragment's backgroundCameraPath and passed to the dialog under
 * "camera_path". The dialog is kept in the fragment's backgroundDialog field and shown with tag
 * "camera_background".
 */
package com.evrebex.lizhi.module.main.personal;

import android.os.Bundle;
import android.view.View;

import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.util.Constants;

import java.io.File;
import java.util.Date;

class BackgroundPickClickListener implements View.OnClickListener {

    final PersonalFragment fragment;

    BackgroundPickClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Date date = new Date();
        // The current time in milliseconds names the file, e.g. <DCIM_DIR>/1400000000000.jpg, so
        // clicks in different milliseconds get different paths.
        this.fragment.backgroundCameraPath = Constants.DCIM_DIR + File.separator + date.getTime() + ".jpg";
        Bundle bundle = new Bundle();
        bundle.putString("camera_path", this.fragment.backgroundCameraPath);
        this.fragment.backgroundDialog = new CameraAvatarDialog();
        this.fragment.backgroundDialog.setArguments(bundle);
        this.fragment.backgroundDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "camera_background");
    }
}
