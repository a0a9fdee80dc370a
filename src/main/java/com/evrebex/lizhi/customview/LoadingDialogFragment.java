/*
 * Centered, full-width loading dialog that shows a hint text animated by TextLoadingHelper. The
 * hint comes from the arguments under HINT_KEY. LoadingKeyListener makes the back key dismiss it,
 * and the helper is released whenever the dialog closes.
 */
package com.evrebex.lizhi.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrebex.lizhi.R;

public class LoadingDialogFragment extends DialogFragment {
    private TextLoadingHelper loadingHelper;
    
    private  TextView loadingText;
    
    public final static String HINT_KEY="hint";
    
    private String hintText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must call setArguments with a bundle before the fragment is created; without
        // one, getArguments() returns null and this line throws.
        hintText=getArguments().getString(HINT_KEY);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_loading, null);
        // Views are bound here, after onCreate has read hintText, so the text is ready when it is
        // set.
        bindViews(view);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_bottom);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT, so the dialog spans the screen width.
        params.width = -1;
        window.setAttributes(params);
        dialog.setOnKeyListener(new LoadingKeyListener(this));
        return dialog;
    }

    private void bindViews(View view) {
    	loadingText=(TextView)view.findViewById(R.id.loading_textview);
    	loadingText.setText(hintText);
        loadingHelper = new TextLoadingHelper.Builder()
                .setTextView(loadingText)
                .build();
    }
    

	@Override
	public void dismiss() {
		// Release happens both here and in onDismiss, so the helper stops whether the fragment is
		// closed through dismiss() or the dialog closes on its own; release may therefore run more
		// than once.
		super.dismiss();
		if(loadingHelper!=null){
			loadingHelper.release();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if(loadingHelper!=null){
			loadingHelper.release();
		}

	}
}
