/*
 * Shows the user-agreement and privacy titles read from Constant, and each title opens its page
 * through WebViewUtil when tapped. The dialog cannot be cancelled with Back or an outside touch,
 * so the agree and disagree buttons are the only ways to close it. Agreeing writes false to the
 * show-agreement preference before closing; disagreeing writes nothing.
 */
package com.pribebex.intermodal.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.SharedPreferencesUtils;
import com.pribebex.intermodal.tools.webview.WebViewUtil;

/**
 * First-start agreement: both titles open their page; 同意 stores that it was accepted,
 * 不同意 only closes (it shows again on the next start).
 */
public class PrivacyPolicyDialog extends Dialog {

    private final Context context;

    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        // Both calls are needed, one blocking Back and one blocking outside touches, so the dialog
        // only closes through a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView tvAgreement = findViewById(R.id.privacy_tv_agreement);
        TextView tvYinsi = findViewById(R.id.privacy_tv_yinsi);
        // The titles are read from Constant when the dialog is created and shown inside 《》 marks;
        // if the agreement request has not filled them, whatever values Constant held are shown.
        tvAgreement.setText("《" + Constant.AGREEMENT_TITLE + "》");
        tvYinsi.setText("《" + Constant.YINSI_TITLE + "》");
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and URL are read from Constant at click time, not when the dialog was
                // built.
                open(Constant.AGREEMENT_TITLE, Constant.AGREEMENT_URL);
            }
        });
        tvYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Constant.YINSI_TITLE, Constant.YINSI_URL);
            }
        });
        findViewById(R.id.privacy_btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.setShowAgreement(context, false);
                dismiss();
            }
        });
        findViewById(R.id.privacy_btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void open(String title, String url) {
        // A page opens only when the stored context is an Activity; with any other context the tap
        // does nothing.
        if (context instanceof Activity) {
            WebViewUtil.openWebView((Activity) context, title, url);
        }
    }
}
