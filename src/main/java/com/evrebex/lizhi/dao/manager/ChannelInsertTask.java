/*
 * Runnable that ChannelManager.saveChannels hands to runInTx; it writes each Chapter through the
 * manager's dao with insert-or-replace, so the whole batch commits as one transaction.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Chapter;

import java.util.List;

class ChannelInsertTask implements Runnable {
	final ChannelManager manager;
	final List channels;

	ChannelInsertTask(ChannelManager manager, List channels) {
		this.manager = manager;
		this.channels = channels;
	}

	@Override
	public void run() {
		for (Chapter channel : (List<Chapter>) channels) {
			manager.dao.insertOrReplace(channel);
		}
	}

}
