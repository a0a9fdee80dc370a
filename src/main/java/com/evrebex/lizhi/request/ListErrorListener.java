package com.evrebex.lizhi.request;

/**
 * A network failure posts kind 0, the same as an unrecognised response, and keeps the start
 * offset.
 */
final class ListErrorListener implements com.a.a.r.a_2 {

    final int type;

    ListErrorListener(int type) {
        this.type = type;
    }

    public void a(com.a.a.w error) {
        AccountApi.postEvent(0, type, 2);
    }

}
