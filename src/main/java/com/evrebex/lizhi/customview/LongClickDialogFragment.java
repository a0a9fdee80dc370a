/*
 * Bottom-anchored, full-width, dimmed menu for a long-pressed item. The constructor arguments
 * choose its rows: an ADMIN target shows pin and essence toggles labelled from the stored Course,
 * while other targets show copy and report. Delete appears only when showDelete is true. Each
 * row's listener class keeps this fragment and reads the package-visible content, sourceType and
 * itemId, or calls back into toggleTop, toggleEssence or onConfirm. Page analytics start and end
 * follow resume, pause and hidden changes.
 */
package com.evrebex.lizhi.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants.ModerationTarget;
import com.umeng.analytics.MobclickAgent;

public class LongClickDialogFragment extends DialogFragment {

    private TextView copyView, topView, reportView, bestView, deleteView;
    private Boolean showDelete;

    /**
     * Read directly by the listener classes in this package.
     */
    String content;
    ModerationTarget sourceType;
    String itemId;

    public LongClickDialogFragment(boolean showDelete, String content, ModerationTarget type, String itemId) {
        this.showDelete = showDelete;
        this.content = content;
        this.sourceType = type;
        this.itemId = itemId;
    }

    /**
     * A menu that the system restores after a rotation has lost its item and owner, so it closes
     * instead of showing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored instance never builds or shows its dialog and is removed at once, because
            // its item and owner are gone.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_long_click, null);
        bindViews(view);
        bindClicks();
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_dim);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = -1;
        window.setAttributes(params);
        return dialog;
    }

    private void bindViews(View view) {
        copyView = (TextView) view.findViewById(R.id.dialog_long_click_copy);
        topView = (TextView) view.findViewById(R.id.dialog_long_click_top);
        reportView = (TextView) view.findViewById(R.id.dialog_long_click_report);
        bestView = (TextView) view.findViewById(R.id.dialog_long_click_best);
        deleteView = (TextView) view.findViewById(R.id.dialog_long_click_delete);
        
        // Admins get pin and essence instead of copy and report. If the topic is not found, those
        // two rows keep the layout's default labels.
        if(ModerationTarget.ADMIN == sourceType){
        	Course course = TopicManager.getInstance(getActivity()).findVisibleTopic(itemId);
        	if(course != null){
        		// top 1 means pinned. The null check comes first because comparing a null
        		// Integer with 1 unboxes it and throws.
        		if(course.getTop()!=null&&1 == course.getTop()){
        			topView.setText("取消置顶");
        		}else{
        			topView.setText("帖子置顶");
        		}
        		
        		if(course.getBest()!=null&&1 == course.getBest()){
        			bestView.setText("取消加精");
        		}else{
        			bestView.setText("帖子加精");
        		}
        	}
            copyView.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            bestView.setVisibility(View.VISIBLE);
           
        } else {
            copyView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            bestView.setVisibility(View.GONE);
        }

        // A hidden delete row also gets no click listener in bindClicks, since both checks use
        // showDelete.
        if (!showDelete) {
            deleteView.setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        copyView.setOnClickListener(new CopyClickListener(this));
        topView.setOnClickListener(new TopClickListener(this));
        reportView.setOnClickListener(new ReportClickListener(this));
        bestView.setOnClickListener(new EssenceClickListener(this));
        if (showDelete) {
            deleteView.setOnClickListener(new DeleteClickListener(this));
        }
    }

    /**
     * Empty hook. DeleteConfirmDialog calls it after the user confirms and before the menu closes,
     * so overriding it is how a confirmed delete is carried out.
     */
    public void onConfirm() {
    }

    /**
     * Flips top between 1 and 0 (null counts as unpinned), notifies, then saves locally. The
     * menu is dismissed even when the topic is missing.
     */
    public void toggleTop(){
    	// Reads the stored topic again instead of using the labels, so the flip uses the current
    	// flag. For example, top null becomes 1 and is sent through topItem.
    	Course course = TopicManager.getInstance(getActivity()).findVisibleTopic(itemId);
    	if(course != null){
    		if(course.getTop()!=null&&1 == course.getTop()){
    			course.setTop(0);
    			MainThreadNotifier.releaseTop(getActivity(),course);
    		}else{
    			course.setTop(1);
    			MainThreadNotifier.topItem(getActivity(), course);
    		}
    		// Saved locally after the notifier call, for either direction.
    		TopicManager.getInstance(getActivity()).saveTopic(course);
    	}
    	this.dismiss();
    }
    
	/**
	 * Same flow as toggleTop for the best flag: 1 becomes 0 through releaseBest, while null or any
	 * other value becomes 1 through bestItem. The change is then saved and the menu closed, even
	 * when no topic was found.
	 */
	public void toggleEssence() {
		Course course = TopicManager.getInstance(getActivity()).findVisibleTopic(itemId);
		if (course != null) {
			if (course.getBest() != null && 1 == course.getBest()) {
				course.setBest(0);
				MainThreadNotifier.releaseBest(getActivity(), course);
			} else {
				course.setBest(1);
				MainThreadNotifier.bestItem(getActivity(), course);
			}
			TopicManager.getInstance(getActivity()).saveTopic(course);
		}
		this.dismiss();
	}
	
	@Override
	public void onResume() {
		 super.onResume();
		 // The page name must match the one in onPageEnd for the start and end calls to pair.
		 MobclickAgent.onPageStart("LongClickDialogFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LongClickDialogFragment");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);		
		// Hiding and showing also end and restart the analytics page, since onPause and onResume
		// may not run then.
		if(!hidden){
			MobclickAgent.onPageStart("LongClickDialogFragment");
		}else{
			MobclickAgent.onPageEnd("LongClickDialogFragment");
		}
	}	
	
}
