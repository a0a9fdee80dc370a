/*
 * Composes a text entry and publishes it in one of six ways, chosen by the integer "type" intent
 * extra: a new post in a region, a reply to a topic comment, a topic comment, a course article
 * comment, a reply to a course comment, or a request to create a region. onCreate reads the type,
 * finds the views, and lets a per-type setup method load the target entities from the local
 * managers, reshape the UI and wire the publish text to a listener. Gallery or camera results come
 * back through onActivityResult and are scaled, copied to new files and shown in a grid.
 * uploadPictures starts one upload per file and collects the results over EventBus in
 * getMessageFromPictureServer, which joins the returned ids with ";" and calls the submit method
 * for the current type. Region requests report back through getMessageFromForumServer, and the
 * character counters enable or disable the publish text as the user types.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.adapter.ImageGridAdapter;
import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.customview.ConfirmDialog;
import com.evrebex.lizhi.customview.LoadingDialogFragment;
import com.evrebex.lizhi.customview.smileypicker.DisplayUtils;
import com.evrebex.lizhi.customview.smileypicker.EmotionEditText;
import com.evrebex.lizhi.customview.smileypicker.SmileyPicker;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.ApiRequests;
import com.evrebex.lizhi.request.ImageUploader;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.request.RecordLoader;
import com.evrebex.lizhi.util.BitmapUtils;
import com.evrebex.lizhi.util.ToastUtil;
import com.evrebex.lizhi.util.ViewUtils;
import com.readystatesoftware.viewbadger.BadgeView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The package-private fields and final methods can be reached by the helper listener and runnable
 * classes, each of which is constructed with this activity.
 */
public class WriteActivity extends NoTitleFragmentActivity {

    /**
     * onActivityResult treats this request code as a gallery pick and request code 0 as a camera
     * capture.
     */
    public static final int REQUEST_GALLERY = 1;
    /**
     * The picture limit shown by updatePicHint for new posts (type 0); every other type shows a
     * limit of 1.
     */
    public static final int MAX_PIC_COUNT   = 4;

    /**
     * The counter limit for the comment and reply types 1 to 4, and also the counter's starting
     * value.
     */
    private static final int MAX_SHORT_TEXT_LENGTH  = 140;
    /**
     * The body limit for new posts; the input filter allows 100 more characters, so the counter
     * can go negative instead of blocking input.
     */
    private static final int MAX_CONTENT_LENGTH     = 1000;
    /**
     * The title limit for new posts, checked in updateTitleCountLeft and updateContentCountLeft.
     */
    private static final int MAX_TITLE_LENGTH       = 50;
    /**
     * In type 5 this limit is applied to contentEdit (the description), not to titleEdit.
     */
    private static final int MAX_REGION_TITLE_LENGTH    = 50;
    /**
     * In type 5 this limit is applied to titleEdit, and setupCreateRegion shows it as the starting
     * counter.
     */
    private static final int MAX_REGION_NAME_LENGTH     = 25;

    private ImageView                       backImage;
    private TextView                        titleText;
    private TextView                        picHintText;
    private LoadingDialogFragment           loadingFragment;
    TextView                                functionText;
    private RelativeLayout                  titleContainer;
    private LinearLayout                    contentContainer;
    private ImageButton                     insertPicButton;
    // 插入图片按钮上面显示的数字
    private BadgeView                       insertPicButton_countTV;

    // 添加图片布局
    LinearLayout                            picLayout;
    private GridView                        picGrid;

    // 评论时使用的文本
    private TextView                        commentHintText;
    // 单独提出来的评论内容编辑框
    EmotionEditText                         contentEdit;
    // 创建点标题编辑框的布局
    private LinearLayout                    titleEditContainer;
    // 创建点标题的编辑框
    EditText                                titleEdit;
    private TextView                        regionTipsText;

    private boolean                         hasPendingUpload = false;

    ImageButton                             emoticonButton;
    SmileyPicker                            smileyPicker;
    // 显示还可以输入多少个字
    private TextView                        leftCountText;

	// 选择的图片对象
	List<Bitmap>                            selectedBitmaps   = new ArrayList<Bitmap>();
	/**
	 * Runs parallel to selectedBitmaps: addPicture appends the file and then the bitmap, so index
	 * i in both lists is the same picture, and upload ids are stored by that index.
	 */
	List<File>                              selectedFiles   = new ArrayList<File>();
	// 上传到服务器的图片的地址
	private String[]                        uploadedUrls;
	/**
	 * Holds the uploaded ids joined with ";" in selection order; it stays null unless every upload
	 * in a batch succeeded, and the submit builders copy it as-is.
	 */
	private String                          uploadedPicUrls;
	/**
	 * The width divided by the height of the first selected bitmap, e.g. 800x600 gives 1.333; null
	 * when no pictures were uploaded.
	 */
	private Double                          picAspectRatio;
	/**
	 * Counts successful upload events in the current batch; cancelUpload resets it to 0.
	 */
	private int                             uploadedCount = 0;
	private ImageUploader                   uploader;
	/**
	 * Read only when request code 0 returns RESULT_OK; if it is null, nothing is added.
	 */
	String                                  pendingCameraPath;
	
	/**
	 * The target topic for types 1 and 2, loaded by the setup methods.
	 */
	private Course                          topic;
	/**
	 * Shares the selectedBitmaps list object, so additions to that list need notifyDataSetChanged
	 * to appear in the grid.
	 */
	ImageGridAdapter                        picAdapter;
	CameraAvatarDialog dialogHolder;

	/**
	 * The region for type 0 posts; increaseRegionCount updates and saves its counters.
	 */
	private Region                          regionEntity;
	
	/** 0:发帖，1:回复话题评论，2:评论话题，3:评论课程文章，4:回复课程评论，5:申请创建点 */
	int                                     activityType;

	private Course2 courseEntity;                                     // 课程
	private CommentInfo commentEntity;                                      // 评论

	/**
	 * Built at field initialisation, before onCreate, and attached to the picture grid in
	 * bindListeners.
	 */
	private AdapterView.OnItemClickListener itemClickListener           = new WriteItemClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The order matters: initData must set activityType and picAdapter before initViews
		// attaches the adapter and calls setupByType, and bindListeners runs last because only the
		// setup methods for types 0 and 5 assign titleEdit.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_activity_layout);
		initData();
		initViews();
		bindListeners();
	}

	/**
	 * 启动统计
	 */
	@Override
	protected void onResume() {
        super.onResume();
        // Reports the resume and page start to Umeng analytics under the page name
        // "WriteActivity".
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("WriteActivity");
    }

    /**
     * 页面暂停时的统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("WriteActivity");
        // Dismisses any upload progress dialog when the screen loses the foreground.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Removes any subscriptions that uploadPictures or submitRegion left registered, so events
        // are not delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back closes the screen at once, discarding input without first closing open panels;
		// returning true stops the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 初始化传过来的数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// The value is -1 when the extra is missing; finish() only schedules closing, so onCreate
		// still runs initViews and the rest of setup.
		activityType = intent.getIntExtra("type", -1);
		if (activityType == -1) finish();
		// The adapter keeps a reference to selectedBitmaps and also receives the type.
		picAdapter = new ImageGridAdapter(this, selectedBitmaps, activityType);
	}

	/**
	 * 初始化主要的视图
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.top_back_img);
		titleText = (TextView) findViewById(R.id.top_title_txt);
        picHintText     = (TextView)    findViewById(R.id.write_pic_hint);
		functionText = (TextView) findViewById(R.id.top_function_txt);
		functionText.setVisibility(View.VISIBLE);
		functionText.setText(R.string.publish);
		titleContainer = (RelativeLayout) findViewById(R.id.global_top_title_container);
		contentContainer = (LinearLayout) findViewById(R.id.container);
		contentEdit = (EmotionEditText) findViewById(R.id.content_edt);
		// Sets the hard limit 100 above the body limit, e.g. 1100 characters for type 0, so an
		// over-length text shows a red negative count instead of being cut off.
		InputFilter[] filters = { new InputFilter.LengthFilter(MAX_CONTENT_LENGTH + 100) };
		contentEdit.setFilters(filters);
		emoticonButton = (ImageButton) findViewById(R.id.menu_emoticon);
        insertPicButton = (ImageButton)   findViewById(R.id.menu_insert_pic);
        regionTipsText  = (TextView)      findViewById(R.id.write_region_tips_textview);
        // The badge is attached to the insert-picture button to show the number of selected
        // pictures; toggleImagePanel shows it only when at least one picture is selected.
        insertPicButton_countTV = new BadgeView(this, insertPicButton);
        ViewUtils.styleBadge(insertPicButton_countTV);
        insertPicButton_countTV.hide();
		leftCountText = (TextView) findViewById(R.id.menu_text_left);
		// The default counter for the comment types; the setups for types 0 and 5 overwrite it.
		leftCountText.setText("" + MAX_SHORT_TEXT_LENGTH);
		smileyPicker = (SmileyPicker) findViewById(R.id.smiley_picker);
		// The picker is anchored to the root layout and inserts emoticons into contentEdit.
		smileyPicker.init(this, (ViewGroup) findViewById(R.id.root_layout), contentEdit);
		picLayout = (LinearLayout) findViewById(R.id.write_pic_layout);
		picGrid = (GridView) findViewById(R.id.write_gv);
		picGrid.setAdapter(picAdapter);

		// This runs after every view lookup because the setup methods write to titleText,
		// contentEdit, functionText and leftCountText.
		setupByType();
		updatePicHint();
	}

	private void setupByType() {
		// The mapping follows the activityType field comment; any other value closes the screen.
		switch (activityType) {
		case 0:
			setupCreatePost();
			break;
		case 1:
			setupTopicCommentReply();
			break;
		case 2:
			setupTopicComment();
			break;
		case 3:
			setupCourseArticle();
			break;
		case 4:
			setupCourseComment();
			break;
		case 5:
			setupCreateRegion();
			break;
		default:
			finish();
			break;
		}
	}

	private void bindListeners() {
		backImage.setOnClickListener(new WriteFinishClickListener(this));
		emoticonButton.setOnClickListener(new EmojiToggleClickListener(this));
		insertPicButton.setOnClickListener(new ToolbarVisibilityClickListener(this));
		// titleEdit is still null for types 1 to 4, because only setupCreatePost and
		// setupCreateRegion assign it.
		if (titleEdit != null) {
		    titleEdit.setOnEditorActionListener(new SendActionListener(this));
		    titleEdit.setOnFocusChangeListener(new EditFocusListener(this));
		}
		// 如果点击了本编辑框，隐藏表情选择控件和图片选择区域
		contentEdit.setOnClickListener(new PanelsHideClickListener(this));
		// Uses the same panel-hiding behaviour as the click listener above, for focus changes.
		contentEdit.setOnFocusChangeListener(new PanelsHideFocusListener(this));
		contentEdit.setOnTextChangedListener(new EmotionInputListener(this));
		if (titleEdit != null) titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		picGrid.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 回复课程评论的时候，初始化控件
	 */
	private void setupCourseComment() {
	    // Both ids are required; if either is missing, the method finishes and returns before any
	    // view is changed.
	    String courseId = getIntent().getStringExtra("courseId");
        String commentId = getIntent().getStringExtra("commentId");
        if (courseId == null || commentId == null) {
            finish();
            return;
        }
        courseEntity = CourseManager.getInstance(this).getCourseById(courseId);
        commentEntity = CommentManager.getInstance(this).getComment(commentId);
        if (courseEntity == null || commentEntity == null) {
            finish();
            return;
        }
        titleText.setText(R.string.comment_topic);
        commentHintText = (TextView) findViewById(R.id.write_txt_comment_hint);
        commentHintText.setVisibility(View.VISIBLE);
        // Shows the comment being replied to as "@name:content" above the editor.
        commentHintText.setText("@" + commentEntity.getAccountName() + ":" + commentEntity.getContent());
        functionText.setOnClickListener(new CoursePublishClickListener(this));
	}

	/**
	 * 回复话题评论的时候，初始化控件
	 */
	private void setupTopicCommentReply() {
	    String topicId = getIntent().getStringExtra("topicId");
        String commentId = getIntent().getStringExtra("commentId");
        if (topicId == null || commentId == null) {
            finish();
            return;
        }
        // findVisibleTopic may return null, which closes the screen just like a missing id.
        topic = TopicManager.getInstance(this).findVisibleTopic(topicId);
        commentEntity = CommentManager.getInstance(this).getComment(commentId);
        if (topic == null || commentEntity == null) {
            finish();
            return;
        }
        titleText.setText(R.string.comment_topic);
        commentHintText = (TextView) findViewById(R.id.write_txt_comment_hint);
        commentHintText.setVisibility(View.VISIBLE);
        commentHintText.setText("@" + commentEntity.getAccountName() + ":" + commentEntity.getContent());
        // Types 1 and 4 differ mainly in the publish listener and in which entity (topic or
        // course) is loaded.
        functionText.setOnClickListener(new PostPublishClickListener(this));
	}
	
	/**
     * 评论话题的时候，初始化控件
     */
    private void setupTopicComment() {
        String topicId = getIntent().getStringExtra("topicId");
        if (topicId == null) {
            finish();
            return;
        }
        // Only the topic is needed here, because a direct comment quotes nothing.
        topic = TopicManager.getInstance(this).findVisibleTopic(topicId);
        if (topic == null) {
            finish();
            return;
        }
        titleText.setText(R.string.comment);
        functionText.setOnClickListener(new PostPublishSimpleClickListener(this));
    }

	/**
     * 评论课程文章的时候，初始化控件
     */
    private void setupCourseArticle() {
        String courseId = getIntent().getStringExtra("courseId");
        // Here finish() is not followed by return, so the title and publish listener are still set
        // and courseEntity may stay null; increaseCourseCount checks for that.
        if (courseId == null) {
            finish();
        } else {
            courseEntity = CourseManager.getInstance(this).getCourseById(courseId);
            if (courseEntity == null) {
                finish();
            }
        }
        titleText.setText(R.string.comment_article);
        functionText.setOnClickListener(new CourseTextPublishClickListener(this));
    }

	/**
	 * 创建点发帖的界面需要隐藏的控件等信息
	 */
	private void setupCreatePost() {
	    final String regionId = getIntent().getStringExtra("regionId");
        // As in setupCourseArticle, the method continues after finish(), so regionEntity can be
        // null when the later lines run.
        if (regionId == null) {
            finish();
        } else {
            regionEntity = RegionManager.getInstance(this).getRegionById(regionId);
            if (regionEntity == null) {
                finish();
            }
        }
        titleText.setText(R.string.create_post);
        contentEdit     .setHint(R.string.topic_content_tips_topic);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels.
        contentEdit.setTextSize(0, getResources().getDimension(R.dimen.global_txt_size_medium));
        contentEdit.setTextColor(getResources().getColor(R.color.lizhiba_grey));
        contentEdit.requestFocus();
        // 创建点标题编辑框
        titleEditContainer  = (LinearLayout) findViewById(R.id.title_edt_container);
        titleEditContainer.setVisibility(View.VISIBLE);
        titleEdit           = (EditText)     findViewById(R.id.title_edt);
        titleEdit.setOnClickListener(new PicturePickClickListener(this));
        // bindListeners runs after this setup and sets a new click listener on this same button,
        // so this listener is replaced.
        insertPicButton = (ImageButton) findViewById(R.id.menu_insert_pic);
        insertPicButton.setVisibility(View.VISIBLE);
        insertPicButton.setOnClickListener(new ToolbarToggleClickListener(this));
        // The counter starts at the body limit, 1000, because the content editor has focus.
        leftCountText.setText(MAX_CONTENT_LENGTH + "");
        functionText.setOnClickListener(new PublishWithPicClickListener(this));
	}
	
	/**
	 * Reads no intent extras; the request needs only the account and the typed text, and the
	 * emoticon button is hidden.
	 */
	private void setupCreateRegion() {
        titleText.setText(R.string.title_create_region);
        contentEdit.setHint(R.string.topic_content_tips_region);
        contentEdit.setTextSize(0, getResources().getDimension(R.dimen.global_txt_size_medium));
        contentEdit.setTextColor(getResources().getColor(R.color.lizhiba_grey));
        // 创建点标题编辑框
        titleEditContainer  = (LinearLayout)    findViewById(R.id.title_edt_container);
        titleEditContainer.setVisibility(View.VISIBLE);
        titleEdit           = (EditText)        findViewById(R.id.title_edt);
        titleEdit.setHint(R.string.title_region);
        titleEdit.requestFocus();
        emoticonButton.setVisibility(View.GONE);
        insertPicButton.setVisibility(View.VISIBLE);
        regionTipsText.setVisibility(View.VISIBLE);
        functionText.setText(R.string.submit_create_region);
        // The counter starts at the region name limit, because the title field has focus in this
        // type.
        leftCountText.setText(MAX_REGION_NAME_LENGTH + "");
        functionText.setOnClickListener(new TitledPublishClickListener(this));
	}

	private void showLoadingDialog(final String s) {
		// The fragment is created on first use and reused until dismissLoadingDialog clears it;
		// the hint text is passed as the "hint" argument.
		if (loadingFragment == null) loadingFragment = new WriteDismissListener(this);
		Bundle autoFocus = new Bundle();
		autoFocus.putString("hint", s);
		loadingFragment.setArguments(autoFocus);
		loadingFragment.show(getSupportFragmentManager(), "loading_dialog_fragment");
	}

	private void dismissLoadingDialog() {
		// The dialog is dismissed and cleared only while getUserVisibleHint reports it visible;
		// otherwise the reference is kept.
		if (loadingFragment != null && loadingFragment.getUserVisibleHint()) {
			loadingFragment.dismiss();
			loadingFragment = null;
		}
	}

	/**
	 * 隐藏表情选择控件
	 */
	final void toggleEmoticonPanel(final boolean hasVisibleKeyboard) {
	    // Closes the emoticon picker. When the keyboard should come back, it pins the content
	    // height at the picker top first, then shows the keyboard and posts WriteRefreshRunnable
	    // after 200 ms; otherwise it restores the weighted layout.
	    emoticonButton.setImageResource(R.drawable.btn_emotion_selector);
		if (smileyPicker.isShown()) {
			if (hasVisibleKeyboard) {
				adjustContentHeight(smileyPicker.getTop());
				smileyPicker.hidePicker(this);
				ViewUtils.showKeyboard(contentEdit);
				contentEdit.postDelayed(new WriteRefreshRunnable(this), 200L);
			} else {
				smileyPicker.hidePicker(this);
				restoreContentWeight();
			}
		}
	}

	/**
	 * 打开表情选择控件
	 */
	final void showEmoticonPanel(final boolean hasVisibleKeyboard) {
	    emoticonButton.setImageResource(R.drawable.btn_keyboard_selector);
		// Closes the picture panel first, so the two panels are never open together.
		if (picLayout.isShown()) {
			insertPicButton.setImageResource(R.drawable.btn_insertpic_selector);
			toggleImagePanel(false);
		}
		smileyPicker.showPicker(this, hasVisibleKeyboard);
		// Pins the content area to the available height while the picker is open.
		adjustContentHeight(DisplayUtils.getAvailableHeight(this));
	}

	final void toggleImagePanel(final boolean hasVisibleKeyboard) {
		// The badge is shown only when at least one picture is selected.
		if (selectedBitmaps.size() == 0) {
		    insertPicButton_countTV.hide();
		} else {
		    insertPicButton_countTV.show();
		}
		insertPicButton.setImageResource(R.drawable.btn_insertpic_selector);
		if (picLayout.isShown()) {
			if (hasVisibleKeyboard) {
				adjustContentHeight(picLayout.getTop());
				picLayout.setVisibility(View.GONE);
				// Restores resize mode for the keyboard, which showImagePanel had switched to
				// ALWAYS_HIDDEN.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				ViewUtils.showKeyboard(contentEdit);
				contentEdit.postDelayed(new WriteReloadRunnable(this), 200L);
			} else {
				picLayout.setVisibility(View.GONE);
				restoreContentWeight();
			}
		}
	}

	final void showImagePanel() {
	    // Hides the count badge while the grid that shows the pictures is open.
	    insertPicButton_countTV.hide();
        insertPicButton.setImageResource(R.drawable.btn_keyboard_selector);
        if (smileyPicker.isShown()) {
			// Closing the picker with false also restores the content weight before the fixed
			// height is applied below.
			toggleEmoticonPanel(false);
		}else{
            ViewUtils.hideKeyboard(contentEdit);
        }
        picLayout.setVisibility(View.VISIBLE);
	    // Keeps the soft keyboard hidden while the picture panel is visible.
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		adjustContentHeight(DisplayUtils.getAvailableHeight(this));
	}

	private void adjustContentHeight(final int height) {
		LinearLayout.LayoutParams containerP = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
		// The fixed height is the given y position minus the title bar height, e.g. 1200 - 96 =
		// 1104; weight 0 makes LinearLayout use this height.
		containerP.height = height - titleContainer.getHeight();
		containerP.weight = 0;
	}

	public void restoreContentWeight() {
		LinearLayout.LayoutParams containerP = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
		// Weight 1 lets the container fill the remaining space again; the earlier fixed height is
		// left in place.
		containerP.weight = 1;
	}

	/**
	 * WriteActivity请求Activity的返回结果
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Cancelled or failed picks do nothing.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_GALLERY:
				String albumPicName = data.getData().getPath();
				// A content Uri path is not a real file, so the path is resolved through
				// BitmapUtils; if that also yields null, nothing is added.
				if (!new File(albumPicName).exists()) albumPicName = BitmapUtils.getPathFromUri(this, data.getData());
				if (albumPicName != null) addPicture(albumPicName);
				break;
			case 0:
				if (pendingCameraPath != null) addPicture(pendingCameraPath);
				break;
			default:
				break;
			}
		}
		// super is called for every result, including the handled ones.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void addPicture(final String path) {
		Bitmap bitmap = BitmapUtils.loadScaledBitmap(this, path, "pic");
		// A null bitmap means the file could not be loaded, and the user is asked to choose
		// another picture.
		if (bitmap == null) {
			ToastUtil.show(this, "图片已不存在，请您换一张图片");
		} else if (!LiZhiApplication.getInstance().isImageTooLarge(path)) {
			// The scaled bitmap is saved to a new file, and that copy is what gets uploaded; the
			// file is added before the bitmap so that indexes stay aligned.
			String newFilePath = BitmapUtils.saveToNewFile(bitmap);
			addSelectedFile(newFilePath, bitmap);
			selectedBitmaps.add(bitmap);
			picAdapter.notifyDataSetChanged();
			updatePicHint();
		}
	}

	final void updatePicHint() {
		// Shows added and remaining counts only; e.g. 1 picture in type 0 leaves 3, and 1 picture
		// in other types leaves 0. This method does not enforce the limit.
		if (activityType == 0) picHintText.setText("已添加" + selectedBitmaps.size() + "张图片，还可以添加" + (MAX_PIC_COUNT - selectedBitmaps.size()) + "张");
		else picHintText.setText("已添加" + selectedBitmaps.size() + "张图片，还可以添加" + (1 - selectedBitmaps.size()) + "张");
		insertPicButton_countTV.setText(selectedBitmaps.size() + "");
	}

	final void updateTitleCountLeft() {
        // Computes the remaining title characters and enables publish only when both the title and
        // the body are within their limits.
        int count = 0;
        if (5 == activityType) {
            // Type 5 uses limit 25 for the name and 50 for the description; the other title types
            // use 50 and 1000.
            count = MAX_REGION_NAME_LENGTH - titleEdit.getText().length();
            if (MAX_REGION_TITLE_LENGTH - contentEdit.getText().length() >= 0 && count >= 0) {
                functionText.setClickable(true);
                functionText.setTextColor(Color.WHITE);
            } else {
                functionText.setClickable(false);
                functionText.setTextColor(getResources().getColor(R.color.global_color_white_translate));
            }
        } else {
            count = MAX_TITLE_LENGTH - titleEdit.getText().length();
            if (MAX_CONTENT_LENGTH - contentEdit.getText().length() >= 0 && count >= 0) {
                functionText.setClickable(true);
                functionText.setTextColor(Color.WHITE);
            } else {
                functionText.setClickable(false);
                functionText.setTextColor(getResources().getColor(R.color.global_color_white_translate));
            }
        }
 
        // A negative count, e.g. a 55-character title against 50 giving -5, is shown in red.
        if (count < 0) leftCountText.setTextColor(Color.RED);
        else leftCountText.setTextColor(getResources().getColor(R.color.global_color_grey));
	    leftCountText.setText(count + "");
	}
	
	final void updateContentCountLeft() {
	    // Computes the remaining body characters against 1000 in type 0, 50 in type 5 and 140
	    // otherwise, e.g. a 150-character comment gives -10 and disables publish.
	    int count = 0;
	    if (activityType == 0) {
            count = MAX_CONTENT_LENGTH - contentEdit.getText().length();
            if (count >= 0 && MAX_TITLE_LENGTH - titleEdit.getText().length() >= 0) {
                functionText.setClickable(true);
                functionText.setTextColor(Color.WHITE);
            } else {
                functionText.setClickable(false);
                functionText.setTextColor(getResources().getColor(R.color.global_color_white_translate));
            }
	    } else if (5 == activityType) {
            count = MAX_REGION_TITLE_LENGTH - contentEdit.getText().length();
            if (count >= 0 && MAX_REGION_NAME_LENGTH - titleEdit.getText().length() >= 0) {
                functionText.setClickable(true);
                functionText.setTextColor(Color.WHITE);
            } else {
                functionText.setClickable(false);
                functionText.setTextColor(getResources().getColor(R.color.global_color_white_translate));
            }
        } else {
            count = MAX_SHORT_TEXT_LENGTH - contentEdit.getText().length();
            // Types without a title check only the body length.
            if (count >= 0) {
                functionText.setClickable(true);
                functionText.setTextColor(Color.WHITE);
            } else {
                functionText.setClickable(false);
                functionText.setTextColor(getResources().getColor(R.color.global_color_white_translate));
            }
        }
        
        if (count < 0) leftCountText.setTextColor(Color.RED);
        else leftCountText.setTextColor(getResources().getColor(R.color.global_color_grey));
        leftCountText.setText(count + "");
	}

	final void submitTopicReply() {
		// Builds and sends the reply, bumps the local topic's comment count, then returns
		// RESULT_OK and closes without waiting for the server.
		LessonDetail account = AccountManager.getInstance(this).getAccount();
		CommentInfo reply = buildTopicCommentReply(account);
		ApiRequests.updateTopicComment(this, reply);
		increaseTopicCommentCount(topic.getId());
		setResult(RESULT_OK);
		finish();
	}

	final void submitCourseComment() {
	    LessonDetail account = AccountManager.getInstance(this).getAccount();
        CommentInfo comment = buildCourseCommentReply(account);
        ApiRequests.postComment(this, comment);
        // A course comment reply increments both the quoted comment's reply count and the course's
        // comment count.
        increaseCommentReplyCount();
        increaseCourseCount();
        setResult(RESULT_OK);
        finish();
	}

	final void submitTopicComment() {
	    LessonDetail account = AccountManager.getInstance(this).getAccount();
	    // Same flow as submitTopicReply, but the comment quotes nothing.
	    CommentInfo reply = buildTopicReply(account);
        ApiRequests.updateTopicComment(this, reply);
        increaseTopicCommentCount(topic.getId());
        setResult(RESULT_OK);
        finish();
	}

	final void submitArticleComment() {
	    LessonDetail account = AccountManager.getInstance(this).getAccount();
        // Only the course count is bumped, because a direct comment has no parent comment.
        CommentInfo comment = buildCourseReply(account);
        ApiRequests.postComment(this, comment);
        increaseCourseCount();
        setResult(RESULT_OK);
        finish();
	}

	/**
	 * 创建新帖
	 */
	@SuppressWarnings("boxing")
    final void submitNewTopic() {
		// The region's counters are saved locally before the post is sent; regionEntity must be
		// non-null at this point.
		increaseRegionCount();
		LessonDetail account = AccountManager.getInstance(this).getAccount();
		Course event = new Course();
		event.setTitle(titleEdit.getText().toString());
		// Unlike comments, the body is sent without formatContent, so newlines are kept.
		event.setContent(contentEdit.getText().toString());
		event.setParentId(regionEntity.getId());
		event.setEnable(1);
		event.setAccountId(account.getId());
		event.setAccountName(account.getNickname());
		event.setSex(account.getSex());
		event.setSchool(account.getSchool());
		event.setPictureId(uploadedPicUrls);
		event.setCreateTime(new Date().getTime());
		event.setAspectRatio(picAspectRatio);
		event.setTop(0);
		event.setBest(0);
		event.setPraiseCount(0);
		event.setCommentCount(0);
		// The post is handed to MainThreadNotifier.uploadItem, and the screen closes right away.
		MainThreadNotifier.uploadItem(this, event);
		setResult(RESULT_OK);
		finish();

	}
	
	final void submitRegion() {
	    // Subscribes by method name to RecordLoader events; the screen stays open until
	    // getMessageFromForumServer handles the result.
	    EventBus.getDefault().register(this, "getMessageFromForumServer", RecordLoader.class);
	    LessonDetail account = AccountManager.getInstance(this).getAccount();
	    Region region = new Region();
	    region.setTitle(titleEdit.getText().toString());
	    region.setDescription(contentEdit.getText().toString());
	    region.setPictureId(uploadedPicUrls);
	    region.setAccountId(account.getId());
        RecordLoader.submitRecord(region);
	}

	private void addSelectedFile(final String filePath, final Bitmap bitmap) {
		selectedFiles.add(new File(filePath));
	}

	/**
	 * Registered by name in uploadPictures, so renaming this method stops delivery. Each
	 * successful event stores its id in every slot whose file path matches, then counts toward the
	 * batch; any failure cancels the whole batch.
	 */
	public void getMessageFromPictureServer(final ImageUploader picture) {
		if (picture.success) {
			int picCount = selectedFiles.size();
			// 记录上传成功的图片的地址
			for (int i = 0; i < picCount; i++) {
				File file = selectedFiles.get(i);
				if (file.getPath().equals(picture.path)) uploadedUrls[i] = picture.id;
			}
			uploadedCount++;
			// The batch is complete when the success count equals the number of selected bitmaps.
			if (uploadedCount == selectedBitmaps.size()) {
				EventBus.getDefault().unregister(this);
				// Submits only while the publish text is not clickable; cancelUpload sets it
				// clickable again.
				if (!functionText.isClickable()) {
					// 将所有上传成功后的图片地址用";"隔开，放到uploadedPicUrls
					int urlCount = uploadedUrls.length;
					for (int i = 0; i < urlCount; i++) {
						// 有图片没有上传成功
						if (uploadedUrls[i] == null) {
							ToastUtil.show(this, "上传失败");
							cancelUpload();
							return;
						}
						// Builds the id string, e.g. ids a, b and c become "a;b;c", and takes the
						// aspect ratio from the first picture.
						if (i == 0) {
							uploadedPicUrls = uploadedUrls[0];
							picAspectRatio = selectedBitmaps.get(0).getWidth() * 1.0 / selectedBitmaps.get(0).getHeight();
						} else uploadedPicUrls += ";" + uploadedUrls[i];
					}
					// Dispatches to the submit method for the current type; type 5 waits for the
					// server, while the others finish at once.
					switch (activityType) {
					case 0:
						submitNewTopic();
						break;
					case 1:
						submitTopicReply();
						break;
					case 3:
                        submitArticleComment();
                        break;
                    case 4:
                        submitCourseComment();
                        break;
                    case 2:
                        submitTopicComment();
                        break;
                    case 5:
                        submitRegion();
                        break;
                    default:
                        finish();
                    }
				} else ToastUtil.show(this, "上传失败");

			}
		} else {
			ToastUtil.show(this, "上传失败");
			// cancelUpload also unregisters from the bus, so later upload events of this batch are
			// ignored.
			cancelUpload();
		}
	}

	private CommentInfo buildCommentBase(LessonDetail account) {
	    // Fills the fields shared by every comment kind: author data from the account, a zero
	    // praise count, the uploaded picture ids and aspect ratio, and the content with newlines
	    // turned into tabs.
	    CommentInfo comment = new CommentInfo();
        comment.setAccountId(account.getId());
        comment.setAccountName(account.getNickname());
        comment.setSex(account.getSex());
        comment.setPhoto(account.getAvatar());
        comment.setCreateTime(new Date().getTime());
        comment.setPraise(0);
        comment.setCommentNum(0);
        comment.setPictureId(uploadedPicUrls);
        comment.setContent(formatContent(contentEdit.getText().toString()));
        comment.setAspectRatio(picAspectRatio);
        comment.setEnable(1);
        comment.setSchool(account.getSchool());
        return comment;
    }
	
	/**
	 * 创建回复记录，没有评论记录时创建
	 */
	private CommentInfo buildTopicReply(LessonDetail account) {
		CommentInfo reply = buildCommentBase(account);
		reply.setParentId(topic.getId());
		// "-1" marks a comment that quotes no other comment.
		reply.setQuoteId("-1");
		return reply;
	}
	
	private CommentInfo buildTopicCommentReply(LessonDetail account) {
        CommentInfo reply = buildCommentBase(account);
        reply.setParentId(topic.getId());
        reply.setQuoteId(commentEntity.getId());                    // 评论ID
        reply.setQuoteContent(commentEntity.getContent());
        reply.setQuoteName(commentEntity.getAccountName());
        // Replaces the author's school, set by buildCommentBase, with the quoted comment's school.
        reply.setSchool(commentEntity.getSchool());
        // Type 2 marks a reply to a topic comment; buildCourseCommentReply uses 3.
        reply.setType(2);
        return reply;
    }

	private CommentInfo buildCourseReply(LessonDetail account) {
		CommentInfo comment = buildCommentBase(account);
		// The course is the parent, and "-1" again means nothing is quoted.
		comment.setParentId(courseEntity.getId());
		comment.setQuoteId("-1");
		return comment;
	}

	private CommentInfo buildCourseCommentReply(LessonDetail account) {
	    CommentInfo comment = buildCommentBase(account);
		// Mirrors buildTopicCommentReply, but the parent is the course.
		comment.setParentId(courseEntity.getId());
		comment.setQuoteId(commentEntity.getId());                               // 评论ID
		comment.setQuoteContent(commentEntity.getContent());                                    // 评论内容
		comment.setQuoteName(commentEntity.getAccountName());                      // 评论人姓名
		comment.setSchool(commentEntity.getSchool());                         // 评论人班级
		comment.setType(3);                                           // 评论类型
		return comment;
	}

	/**
	 * 发了回复之后需要增加话题的评论数
	 */
	private void increaseTopicCommentCount(String topicId) {
		// Reloads the topic by id instead of using the field; a missing topic is skipped, and a
		// null count is treated as 0, e.g. null becomes 1.
		Course topic = TopicManager.getInstance(this).findVisibleTopic(topicId);
		if (topic == null) return;
		int count = 0;
		if (topic.getCommentCount() != null) count = topic.getCommentCount();
		count++;
		topic.setCommentCount(count);
		TopicManager.getInstance(this).saveTopic(topic);
	}

	/**
	 * 发了新评论之后需要增加课程的评论数
	 */
	private void increaseCourseCount() {
		if (courseEntity != null) {
			// Adds one to the course's comment count and saves the course locally.
			int count = courseEntity.getCommentNum() + 1;
			courseEntity.setCommentNum(count);
			CourseManager.getInstance(this).saveCourse(courseEntity);
		}
	}
	
	private void increaseRegionCount() {
	    // Increments both today's topic count and the total topic count by one, e.g. 3 and 40
	    // become 4 and 41.
	    int userCount = regionEntity.getTodayTopicSum();
	    int topicCount = regionEntity.getTopicSum();
	    regionEntity.setTodayTopicSum(userCount + 1);
	    regionEntity.setTopicSum(topicCount + 1);
	    RegionManager.getInstance(this).saveRegion(regionEntity);
	}
	
	/**
	 * 发了回复之后需要增加评论的回复数
	 */
	private void increaseCommentReplyCount() {
		if (commentEntity != null) {
		    // A null reply count counts as 0 before the increment.
		    int commentCount = commentEntity.getCommentNum() == null ? 0 : commentEntity.getCommentNum();
		    commentEntity.setCommentNum(commentCount + 1);
			CommentManager.getInstance(this).saveComment(commentEntity);
		}
	}

	/**
	 * 增加指定评论的回复数
	 */
	private void increaseCommentCount(final String commentId) {
		// Reads the comment from the local store; a missing comment is skipped and a null count is
		// treated as 0.
		CommentInfo comment = CommentManager.getInstance(this).getComment(commentId);
		if (comment == null) return;
		int postCount = comment.getCommentNum() == null ? 0 : comment.getCommentNum();
		comment.setCommentNum(postCount + 1);
		CommentManager.getInstance(this).saveComment(comment);
	}

	final void uploadPictures() {
		// Registers before starting any upload, so no result can arrive unobserved; the loading
		// dialog stays up until the batch finishes or is cancelled.
		EventBus.getDefault().register(this, "getMessageFromPictureServer", ImageUploader.class);
		showLoadingDialog(getResources().getString(R.string.loading_upload));
		// Creates one empty slot per selected file, filled by path matching in
		// getMessageFromPictureServer.
		uploadedUrls = new String[selectedFiles.size()];
		uploader = new ImageUploader(this);
		for (File file : selectedFiles) {
			uploader.uploadAvatar(file);
		}
	}

	final void cancelUpload() {
		// Returns the screen to an editable state: dismisses the dialog, resets the success count,
		// re-enables publish, stops listening for events and cancels any uploads still running.
		dismissLoadingDialog();
		uploadedCount = 0;
		functionText.setClickable(true);
		EventBus.getDefault().unregister(this);
		if (uploader != null) uploader.cancel();
	}

	private String formatContent(String content) {
		// Returns "" for null; otherwise each newline becomes a tab, e.g. "a\nb" becomes "a\tb".
		if (content == null) return "";
		return content.replaceAll("\n", "\t");
	}


	/**
	 * Subscribed by name in submitRegion. Status 200 shows a confirmation dialog with the region
	 * tips; any other status shows a failure message and cancelUpload re-enables publishing.
	 */
	public void getMessageFromForumServer(RecordLoader result) {
		dismissLoadingDialog();
		if (200 == result.status) {
			ConfirmDialog dialog = new WriteResultDialog(this, this, R.style.base_dialog);
			dialog.setMessage(getResources().getString(R.string.create_region_tips));
			dialog.prepare();
			dialog.show();
		} else {
		    ToastUtil.show(this, "申请失败");
		    cancelUpload();
		}
	}

}
