/*
 * Shows a dialog of three choices for where a new avatar comes from, pinned full width to the
 * bottom of the screen. The camera and gallery buttons each hand an intent to the hosting activity
 * and then close the dialog, and cancel only closes it.
 */
package com.evrebex.lizhi.customview;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evrebex.lizhi.R;

import java.io.File;

/**
 * Bottom choice dialog: take a photo into the "camera_path" file (request code 0), pick one from
 * the gallery (request code 1), or cancel. Results go to the activity's onActivityResult.
 */
public class CameraAvatarDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with no parent because the dialog takes it as its whole content
        // just below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_camera_avatar, null);
        view.findViewById(R.id.camera_avatar_camera).setOnClickListener(this);
        view.findViewById(R.id.camera_avatar_gallery).setOnClickListener(this);
        view.findViewById(R.id.camera_avatar_cancel).setOnClickListener(this);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_bottom);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window attributes are changed after setContentView and written back with
        // setAttributes. The changes are bottom gravity and full width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.camera_avatar_camera) {
            // Callers must supply arguments holding a "camera_path" string. It names the file the
            // camera app is told to write.
            File file = new File(getArguments().getString("camera_path"));
            // Creates the parent folders so the camera app has a directory to write the file into.
            file.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            // Starting from the activity rather than the fragment means the fragment's own
            // onActivityResult is not called.
            getActivity().startActivityForResult(intent, 0);
        } else if (view.getId() == R.id.camera_avatar_gallery) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getActivity().startActivityForResult(intent, 1);
        }
        // Runs for every button, so cancel, which matches neither branch, still closes the dialog.
        dismiss();
    }
}
