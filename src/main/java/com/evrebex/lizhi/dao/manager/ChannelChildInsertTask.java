/*
 * Runnable that writes each Subject in the given list through the manager's subjectDao with
 * insert-or-replace, so a row with an existing key is overwritten.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Subject;

import java.util.List;

class ChannelChildInsertTask implements Runnable {
	final SubjectManager manager;
	final List entities;

	ChannelChildInsertTask(SubjectManager manager, List entities) {
		this.manager = manager;
		this.entities = entities;
	}

	@Override
	public void run() {
		for (Subject entity : (List<Subject>) entities) {
			manager.subjectDao.insertOrReplace(entity);
		}
	}
}
