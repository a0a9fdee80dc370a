/*
 * Shows a course questionnaire with one question per ViewPager page. It is either for answering
 * or, when the "question" extra is false, for reviewing a stored result with the option buttons
 * disabled. loadData picks the source: a QuestionManager record in answer mode, or a ResultManager
 * result in review mode, each wrapped in a Questionnaire whose questions drive the whole screen.
 * initViews first fills the index strip with one tab per question. It then builds each page's
 * RadioGroup of options, whose tag points back at that question's tab, and sizes the underline
 * indicator to the question count. submitAnswers stores the answers, syncs them when logged in and
 * hands over to QuestionResultActivity.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ImagePagerAdapter;
import com.evrebex.lizhi.customview.ComboQuestionIndexView;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.QuestionResult;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.QuestionManager;
import com.evrebex.lizhi.dao.manager.ResultManager;
import com.evrebex.lizhi.dao.model.Option;
import com.evrebex.lizhi.dao.model.Question;
import com.evrebex.lizhi.dao.model.Questionnaire;
import com.evrebex.lizhi.request.ProfileApi;
import com.evrebex.lizhi.customview.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends NoTitleActivity {

    private ImageView backImage;
    private TextView titleText;
    ViewGroup indexLayout;
    TextView submitText;
    ViewPager viewPager;
    /**
     * True while answering and false while reviewing a stored result; read from the "question"
     * extra, with true as the default.
     */
    boolean isQuestion;

    private Course2 course;
    private Questionnaire questionDetail;
    /**
     * Starts empty, so the size check in loadData still works when no record or result is found.
     */
    List<Question> questions = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_question);
        loadData();
        // finish() in loadData does not stop onCreate, so views are built only when a course was
        // found.
        if (course != null) {
            initViews();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("QuestionActivity");
    }

    @Override protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("QuestionActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void loadData() {
        String courseId = getIntent().getStringExtra("courseId");
        if (null != courseId) {
            course = CourseManager.getInstance(this).getCourseById(courseId);
            if (course == null) {
                finish();
            }
        } else {
            finish();
        }

        isQuestion = getIntent().getBooleanExtra("question", true);

        if (isQuestion) {
            com.evrebex.lizhi.dao.Question record = QuestionManager.getInstance(this).loadRecord(courseId);
            if (null != record) {
                // In answer mode the questionnaire is built from the stored question record for
                // this course id.
                questionDetail = new Questionnaire(record);
                questions = questionDetail.questions;
            }
        } else {
            QuestionResult result = ResultManager.getInstance(this).loadResult(courseId);
            if (null != result) {
                questionDetail = new Questionnaire(result);
                questions = questionDetail.questions;
            }
        }

        // With nothing to show in either mode, the activity ends.
        if (questions.size() == 0) {
            finish();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // while reviewing answers, back leads to the result page
        if (KeyEvent.KEYCODE_BACK == keyCode && !isQuestion) {
            openResultPage();
            finish();
            // Returning true keeps the default back handling from also running.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText(course.getTitle());

        backImage = (ImageView) findViewById(R.id.top_back_img);
        backImage.setOnClickListener(new QuestionBackClickListener(this));

        indexLayout = (ViewGroup) findViewById(R.id.question_item_imageview_layout);
        // Must run before the page loop below, which looks up tabs by position with getChildAt.
        addIndexItems();

        submitText = (TextView) findViewById(R.id.question_submit_textview);
        if (isQuestion) {
            submitText.setText(getResources().getString(R.string.question_submit));
        } else {
            submitText.setText(getResources().getString(R.string.question_back));
        }
        submitText.setOnClickListener(new QuestionNextClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.question_viewpager);

        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.question_activity_viewpager, null);

            TextView questionNameTextView = (TextView) view.findViewById(R.id.question_txt_topic);
            questionNameTextView.setText(question.name);

            View divider = new View(this);
            divider.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            divider.setBackgroundColor(
                    getResources().getColor(R.color.global_divider_color_light));

            RadioGroup layout = (RadioGroup) view.findViewById(R.id.question_rgroup);
            // The group's tag is the question position, the same value as the tag on its tab in
            // indexLayout.
            layout.setTag(i);
            layout.addView(divider);

            LinearLayout indexlayer = (LinearLayout) view.findViewById(R.id.option_index_layer);

            for (int j = 0; j < question.options.size(); j++) {
                Option option = question.options.get(j);
                // Options are labelled by letters counting up from code point 65, so option 0
                // reads "A" and option 2 reads "C".
                ComboQuestionIndexView listItemIndexView =
                        new ComboQuestionIndexView(this, 0, new String(Character.toChars(65 + j)), R.layout.lizhi_combo_option_index);
                listItemIndexView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.question_index_height)));
                listItemIndexView.setGravity(Gravity.CENTER_VERTICAL);

                RadioButton optionButton = new RadioButton(this);
                optionButton.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.question_list_item_height)));
                optionButton.setText(option.name);
                optionButton.setTextColor(
                        getResources().getColor(R.color.question_rbtn_text));
                optionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                optionButton.setBackgroundResource(R.drawable.question_list_item_bg_selector);
                // An empty StateListDrawable replaces the default radio drawable, so no radio
                // circle is drawn.
                optionButton.setButtonDrawable(new StateListDrawable());
                optionButton.setPadding(
                        (int) getResources().getDimension(R.dimen.question_list_item_padding_left),
                        0, 0, 0);
                optionButton.setGravity(Gravity.CENTER_VERTICAL);
                // The listener gets the group, this option's letter view and the option itself to
                // act on when the check changes.
                optionButton.setOnCheckedChangeListener(new AnswerCheckedListener(this, layout, listItemIndexView, option));
                layout.addView(optionButton);

                indexlayer.addView(listItemIndexView);

                View divider2 = new View(this);
                divider2.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.question_list_divider_height)));
                divider2.setBackgroundColor(
                        getResources().getColor(R.color.global_divider_color_light));
                layout.addView(divider2);
                // The tab of the current question, found through the group's tag; only review mode
                // uses it.
                ComboQuestionIndexView questionIndexItemView = (ComboQuestionIndexView) indexLayout.getChildAt((Integer) layout.getTag());
                // In review mode the tab ends in state 3 exactly when some option is both selected
                // and correct, and in state 2 otherwise, because 2 is never written over a 3. For
                // example, an unselected correct option followed by the selected correct one first
                // sets 2, then 3.
                if (!isQuestion) {
                    // Each letter gets state 3 when its option is correct, 2 when it is selected
                    // but wrong, and 0 otherwise; the disabled buttons keep the stored answers
                    // from changing.
                    optionButton.setEnabled(false);
                    if (option.selected) {
                        if (option.correct) {
                            listItemIndexView.setCurrentState(3);
                            questionIndexItemView.setCurrentState(3);
                        } else {
                            listItemIndexView.setCurrentState(2);
                            if (questionIndexItemView.getCurrentState() != 3) {
                                questionIndexItemView.setCurrentState(2);
                            }
                        }
                    } else {
                        if (option.correct) {
                            listItemIndexView.setCurrentState(3);
                        } else {
                            listItemIndexView.setCurrentState(0);
                        }
                        if (questionIndexItemView.getCurrentState() != 3) {
                            questionIndexItemView.setCurrentState(2);
                        }
                    }
                }
            }

            views.add(view);
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(views);
        viewPager.setAdapter(adapter);

        UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.question_indicator);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // The width grows with the question count; 5 questions give five times the item width.
        params.width = (int) getResources().getDimension(R.dimen.question_indicator_item_width) * questions.size();
        params.height = (int) getResources().getDimension(R.dimen.question_indicator_height);
        indicator.setLayoutParams(params);
        indicator.setViewPager(viewPager);
        indicator.setFades(false);
        indicator.setSelectedColor(getResources().getColor(R.color.combo_question_index_grey));
        indicator.setItemHorizontalPadding((int) getResources().getDimension(R.dimen.question_indicator_item_horizontal_padding));
        indicator.setOnPageChangeListener(new QuestionPageChangeListener(this));
    }

    final void openResultPage() {
        Intent intent = new Intent();
        intent.setClass(this, QuestionResultActivity.class);
        intent.putExtra("question", false);
        intent.putExtra("courseId", course.getId());
        startActivity(intent);
    }

    private void addIndexItems() {
        int questionCount = questions.size();

        for (int i = 0; i < questionCount; i++) {
            ComboQuestionIndexView comboQuestionIndexView =
                    new ComboQuestionIndexView(this, 0, (i + 1) + "", R.layout.view_question_index);
            comboQuestionIndexView.setTag(i);
            comboQuestionIndexView.setOnClickListener(new QuestionTabClickListener(this));
            indexLayout.addView(comboQuestionIndexView);
        }
    }

    final void submitAnswers() {
        QuestionResult result = new QuestionResult();
        // The result is keyed by the questionnaire's articleId and holds its answers as JSON from
        // buildQuestionnaireJson.
        result.setId(questionDetail.articleId);
        result.setResult(ResultManager.getInstance(this).buildQuestionnaireJson(questionDetail).toString());
        result.setStatus(1);
        // Stored locally before any sync; the profile sync runs only for a logged-in user.
        ResultManager.getInstance(this).saveResult(result);

        if (LiZhiApplication.getInstance().isLoggedIn()) {
            ProfileApi.syncProfile(this, result);
        }

        Intent intent = new Intent();
        intent.setClass(this, QuestionResultActivity.class);
        intent.putExtra("courseId", course.getId());
        startActivity(intent);
        // finish() removes this page, so going back from the result page does not return to the
        // answered form.
        finish();
    }
}
