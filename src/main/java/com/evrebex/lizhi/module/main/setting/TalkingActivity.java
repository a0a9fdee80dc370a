/*
 * Runs a chat with the LiZhi mascot. Rows are TalkingInfo objects saved through TalkingInfoManager
 * and shown by a FeedbackAdapter over the shared messages list. onCreate reads the account into
 * currentId and currentUser, seeds a date row and greeting for a new user, builds the views and
 * watches layout changes. Between onStart and onStop the activity is on EventBus, so ChatReply
 * events reach getMessageFromTalkingServer, which appends text (owner 1) or course (owner 2) rows.
 * Older rows are paged in by loadMoreMessages.
 */
package com.evrebex.lizhi.module.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.FeedbackAdapter;
import com.evrebex.lizhi.customview.SnowflakeView;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.TalkingInfo;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.TalkingInfoManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.request.ChatReply;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TalkingActivity extends NoTitleActivity{

    private TextView titleText;
    private ImageView backImage;
    ListView messageList;
    FeedbackAdapter adapter;
    EditText inputEdit;
    private Button sendButton;
    boolean isBusy;
    SimpleDateFormat dateFormat;
    /**
     * Starts empty. initData saves rows without adding them here, so they show up once
     * loadMoreMessages reads them back.
     */
    List<TalkingInfo> messages = new ArrayList<TalkingInfo>();
    /**
     * Number of stored rows fetched per loadMoreMessages call.
     */
    private final static int PAGE_SIZE = 10;
    private final static int TYPE_TEXT = 1;
    /**
     * 动画渲染
     */
    private RelativeLayout rootLayout;
    /**
     * 动画效果控制
     */
    SnowflakeView animView;
    /**
     * 定时器
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    private static final int DELAY_MS = 500;

    /**
     * 定时器计数
     */
    int tickCount = 0;

    /**
     * These defaults stay when no account is stored. currentId scopes every loaded and saved row
     * to one user.
     */
    String currentId = "0";
    String currentUser = "user";
    boolean active = false;

    /**
     * 定时器Handler
     */
    Handler handler = new TalkingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted once per activity creation, not per resume.
        MobclickAgent.onEvent(this, "enter_xiaolizhi");
        setContentView(R.layout.lizhi_activity_feedback);
        // The same day text serves as the comparison key for date rows in addMessage.
        dateFormat = new SimpleDateFormat("MM月dd日");
        initData();
        initViews();
        watchLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is by method name, so ChatReply posts call getMessageFromTalkingServer. It
        // is undone in onStop, so replies posted while stopped do not reach this activity.
        EventBus.getDefault().register(this,"getMessageFromTalkingServer", ChatReply.class);
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TalkingActivity");
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("TalkingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // animView is null until initAnimView creates it, hence the check before stopping and
        // recycling it.
        if (null != animView) {
            animView.running = false;
            animView.recycleBitmap();
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    private void initData(){
        LessonDetail userInfo = AccountManager.getInstance(this).getAccount();
        if (null != userInfo){
            currentId = userInfo.getId();
            currentUser = userInfo.getNickname();
        }
        // A one-page read used as an existence check. An empty result means this user has no
        // stored rows yet, so a date row and a greeting are saved.
        List<TalkingInfo> results = TalkingInfoManager.getInstance(this).loadPage(0, 1, currentId);
        if (results.size() == 0){
            String curTime = dateFormat.format(new Date());
            // createMessage only saves these rows; they appear once loadMoreMessages reads them
            // from storage.
            createMessage(curTime, "LiZhi", 3, currentId, curTime);
            createMessage(" 嘿，我是立知的吉祥物小荔枝，已经等你好久啦！\n" +
                    "从今天起，小荔枝会一直陪伴着你，小荔枝可以陪你说说话，做你的树洞。\n", "LiZhi",
                    1, currentId, curTime);
        }
        // Created after initData so it wraps messages before initViews attaches it to the list.
        adapter = new FeedbackAdapter(this, messages, 0);
    }

    /**
     * 加载更多信息
     */
    final void loadMoreMessages(){

        // start skips the rows already shown; with 20 shown, start is 20 and end is 29.
        int start = messages.size();
        int end = messages.size() + PAGE_SIZE - 1;
        List<TalkingInfo> newInfos = TalkingInfoManager.getInstance(this).loadPage(start, end, currentId);
        int length = newInfos.size();
        // Inserting at index 0 from the last fetched row back to the first keeps the fetched
        // order. Fetched [a,b,c] becomes a, b, c ahead of the old rows.
        for (int i = length-1; i>= 0; i--){
            messages.add(0, newInfos.get(i));
        }
        adapter.notifyDataSetChanged();
        // With 10 rows fetched, the previously first row is now at index 10. Selecting it keeps
        // the view where it was instead of jumping to the top.
        messageList.setSelection(newInfos.size());
    }

    private void initViews(){
        backImage = (ImageView)findViewById(R.id.top_back_img);
        backImage.setOnClickListener(new FinishTalkingClickListener(this));
        titleText = (TextView)findViewById(R.id.top_title_txt);
        titleText.setText(R.string.xiaoliji);
        rootLayout = (RelativeLayout)findViewById(R.id.talking_root_layout);
        messageList = (ListView) findViewById(R.id.feedback_list);
        messageList.setOnScrollListener(new TalkingScrollListener(this));
        messageList.setAdapter(adapter);
        // Opens at the end of the conversation; the target is one past the last index.
        messageList.smoothScrollToPosition(messages.size());
        inputEdit = (EditText) findViewById(R.id.feedback_edt);
        sendButton = (Button) findViewById(R.id.feedback_btn_send);
        sendButton.setOnClickListener(new SendMessageClickListener(this));
    }

    /**
     * Get the message from Talking Server.
     * 如果返回的是文本信息则直接添加
     * 否则保存返回的课程并添加课程消息
     */
    public void getMessageFromTalkingServer(ChatReply reply){
        // Any type other than "msg", including null, is handled as a course.
        if ("msg".equals(reply.type)){
            addMessage(reply.content, "LiZhi", 1, currentId, dateFormat.format(new Date()), null);
        }else{
            Course2 course2 = reply.course;
            // The course is saved before its row is added, so the row's courseId refers to a
            // stored course.
            CourseManager.getInstance(this).saveCourse(course2);
            addMessage(course2.getTitle(), "LiZhi", 2, currentId, dateFormat.format(new Date()), course2.getId());
        }
        adapter.notifyDataSetChanged();
        messageList.smoothScrollToPosition(messages.size());
    }

    /**
     * 添加和保存消息内容
     */
    final void addMessage(String content, String name,
        int owner, String userId, String time, String courseId){
        TalkingInfo info = new TalkingInfo();
        info.setContent(content);
        info.setName(name);
        info.setOwner(owner);
        info.setUserId(userId);
        info.setTime(time);
        info.setCourseId(courseId);

        // Reads the last shown row, so messages must already hold at least one row. On a new day,
        // a date row (owner 3) is shown and saved before the message, so stored order matches
        // shown order.
        if (!time.equals(messages.get(messages.size()-1).getTime())){
            TalkingInfo info2 = new TalkingInfo();
            info2.setContent(time);
            info2.setName(name);
            info2.setOwner(3);
            info2.setUserId(userId);
            info2.setTime(time);
            messages.add(info2);
            TalkingInfoManager.getInstance(this).saveTalkingInfo(info2);
        }
        messages.add(info);
        // Each message is saved right after it is shown, with courseId null for plain text.
        TalkingInfoManager.getInstance(this).saveTalkingInfo(info);
    }

    /**
     * 只创建并保存Info对象，不添加到显示List中
     */
    private TalkingInfo createMessage(String content, String name,
                               int owner, String userId, String time){
        // Like addMessage but with no courseId and no date-row check, and it does not touch
        // messages.
        TalkingInfo info = new TalkingInfo();
        info.setContent(content);
        info.setName(name);
        info.setOwner(owner);
        info.setUserId(userId);
        info.setTime(time);
        TalkingInfoManager.getInstance(this).saveTalkingInfo(info);
        return info;
    }

    //监听根布局的布局变化
    public void watchLayout() {
        View root = getWindow().getDecorView().findViewById(android.R.id.content);
        // KeyboardLayoutListener gets the content root and is called on every global layout pass
        // of its view tree.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, root));
    }

    /**
     * 初始化动画视图
     */
    private void initAnimView(){
        animView = new SnowflakeView(this);
        animView.setSize(rootLayout.getWidth(), rootLayout.getHeight());
        animView.loadBitmap();
        animView.initSnowflakes();
        rootLayout.addView(animView);
    }

    /**
     * 动画控制线程
     */
    private void startTimer(){
        stopTimer();
        tickCount = 0;
        animView.running = true;
        timer = new Timer();
        timerTask = new TalkingTimerTask(this);
        timer.schedule(timerTask , 300 , 10);
    }

    /**
     * 停止定时任务
     */
    final void stopTimer(){
        // Each step is null-checked, so calling this when nothing was scheduled does nothing.
        if (null != timerTask){
            timerTask.cancel();
        }
        if (timer != null) {
            // purge drops cancelled tasks from the queue before cancel ends the timer. Clearing
            // timer lets startTimer build a new one.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }
}
