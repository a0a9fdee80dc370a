package com.evrebex.lizhi.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrebex.lizhi.R;

/**
 * Yes/no dialog: a message with confirm and cancel buttons. Confirm runs onConfirm, which
 * subclasses override; either button then closes the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private String message;
    private TextView messageView;
    private View confirmButton;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Builds the content once; show() calls it when the caller has not.
     */
    public void prepare() {
        if (messageView == null) {
            setContentView(R.layout.dialog_confirm);
            messageView = (TextView) findViewById(R.id.confirm_dialog_message);
            messageView.setText(message);
            confirmButton = findViewById(R.id.confirm_dialog_confirm);
            confirmButton.setOnClickListener(this);
            findViewById(R.id.confirm_dialog_cancel).setOnClickListener(this);
        }
    }

    @Override
    public void show() {
        prepare();
        super.show();
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            onConfirm();
        }
        dismiss();
    }

    public void onConfirm() {
    }
}
