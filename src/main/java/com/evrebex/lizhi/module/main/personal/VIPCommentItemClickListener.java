/*
 * Opens the parent of a tapped comment. A comment of type 3 opens CommentActivity with its
 * parentId as "courseId", and type 2 opens PostActivity with its parentId as "topicId". A null
 * entry or any other type does nothing.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;
import com.evrebex.lizhi.module.study.CommentActivity;

class VIPCommentItemClickListener implements AdapterView.OnItemClickListener {

    final VIPCommentActivity activity;

    VIPCommentItemClickListener(VIPCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are shifted by one against the activity's comments list, e.g. position 1 reads
        // comments[0].
        CommentInfo commentInfo = this.activity.comments.get(position - 1);
        if (commentInfo != null) {
            Intent intent;
            if (3 == commentInfo.getType().intValue()) {
                intent = new Intent();
                intent.setClass(this.activity, CommentActivity.class);
                intent.putExtra("courseId", commentInfo.getParentId());
                this.activity.startActivity(intent);
            } else if (2 == commentInfo.getType().intValue()) {
                intent = new Intent();
                intent.setClass(this.activity, PostActivity.class);
                intent.putExtra("topicId", commentInfo.getParentId());
                this.activity.startActivity(intent);
            }
        }
    }
}
