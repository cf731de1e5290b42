/*
 * An action sheet whose entries share a ShareType model: to chat with 0 or moments with 1 through
 * ShareManager.sendToWeiXin, through the system share, or by copying its URL. The model must be
 * set with setShareDataModel before an entry is chosen. Every action-sheet click passes its type
 * to the inherited presenter, when one exists, and then closes the dialog.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.zennevex.shikamaru.presentation.event.ActionSheetClickEvent;
import com.zennevex.shikamaru.presentation.manager.ShareManager;
import com.zennevex.shikamaru.presentation.model.ActionSheetListType;
import com.zennevex.shikamaru.presentation.model.ShareType;

public class SearchShareDialog extends ActionSheetDialog {

    private ShareType shareDataModel;

    public SearchShareDialog(@NonNull Context context, ActionSheetListType[] data) {
        super(context, data);
    }

    public void setShareDataModel(ShareType shareDataModel) {
        this.shareDataModel = shareDataModel;
    }

    @Override
    public void shareChat() {
        ShareManager.getInstance().sendToWeiXin(getContext(), 0, shareDataModel);
    }

    @Override
    public void shareMoment() {
        ShareManager.getInstance().sendToWeiXin(getContext(), 1, shareDataModel);
    }

    @Override
    public void shareMore() {
        ShareManager.getInstance().systemShare(getContext(), shareDataModel);
    }

    @Override
    public void copyLink() {
        copyToClipboard();
    }

    private void copyToClipboard() {
        if (shareDataModel != null) {
            // A null URL becomes empty, so one isEmpty check covers both cases; then nothing is
            // copied and no toast appears.
            String url = (shareDataModel.url != null) ? shareDataModel.url : "";
            if (!TextUtils.isEmpty(url)) {
                // The clipboard service is looked up from the dialog's context; the toast tells
                // the user the link was copied.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);
                Toast.makeText(getContext(), "链接已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void actionSheetEvent(ActionSheetClickEvent event) {
        if (presenter != null) {
            presenter.excuteClick(event.type);
        }
        // Dismiss runs even when there is no presenter, so every click closes the sheet.
        dismiss();
    }
}
