/*
 * Routes a tap on the fragment's message list to the screen the message points at. The message
 * type picks the branch: types 21, 22, 23 and 24 open PostActivity with the topicId once
 * TopicManager reports the topic enabled. Types 13 and 15 open CommentActivity with the articleId
 * as "courseId" once CourseManager.shouldRefresh returns true. A failed check shows a toast
 * instead of opening a screen; a missing id, or any other type, does nothing.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Message2;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;
import com.evrebex.lizhi.module.study.CommentActivity;
import com.evrebex.lizhi.request.PageEvent;
import com.evrebex.lizhi.util.ToastUtil;

class PersonalListItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalFragment fragment;

    PersonalListItemClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are shifted by one against postItems, e.g. position 3 reads postItems[2].
        Message2 message2 = this.fragment.postItems.get(position - 1);
        if (message2 == null) {
            return;
        }
        // getType() is unboxed in each comparison, so the type must be non-null for any branch to
        // be tested.
        if (22 == message2.getType().intValue() || 21 == message2.getType().intValue()) {
            if (message2.getTopicId() != null) {
                if (!TopicManager.getInstance(this.fragment.getActivity()).isTopicEnabled(message2.getTopicId())) {
                    ToastUtil.show(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.comment_delete));
                    return;
                }
                Intent intent = new Intent(this.fragment.getActivity(), PostActivity.class);
                intent.putExtra("topicId", message2.getTopicId());
                this.fragment.startActivity(intent);
            }
        } else if (15 == message2.getType().intValue() || 13 == message2.getType().intValue()) {
            if (message2.getArticleId() != null) {
                // loadJsonFile runs for the article before the shouldRefresh check, so it runs
                // even when the check fails and only the course_delete toast appears.
                PageEvent.loadJsonFile(this.fragment.getActivity(), message2.getArticleId());
                if (!CourseManager.getInstance(this.fragment.getActivity()).shouldRefresh(message2.getArticleId())) {
                    ToastUtil.show(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.course_delete));
                    return;
                }
                Intent intent2 = new Intent(this.fragment.getActivity(), CommentActivity.class);
                intent2.putExtra("courseId", message2.getArticleId());
                this.fragment.startActivity(intent2);
            }
        } else if (23 == message2.getType().intValue()) {
            if (message2.getTopicId() != null) {
                if (!TopicManager.getInstance(this.fragment.getActivity()).isTopicEnabled(message2.getTopicId())) {
                    ToastUtil.show(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.comment_delete));
                    return;
                }
                Intent intent3 = new Intent(this.fragment.getActivity(), PostActivity.class);
                intent3.putExtra("topicId", message2.getTopicId());
                this.fragment.startActivity(intent3);
            }
        } else if (24 == message2.getType().intValue() && message2.getTopicId() != null) {
            if (!TopicManager.getInstance(this.fragment.getActivity()).isTopicEnabled(message2.getTopicId())) {
                ToastUtil.show(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.comment_delete));
                return;
            }
            Intent intent4 = new Intent(this.fragment.getActivity(), PostActivity.class);
            intent4.putExtra("topicId", message2.getTopicId());
            this.fragment.startActivity(intent4);
        }
    }
}
