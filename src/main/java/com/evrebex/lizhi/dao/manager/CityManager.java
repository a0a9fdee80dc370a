/*
 * Stores the city list that the server sends as Resource rows, keeping each name's pinyin and
 * pinyin initials alongside it. parseCities reads the "list" array and builds a Resource for each
 * element. It then replaces the whole table: clearCities deletes every row, and saveCities writes
 * the batch in one CityInsertTask transaction. A JSONException is printed and leaves the stored
 * cities as they were. getInstance must be called first so that the dao is set.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.CityDao;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.Resource;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.util.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityManager
{
	private static CityManager instance;
	private static Context appContext;
	CityDao dao;

	private CityManager()
	{

	}

	/**
	 * Only the first call's context is kept; the dao is bound once.
	 */
	public static CityManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new CityManager();
			if (appContext == null)
			{
				appContext = context;
			}
			DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
			instance.dao = daoSession.getCityDao();
		}
		return instance;
	}

	public List<Resource> getAllCities()
	{
		return dao.loadAll();
	}

	public void saveCities(List<Resource> cities)
	{
		// A null or empty list writes nothing and opens no transaction.
		if (cities != null && !cities.isEmpty())
			dao.getSession().runInTx(new CityInsertTask(this, cities));
	}

	public void clearCities()
	{
		dao.deleteAll();
	}

	/**
	 * Loads every row only to test whether any exist.
	 */
	public boolean isEmpty()
	{
		List<Resource> cities = getAllCities();
		return cities == null || cities.size() == 0;
	}

	public void parseCities(JSONObject json)
	{
		try
		{
			JSONArray array = json.getJSONArray("list");
			int len = array.length();
			if (len != 0)
			{
				List<Resource> resources = new ArrayList<Resource>();
				for (int i = 0; i < len; i++)
				{
					JSONObject object = array.getJSONObject(i);
					Resource rs = new Resource();
					if (object.has(CityDao.Properties.id.name))
					{
						rs.setId(object.getString(CityDao.Properties.id.name));
					}
					else
					{
						// Parsing stops at the first element without an id or a name, and the
						// elements before it are still saved. For example, with three elements
						// where the second has no name, only the first is stored and every old row
						// is dropped.
						break;
					}
					if (object.has(CityDao.Properties.name.name))
					{
						String name = object.getString(CityDao.Properties.name.name);
						rs.setName(name);
						// getPinyinAndHead must return at least two elements. Element 0 is the pinyin and
						// element 1 the pinyin initials.
						String[] pinyin = PinyinHelper.getInstance().getPinyinAndHead(name);
						rs.setPinyin(pinyin[0]);
						rs.setPinyinHead(pinyin[1]);
					}
					else
					{
						break;
					}
					resources.add(rs);
				}
				// When nothing was parsed, the old table is kept rather than cleared.
				if (!resources.isEmpty())
				{
					clearCities();
					saveCities(resources);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void logCity(Resource city)
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n-- id = ").append(city.getId()).append("\n").append("-- name = ")
				.append(city.getName()).append("\n").append("-- head = ").append(city.getPinyinHead()).append("\n")
				.append("-- pinyin = ").append(city.getPinyin());
		Logger.logWarn(buffer.toString());
	}
}
