/*
 * Carries a new version's code, message and package url as read-only fields, plus savePath.
 * savePath is the only field with a setter and must be set before ApkDownloader.download writes
 * there.
 */
package cn.selvonia.common.http.update;

/**
 * 版本更新信息（version.json）：新版本号、更新说明、安装包地址，以及下载保存的位置
 */
public class UpdateInfo {
    private int versionCode;
    private String message;
    private String url;
    private String savePath;

    public int getVersionCode() {
        return versionCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
