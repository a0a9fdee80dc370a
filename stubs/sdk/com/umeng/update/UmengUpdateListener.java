package com.umeng.update;

/** Stand-in for the Umeng update SDK's listener (see UmengUpdateAgent). */
public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
