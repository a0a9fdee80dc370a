/*
 * Writes each CommentInfo in the given list through the manager's dao with insertOrReplace.
 * CommentManager.saveComments runs it inside the session's runInTx, so the whole list goes in one
 * transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.CommentInfo;

import java.util.Iterator;
import java.util.List;

class CommentInsertTask implements Runnable{
    final CommentManager manager;
    final List list;

    CommentInsertTask(CommentManager manager, List list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void run() {
        Iterator i = list.iterator();
        while (i.hasNext()){
            CommentInfo info = (CommentInfo) i.next();
            manager.dao.insertOrReplace(info);
        }
    }
}
