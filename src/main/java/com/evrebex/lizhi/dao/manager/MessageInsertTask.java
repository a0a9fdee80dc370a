/*
 * Runnable that saves each Message2 in its list with the owning manager's
 * messageDao.insertOrReplace; MessageManager.replaceAll passes it to runInTx so the list is
 * written in one transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Message2;

import java.util.Iterator;
import java.util.List;

class MessageInsertTask implements Runnable {
    final MessageManager owner;
    final List items;

    MessageInsertTask(MessageManager manager, List list) {
        this.owner = manager;
        this.items = list;
    }

    @Override
    public void run() {
        for (Iterator it = this.items.iterator(); it.hasNext(); ) {
            owner.messageDao.insertOrReplace((Message2) it.next());
        }
    }
}
