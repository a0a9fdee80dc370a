/*
 * Runs a feedback chat on the Umeng feedback SDK. initConversation fetches the default
 * Conversation, starts a sync with a FeedbackListener and creates the adapter. initViews then
 * attaches that adapter, so the order in onCreate matters. loadMessages turns each Reply into a
 * TalkingInfo row in messages, the list the adapter shows. addMessage puts a date row (owner 3)
 * before any row whose day differs from the last one. A thank-you row follows each user reply.
 * FeedBackSendClickListener adds a user reply and syncs again.
 */
package com.evrebex.lizhi.module.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.FeedbackAdapter;
import com.evrebex.lizhi.dao.TalkingInfo;
import com.evrebex.lizhi.module.main.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserReply;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedBackActivity extends NoTitleActivity{

    private TextView titleText;
    private ImageView backImage;
    ListView feedbackList;
    FeedbackAdapter adapter;
    EditText inputEdit;
    private Button sendButton;
    private FeedbackAgent feedbackAgent;
    Conversation conversation;
    /**
     * The adapter receives this list object at construction, so loadMessages clears and refills it
     * in place rather than building a new one.
     */
    List<TalkingInfo> messages = new ArrayList<TalkingInfo>();
    /**
     * Developer rows take this name, and APP_CONTACT as their userId.
     */
    private final static String APP_NAME = "LiZhi";
    private final static String APP_CONTACT = "0";
    SimpleDateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_feedback);
        // Only month and day are kept, so the same date in different years shares one date row.
        dateFormat = new SimpleDateFormat("MM月dd日");
        initConversation();
        initViews();
        bindListeners();
        loadMessages();
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("FeedBackActivity");
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("FeedBackActivity");
        MobclickAgent.onPause(this);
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

    /**
     * 友盟反馈初始化
     */
    private void initConversation(){
        feedbackAgent = new FeedbackAgent(this);
        // conversation must be set before listenReplies, which syncs on it.
        conversation = feedbackAgent.getDefaultConversation();
        listenReplies();
        // The adapter is created here, before initViews, which sets it on the list.
        adapter = new FeedbackAdapter(this, messages, 1);
    }

    private void initViews(){
        backImage = (ImageView) findViewById(R.id.top_back_img);
        titleText = (TextView)findViewById(R.id.top_title_txt);
        titleText.setText(R.string.feedback);
        feedbackList = (ListView) findViewById(R.id.feedback_list);
        feedbackList.setAdapter(adapter);
        inputEdit = (EditText) findViewById(R.id.feedback_edt);
        sendButton = (Button) findViewById(R.id.feedback_btn_send);
    }

    private void bindListeners(){
        backImage.setOnClickListener(new FeedBackBackClickListener(this));
        sendButton.setOnClickListener(new FeedBackSendClickListener(this));
        feedbackList.setOnScrollListener(new FeedBackScrollListener(this));
    }

    /**
     * 创建消息，日期变化时先添加日期条目
     */
    final TalkingInfo addMessage(String content, String name,
        int owner, String userId, String time){
        TalkingInfo info = new TalkingInfo();
        info.setContent(content);
        info.setName(name);
        info.setOwner(owner);
        info.setUserId(userId);
        info.setTime(time);

        // Example: if the last row is dated 03月01日, a 03月02日 message first adds a header row whose
        // content is the date. A second 03月02日 message adds none. The returned info is not added
        // here, so callers append it after any header.
        if (messages.size() == 0 ||
                !time.equals(messages.get(messages.size()-1).getTime())){
            TalkingInfo info2 = new TalkingInfo();
            info2.setContent(time);
            info2.setName(name);
            // Owner 3 marks a date row, 1 the app side and 0 the user.
            info2.setOwner(3);
            info2.setUserId(userId);
            info2.setTime(time);
            messages.add(info2);
        }
        return info;
    }

    final void listenReplies(){
        // A new listener is built on each call, so every send starts a fresh sync.
        FeedbackListener listener = new FeedbackListener(this);
        conversation.sync(listener);
    }

    private void loadMessages(){
        // Clearing first keeps repeated loads from duplicating rows.
        messages.clear();
        List<Reply> userReplies = conversation.getReplyList();
        // The greeting is inserted at index 0 on each load when it can be built and, being a
        // DevReply, is shown with APP_NAME and owner 1.
        DevReply greeting = createUserMessage("你好，我是立知产品经理，欢迎你用各种建议轰炸我，我会在第一时间给你反馈！");
        if (greeting != null){
            // The greeting goes at index 0 of the list returned by getReplyList, so it comes
            // before all stored replies.
            userReplies.add(0, greeting);
        }
        // Entries that are DevReply get APP_NAME, APP_CONTACT and owner 1; all others get
        // "user", "1" and owner 0.
        for (Reply reply : userReplies){
            String name = "user";
            String userId = "1";
            int type = 0;
            if (reply instanceof DevReply){
                name = APP_NAME;
                userId = APP_CONTACT;
                type = 1;
            }
            TalkingInfo info = addMessage(reply.getContent(), name, type, userId, dateFormat.format(reply.getDatetime()));
            messages.add(info);

            //追加感谢反馈的留言
            if (reply instanceof UserReply){
                // The thank-you row carries the user reply's date, so addMessage adds no extra
                // date row before it.
                addReplyMessage(reply.getDatetime());
            }
        }
        // Notifies once after all rows are in. Scrolling to size() aims one past the last index,
        // which lands the list at its end.
        adapter.notifyDataSetChanged();
        feedbackList.smoothScrollToPosition(messages.size());
    }

    /**
     * 反射搞定友盟内部类
     */
    private DevReply createUserMessage(String content){
        DevReply reply = null;
        try {
            Class<?> replyClz = DevReply.class;
            // Looks up DevReply's five-String constructor by reflection. If it is missing or
            // throws, the exception is printed and null is returned, so loadMessages skips the
            // greeting.
            Constructor<?> constructor = replyClz.getDeclaredConstructor(new Class[] { String.class, String.class, String.class, String.class, String.class });
            constructor.setAccessible(true);
            reply = (DevReply) constructor.newInstance(content, "YOUR_UMENG_APPKEY", "1", conversation.getId(),"user");
        }catch (Exception e){
            e.printStackTrace();
        }
        return reply;
    }

    /**
     * 添加反馈成功留言
     */
    final void addReplyMessage(Date date){
        // APP_NAME, APP_CONTACT and owner 1 put the thank-you row on the app side.
        TalkingInfo info = addMessage("非常感谢您的反馈，我们会尽快处理", APP_NAME, 1, APP_CONTACT, dateFormat.format(date));
        messages.add(info);
    }
}
