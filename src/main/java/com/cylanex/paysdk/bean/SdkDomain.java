/*
 * Lazily created singleton holding the server base address that HttpCom prefixes to every endpoint
 * path.
 */
package com.cylanex.paysdk.bean;

import android.content.Context;

import com.cylanex.open.XTApiFactory;

/**
 * SDK 服务器地址，取自 setParams 的 ip_address
 */
public class SdkDomain {
    private static SdkDomain instance;
    private String domain = "";

    public static SdkDomain getInstance() {
        if (instance == null) {
            instance = new SdkDomain();
        }
        return instance;
    }

    public void init(Context context) {
        String address = XTApiFactory.getInstance().getMap().get("ip_address");
        // A missing ip_address leaves an empty base, so init has to run after the factory map
        // holds that key.
        domain = address == null ? "" : address;
    }

    public String getDomain() {
        return domain;
    }
}
