/*
 * Caches topics, stored as Course rows, and serves paged lists of them. parseTopicList turns a
 * server "list" array into Courses. Only when at least one parses does it call loadTopics, which
 * marks that list's local rows from the given index onward as disabled, and then saves the new
 * rows in one transaction. The get*Topics queries return only enabled rows, newest first, which
 * trimToPage cuts to the first index + 20 entries, so a disabled row drops out of every list until
 * a fresh copy re-enables it. The static to*Json helpers build JSON objects from fixed filter
 * values or from a Course's fields.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.DaoSession;
import com.evrebex.lizhi.dao.TopicDao;
import com.evrebex.lizhi.dao.TopicDao.Properties;
import com.evrebex.lizhi.util.Constants.ListSource;
import com.evrebex.lizhi.util.Constants.TopicAction;
import com.evrebex.lizhi.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @description: Post Management Class
 * 
 * */
public class TopicManager
{
	private static TopicManager instance;
	private static Context appContext;
	/**
	 * Topics are stored as Course rows. The field is package-visible so TopicInsertTask can use it.
	 */
	TopicDao dao;

	private TopicManager()
	{

	}

	/**
	 * Only the first call's context is kept; the dao is bound once.
	 */
	public static TopicManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new TopicManager();
			if (appContext == null)
			{
				appContext = context;
			}
			DaoSession daoSession = LiZhiApplication.getDaoSession(appContext);
			instance.dao = daoSession.getTopicDao();
		}
		return instance;
	}

	/**
	 * Marks the cached rows of one list, from index onward, as disabled (enable 0). A fresh page
	 * from the server can then take their place.
	 */
	private void loadTopics(String join, ListSource source, int index)
	{
		// HOT ignores join. A source without a case here leaves the list empty, so nothing is
		// marked.
		List<Course> topicList = new ArrayList<Course>();
		switch (source)
		{
		case HOT:
			topicList = getHotTopics(index);
			break;
		case REGION:
			topicList = getRegionTopics(join, index);
			break;
		case USER:
			topicList = getUserTopics(join, index);
			break;
		}

		if (topicList != null && index < topicList.size())// 本地从index开始的数据标记为不可用
		{
			// trimToPage keeps at most index + 20 rows, so at most 20 rows are marked here. When
			// index is past the list end, nothing is marked.
			topicList = topicList.subList(index, topicList.size());
			for (Course course : topicList)
			{
				// The loaded entities keep their ids, so rewriting them turns off the existing
				// rows in place.
				course.setEnable(0);
			}
			saveTopics(topicList);
		}
	}

	public void saveTopics(List<Course> topics)
	{
		// A null or empty list writes nothing and opens no transaction.
		if (topics != null && !topics.isEmpty())
			dao.getSession().runInTx(new TopicInsertTask(this, topics));
	}

	public Course findVisibleTopic(String topicId)
	{
		Course course = null;
		// Returns null when the topic is either not stored or disabled.
		List<Course> topics = dao.queryBuilder().where(TopicDao.Properties.enable.eq(1), TopicDao.Properties.id.eq(topicId)).list();
		if (topics != null && topics.size() > 0)
		{
			course = topics.get(0);
		}
		return course;
	}

	public boolean isTopicEnabled(String topicId)
	{
		// A topic that is not stored locally counts as enabled; only a stored row whose enable is
		// not 1 gives false.
		boolean enable = true;
		List<Course> topics = dao.queryBuilder().where(TopicDao.Properties.id.eq(topicId)).list();
		if (topics != null && topics.size() > 0)
		{
			Course course = topics.get(0);
			enable = 1 == course.getEnable();
		}
		return enable;
	}

	public List<Course> getHotTopics(int index)
	{
		// The hot list holds enabled rows flagged best, newest first, and at most 100 of them are
		// loaded before trimming.
		return trimToPage(dao.queryBuilder().where(TopicDao.Properties.enable.eq(1), TopicDao.Properties.best.eq(1))
				.orderDesc(TopicDao.Properties.createTime)
				.limit(100).list(), index);
	}

	public List<Course> getUserTopics(String userId, int index)
	{
		// One author's enabled topics, newest first, with no cap before trimming.
		return trimToPage(dao.queryBuilder().where(TopicDao.Properties.accountId.eq(userId), TopicDao.Properties.enable.eq(1))
				.orderDesc(TopicDao.Properties.createTime).list(), index);
	}

	public List<Course> getRegionTopics(String regionCode, int index)
	{
		// Rows with a higher top value, which are the pinned ones, come first, then newer ones
		// within the same top value.
		return trimToPage(dao.queryBuilder().where(TopicDao.Properties.parentId.eq(regionCode), TopicDao.Properties.enable.eq(1))
				.orderDesc(TopicDao.Properties.top).orderDesc(TopicDao.Properties.createTime).list(), index);
	}

	/**
	 * Like getRegionTopics but restricted to best rows, and ordered only by creation time.
	 */
	public List<Course> getBestTopics(String regionCode, int index)
	{
		return trimToPage(dao.queryBuilder()
				.where(TopicDao.Properties.parentId.eq(regionCode), TopicDao.Properties.best.eq(1),
						TopicDao.Properties.enable.eq(1))
				.orderDesc(TopicDao.Properties.createTime).list(), index);
	}

	public boolean isEmpty()
	{
		List<Course> topics = dao.loadAll();
		return topics == null || topics.size() == 0;
	}

	public long saveTopic(Course course)
	{
		return dao.insertOrReplace(course);
	}

	/**
	 * 
	 * @description: Press agree or cancel agree adjust praise count
	 * @param praised
	 *            press agree or cancel
	 * 
	 * */
	public void adjustPraiseCount(Course course, boolean praised)
	{

		// A null praise count counts as 0.
		int count = 0;

		if (course.getPraiseCount() != null)
		{
			count = course.getPraiseCount();
		}
		if (praised)
		{
			count++;
		}
		else
		{
			count--;
		}
		// The count cannot go below zero. Example: a count of 0 with praised false gives -1, which
		// is clamped to 0; a count of 3 with praised true stores 4. The course is written back at
		// once.
		if (count < 0)
		{
			count = 0;
		}
		course.setPraiseCount(count);
		dao.insertOrReplace(course);
	}

	public static JSONObject toParentIdJson(String parentId)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("parentId", parentId);
			json.put("enable", 1);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	public static JSONObject toAuthorJson(String authorId)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("enable", 1);
			// "author.accountId" is a single key that contains a dot, not a nested author object.
			json.put("author.accountId", authorId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	public static JSONObject toActionJson(TopicAction action)
	{
		JSONObject json = new JSONObject();
		try
		{
			// Each action sets one field: DELETE sets enable to 0, BEST and RELEASE_BEST set best
			// to 1 or 0, and TOP and RELEASE_TOP set top to 1 or 0; an action without a case gives
			// an empty object.
			switch (action)
			{
			case DELETE:
				json.put(Properties.enable.name, 0);
				break;
			case BEST:
				json.put(Properties.best.name, 1);
				break;
			case RELEASE_BEST:
				json.put(Properties.best.name, 0);
				break;
			case TOP:
				json.put(Properties.top.name, 1);
				break;
			case RELEASE_TOP:
				json.put(Properties.top.name, 0);
				break;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	public static JSONObject toEnableJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("enable", 1);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	public static JSONObject toTopicJson(Course course)
	{
		JSONObject json = new JSONObject();
		try
		{
			// Author fields go into a nested "author" object, the same shape that parseTopicList
			// reads.
			JSONObject authorJson = new JSONObject();
			authorJson.put(Properties.accountId.name, course.getAccountId());
			authorJson.put(Properties.accountName.name, course.getAccountName());
			authorJson.put(Properties.school.name, course.getSchool());
			authorJson.put(Properties.sex.name, course.getSex());
			authorJson.put(Properties.vip.name, course.getVip());

			json.put("author", authorJson);
			json.put(Properties.enable.name, course.getEnable());
			json.put(Properties.title.name, course.getTitle());
			String c = course.getContent();
			json.put(Properties.content.name, c);
			json.put(Properties.aspectRatio.name, course.getAspectRatio());
			json.put(Properties.parentId.name, course.getParentId());

			JSONArray array = new JSONArray();
			String uploadUrls = course.getPictureId();
			if (uploadUrls != null)
			{
				// pictureId is stored as one ';'-joined string and sent as an array, so "a;b"
				// becomes ["a","b"]; a null field leaves the key out.
				String[] strUrls = uploadUrls.split(";");
				for (String u : strUrls)
				{
					array.put(u);
				}
				json.put(Properties.pictureId.name, array);
			}

			JSONArray array1 = new JSONArray();
			String urls = course.getThumbnailId();
			if (urls != null)
			{
				// thumbnailId is split the same way as pictureId. parseTopicList never sets it, so
				// only values written elsewhere reach this point.
				String[] ss = urls.split(";");
				for (String u : ss)
				{
					array1.put(u);
				}
				json.put(Properties.thumbnailId.name, array1);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 
	 * @description: Parsing JSON format topic list
	 * @param json
	 *            JSON data
	 * @param listSource
	 *            List source
	 * @param join
	 *            category id
	 * @param index
	 *            index of discarded mobile phone local data
	 * @throws JSONException
	 *             exception
	 * 
	 * */
	public void parseTopicList(JSONObject json, ListSource listSource, String join, int index) throws JSONException
	{
		// A missing "list" key throws before anything is disabled or saved.
		JSONArray array = json.getJSONArray("list");
		int size = array.length();
		List<Course> courses = new ArrayList<Course>();
		for (int i = 0; i < size; i++)
		{
			JSONObject object = array.getJSONObject(i);
			Course course = new Course();
			if (object.has(Properties.id.name))
			{
				course.setId(object.getString(Properties.id.name));
			}
			else
			{
				// Parsing stops at the first element without an id; later elements are dropped,
				// and earlier ones are kept.
				break;
			}
			if (object.has(Properties.title.name))
			{
				course.setTitle(object.getString(Properties.title.name));
			}
			if (object.has(Properties.content.name))
			{
				course.setContent(object.getString(Properties.content.name));
			}
			if (object.has(Properties.parentId.name))
			{
				course.setParentId(object.getString(Properties.parentId.name));
			}
			// Without an author object, sex and vip stay unset rather than taking their defaults.
			if (object.has("author"))
			{
				JSONObject authorJson = object.getJSONObject("author");
				if (authorJson.has(Properties.accountName.name))
				{
					course.setAccountName(authorJson.getString(Properties.accountName.name));
				}
				if (authorJson.has(Properties.accountId.name))
				{
					course.setAccountId(authorJson.getString(Properties.accountId.name));
				}
				if (authorJson.has(Properties.school.name))
				{
					course.setSchool(authorJson.getString(Properties.school.name));
				}
				// A missing or non-integer value falls back to a default: sex 1, vip 0,
				// enable 1, and 0 for the counts, createTime, top and best.
				try
				{
					course.setSex(authorJson.getInt(Properties.sex.name));
				}
				catch (Exception e)
				{
					course.setSex(1);
				}
				try
				{
					course.setVip(authorJson.getInt(Properties.vip.name));
				}
				catch (Exception e)
				{
					course.setVip(0);
				}
			}
			if (object.has(Properties.aspectRatio.name))
			{
				// A non-numeric aspectRatio throws out of the method, unlike the guarded fields
				// below, and nothing from this page is saved.
				course.setAspectRatio(object.getDouble(Properties.aspectRatio.name));
			}

			try
			{
				course.setEnable(object.getInt("enable"));
			}
			catch (Exception e)
			{
				course.setEnable(1);
			}
			try
			{
				course.setPraiseCount(object.getInt("praise"));
			}
			catch (Exception e)
			{
				course.setPraiseCount(0);
			}
			try
			{
				course.setCommentCount(object.getInt("commentNum"));
			}
			catch (Exception e)
			{
				course.setCommentCount(0);
			}
			try
			{
				course.setCreateTime(object.getLong(Properties.createTime.name));
			}
			catch (Exception e)
			{
				course.setCreateTime(0l);
			}
			try
			{
				course.setTop(object.getInt(Properties.top.name));
			}
			catch (Exception e)
			{
				course.setTop(0);
			}
			try
			{
				course.setBest(object.getInt(Properties.best.name));
			}
			catch (Exception e)
			{
				course.setBest(0);
			}
			// A JSON null reads back as the string "null" through getString, so it is skipped and
			// pictureId stays unset.
			if (object.has(Properties.pictureId.name) && object.get(Properties.pictureId.name) != null
					&& !object.getString(Properties.pictureId.name).equals("null"))
			{
				JSONArray coverArray = object.getJSONArray(Properties.pictureId.name);
				String coverUrls = "";
				// Entries are joined with ';' and joining stops at the first "null" string entry:
				// ["a","b","null","c"] gives "a;b", and a leading "null" gives an empty string.
				for (int j = 0; j < coverArray.length(); j++)
				{
					if (!coverArray.get(j).equals("null"))
					{
						if (j == 0)
						{
							coverUrls += coverArray.get(j);
						}
						else
						{
							coverUrls = coverUrls + ";" + coverArray.get(j);
						}
					}
					else
					{
						break;
					}
				}
				course.setPictureId(coverUrls);
			}
			courses.add(course);
		}
		// An empty page leaves local rows untouched.
		if (courses.size() != 0)
		{
			// Old rows from index onward are disabled first, then the new rows are written. A new
			// row with the same id overwrites its disabled copy with the server's enable value, so
			// only rows the server no longer returns stay disabled.
			loadTopics(join, listSource, index);
			saveTopics(courses);
		}

	}

	/**
	 * 
	 * @description: Intercept topic list
	 * @param topics
	 *            list
	 * @param index
	 *            the index of the download local data of the mobile phone
	 * 
	 * */
	private List<Course> trimToPage(List<Course> topics, int index)
	{
		// Keeps the first index + 20 rows rather than a window that starts at index. For example,
		// size 35 with index 20 keeps rows 0 to 34, and index 0 keeps rows 0 to 19. An empty list
		// is returned as is.
		int size = topics.size();
		if (size != 0)
		{
			int start = index;
			int end = start + 20;

			Logger.logWarn("start = " + start + "  end=" + end + "  size=" + size);

			if (end > size)
				end = size;
			Logger.logWarn("finally index=" + end);
			// subList returns a view backed by the query's list, not a copy.
			topics = topics.subList(0, end);
		}
		return topics;
	}

	public void logTopic(Course course)
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n-- id = ").append(course.getId()).append("\n").append("-- accountName = ")
				.append(course.getAccountName()).append("\n").append("-- title = ").append(course.getTitle()).append("\n")
				.append("-- parentId = ").append(course.getParentId()).append("\n").append("-- content = ")
				.append(course.getContent()).append("\n").append("-- accountId = ").append(course.getAccountId())
				.append("\n").append("-- pictureId = ").append(course.getPictureId()).append("\n").append("-- school = ")
				.append(course.getSchool()).append("\n").append("-- thumbnailId = ").append(course.getThumbnailId())
				.append("\n").append("-- commentCount = ").append(course.getCommentCount()).append("\n")
				.append("-- createTime = ").append(course.getCreateTime()).append("\n").append("-- praiseCount = ")
				.append(course.getPraiseCount()).append("\n").append("-- sex = ").append(course.getSex()).append("\n")
				.append("-- top = ").append(course.getTop()).append("\n").append("-- best = ")
				.append(course.getBest()).append("\n").append("-- enable = ").append(course.getEnable());
		Logger.logWarn(buffer.toString());
	}
}
