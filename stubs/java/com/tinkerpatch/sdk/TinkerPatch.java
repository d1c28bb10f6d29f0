// Stand-in for TinkerPatch (com.tinkerpatch.sdk, not served): the channel and patch conditions
// the app reports, kept in memory; no patch is fetched or applied.
package com.tinkerpatch.sdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TinkerPatch {
    private static final TinkerPatch INSTANCE = new TinkerPatch();

    private String appChannel;
    private final Set<String> ignoredAppChannels = new HashSet<>();
    private final Map<String, String> patchConditions = new HashMap<>();

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch setAppChannel(String channel) {
        appChannel = channel;
        return this;
    }

    public TinkerPatch addIgnoreAppChannel(String channel) {
        ignoredAppChannels.add(channel);
        return this;
    }

    public TinkerPatch setPatchCondition(String key, String value) {
        patchConditions.put(key, value);
        return this;
    }
}
