/*
 * Inserts or replaces each LiZhiEvent in a raw list through the owning manager's DAO;
 * LiZhiEventManager.saveEvents runs it inside one database transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.LiZhiEvent;

import java.util.List;

class LiZhiEventInsertTask implements Runnable {
    final LiZhiEventManager owner;
    final List events;

    LiZhiEventInsertTask(LiZhiEventManager caller, List events) {
        owner = caller;
        this.events = events;
    }

    @Override
    public void run() {
        for (Object object : events) {
            LiZhiEvent event = (LiZhiEvent) object;
            owner.eventDao.insertOrReplace(event);
        }
    }

}
