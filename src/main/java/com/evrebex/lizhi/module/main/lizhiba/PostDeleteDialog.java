package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.LongClickDialogFragment;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants;

public class PostDeleteDialog extends LongClickDialogFragment{

	final PostLongClickListener listener;
	
	public PostDeleteDialog() {
		this(null, false, null, null, null);
	}

	PostDeleteDialog(PostLongClickListener postLongClickListener,boolean verify, String description,Constants.ModerationTarget type, String remoteId){
		super(verify,description,type,remoteId);
		listener = postLongClickListener;
	}
	
	@Override
	public void onConfirm() {
		// The base class confirm runs first. The region post count is lowered using the topic's
		// getParentId(), and the topic is saved locally with enable 0 before the delete notice is
		// sent. The screen then closes, since its topic is gone.
		super.onConfirm();
		listener.activity.decrementPostCount(listener.activity.topic.getParentId());
		listener.activity.topic.setEnable(0);
		TopicManager.getInstance(listener.activity).saveTopic(
				listener.activity.topic);
		MainThreadNotifier.deleteItem(listener.activity, listener.activity.topic);
		listener.activity.finish();
	}
}
