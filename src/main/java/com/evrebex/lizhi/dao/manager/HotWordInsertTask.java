/*
 * Runnable that writes each HotWord in its list with the owning manager's
 * hotWordDao.insertOrReplace; HotWordManager.replaceAll runs it through runInTx, so the list is
 * saved in one transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.HotWord;

import java.util.Iterator;
import java.util.List;

class HotWordInsertTask implements Runnable {
    final HotWordManager owner;
    final List items;

    HotWordInsertTask(HotWordManager manager, List list) {
        this.owner = manager;
        this.items = list;
    }

    @Override
    public void run() {
        for (Iterator it = this.items.iterator(); it.hasNext(); ) {
            owner.hotWordDao.insertOrReplace((HotWord) it.next());
        }
    }
}
