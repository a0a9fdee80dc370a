/*
 * Handles the reply to ImageUploader.uploadAvatar. On HTTP 200, it reads an optional id from the
 * JSON body and posts an ImageUploader event carrying that id, the local file path and success. A
 * non-200 code, an unparsable body or a transport failure posts ImageUploader(false).
 */
package com.evrebex.lizhi.request;

import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CoverUploadHandler extends AsyncHttpResponseHandler {

	final ImageUploader owner;
	final File file;

	CoverUploadHandler(ImageUploader owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		if (200 == statusCode) {
			try {
				String json = new String(response);
				JSONObject object = new JSONObject(json);
				// A body without an id still counts as success, and the event carries a null id.
				String id = object.has("id") ? object.getString("id") : null;
				EventBus.getDefault().post(
						new ImageUploader(id, file.getPath(), true));
			} catch (JSONException e) {
				e.printStackTrace();
				EventBus.getDefault().post(new ImageUploader(false));
			}
		} else {
			EventBus.getDefault().post(new ImageUploader(false));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		EventBus.getDefault().post(new ImageUploader(false));
	}

	@Override
	public void onRetry(int retryNo) {
		super.onRetry(retryNo);
	}

}
