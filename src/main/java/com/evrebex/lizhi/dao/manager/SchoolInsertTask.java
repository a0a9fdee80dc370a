/*
 * Inserts or replaces each school of a list through the owner's package-private schoolDao;
 * SchoolManager.saveSchools runs it inside one session transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.School;

import java.util.List;

class SchoolInsertTask implements Runnable {
    final SchoolManager owner;
    final List<School>  schools;
    
    SchoolInsertTask(SchoolManager schoolManager, List<School> schoolList) {
        this.owner = schoolManager;
        this.schools = schoolList;
    }
    
    @Override
    public void run() {
        for (School school : schools) {
            owner.schoolDao.insertOrReplace(school);
        }
    }
}
