/*
 * Asks whether to save changes, keeping the Context it was built with. With a listener, 保存 only
 * forwards the click and leaves the dialog open for the caller to handle; without one, it just
 * closes. 不保存 dismisses the dialog and, when the context is an Activity, finishes it.
 */
package com.pribebex.intermodal.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribebex.intermodal.R;

/**
 * "是否保存修改？": 保存 calls the listener (the caller validates, saves and closes the dialog);
 * 不保存 closes the dialog and leaves the screen without saving.
 */
public class SaveAddressDialog extends Dialog {

    private final Context context;
    private final View.OnClickListener listener;

    public SaveAddressDialog(Context context, int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_address);
        findViewById(R.id.save_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.save_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finishing, so the dialog's window is already gone when the
                // activity closes. With a non-Activity context the dialog is only dismissed.
                dismiss();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
