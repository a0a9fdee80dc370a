/*
 * Inserts or replaces each Course2 in a raw list through the owning CourseManager's DAO;
 * CourseManager.saveCourses runs it inside one database transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Course2;

import java.util.List;

class CourseInsertTask implements Runnable {
    final CourseManager owner;
    final List courses;
    CourseInsertTask(CourseManager caller, List courseses) {
        owner = caller;
        courses = courseses;
    }

    @Override
    public void run() {
        for (Object object : courses) {
            Course2 course = (Course2) object;
            owner.courseDao.insertOrReplace(course);
        }
    }

}
