/*
 * A title bar with two type-toggle images and a search button. Clicking a toggle sets
 * Constant.CHANGE_GAME_TYPE and, if btnStyle differs from the clicked type, posts eleven tags
 * through BusUtils. btnStyle and the toggle images change only in topSY and topH5. setActivity
 * must be called before the search button is used, since it supplies the activity that starts
 * SearchActivity and also registers this view with BusUtils.
 */
package com.pribebex.intermodal.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.ui.activity.SearchActivity;

public class HomeTopTtitleView extends LinearLayout {

    private Activity activity;
    /**
     * Current toggle, 1 or 2; it starts at 1 and is written only by topSY and topH5.
     */
    private int btnStyle=1;
    @BindView(R.id.btn_title_shouyou)
    ImageView btnTitleShouyou;
    @BindView(R.id.btn_title_h5)
    ImageView btnTitleH5;
    @BindView(R.id.btn_sreach)
    RelativeLayout btnSreach;

    private final View view;

    public HomeTopTtitleView(Context context, AttributeSet attrs) {
        super(context,attrs);
        view= LayoutInflater.from(context).inflate(R.layout.view_home_title,this);
        ButterKnife.bind(this,view);
    }

    public void setActivity(Activity activity){
        this.activity=activity;
        BusUtils.register(this);

        // The starting toggle is chosen only when GAMET_TYPE is 3: a CHOOSE_GAME_TYPE of 2 picks
        // style 2, and any other value picks 1, which posts nothing because btnStyle already
        // starts at 1.
        if(Constant.GAMET_TYPE==3){
            if(Constant.CHOOSE_GAME_TYPE==2){
                setBtnStyle(2);
            }else{
                setBtnStyle(1);
            }
        }
    }

    @OnClick({R.id.btn_title_shouyou, R.id.btn_title_h5, R.id.btn_sreach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_shouyou:
                setBtnStyle(1);
                break;
            case R.id.btn_title_h5:
                setBtnStyle(2);
                break;
            case R.id.btn_sreach:
                // activity stays null until setActivity has been called.
                activity.startActivity(new Intent(activity, SearchActivity.class));
                break;
        }
    }

    /**
     * Does not change btnStyle itself, so until topSY or topH5 runs, every click on the other
     * toggle posts the tags again. Example: with btnStyle 1, tapping the second toggle sets
     * CHANGE_GAME_TYPE to 2 and posts the eleven _H5 tags.
     */
    private void setBtnStyle(int type){
        switch (type){
            case 1:
                Constant.CHANGE_GAME_TYPE=1;
                if(btnStyle!=1){
                    BusUtils.post("TOP_SY");
                    BusUtils.post("TOP_TJ_SY");
                    BusUtils.post("TOP_ZK_SY");
                    BusUtils.post("TOP_KF_JR_SY");
                    BusUtils.post("TOP_KF_JJ_SY");
                    BusUtils.post("TOP_KF_YK_SY");
                    BusUtils.post("TOP_PH_SY");
                    BusUtils.post("TOP_PH_GROUP_SY");
                    BusUtils.post("TOP_TOP_SY");
                    BusUtils.post("TOP_GIFT_SY");
                    BusUtils.post("TOP_FL_SY");
                }
                break;
            case 2:
                Constant.CHANGE_GAME_TYPE=2;
                if(btnStyle!=2){
                    BusUtils.post("TOP_H5");
                    BusUtils.post("TOP_TJ_H5");
                    BusUtils.post("TOP_ZK_H5");
                    BusUtils.post("TOP_KF_JR_H5");
                    BusUtils.post("TOP_KF_JJ_H5");
                    BusUtils.post("TOP_KF_YK_H5");
                    BusUtils.post("TOP_PH_H5");
                    BusUtils.post("TOP_PH_GROUP_H5");
                    BusUtils.post("TOP_TOP_H5");
                    BusUtils.post("TOP_GIFT_H5");
                    BusUtils.post("TOP_FL_H5");
                }
                break;
        }
    }

    /**
     * 切换到手游
     */
    public void topSY(){
        // Sets the state first, then swaps the drawables so the first toggle shows its s2 image
        // and the other shows its n2 image; topH5 mirrors this.
        btnStyle=1;
        btnTitleShouyou.setBackground(this.getResources().getDrawable(R.mipmap.ico_title_shouyou_s2));
        btnTitleH5.setBackground(this.getResources().getDrawable(R.mipmap.ico_title_h5_n2));
    }

    /**
     * 切换到H5
     */
    public void topH5(){
        btnStyle=2;
        btnTitleShouyou.setBackground(this.getResources().getDrawable(R.mipmap.ico_title_shouyou_n2));
        btnTitleH5.setBackground(this.getResources().getDrawable(R.mipmap.ico_title_h5_s2));
    }
}
