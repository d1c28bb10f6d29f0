/*
 * Registers this device for push on the server. It reads the token, device id, registration id and
 * user id on the caller's thread, then runs three requests one after another on RxJava's IO
 * scheduler. The three requests add the push token, add the device, and bind the device to the
 * user.
 */
package cn.alvodex.android.parent.jpush;

import java.io.IOException;

import cn.alvodex.android.commons.utils.DeviceUuidFactory;
import cn.alvodex.android.logger.L;
import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.http.HttpApi;

import io.reactivex.schedulers.Schedulers;

/**
 * 向服务器登记本设备的推送：推送 token、设备、设备与家长的绑定
 */
public class JPushHelper {

    public static void register() {
        HttpApi api = HttpApi.create();
        // Missing cache entries give empty strings, and a missing user id gives "0"; the requests
        // are still sent.
        String token = BfCache.INSTANCE.get("access_token", "");
        String deviceMark = new DeviceUuidFactory(App.getInstance()).getDeviceUuid().toString();
        String registrationId = BfCache.INSTANCE.get("registration_id", "");
        String userId = String.valueOf(BfCache.INSTANCE.getLong("user_id", 0));
        Schedulers.io().scheduleDirect(() -> {
            try {
                // execute() blocks, so the requests run strictly in order. An IOException in one
                // skips the rest and is only logged, while an HTTP error answer does not stop the
                // later calls.
                api.jPushAddToken(deviceMark, "android", registrationId, token).execute();
                api.jPushAddDevice(deviceMark, token).execute();
                api.jPushBind(deviceMark, userId, token).execute();
            } catch (IOException e) {
                L.INSTANCE.e(e.toString());
            }
        });
    }
}
