/*
 * Runnable that TopicManager.saveTopics hands to runInTx; it writes each Course in the list
 * through the manager's dao with insert-or-replace, in list order.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Course;

import java.util.List;

class TopicInsertTask implements Runnable {
	final TopicManager manager;
	final List topics;

	TopicInsertTask(TopicManager manager, List topics) {
		this.manager = manager;
		this.topics = topics;
	}

	@Override
	public void run() {
		for (int index = 0; index < topics.size(); index++) {
			Course course = (Course) topics.get(index);
			manager.dao.insertOrReplace(course);
		}
	}
}
