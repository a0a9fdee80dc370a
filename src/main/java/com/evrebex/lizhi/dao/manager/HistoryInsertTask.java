/*
 * Runnable that writes each History in its list with the owning manager's
 * historyDao.insertOrReplace; HistoryManager.replaceAll hands it to runInTx so the list is saved
 * in one transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.History;

import java.util.Iterator;
import java.util.List;

class HistoryInsertTask implements Runnable {
    final HistoryManager owner;
    final List items;

    HistoryInsertTask(HistoryManager manager, List list) {
        this.owner = manager;
        this.items = list;
    }

    @Override
    public void run() {
        for (Iterator it = this.items.iterator(); it.hasNext(); ) {
            owner.historyDao.insertOrReplace((History) it.next());
        }
    }
}
