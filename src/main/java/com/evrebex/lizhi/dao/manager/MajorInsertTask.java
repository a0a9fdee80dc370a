/*
 * Runnable that saves each MajorEntity in its list through the owning manager's majorDao with
 * insertOrReplace, run by MajorManager.replaceAll inside one session transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.MajorEntity;

import java.util.Iterator;
import java.util.List;

class MajorInsertTask implements Runnable {
    final MajorManager owner;
    final List items;

    MajorInsertTask(MajorManager manager, List list) {
        this.owner = manager;
        this.items = list;
    }

    @Override
    public void run() {
        for (Iterator it = this.items.iterator(); it.hasNext(); ) {
            owner.majorDao.insertOrReplace((MajorEntity) it.next());
        }
    }
}
