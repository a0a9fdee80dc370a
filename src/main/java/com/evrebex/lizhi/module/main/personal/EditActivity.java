/*
 * Shows the signed-in user's profile rows (avatar, nickname, school, major, sex, city) and lets
 * the user replace the avatar. A picked camera or gallery image comes back through
 * onActivityResult, is scaled, saved to a new file and uploaded by an ImageUploader while a
 * loading dialog is shown. Results arrive as EventBus events, delivered by method name to the
 * three getMessageFrom handlers registered in onCreate. The avatarUploading flag is shared by
 * uploadAvatar, the account-server handler and cancelUpload, so that only a reply to a pending
 * upload swaps the avatar image. The rows are reloaded from AccountManager on every onResume.
 */
package com.evrebex.lizhi.module.main.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.NoTitleFragmentActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.CameraAvatarDialog;
import com.evrebex.lizhi.customview.ComboSettingItemView;
import com.evrebex.lizhi.customview.DialogFragmentEvent;
import com.evrebex.lizhi.customview.LoadingDialogFragment;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.request.ImageUploader;
import com.evrebex.lizhi.util.BitmapUtils;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.Logger;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

public class EditActivity extends NoTitleFragmentActivity {
    private ImageView backImg;
    private TextView titleText;
    private ComboSettingItemView nickItem;
    private ComboSettingItemView schoolItem;
    private ComboSettingItemView majorItem;
    private ComboSettingItemView sexItem;
    private ComboSettingItemView cityItem;
    private ComboSettingItemView photoItem;
    private LessonDetail userInfo;

    /**
     * True from the start of uploadAvatar until getMessageFromAccountServer or cancelUpload clears
     * it.
     */
    private boolean avatarUploading = false;
    /**
     * Created lazily by showLoading and set back to null when dismissLoading closes it, so null
     * means no loading dialog is being tracked.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Holds only the most recent uploader, so cancelUpload can cancel only the latest upload.
     */
    private ImageUploader uploader;

    CameraAvatarDialog selectDialog;

    /**
     * Package-visible; onActivityResult uploads the file at this path for request code 0 and does
     * nothing if it is null.
     */
    String cameraPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_edit);
        // The greenrobot EventBus register call binds a handler method by name to an event class,
        // so the three handlers below must keep these exact names and stay public.
        EventBus.getDefault().register(this, "getMessageFromDialogFragment", DialogFragmentEvent.class);
        EventBus.getDefault().register(this, "getMessageFromAccountServer", AccountApi.class);
        EventBus.getDefault().register(this,"getMessageFromPictureServer", ImageUploader.class);
        initViews();
        initListeners();
        LiZhiApplication.getInstance().initSyncedRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EditActivity");
        // Reloading here rather than only in onCreate makes edits made on the child editing
        // screens show up when the user returns.
        refreshUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("EditActivity");
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the screen unchanged. Request 0
     * uploads the camera file at cameraPath. Request 1 tries the returned Uri's path as a file
     * path first. If no file exists there, it resolves the Uri through BitmapUtils.getPathFromUri,
     * and a null result is skipped silently.
     */
    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logWarn("resultCode=" + resultCode);
        if (Activity.RESULT_OK == resultCode) {
            String imgPath;
            switch (requestCode) {
                case 0:
                    if (this.cameraPath != null) {
                        uploadAvatar(this.cameraPath);
                    }
                    break;
                case 1:
                    if (data != null && data.getData() != null) {
                        imgPath = data.getData().getPath();
                        if (!(new File(imgPath).exists()))
                            imgPath = BitmapUtils.getPathFromUri(this, data.getData());
                        if (imgPath != null) {
                            uploadAvatar(imgPath);
                        }
                    }
                    else {
                        ToastUtil.show(this, "图片上传失败，请重新选择图片");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Gives every exit, including the back key and the back image, a slide-out animation.
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    /**
     * Relies on userInfo from refreshUserInfo for the remote file name. A null bitmap only shows a
     * toast, and an oversized source image returns before any state changes. The flag is set
     * before the dialog is shown so that the later account-server reply is recognised as the end
     * of this upload. The local bitmap is previewed at once, before the server confirms.
     */
    private void uploadAvatar(String imgPath) {
        Bitmap bitmap = BitmapUtils.loadScaledBitmap(this, imgPath, "avatar");
        if (bitmap != null) {
            if (LiZhiApplication.getInstance().isImageTooLarge(imgPath)) {
                return;
            }
            avatarUploading = true;
            String msg = "正在上传头像，请稍等";
            showLoading(msg);
            // 需保存到新文件以便于上传
            String savedPath = BitmapUtils.saveToNewFile(bitmap);
            photoItem.setImageByBitmap(bitmap);
            String avatarFileName = FileUtil.getAvatarUrl(userInfo.getId());
            // A new uploader is made for each upload, and the field keeps it for cancelUpload.
            uploader = new ImageUploader(this);
            uploader.uploadFile(avatarFileName,new File(savedPath));
        } else {
            ToastUtil.show(this, "图片已不存在，请您换一张图片");
        }
    }

    /**
     * The back key is always consumed. While the loading dialog is tracked and reports a visible
     * hint, the key cancels the upload instead of leaving the screen. Any other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 是否需要退出页面？
            if (loadingDialog != null && loadingDialog.getUserVisibleHint()) {
                // 头像正在上传：取消上传
                cancelUpload();
            }
            else {
                finish();
            }
            result = true;
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * The photo row uses the PHOTO layout and the other five rows use TEXTVIEW, each titled from a
     * string resource.
     */
    private void initViews() {
        backImg = (ImageView) findViewById(R.id.top_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText(R.string.edit_title);
        photoItem = (ComboSettingItemView) findViewById(R.id.setting_photo_view);
        photoItem.setLayoutType(ComboSettingItemView.ItemLayout.PHOTO);
        photoItem.setTitle(getResources().getString(R.string.photo));
        nickItem = (ComboSettingItemView) findViewById(R.id.setting_nick_view);
        nickItem.setLayoutType(ComboSettingItemView.ItemLayout.TEXTVIEW);
        nickItem.setTitle(getResources().getString(R.string.nick_name));
        schoolItem = (ComboSettingItemView)findViewById(R.id.setting_school_view);
        schoolItem.setLayoutType(ComboSettingItemView.ItemLayout.TEXTVIEW);
        schoolItem.setTitle(getResources().getString(R.string.school));
        majorItem = (ComboSettingItemView)findViewById(R.id.setting_major_view);
        majorItem.setLayoutType(ComboSettingItemView.ItemLayout.TEXTVIEW);
        majorItem.setTitle(getResources().getString(R.string.major));
        sexItem = (ComboSettingItemView)findViewById(R.id.setting_sex_view);
        sexItem.setLayoutType(ComboSettingItemView.ItemLayout.TEXTVIEW);
        sexItem.setTitle(getResources().getString(R.string.sex));
        cityItem = (ComboSettingItemView)findViewById(R.id.setting_city_view);
        cityItem.setLayoutType(ComboSettingItemView.ItemLayout.TEXTVIEW);
        cityItem.setTitle(getResources().getString(R.string.city));
    }

    /**
     * Each listener receives the activity so it can reach its fields and methods.
     */
    private void initListeners() {
        backImg.setOnClickListener(new FinishClickListener(this));
        photoItem.setOnClickListener(new EditAvatarClickListener(this));
        nickItem.setOnClickListener(new OpenNickNameClickListener(this));
        sexItem.setOnClickListener(new GenderDialogClickListener(this));
        schoolItem.setOnClickListener(new OpenSchoolClickListener(this));
        majorItem.setOnClickListener(new OpenMajorClickListener(this));
        cityItem.setOnClickListener(new OpenCityClickListener(this));
    }

    // 刷新本地用户资料
    private void refreshUserInfo() {
        // This assumes the account and its getSex are non-null, because intValue is called
        // unguarded. For the placeholder picture, sort order 1 means female and any other value
        // male. For the sex text, 0 means male and any other value female.
        userInfo = AccountManager.getInstance(this).getAccount();
        // The placeholder text stands in for a null school, major or city. The nickname row gets
        // no placeholder.
        String valueNull = getResources().getString(R.string.value_null);
        nickItem.setValue(userInfo.getNickname());

        // 用户头像
        if (userInfo.getAvatar() != null) {
            // FileUtil.getAvatarUrl turns the stored avatar value into a loadable path.
            // uploadAvatar uses the same helper to name the upload from the user id.
            String avatarPath = FileUtil.getAvatarUrl(userInfo.getAvatar());
            photoItem.setImageByPath(avatarPath);
        }
        else if (1 == userInfo.getSex().intValue()) {
            photoItem.setImageByResID(R.drawable.photo_female);
        }
        else {
            photoItem.setImageByResID(R.drawable.photo_male);
        }

        // 用户学校
        if (userInfo.getSchool()!= null)
            schoolItem.setValue(userInfo.getSchool());
        else
            schoolItem.setValue(valueNull);

        // 用户专业
        if (userInfo.getMajor() != null)
            majorItem.setValue(userInfo.getMajor());
        else
            majorItem.setValue(valueNull);

        // 用户性别
        if (userInfo.getSex().intValue() == 0)
            sexItem.setValue(getResources().getString(R.string.sex_male));
        else
            sexItem.setValue(getResources().getString(R.string.sex_female));

        // 用户所在城市
        if (userInfo.getCity() != null)
            cityItem.setValue(userInfo.getCity());
        else
            cityItem.setValue(valueNull);
    }

    /**
     * Runs for any DialogFragmentEvent. It reads the account afresh into a local variable, sends
     * it to the server with AccountApi.updateUser, then redraws only the sex and avatar rows with
     * the same value mapping as refreshUserInfo. The field userInfo is not updated here.
     */
    public void getMessageFromDialogFragment(DialogFragmentEvent event) {
        LessonDetail userInfo = AccountManager.getInstance(this).getAccount();
        AccountApi.updateUser(this,userInfo);
        // 性别
        if (userInfo.getSex().intValue() == 0)
            sexItem.setValue(getResources().getString(R.string.sex_male));
        else
            sexItem.setValue(getResources().getString(R.string.sex_female));

        // 头像
        if (userInfo.getAvatar()!= null) {
            String avatarPath = FileUtil.getAvatarUrl(userInfo.getAvatar());
            photoItem.setImageByPath(avatarPath);
        }
        else if (1 == userInfo.getSex().intValue()) {
            photoItem.setImageByResID(R.drawable.photo_female);
        }
        else {
            photoItem.setImageByResID(R.drawable.photo_male);
        }
    }

    // 获取后台消息
    public void getMessageFromAccountServer(AccountApi api) {
        // The content of the event is not inspected. Any account-server reply during a pending
        // upload ends it and shows the image resolved for the user's id. The loading dialog is
        // dismissed in every case.
        if (avatarUploading) {
            avatarUploading = false;
            String avatarPath = LiZhiApplication.getInstance().resolveImageUrl(userInfo.getId(), Constants.ImageKind.AVATAR);
            if (avatarPath != null) {
                photoItem.setImageByPath(avatarPath);
            }
        }
        dismissLoading();
    }

    /**
     * Only failure is handled here: it closes the loading dialog and shows a toast. On success the
     * dialog stays until getMessageFromAccountServer or cancelUpload closes it.
     */
    public void getMessageFromPictureServer(ImageUploader imageUploader) {
        if (!imageUploader.success) {
            dismissLoading();
            ToastUtil.show(this,"上传失败");
        }
    }

    // 显示上传中界面
    private void showLoading(String text) {
        // The dialog instance is reused if it exists. Its arguments are replaced each time, so the
        // hint text always matches this call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("hint", text);
        loadingDialog.setArguments(bundle);
        loadingDialog.show(getSupportFragmentManager(), "loading_dialog_fragment");
    }

    // 隐藏上传中界面
    private void dismissLoading() {
        // The dialog is dismissed only when it reports a visible hint. It is then dropped, so the
        // next showLoading builds a fresh dialog.
        if (loadingDialog != null) {
            if (loadingDialog.getUserVisibleHint()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    // 取消头像上传
    private void cancelUpload() {
        // The flag is cleared first, so a late account-server reply no longer replaces the avatar
        // image.
        avatarUploading = false;
        dismissLoading();
        if (uploader != null) {
            uploader.cancel();
        }
    }
}
