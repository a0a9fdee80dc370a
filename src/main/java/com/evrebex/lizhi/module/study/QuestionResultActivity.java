/*
 * Shows the outcome of a stored questionnaire for the course given by the "courseId" extra. It
 * shows the user's avatar, one of six images picked by the share of correct answers, animated
 * number switchers and a rating bar. loadCourse reads the course title and the ResultManager
 * result and counts the correct questions. initViews and bindListeners then set up the views, and
 * startBackgroundTask runs ProgressRunnable on a new thread, with a handler built from this
 * activity. openQuestion reopens QuestionActivity, either for answering again or, with false, for
 * reviewing the answers.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextSwitcher;

import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.RoundedImageView;
import com.evrebex.lizhi.customview.ShareDialogFragment;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.QuestionResult;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.ResultManager;
import com.evrebex.lizhi.dao.model.Option;
import com.evrebex.lizhi.dao.model.Question;
import com.evrebex.lizhi.dao.model.Questionnaire;
import com.evrebex.lizhi.util.DisplayOptions;
import com.evrebex.lizhi.util.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.socialize.controller.UMSocialService;

import java.util.List;

public class QuestionResultActivity extends NoTitleFragmentActivity {

    private ImageView closeImage;

    TextSwitcher pointSwitcher;

    TextSwitcher correctNumSwitcher;

    private ImageView resultImage;

    RatingBar ratingBar;

    private Button infoButton;

    private Button shareButton;

    private Button commentButton;

    private Questionnaire questionDetail;


    /**
     * Number of questions in the loaded result; it divides correctCount when the result image is
     * chosen.
     */
    int totalCount;

    /**
     * Counts questions with at least one option that is both selected and correct, so it never
     * exceeds totalCount.
     */
    int correctCount = 0;

    int point;

    /**
     * startIndex is a compile-time constant, so it already holds 0 when this field is initialised,
     * even though it is declared later.
     */
    int progress = startIndex;

    String examName;

    final private static int startIndex = 0;

    final private static int animationDelay = 1200;

    private RoundedImageView avatarImage;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    ShareDialogFragment shareDialog;

    /**
     * Its SSO handlers receive activity results in onActivityResult.
     */
    private UMSocialService shareService =
            com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");

    int progressMax = 100;

    String courseId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_question_result);
        loadCourse();
        if (null != courseId) {
            initViews();
            bindListeners();
            startBackgroundTask();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("QuestionResultActivity");
    }

    @Override protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("QuestionResultActivity");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.sso.UMSsoHandler ssoHandler =
                shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void loadCourse() {
        courseId = getIntent().getStringExtra("courseId");
        if (null != courseId) {
            examName = CourseManager.getInstance(this).getCourseById(courseId).getTitle();
            QuestionResult result = ResultManager.getInstance(this).loadResult(courseId);
            questionDetail = new Questionnaire(result);
            List<Question> questions = questionDetail.questions;
            totalCount = questions.size();
            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                for (int j = 0; j < question.options.size(); j++) {
                    Option option = question.options.get(j);
                    // The break counts a question once even if several of its options are both
                    // selected and correct; 3 questions with 2, 0 and 1 such options give
                    // correctCount 2.
                    if (option.selected && option.correct) {
                        correctCount++;
                        break;
                    }
                }
            }
        } else {
            finish();
        }
    }

    private void initViews() {
        DisplayImageOptions imageOptions =
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new FadeInBitmapDisplayer(100)).displayer(new RoundedBitmapDisplayer(0))
                        .build();
        avatarImage = (RoundedImageView) findViewById(R.id.question_result_img_avatar);
        // Without a stored account, the avatar view keeps its layout default.
        if (!AccountManager.getInstance(this).isEmpty()) {
            LessonDetail account = AccountManager.getInstance(this).getAccount();
            if (account.getAvatar() != null) {
                // A remote avatar takes precedence over the sex-based drawables.
                imageLoader.displayImage(FileUtil.getRemoteUri(account.getAvatar()), avatarImage,
                        new DisplayOptions(DisplayOptions.ImageType.AVATAR_FEMALE).getOptions());
            } else if ( null == account.getSex() || 1 == account.getSex()) {
                avatarImage.setImageResource(R.drawable.photo_female);
            } else {
                avatarImage.setImageResource(R.drawable.photo_male);
            }
        }
        closeImage = (ImageView) findViewById(R.id.question_result_img_close);

        resultImage = (ImageView) findViewById(R.id.question_lizhi_img);

        // one of six images, by the share of correctly answered questions
        switch (correctCount * 5 / totalCount) {
            // Integer division floors the share: 7 of 10 correct gives 35 / 10 = 3, and only a
            // full score reaches 5; since correctCount never exceeds totalCount, the value stays
            // within 0 to 5.
            case 0:
                resultImage.setImageResource(R.drawable.question_result_0);
                break;
            case 1:
                resultImage.setImageResource(R.drawable.question_result_1);
                break;
            case 2:
                resultImage.setImageResource(R.drawable.question_result_2);
                break;
            case 3:
                resultImage.setImageResource(R.drawable.question_result_3);
                break;
            case 4:
                resultImage.setImageResource(R.drawable.question_result_4);
                break;
            case 5:
                resultImage.setImageResource(R.drawable.question_result_5);
                break;
            default:
                break;
        }

        ratingBar = (RatingBar) findViewById(R.id.question_result_ratingbar);

        infoButton = (Button) findViewById(R.id.question_result_info_btn);

        shareButton = (Button) findViewById(R.id.question_result_share_btn);

        commentButton = (Button) findViewById(R.id.to_comment_list_btn);

        correctNumSwitcher = (TextSwitcher) findViewById(R.id.question_result_ts_correct_num);

        pointSwitcher = (TextSwitcher) findViewById(R.id.question_result_ts_point);

        // Both switchers share one factory and the same fade animation instances.
        TextViewFactory textViewFactory = new TextViewFactory(this);
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        correctNumSwitcher.setFactory(textViewFactory);
        correctNumSwitcher.setInAnimation(in);
        correctNumSwitcher.setOutAnimation(out);

        pointSwitcher.setFactory(textViewFactory);
        pointSwitcher.setInAnimation(in);
        pointSwitcher.setOutAnimation(out);
    }

    private void bindListeners() {
        closeImage.setOnClickListener(new QuestionResultFinishClickListener(this));
        ratingBar.setOnTouchListener(new ConsumeTouchListener(this));
        infoButton.setOnClickListener(new CloseClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        commentButton.setOnClickListener(new CommentClickListener(this));
    }

    private void startBackgroundTask() {
        // Runs ProgressRunnable off the main thread; Android views may be changed only on the main
        // thread.
        new Thread(new ProgressRunnable(this)).start();
    }

    final void openQuestion(boolean question) {
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra("courseId", courseId);
        // false opens QuestionActivity in review mode and true in answer mode, matching its
        // isQuestion flag.
        intent.putExtra("question", question);
        startActivity(intent);
    }

    /**
     * Created during construction with this activity; being package-visible, it can be reached by
     * classes in this package.
     */
    Handler handler = new QuestionResultHandler(this);
}
