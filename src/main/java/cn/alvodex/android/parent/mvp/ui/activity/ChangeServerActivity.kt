/*
 * Lets the user pick one of three fixed server entries and switches the app's endpoints to it. A
 * tap looks up the entry's name, and setCurrentServer builds the matching ServerInfo and writes it
 * to BfCache. The handler then passes that ServerInfo to App.resetServerInfo and copies the six
 * URLs from App.instance.serverConfig into HttpUrlManager. Unless the screen was opened from
 * login, the tap also clears the saved token, posts "exit" and opens LoginActivity. The adapter is
 * assigned in initView, and initListener and start both use it, so they must run after initView.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.logger.L
import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.common.DefaultUIActivity
import cn.alvodex.android.parent.http.HttpUrlManager
import cn.alvodex.android.parent.model.ServerInfo
import cn.alvodex.android.parent.model.ServerInfoBean
import cn.alvodex.android.parent.mvp.ui.viewholder.ChangeServerViewHolder
import cn.alvodex.android.parent.utils.GsonU

import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import kotlinx.android.synthetic.main.aty_change_server.*

import org.greenrobot.eventbus.EventBus

/**
 * 登录页面服务器切换
 */
class ChangeServerActivity : DefaultUIActivity() {

    override var layoutId: Int = R.layout.aty_change_server

    /**
     * Stays false unless the launching Bundle sets it; when false, picking a server also logs the
     * user out.
     */
    private var fromLogin = false

    /**
     * A null bundle or a missing key leaves fromLogin false; the key must match the one
     * startActivity in startAction writes.
     */
    override fun getArgs(bundle: Bundle?) {
        if (bundle != null) {
            fromLogin = bundle.getBoolean("fromLogin", false)
        }
    }

    override fun initView() {
        super.initView()
        // Fits the header layout to the immersive status bar; onDestroy releases the ImmersionBar
        // state.
        ImmersionBar.setTitleBar(this,mRlheader)
        tv_header_title.text="切换服务器"
        // Every row uses ChangeServerViewHolder; the adapter starts empty and gets its items in
        // start().
        adapter = object : RecyclerArrayAdapter<ServerInfoBean>(this) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return ChangeServerViewHolder(parent)
            }


        }
        rvChangeServer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvChangeServer.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        ib_header_back.doOnClick {
            finish()
        }
        // position indexes list directly, which holds because start() adds list to the adapter in
        // the same order.
        adapter.setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                L.d(list.get(position).name)
                // The when has no else, so a name that matches no label skips the server switch
                // entirely but still reaches the logout and finish steps below.
                when (list.get(position).name) {
                    "正式服务器" -> {
                        // setCurrentServer runs first and stores the choice; the map below is
                        // built from App.instance.serverConfig after resetServerInfo has run with
                        // that ServerInfo.
                        App.instance.resetServerInfo(setCurrentServer("正式服务器"))
                        var map = mutableMapOf<String, String>()
                        map.put("Api", App.instance.serverConfig.apiServer)
                        map.put("Api-Base", App.instance.serverConfig.apiBaseServer)
                        map.put("Api-online", App.instance.serverConfig.apiOnlineServer)
                        map.put("Api-pay", App.instance.serverConfig.apiPayServer)
                        map.put("Api-image", App.instance.serverConfig.apiImageServer)
                        map.put("Api-res", App.instance.serverConfig.apiResServer)
                        // The map keys name the six endpoints; all three branches send the same
                        // six keys, filled from serverConfig.
                        HttpUrlManager.resetUrls(map)
                    }
                    "测式服务器" -> {
                        App.instance.resetServerInfo(setCurrentServer("测式服务器"))
                        var map = mutableMapOf<String, String>()
                        map.put("Api", App.instance.serverConfig.apiServer)
                        map.put("Api-Base", App.instance.serverConfig.apiBaseServer)
                        map.put("Api-online", App.instance.serverConfig.apiOnlineServer)
                        map.put("Api-pay", App.instance.serverConfig.apiPayServer)
                        map.put("Api-image", App.instance.serverConfig.apiImageServer)
                        map.put("Api-res", App.instance.serverConfig.apiResServer)
                        HttpUrlManager.resetUrls(map)
                    }
                    "云测式服务器" -> {
                        App.instance.resetServerInfo(setCurrentServer("云测式服务器"))
                        var map = mutableMapOf<String, String>()
                        map.put("Api", App.instance.serverConfig.apiServer)
                        map.put("Api-Base", App.instance.serverConfig.apiBaseServer)
                        map.put("Api-online", App.instance.serverConfig.apiOnlineServer)
                        map.put("Api-pay", App.instance.serverConfig.apiPayServer)
                        map.put("Api-image", App.instance.serverConfig.apiImageServer)
                        map.put("Api-res", App.instance.serverConfig.apiResServer)
                        HttpUrlManager.resetUrls(map)
                    }
                }
                // Opened from somewhere other than login, switching drops the saved access_token,
                // posts "exit" on the default EventBus, then opens LoginActivity.
                if (!fromLogin) {
                    //切换服务器
                    BfCache.remove("access_token")
                    EventBus.getDefault().post("exit")
                    startActivity(LoginActivity::class.java, finished = true)
                }
                // The screen always closes after a tap, whether it was opened from login or not.
                // It closes after login is started: startActivity does nothing once finishing.
                finish()

            }
        })
    }

    /**
     * Assigned in initView; reading it before that throws because it is lateinit.
     */
    lateinit var adapter: RecyclerArrayAdapter<ServerInfoBean>
    /**
     * The three names must match the when labels in onItemClick and setCurrentServer exactly, or a
     * tap falls through without switching.
     */
    val list = listOf<ServerInfoBean>(
            ServerInfoBean("正式服务器"),
            ServerInfoBean("测式服务器"),
            ServerInfoBean("云测式服务器")
    )

    /**
     * Fills the list after initView has created the adapter.
     */
    override fun start() {
        super.start()
        adapter.addAll(list)
    }

    companion object {
        /**
         * Builds a ServerInfo from six URLs in constructor order, stores it as JSON under
         * "serverV1" and the label under "server_config" in BfCache, then returns it. Any type
         * other than the first two labels falls to else, so setCurrentServer("x") still stores
         * "云测式服务器" as server_config.
         */
        fun setCurrentServer(type: String): ServerInfo {
            return when (type) {
                "正式服务器" -> {
                    val serverInfo = ServerInfo("https://api.parentapp.example/",
                            "https://base.parentapp.example/",
                            "https://online-api.parentapp.example/",
                            "https://pay.parentapp.example/",
                            "https://api.parentapp.example/data/",
                            "https://assets.parentapp.example/")
                    //存储一下 保证切换以后永远生效。
                    BfCache.set("serverV1", GsonU.string(serverInfo))
                    BfCache.set("server_config", "正式服务器")
                    serverInfo
                }
                "测式服务器" -> {
                    val serverInfo = ServerInfo("https://api-online.test.parentapp.example/",
                            "https://online-api.test.parentapp.example/",
                            "https://online-api.test.parentapp.example/",
                            "https://pay.test.parentapp.example/",
                            "https://api-online.test.parentapp.example/data/",
                            " https://assets.parentapp.example/local/")
                    //存储一下 保证切换以后永远生效。
                    BfCache.set("serverV1", GsonU.string(serverInfo))
                    BfCache.set("server_config", "测式服务器")
                    serverInfo
                }
                else -> {
                    val serverInfo = ServerInfo("https://api.test.parentapp.example/",
                            "https://base.parentapp.example/",
                            "https://online-api.parentapp.example/",
                            "https://pay.parentapp.example/",
                            "https://api.parentapp.example/data/",
                            "https://assets.parentapp.example/")
                    //存储一下 保证切换以后永远生效。
                    BfCache.set("serverV1", GsonU.string(serverInfo))
                    BfCache.set("server_config", "云测式服务器")
                    serverInfo
                }
            }

        }

        /**
         * 创建Activity
         * @param activity 当前Activity
         * @param fromLogin  从哪里来
         */
        fun startAction(activity: BaseActivity<*, *>,fromLogin:Boolean) {
            // Writes fromLogin under the same key getArgs reads back.
            var bundle = Bundle()
            bundle.putBoolean("fromLogin",fromLogin)
            activity.startActivity(ChangeServerActivity::class.java, bundle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar instance for this activity after the base teardown.
        ImmersionBar.with(this).destroy()
    }
}
