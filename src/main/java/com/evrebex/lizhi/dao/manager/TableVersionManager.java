/*
 * Keeps one row per table name that records a version number for that table, using the
 * TableVersionDao from the app's DaoSession. findByTableName looks a row up by name, and
 * saveVersion updates that row or creates it. getInstance must be called first so that the dao is
 * set, and the context from its first call is kept.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.TableVersion;
import com.evrebex.lizhi.dao.TableVersionDao;
import com.evrebex.lizhi.util.Logger;

import java.util.List;

/**
 *
 * @description: Table version management class
 * 
 * */
public class TableVersionManager
{
	private static TableVersionManager instance;
	private static Context appContext;
	private TableVersionDao dao;
	
	private TableVersionManager()
	{
		
	}
	
	public static TableVersionManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new TableVersionManager();
			if (appContext == null)
			{
				appContext = context;
			}
			DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
			instance.dao = daoSession.getTableVersionDao();
		}
		return instance;
	}
	
	/**
	 * No order is set on the query, so if several rows share a name, which one is returned is not
	 * fixed; an empty result gives null.
	 */
	public TableVersion findByTableName(String tableName)
	{
		List<TableVersion> result = dao.queryBuilder().where(TableVersionDao.Properties.tableName.eq(tableName)).list();
		return result.size() != 0 ? result.get(0) : null;
	}
	
	/** Records the version of a server table last loaded, in that table's row (made when missing). */
	public void saveVersion(String tableName, int version)
	{
		TableVersion tableVersion = findByTableName(tableName);
		if (tableVersion == null) {
			// A null id leaves the key to the database, so a new table name gets a row of its own.
			tableVersion = new TableVersion(null, tableName, version);
		} else {
			tableVersion.setVersion(version);
		}
		// Reusing the found row keeps its id, so insertOrReplace overwrites that row instead of
		// adding a second one.
		dao.insertOrReplace(tableVersion);
	}
	
	public void logTableVersion(TableVersion tableVersion)
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n-- id = ").append(tableVersion.getId()).append("\n")
		.append("-- tableName = ").append(tableVersion.getTableName()).append("\n")
		.append("-- version = ").append(tableVersion.getVersion());
		Logger.logWarn(buffer.toString());
	}
	
}
