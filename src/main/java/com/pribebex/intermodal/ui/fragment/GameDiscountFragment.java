/*
 * Lists discounted games page by page on top of PagedListFragment. createAdapter hands the base
 * class's list to a ClassGameRecyAdapter. loadPage posts the base class's current page number to
 * the discount endpoint, then gives the returned games to showPage or the failed response to
 * showError.
 */
package com.pribebex.intermodal.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.adapter.ClassGameRecyAdapter;
import com.pribebex.intermodal.bean.ClassGameBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;

import java.util.List;

/**
 * The classify tab's discount page: the served discounted games.
 */
public class GameDiscountFragment extends PagedListFragment<ClassGameBean> {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ClassGameRecyAdapter adapter = new ClassGameRecyAdapter(getActivity());
        adapter.setData(list);
        return adapter;
    }

    @Override
    protected void loadPage() {
        // The request is tagged with this fragment and carries only the page number.
        OkGo.<McResponse<List<ClassGameBean>>>post(HttpCom.DISCOUNT_GAMES)
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<McResponse<List<ClassGameBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<ClassGameBean>>> response) {
                        // The body's data field is passed to showPage as it is, with no check of
                        // its own here.
                        showPage(response.body().data);
                    }

                    @Override
                    public void onError(Response<McResponse<List<ClassGameBean>>> response) {
                        showError(response);
                    }
                });
    }
}
