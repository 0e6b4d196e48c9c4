/*
 * Fetches one article by the id passed in the intent and fills three text views from it. There is
 * one request, made in onCreate, with no retry or refresh. The back button finishes the activity.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.ArticleDetailBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

/**
 * Shows the served article named by the String extra "article_id": title, date and content.
 */
public class NewsDetailActivity extends BaseActivity {
    private static final String TAG = "NewsDetailActivity";
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_detail);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra is sent as an empty string rather than null, so the request always
        // carries an article_id value.
        String articleId = getIntent().getStringExtra("article_id");
        OkGo.<McResponse<ArticleDetailBean>>post(HttpCom.ARTICLE)
                .tag(this)
                .params("article_id", articleId == null ? "" : articleId)
                .execute(new JsonCallback<McResponse<ArticleDetailBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<ArticleDetailBean>> response) {
                        ArticleDetailBean bean = response.body().data;
                        // A reply without data leaves the views as laid out and shows no message.
                        if (bean == null) {
                            return;
                        }
                        tvTitle.setText(bean.getPost_title());
                        tvTime.setText(bean.getCreate_time());
                        // The content is parsed as HTML, so its markup renders as styled text; a
                        // null content becomes an empty string and fromHtml sees only non-null
                        // text.
                        tvContent.setText(bean.getContent() == null ? "" : Html.fromHtml(bean.getContent()));
                    }

                    @Override
                    public void onError(Response<McResponse<ArticleDetailBean>> response) {
                        // Failure is reported through MCLog.e and MCUtils.TS with the same error
                        // string; the three views keep whatever they showed before.
                        MCLog.e(TAG, "获取文章失败：" + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                    }
                });
    }
}
