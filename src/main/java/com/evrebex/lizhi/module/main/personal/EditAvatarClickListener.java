/*
 * Shows a CameraAvatarDialog for changing the avatar on the edit screen. A fresh path under the
 * DCIM directory, named by the current time in milliseconds, is stored in the activity's
 * cameraPath and passed as "camera_path". The dialog is kept in selectDialog and shown with tag
 * "camera_avatar".
 */
package com.evrebex.lizhi.module.main.personal;

import android.os.Bundle;
import android.view.View;

import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.util.Constants;

import java.io.File;
import java.util.Date;

class EditAvatarClickListener implements View.OnClickListener {

    final EditActivity activity;

    EditAvatarClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Date date = new Date();
        this.activity.cameraPath = Constants.DCIM_DIR + File.separator + date.getTime() + ".jpg";
        Bundle bundle = new Bundle();
        bundle.putString("camera_path", this.activity.cameraPath);
        this.activity.selectDialog = new CameraAvatarDialog();
        this.activity.selectDialog.setArguments(bundle);
        this.activity.selectDialog.show(this.activity.getSupportFragmentManager(), "camera_avatar");
    }
}
