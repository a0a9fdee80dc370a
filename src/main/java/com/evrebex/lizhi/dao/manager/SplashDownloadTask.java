/*
 * Downloads one splash image from its URL to its local file path with a new ImageUploader;
 * SplashManager posts it to the main looper, so run executes on the main thread.
 */
package com.evrebex.lizhi.dao.manager;

import android.content.Context;

import com.evrebex.lizhi.dao.Splash;
import com.evrebex.lizhi.request.ImageUploader;

class SplashDownloadTask implements Runnable {
    final Context context;
    final Splash  splash;
    final SplashManager owner;
    
    SplashDownloadTask(SplashManager owner, Context context, Splash splash) {
        this.owner = owner;
        this.context = context;
        this.splash = splash;
    }
    
    @Override
    public void run() {
        ImageUploader uploader = new ImageUploader(context);
        uploader.download(splash.getUrl(), splash.getFilePath());
    }
}
