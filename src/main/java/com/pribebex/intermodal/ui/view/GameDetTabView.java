/*
 * A tab strip that inflates view_gamedet_tab into itself and keeps the desc and pinglun tabs
 * styled so that at most one of them looks selected. A button click routed to onViewClicked, or a
 * call to setPos, first resets both tabs to the plain look with clearStatus. A check method then
 * reports the chosen index to the TabSwitch listener and, for index 0 or 1, restyles that tab as
 * selected. setListener must run before any click or setPos, because every check method calls the
 * listener directly.
 */
package com.pribebex.intermodal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.interfaces.TabSwitch;

public class GameDetTabView extends LinearLayout {

    @BindView(R.id.tv_dianping)
    TextView tvDianping;
    @BindView(R.id.tv_dianping_num)
    TextView tvDianpingNum;
    @BindView(R.id.btn_dianping)
    RelativeLayout btnDianping;
    @BindView(R.id.img_dianping)
    ImageView imgDianping;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.btn_desc)
    RelativeLayout btnDesc;
    @BindView(R.id.img_desc)
    ImageView imgDesc;

    private Context context;
    /**
     * Receives the selected index, 0 to 3; it stays null until setListener is called.
     */
    private TabSwitch tabSwitch;
    private View view;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.tv_pinglun_num)
    TextView tvPinglunNum;
    @BindView(R.id.btn_pinglun)
    RelativeLayout btnPinglun;
    @BindView(R.id.img_pinglun)
    ImageView imgPinglun;

    public GameDetTabView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        // Inflating with this as root attaches the layout's children to this LinearLayout; the
        // @BindView fields stay null until the bind call on the next line fills them.
        view= LayoutInflater.from(context).inflate(R.layout.view_gamedet_tab,this);
        ButterKnife.bind(this,view);
        //初始化
        imgDesc.setVisibility(VISIBLE);
        tvDesc.getPaint().setFakeBoldText(true);
        // pt2Px gives pixels, so the size is passed with COMPLEX_UNIT_PX to keep Android from
        // scaling it a second time.
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(17));
        // The cast assumes the text view's parent is a RelativeLayout; setLayoutParams re-applies
        // the changed margins so the view is laid out again.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDesc.getLayoutParams();
        lp.setMargins(0, 0, 0, AdaptScreenUtils.pt2Px(20));
        tvDesc.setLayoutParams(lp);

        imgPinglun.setVisibility(GONE);
        tvPinglun.getPaint().setFakeBoldText(false);
        tvPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(14));
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tvPinglun.getLayoutParams();
        lp2.setMargins(0, 0, 0, AdaptScreenUtils.pt2Px(25));
        tvPinglun.setLayoutParams(lp2);
    }

    public void setListener(TabSwitch tabSwitch){
        this.tabSwitch=tabSwitch;
    }

    /**
     * Each click resets the styled tabs first, so the previously selected tab never stays
     * highlighted next to the new one.
     */
    @OnClick({R.id.btn_dianping, R.id.btn_desc, R.id.btn_pinglun})
    public void onViewClicked(View view) {
        clearStatus();
        switch (view.getId()) {
            case R.id.btn_desc:
                checkDesc();
                break;
            case R.id.btn_pinglun:
                checkPinglun();
                break;
            case R.id.btn_open:
               checkKaiFU();
                break;
            case R.id.btn_gift:
               checkLiBao();
                break;
        }
    }

    /**
     * 设置位置
     */
    public void setPos(int pos){
        clearStatus();
        switch (pos){
            case 0:
                checkDesc();
                break;
            case 1:
                checkPinglun();
                break;
            case 2:
                checkKaiFU();
                break;
            case 3:
                checkLiBao();
                break;
        }
    }

    /**
     * The plain look is a hidden indicator image, normal-weight 14pt text and a 25pt bottom
     * margin; the selected look is a visible image, fake-bold 17pt text and a 20pt margin, and the
     * 5pt smaller margin offsets the larger text.
     */
    private void clearStatus() {
        imgDesc.setVisibility(GONE);
        tvDesc.getPaint().setFakeBoldText(false);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(14));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDesc.getLayoutParams();
        lp.setMargins(0, 0, 0, AdaptScreenUtils.pt2Px(25));
        tvDesc.setLayoutParams(lp);

        imgPinglun.setVisibility(GONE);
        tvPinglun.getPaint().setFakeBoldText(false);
        tvPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(14));
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tvPinglun.getLayoutParams();
        lp2.setMargins(0, 0, 0, AdaptScreenUtils.pt2Px(25));
        tvPinglun.setLayoutParams(lp2);
    }

    private void checkDesc() {
        // The listener is told before the restyle, so it sees the index even if a later view call
        // fails.
        tabSwitch.TabSelected(0);
        imgDesc.setVisibility(VISIBLE);
        tvDesc.getPaint().setFakeBoldText(true);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(17));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDesc.getLayoutParams();
        lp.setMargins(0, 0, 0, AdaptScreenUtils.pt2Px(20));
        tvDesc.setLayoutParams(lp);
    }

    private void checkPinglun() {
        tabSwitch.TabSelected(1);
        imgPinglun.setVisibility(VISIBLE);
        tvPinglun.getPaint().setFakeBoldText(true);
        tvPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(17));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPinglun.getLayoutParams();
        lp.setMargins(0, 0, 0, AdaptScreenUtils.pt2Px(20));
        tvPinglun.setLayoutParams(lp);
    }

    /**
     * Indices 2 and 3 only notify the listener; no tab in this view is restyled for them.
     */
    private void checkKaiFU() {
        tabSwitch.TabSelected(2);
    }

    private void checkLiBao() {
        tabSwitch.TabSelected(3);
    }

    /**
     * Shows the given string unchanged as the desc count; setPinglunNum does the same for the
     * pinglun count.
     */
    public void setDescNum(String num){
        tvDescNum.setText(num);

    }

    public void setPinglunNum(String num){
        tvPinglunNum.setText(num);
    }

}
