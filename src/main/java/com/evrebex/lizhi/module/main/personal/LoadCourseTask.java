/*
 * Loads the list that MessageManager.getAllDesc returns on a background thread, then hands it to
 * the fragment's post adapter on the UI thread. doInBackground stores the list in the fragment's
 * postItems field and returns null. onPostExecute then passes that same field to
 * postAdapter.setMessages, so the data moves through the field and not through the return value.
 */
package com.evrebex.lizhi.module.main.personal;

import android.os.AsyncTask;

import com.evrebex.lizhi.dao.manager.MessageManager;

class LoadCourseTask extends AsyncTask<Integer, Integer, String> {

    final PersonalFragment fragment;

    LoadCourseTask(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Integer... params) {
        return loadCourses(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    protected String loadCourses(Integer... page) {
        this.fragment.postItems = MessageManager.getInstance(this.fragment.getActivity()).getAllDesc();
        return null;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        this.fragment.postAdapter.setMessages(this.fragment.postItems);
    }
}
