/*
 * Opens the moderation dialog when a hot-topic row is long-pressed. It opens only for a logged-in
 * account that RegionManager reports as admin of the topic's region. The topic is read from the
 * fragment's topicAdapter at the pressed position. The dialog gets this listener so it can reach
 * the fragment's list and adapter afterwards.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.util.Constants;

class HotTopicLongClickListener implements PostAdapter.ItemLongClickListener {
    final LiZhiBaFragment fragment;

    HotTopicLongClickListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onItemLongClick(int i) {
        Course course = (Course) fragment.topicAdapter.getItem(i);
        boolean isAdmin = false;

        LessonDetail currentUser = AccountManager.getInstance(fragment.getActivity()).getAccount();
        if(currentUser != null){
            // The topic's getParentId value is passed as the region id here, as it is in
            // DeleteTopicDialog.onConfirm.
            if(RegionManager.getInstance(fragment.getActivity()).isAccountAdmin(currentUser.getId(), course.getParentId())){
                isAdmin = true;
            }

        }

        // Logged-out users and non-admins get no dialog, so for them the long press does nothing.
        if(isAdmin){
            boolean isModerator = true;
            DeleteTopicDialog dialog = new DeleteTopicDialog(this, isModerator, " ", Constants.ModerationTarget.ADMIN, course.getId(), course);
            dialog.show(fragment.getFragmentManager(), "longclickdialog");
        }
    }
}
