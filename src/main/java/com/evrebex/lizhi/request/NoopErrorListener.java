package com.evrebex.lizhi.request;

/**
 * Swallows every error without writing even a log line.
 */
final class NoopErrorListener implements com.a.a.r.a_2 {

	@Override
	public void a(com.a.a.w error) {

	}
}
