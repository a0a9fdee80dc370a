/*
 * Inserts or replaces each region of a list through the owner's package-private regionDao;
 * RegionManager.saveRegions runs it inside one session transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Region;

import java.util.List;

class RegionInsertTask implements Runnable {
    final RegionManager owner;
    final List<Region> regionList;
    
    RegionInsertTask(RegionManager instance, List<Region> regionList) {
        this.owner = instance;
        this.regionList = regionList;
    }
    
    @Override
    public void run() {
        for (Region region : regionList) {
            owner.regionDao.insertOrReplace(region);
        }
    }
}
