/*
 * A full-width bottom popup with four share buttons and a close button. All four buttons share the
 * click listener passed in by the caller. The close button and any other dismissal end in the
 * dismiss listener. The constructor dims the host activity's window to alpha 0.5, and the dismiss
 * listener restores it to 1.
 */
package com.pribebex.intermodal.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribebex.intermodal.R;

public class SharePopupWindow extends PopupWindow {

    private static final String TAG = "SharePopupWindow";
    private View mView;
    private TextView btnClose ;
    /**
     * The public button fields let the shared itemsOnClick tell which button was pressed, for
     * example by comparing the clicked view with each field.
     */
    public LinearLayout btnPengyouquanShare;
    public LinearLayout btnWechatShare;
    public LinearLayout btnKongjianShare;
    private Activity activity;
    public LinearLayout benQQShare;

    @SuppressLint("InflateParams")
    public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        Log.i(TAG, "FinishProjectPopupWindow 方法已被调用");
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, which is what the InflateParams suppression covers; the popup's
        // size comes from setWidth and setHeight below, not from the layout root.
        mView = inflater.inflate(R.layout.popupwindow_share, null);
        benQQShare = mView
                .findViewById(R.id.btn_qq);
        btnKongjianShare = mView
                .findViewById(R.id.btn_kongjian);
        btnWechatShare = mView
                .findViewById(R.id.btn_weixin);
        btnPengyouquanShare = mView
                .findViewById(R.id.btn_pengyouquan);
        btnClose=mView.findViewById(R.id.btn_close);
        // 设置按钮监听
        benQQShare.setOnClickListener(itemsOnClick);
        btnKongjianShare.setOnClickListener(itemsOnClick);
        btnWechatShare.setOnClickListener(itemsOnClick);
        btnPengyouquanShare.setOnClickListener(itemsOnClick);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.mView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置屏幕透明度
        setPopWindowBackgroundAlpha(context,0.5f);

        // Restores full opacity whichever way the popup was dismissed: close button, back key or
        // outside touch.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setPopWindowBackgroundAlpha(activity,1f);
            }
        });
    }

    //设置屏幕透明度
    public void setPopWindowBackgroundAlpha(final Activity activity , final float bgAlpha) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = bgAlpha;
                // Only an exact 1 clears the dim flag; any other value, such as 0.5f, adds
                // FLAG_DIM_BEHIND and keeps the window dimmed.
                if (bgAlpha == 1) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                activity.getWindow().setAttributes(lp);
            }
        });
    }

}
