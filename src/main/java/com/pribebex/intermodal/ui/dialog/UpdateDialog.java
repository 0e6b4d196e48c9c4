/*
 * Shows the version from the given AboutUsBean and offers to download it. 更新 starts
 * UpDataAppService with HttpCom.UPDATE_APK as its url extra and then closes; 取消 only closes. The
 * download address is always that fixed value, never one taken from the bean, and touching outside
 * does not close the dialog.
 */
package com.pribebex.intermodal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.AboutUsBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.service.UpDataAppService;
import com.pribebex.intermodal.tools.MCUtils;

/** Offers the served new version: 更新 starts the update download, 取消 closes. */
public class UpdateDialog extends Dialog {

    private final Context context;
    private final AboutUsBean bean;

    public UpdateDialog(Context context, int themeResId, AboutUsBean bean) {
        super(context, themeResId);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        TextView tvVersion = findViewById(R.id.update_version);
        // A null bean or a null version shows an empty version after the label instead of the text
        // "null".
        String version = bean == null || bean.getVersion() == null ? "" : bean.getVersion();
        tvVersion.setText("最新版本：" + version);
        findViewById(R.id.update_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpDataAppService.class);
                intent.putExtra("url", HttpCom.UPDATE_APK);
                // The service is started through the dialog's context before dismiss, so starting
                // the download does not depend on the dialog staying open.
                context.startService(intent);
                MCUtils.TS("正在后台下载新版本");
                dismiss();
            }
        });
        findViewById(R.id.update_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
