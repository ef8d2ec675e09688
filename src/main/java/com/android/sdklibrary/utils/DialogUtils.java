/*
 * Keeps one lazily created instance that builds the download prompt from a layout and wires its
 * two buttons. Only the confirming tap reaches the caller's callback.
 */
package com.android.sdklibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.android.sdklibrary.R;

/**
 * Shows the library's dialogs.
 */
public class DialogUtils {
    private static DialogUtils instance;

    /**
     * The first call creates the instance; every later call returns that same one.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * Tells that the external app is missing: cancel only closes, "go download" closes and calls
     * executeEvent.
     */
    public void showDownloadDialog(Context context, final DialogCallBack callBack) {
        // A new Dialog per call, so each call shows its own prompt.
        final Dialog dialog = new Dialog(context, R.style.conversationsa_dialog);
        dialog.setContentView(R.layout.dialog_isinstall_cn);
        dialog.findViewById(R.id.txt1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.txt2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the callback runs, so it is closed whatever
                // executeEvent does.
                callBack.executeEvent();
            }
        });
        dialog.show();
    }

    /**
     * Of these three methods, only executeEvent is called in this class.
     */
    public interface DialogCallBack {
        void updatePassword(String oldpwd, String newpwd);

        void executeEditEvent(String editText);

        void executeEvent();
    }
}
