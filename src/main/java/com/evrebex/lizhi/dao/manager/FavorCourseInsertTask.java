/*
 * Runnable that saves a list of favorite courses through the owning manager's DAO, one
 * insertOrReplace per item, so the manager can run the whole list in one session transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.FavorCourse;

import java.util.Iterator;
import java.util.List;

class FavorCourseInsertTask implements Runnable {
    final List items;
    final FavorCourseManager owner;

    FavorCourseInsertTask(FavorCourseManager manager, List list) {
        this.owner = manager;
        this.items = list;
    }

    @Override
    public void run() {
        for (Iterator it = this.items.iterator(); it.hasNext(); ) {
            owner.favorCourseDao.insertOrReplace((FavorCourse) it.next());
        }
    }
}
