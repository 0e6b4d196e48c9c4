/*
 * Lists open servers page by page. loadPage posts the base class's page number to the server list
 * endpoint, adding game_id when gameId() is non-null, and hands the results to showPage or the
 * error to showError. GameDetOpenFragment overrides gameId to list one game's servers.
 */
package com.pribebex.intermodal.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.adapter.ServerAfterAdapter;
import com.pribebex.intermodal.bean.ServerAfterBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;

import java.util.List;

/**
 * The classify tab's open-server table: the served servers with their remind buttons.
 */
public class HomeServerFragment extends PagedListFragment<ServerAfterBean> {

    /** The game whose servers are listed; null for all games. */
    protected String gameId() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ServerAfterAdapter adapter = new ServerAfterAdapter(getActivity());
        // This adapter takes the list through setListData, unlike the setData of the other list
        // adapters here.
        adapter.setListData(list);
        return adapter;
    }

    @Override
    protected void loadPage() {
        PostRequest<McResponse<List<ServerAfterBean>>> request = OkGo.<McResponse<List<ServerAfterBean>>>post(HttpCom.SERVER_LIST)
                .tag(this)
                .params("page", page);
        // A null id, the value returned here, sends no game_id and lists every game's servers. Any
        // non-null id is sent as given.
        if (gameId() != null) {
            request.params("game_id", gameId());
        }
        request.execute(new JsonCallback<McResponse<List<ServerAfterBean>>>() {
            @Override
            public void onSuccess(Response<McResponse<List<ServerAfterBean>>> response) {
                showPage(response.body().data);
            }

            @Override
            public void onError(Response<McResponse<List<ServerAfterBean>>> response) {
                showError(response);
            }
        });
    }
}
