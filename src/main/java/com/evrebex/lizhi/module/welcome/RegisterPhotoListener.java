/*
 * Opens the avatar dialog from the registration screen. It first chooses a fresh camera output
 * path and stores it on the activity, so onActivityResult can load the image saved there.
 */
package com.evrebex.lizhi.module.welcome;

import android.os.Bundle;
import android.view.View;

import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.util.Constants;

import java.io.File;
import java.util.Date;

class RegisterPhotoListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterPhotoListener(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Date date = new Date();
		
		// The millisecond timestamp normally gives each click its own file name in the DCIM
		// directory constant.
		activity.avatarPath = Constants.DCIM_DIR + File.separator + date.getTime() + ".jpg";

		Bundle bundle = new Bundle();
		bundle.putString("camera_path", activity.avatarPath);
		activity.cameraDialog = new CameraAvatarDialog();
		activity.cameraDialog.setArguments(bundle);
		activity.cameraDialog.show(activity.getSupportFragmentManager(), "camera_avatar");
	}
}
