/*
 * Confirm dialog shown before posting in a region whose saved value is 0. Confirming follows the
 * region and then opens the editor, in that order.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.content.Context;

import com.evrebex.lizhi.customview.ConfirmDialog;

class TopicPostDialog extends ConfirmDialog {

  final TopicPostClickListener listener;
  
  TopicPostDialog(TopicPostClickListener listener, Context context, int theme) {
    super(context, theme);
    this.listener = listener;
    setMessage("    确定后将关注本区，再去发帖    ");
  }

  @Override
  public void onConfirm() {
    listener.activity.follow();
    listener.activity.startWrite();
  }

}
