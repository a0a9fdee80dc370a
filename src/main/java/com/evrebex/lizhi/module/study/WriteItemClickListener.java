/*
 * Handles taps on the write screen's picture grid, where the cell after the last picture opens the
 * camera. With three pictures, positions 0 to 2 open a local gallery that can delete images,
 * position 3 opens the camera dialog, and later positions do nothing.
 */
package com.evrebex.lizhi.module.study;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.customview.GalleryDialogFragment;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;

import java.io.File;
import java.util.Date;

class WriteItemClickListener implements AdapterView.OnItemClickListener {
    final WriteActivity activity;

    WriteItemClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (position < this.activity.selectedBitmaps.size()) {
            File file;
            // The gallery gets file paths built in selectedFiles order, so its positions match the
            // indexes the delete callback removes.
            String[] imageurls = new String[this.activity.selectedFiles.size()];
            int i = 0;
            while (i < this.activity.selectedFiles.size()) {
                file = this.activity.selectedFiles.get(i);
                imageurls[i] = file.getPath();
                i++;
            }
            GalleryDialogFragment dialogFragment = ViewUtils.showGallery(this.activity.getSupportFragmentManager(), position, imageurls, "local");
            dialogFragment.setDeleteListener(new ImageRemoveCallback(this));
        } else if (position == this.activity.selectedBitmaps.size()) {
            if (FileUtil.isStorageAvailable()) {
                Date date = new Date();
                // The path is stored on the activity before the dialog opens. It is named by the
                // current time in milliseconds under the DCIM folder, for example <millis>.jpg.
                this.activity.pendingCameraPath = Constants.DCIM_DIR + File.separator + String.valueOf(date.getTime()) + ".jpg";
                Bundle bundle = new Bundle();
                bundle.putString("camera_path", this.activity.pendingCameraPath);
                this.activity.dialogHolder = new CameraAvatarDialog();
                this.activity.dialogHolder.setArguments(bundle);
                this.activity.dialogHolder.show(this.activity.getSupportFragmentManager(), "camera_tieba");
                return;
            }
            // Without usable storage no path is set and only a toast is shown.
            ToastUtil.show(this.activity, "您的剩余空间不足10MB");
        }
    }
}
