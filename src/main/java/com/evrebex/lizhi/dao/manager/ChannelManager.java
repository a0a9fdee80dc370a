/*
 * Keeps the local channel table of Chapter rows in step with a server JSON array. parseChannels
 * turns each array element into a Chapter via parseChannel and has SubjectManager parse the
 * element's children against that chapter's id. It then deletes every stored channel, writes the
 * new ones in one transaction, and hands all collected subjects to SubjectManager. getInstance
 * must be called before any other method so that the dao is set, and the context from its first
 * call is kept for later SubjectManager lookups.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.ChannelDao;
import com.evrebex.lizhi.dao.Chapter;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {
	private static ChannelManager instance;
	private static Context appContext;
	ChannelDao dao;

	private ChannelManager() {

	}

	/**
	 * Only the first call's context is kept and the dao is bound once; later context arguments are
	 * ignored.
	 */
	public static ChannelManager getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelManager();
			if (appContext == null) {
				appContext = context;
			}
			DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
			instance.dao = daoSession.getChannelDao();
		}
		return instance;
	}

	public List<Chapter> getAllChannels() {
		return dao.loadAll();
	}

	public long saveChannel(Chapter channel) {
		return dao.insertOrReplace(channel);
	}

	public void saveChannels(List<Chapter> channels) {
		// A null or empty list writes nothing and opens no transaction.
		if (channels != null && !channels.isEmpty())
			dao.getSession().runInTx(new ChannelInsertTask(this, channels));
	}

	/**
	 * A JSONException thrown while reading any element leaves both tables unchanged, because
	 * nothing is deleted or saved until the whole array has been read.
	 */
	public void parseChannels(JSONArray response) throws JSONException {
		int len = response.length();
		List<Chapter> chapters = new ArrayList<Chapter>();
		List<Subject> subjects = new ArrayList<Subject>();
		for (int index = 0; index < len; index++) {
			JSONObject json = response.getJSONObject(index);
			Chapter chapter = parseChannel(json);
			if (chapter != null) {
				// index is the position in the response. Entries skipped for lacking an id
				// leave gaps in the numbering.
				chapter.setIndex(index);
				chapters.add(chapter);
				if (json.has("children")) {
					JSONArray array = json
							.getJSONArray("children");
					List<Subject> tmp = SubjectManager.getInstance(appContext)
							.parseSubjects(array, chapter.getId());
					subjects.addAll(tmp);
				}
			}
		}
		// Channels are replaced before subjects, so both tables reflect the same response once
		// both calls return.
		replaceChannels(chapters);
		SubjectManager.getInstance(appContext).replaceAllSubjects(subjects);
	}

	private void replaceChannels(List<Chapter> channels) {
		// deleteAll runs outside the insert transaction, and saveChannels skips an empty list, so
		// a response with no usable entries leaves the channel table empty.
		dao.deleteAll();
		saveChannels(channels);
	}

	/**
	 * Returns null when the id key is missing, which tells parseChannels to skip the entry; a
	 * missing name or url leaves that field unset.
	 */
	public Chapter parseChannel(JSONObject json) throws JSONException {
		Chapter chapter = new Chapter();
		if (json.has("id")) {
			chapter.setId(json.getString(ChannelDao.Properties.id.name));
		} else {
			return null;
		}
		if (json.has(ChannelDao.Properties.name.name)) {
			chapter.setName(json.getString(ChannelDao.Properties.name.name));
		}
		if (json.has(ChannelDao.Properties.url.name)) {
			chapter.setUrl(json.getString(ChannelDao.Properties.url.name));
		}
		return chapter;
	}

	public void logChannel(Chapter channel) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n-- id = ").append(channel.getId()).append("\n")
				.append("-- name = ").append(channel.getName()).append("\n")
				.append("-- url = ").append(channel.getUrl())
				.append("\n").append("-- index = ")
				.append(channel.getIndex());
		Logger.logWarn(buffer.toString());
	}
}
