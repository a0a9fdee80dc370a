package com.evrebex.lizhi.request;

final class UserErrorListener implements com.a.a.r.a_2 {
	final int requestId;

	UserErrorListener(int requestId) {
		this.requestId = requestId;
	}

	@Override
	public void a(com.a.a.w error) {
		// Network errors report status 0 with kind 1, the same as an unusable user-list reply.
		MainThreadNotifier.notifyOnMain(0, requestId, 1);
	}
}
