/*
 * Reads and writes chat entries stored as TalkingInfo rows. loadPage returns a window of one
 * user's entries counted back from the last row the query returns, so positions 0 to 19 are the
 * final twenty rows. saveTalkingInfo inserts an entry or overwrites the one with the same key.
 * getInstance must be called before any other method so that the dao is set.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.TalkingInfo;
import com.evrebex.lizhi.dao.TalkingInfoDao;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description: Talking Information Management Class
 * 
 */
public class TalkingInfoManager {
	private static TalkingInfoManager instance;
	private static Context appContext;
	private TalkingInfoDao dao;

	private TalkingInfoManager() {

	}

	public static TalkingInfoManager getInstance(Context context) {
		if (instance == null) {
			instance = new TalkingInfoManager();
			if (appContext == null) {
				appContext = context;
			}
			DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
			instance.dao = daoSession.getTalkingInfoDao();
		}
		return instance;
	}

	public List<TalkingInfo> getAllTalkingInfos() {
		return dao.loadAll();
	}

	/**
	 * 加载指定区间的数据
	 * 
	 * @param begin
	 *            起始位置
	 * @param end
	 *            结束位置
	 */
	public List<TalkingInfo> loadPage(int begin, int end, String join) {
		List<TalkingInfo> result;
		QueryBuilder<TalkingInfo> builder = dao.queryBuilder().where(
				TalkingInfoDao.Properties.userId.eq(join));
		// limit first holds the user's total row count and is later reused as the page size.
		int limit = (int) builder.count();

		// Clamps end to the last valid position; with no rows, end becomes -1, so any begin of 0
		// or more returns an empty list.
		if (end > (limit - 1))
			end = limit - 1;
		// 结束位置还在范围内则加载结束位置到当前位置的数据,否则不加载数据
		if (begin <= end) {
			// Positions run backward from the last row. With 50 rows, begin 0 and end 19 give
			// offset 30 and limit 20, which is rows 30 to 49; begin 20 and end 39 give rows 10 to
			// 29. With 25 rows, begin 20 and end 39 clamp to offset 0 and limit 5.
			int offset = limit - 1 - end;
			limit = end - begin + 1;
			builder.offset(offset);
			builder.limit(limit);
			// The page comes back in query order, so its last element is the row at position
			// begin.
			result = builder.list();
		} else {
			result = new ArrayList<TalkingInfo>();
		}
		return result;
	}

	public long saveTalkingInfo(TalkingInfo talkingInfo) {
		return dao.insertOrReplace(talkingInfo);
	}

	public void logTalkingInfo(TalkingInfo talkingInfo) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n-- id = ").append(talkingInfo.getId()).append("\n")
				.append("-- time = ").append(talkingInfo.getTime())
				.append("\n").append("-- name = ").append(talkingInfo.getName())
				.append("\n").append("-- content = ")
				.append(talkingInfo.getContent()).append("\n")
				.append("-- userId = ").append(talkingInfo.getUserId())
				.append("\n").append("-- owner = ")
				.append(talkingInfo.getOwner()).append("\n")
				.append("-- courseId = ").append(talkingInfo.getCourseId());
		Logger.logWarn(buffer.toString());
	}

}
