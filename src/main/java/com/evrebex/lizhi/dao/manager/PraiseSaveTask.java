/*
 * Runnable that PraiseManager.saveAll hands to the session's runInTx; it inserts or replaces each
 * Praise through the manager's dao, in list order.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Praise;

import java.util.List;

class PraiseSaveTask implements Runnable
{
    final List items;
    
    final PraiseManager owner;
    
    PraiseSaveTask(PraiseManager manager, List praiseList)
    {
        this.owner = manager;
        this.items = praiseList;
    }

    @Override
    public void run()
    {
        for (Praise item : (List<Praise>) items)
        {
            owner.dao.insertOrReplace(item);
        }
    }
}
