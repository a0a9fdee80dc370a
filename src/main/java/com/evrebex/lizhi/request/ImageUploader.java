/*
 * One class serves two roles. Built from a Context, it is an uploader and downloader holding an
 * AsyncHttpClient. Built with a success flag, and optionally an id and path, it is an EventBus
 * event. Uploads post the file as a multipart field and leave the result to AvatarUploadHandler or
 * CoverUploadHandler, which post new ImageUploader events. download saves a fetched image as a
 * JPEG file. Only the Context constructor creates the client, so uploads and downloads need an
 * instance made that way.
 */
package com.evrebex.lizhi.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import org.apache.http.Header;

public class ImageUploader {
	/**
	 * The upload handlers read this through owner.context to reach the account.
	 */
	Context context;
	/**
	 * Event fields: CoverUploadHandler sets id from the server reply and path to the uploaded
	 * file; both stay null in the success-only constructor.
	 */
	public String id;
	public boolean success;
	public String path;
	/**
	 * Null on event instances, which is why cancel checks it.
	 */
	private com.loopj.android.http.AsyncHttpClient client;

	public ImageUploader(String id, String path, boolean success) {
		this.id = id;
		this.success = success;
		this.path = path;
	}

	public ImageUploader(boolean success) {
		this.success = success;
	}

	public ImageUploader(Context context) {
		this.context = context;
		client = new com.loopj.android.http.AsyncHttpClient();
	}

	public void cancel() {
		// Passing true also interrupts requests already running, not only queued ones.
		if (client != null)
			client.cancelAllRequests(true);
	}

	/**
	 * Uploads to a caller-given URL, which is also handed to AvatarUploadHandler; the handler
	 * looks for avatar or background in it to decide which account field to update.
	 */
	public void uploadFile(String pServerPath, File file) {
		Logger.logWarn("pServerPath=" + pServerPath);
		Logger.logWarn("file=" + file.getPath());
		try {
			RequestParams request = new RequestParams();
			// A missing file throws FileNotFoundException here, which becomes a failure event
			// before any request is sent.
			request.put("file", file, "image");
			client.post(pServerPath, request, new AvatarUploadHandler(this, file, pServerPath));
		} catch (FileNotFoundException e) {
			EventBus.getDefault().post(new ImageUploader(false));
		}
	}

	/**
	 * Uploads to the fixed TOPIC_UPLOAD_URL and reports the server id through CoverUploadHandler
	 * rather than updating the account.
	 */
	public void uploadAvatar(File file) {
		Logger.logWarn("pServerPath=" + Constants.TOPIC_UPLOAD_URL);
		Logger.logWarn("file=" + file.getPath());
		try {
			RequestParams request = new RequestParams();
			request.put("file", file, "image");
			client.post(Constants.TOPIC_UPLOAD_URL, request, new CoverUploadHandler(this, file));
		} catch (FileNotFoundException e) {
			EventBus.getDefault().post(new ImageUploader(false));
		}
	}

	/**
	 * Fetches the image and writes it to pSavedPath; no event is posted on success or on failure.
	 */
	public void download(String pUrl, String pSavedPath) {
		Logger.logWarn("pUrl=" + pUrl);
		Logger.logWarn("pSavedPath=" + pSavedPath);
		client.get(pUrl, new BitmapDownloadHandler(pSavedPath));
	}

	public class BitmapDownloadHandler extends BinaryHttpResponseHandler {
		private String savePath;

		public BitmapDownloadHandler(String pSavePath) {
			savePath = pSavePath;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] imageData) {
			File file = new File(savePath);
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
			// Bytes that do not decode to a bitmap return before the file is touched, so any
			// existing file at savePath stays.
			if (bitmap == null)
				return;
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			try {
				if (file.exists())
					file.delete();
				file.createNewFile();
				OutputStream stream = new FileOutputStream(file);
				try {
					// The image is re-encoded as JPEG at quality 100, whatever format it arrived
					// in.
					bitmap.compress(format, 100, stream);
				} finally {
					// Closing in finally releases the stream even when compress throws.
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Only logs the headers, status and error; the caller gets no signal.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] imageData, Throwable error) {
			logHeaders(headers);
			logStatusCode(statusCode);
			logError(error);
		}
	}

	private static void logError(Throwable error) {
		if (error != null)
			Logger.logWarn("AsyncHttpClient returned error" + error);
	}

	private static void logResponse(String pResponse) {
		if (pResponse != null) {
			Logger.logWarn("Response data:");
			Logger.logWarn(pResponse);
		}
	}

	private static void logStatusCode(int pStatusCode) {
		String statusCode = String.format(Locale.US, "Return Status Code: %d",
				pStatusCode);
		Logger.logWarn(statusCode);
	}

	/**
	 * Each header is logged as one line of the form name : value.
	 */
	private static void logHeaders(Header[] pHeaders) {
		if (pHeaders != null) {
			Logger.logWarn("Return Headers:");
			StringBuilder response = new StringBuilder();
			for (Header header : pHeaders) {
				String result = String.format(Locale.US, "%s : %s",
						header.getName(), header.getValue());
				Logger.logWarn(result);
				response.append(result).append("\n");
			}
		}
	}

}
