/*
 * Plain holder for one server group's addresses, filled through setters and read through getters.
 * Any field that was never set stays null and reads back as null.
 */
package cn.alvodex.android.parent.http;

/**
 * 一组服务器地址（旧版切换服务器界面的一项）
 */
public class ServerInfo {
    /**
     * Label of the group in the server list; the remaining fields hold that group's addresses.
     */
    private String name;
    private String api;
    private String onlineApi;
    private String onlineApiCardIndex;
    private String pay;
    private String versionConfig;
    private String base;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getOnlineApi() {
        return onlineApi;
    }

    public void setOnlineApi(String onlineApi) {
        this.onlineApi = onlineApi;
    }

    public void setOnlineApiCardIndex(String onlineApiCardIndex) {
        this.onlineApiCardIndex = onlineApiCardIndex;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setVersionConfig(String versionConfig) {
        this.versionConfig = versionConfig;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }
}
