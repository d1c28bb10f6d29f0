/*
 * Lets the user choose which backend the app talks to. initView sets up a vertical list and fills
 * it with two ServerInfo entries built from string resources. The adapter's callback stores the
 * chosen server in App, clearing App state first unless that entry is already current. The screen
 * ends with RESULT_OK after any pick and RESULT_CANCELED from the back button, so the caller can
 * tell a choice from a cancel.
 */
package cn.alvodex.android.parent.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.adapter.ChangeServerAdapter;
import cn.alvodex.android.parent.http.ServerInfo;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.rx.view.ViewClicks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangeServerActivity extends BaseActivity {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;

    @BindView(R.id.rv_change_server)
    RecyclerView rvChangeServer;


    @Override
    protected void setupComponent() {

    }

    @Override
    protected void initView() {
        ibHeaderBack.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChangeServer.setLayoutManager(layoutManager);
        // isCurrent comes from the adapter. Picking the server already in use skips clean and
        // setServerInfo but still returns RESULT_OK.
        ChangeServerAdapter adapter = new ChangeServerAdapter(new ChangeServerAdapter.OnServerSelectListener() {
            @Override
            public void onServerSelected(ServerInfo serverInfo, boolean isCurrent) {
                if (!isCurrent) {
                    // clean runs before setServerInfo, so state belonging to the old server is
                    // gone before the new one is stored.
                    App.clean();
                    App.setServerInfo(serverInfo);
                }
                setResult(RESULT_OK);
                finish();
            }
        });
        rvChangeServer.setAdapter(adapter);
        // The list is handed over only after the adapter is attached to the RecyclerView.
        adapter.setServerList(buildServerList());
    }

    /**
     * Builds a fixed two-entry list: the official server first, then the test server. Every
     * address comes from a string resource, so changing a server means editing resources, not this
     * method.
     */
    private List<ServerInfo> buildServerList() {
        List<ServerInfo> serverInfoList = new ArrayList<>();

        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setName(getString(R.string.official_server_name));
        serverInfo.setApi(getString(R.string.official_server_api));
        serverInfo.setOnlineApi(getString(R.string.official_server_online_api));
        serverInfo.setOnlineApiCardIndex(getString(R.string.official_server_online_api_cardindex));
        serverInfo.setPay(getString(R.string.official_server_pay));
        serverInfo.setVersionConfig(getString(R.string.official_version_config));
        serverInfo.setBase(getString(R.string.official_server_base));
        serverInfoList.add(serverInfo);

        ServerInfo testServerInfo = new ServerInfo();
        testServerInfo.setName(getString(R.string.online_server_test_name));
        testServerInfo.setApi(getString(R.string.online_server_test_api));
        testServerInfo.setOnlineApi(getString(R.string.online_server_test_online_api));
        testServerInfo.setOnlineApiCardIndex(getString(R.string.online_server_test_online_api_cardindex));
        testServerInfo.setPay(getString(R.string.online_server_test_pay));
        // The test entry reuses the official version config resource.
        testServerInfo.setVersionConfig(getString(R.string.official_version_config));
        // The test entry's base address comes from the test online API resource.
        testServerInfo.setBase(getString(R.string.online_server_test_online_api));
        serverInfoList.add(testServerInfo);

        return serverInfoList;

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_server;
    }

    @Override
    public void initListener() {
        // Back taps within 500 ms of the first are dropped.
        ViewClicks.clicks(ibHeaderBack).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        onBackClick((View) o);
                    }

                    public void onBackClick(View view) {
                        // RESULT_CANCELED tells the caller that no server was picked, unlike the
                        // RESULT_OK that the list callback sets.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
    }
}
