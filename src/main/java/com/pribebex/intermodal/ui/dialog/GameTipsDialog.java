/*
 * A dialog with one OK button that can also be closed by touching outside it. With a listener, the
 * button only calls that listener and leaves closing the dialog to it; without one, the button
 * just dismisses the dialog.
 */
package com.pribebex.intermodal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribebex.intermodal.R;

/** A tip with one button; the button calls the given listener (which closes the dialog). */
public class GameTipsDialog extends Dialog {

    private final View.OnClickListener listener;

    public GameTipsDialog(Context context, int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_tips);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tips_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself on this path, so a listener that does not
                // close it leaves the tip showing.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
