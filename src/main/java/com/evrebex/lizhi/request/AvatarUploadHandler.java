/*
 * Handles the server's reply to an image upload started by ImageUploader.uploadFile. Success is
 * read from the JSON status field rather than the HTTP code. On status 200, the local file is
 * deleted, the account's avatar or background is set to the account id, the user is updated on the
 * server, and an ImageUploader(true) event is posted. Other statuses, parse errors and transport
 * failures post ImageUploader(false).
 */
package com.evrebex.lizhi.request;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadHandler extends AsyncHttpResponseHandler {

	final ImageUploader owner;
	final File file;
	final String path;

	AvatarUploadHandler(ImageUploader owner, File file, String path) {
		this.owner = owner;
		this.file = file;
		this.path = path;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String json = new String(response);
		Logger.logWarn("response=" + json);
		try {
			JSONObject object = new JSONObject(json);
			// A body without a status key posts no event at all.
			if (object.has("status")) {
				int status = object.getInt("status");
				if (200 == status) {
					file.delete();
					LessonDetail detail = AccountManager.getInstance(owner.context).getAccount();
					// The upload path decides which field changes; background is checked first, so
					// a path containing both words counts as background.
					if(path.contains("background")) {
						detail.setBackground(detail.getId());
					} else if(path.contains("avatar")) {
						detail.setAvatar(detail.getId());
					}
					AccountApi.updateUser(owner.context, detail);
					EventBus.getDefault().post(new ImageUploader(true));
					// The kind mirrors the branch above: AVATAR only for a path with avatar and no
					// background; otherwise BACKGROUND, including a path containing neither word.
					LiZhiApplication.getInstance().resolveImageUrl(detail.getId(),
							!path.contains("background") && path.contains("avatar")
									? Constants.ImageKind.AVATAR : Constants.ImageKind.BACKGROUND);
				} else {
					EventBus.getDefault().post(new ImageUploader(false));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			EventBus.getDefault().post(new ImageUploader(false));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		Logger.logWarn("onFailure");
		EventBus.getDefault().post(new ImageUploader(false));
	}

	@Override
	public void onRetry(int retryNo) {
		Logger.logWarn("onRetry = " + retryNo);
		super.onRetry(retryNo);
	}
}
