/*
 * Keeps the debug server settings in a lazily created shared instance and builds each endpoint URL
 * by joining baseUrl, a fixed path, the agent and, for some endpoints, a game id and the SDK id.
 */
package com.dralevex.sdk.debug;

public class DebugConfigInfo {
    private String agent = "YOUR_AGENT_ID";
    private String sdkId = "YOUR_SDK_ID";
    private String baseUrl = "http://debug-api.example";

    private static DebugConfigInfo instance;

    public static DebugConfigInfo getInstance() {
        if (instance == null) {
            instance = new DebugConfigInfo();
        }
        return instance;
    }

    /**
     * Set from the config's server_url by ReflectFactory.init.
     */
    public void setBaseUrl(String baseUrl) {
        // Each URL getter reads baseUrl when it is called, so URLs built after this call use the
        // new base.
        this.baseUrl = baseUrl;
    }

    public String getAgent() {
        return agent;
    }

    /**
     * For gid "7" this gives baseUrl +
     * /api_app/api_login/agent/<agent>/8u_gid/7/8u_sdk_id/<sdkId>/; gid is inserted as given,
     * without encoding.
     */
    public String getSdkLoginApi(String gid) {
        return baseUrl + "/api_app/api_login/agent/" + agent + "/8u_gid/" + gid + "/8u_sdk_id/" + sdkId + "/";
    }

    public String getCreateOrderApi() {
        return baseUrl + "/api_app/api_create_order/agent/" + agent + "/";
    }

    public String getRoleInfoApi() {
        return baseUrl + "/api_app/api_reportrole/agent/" + agent + "/";
    }

    public String getPayCallbackApi(String gid) {
        return baseUrl + "/api_app/pay/agent/" + agent + "/8u_gid/" + gid + "/8u_sdk_id/" + sdkId + "/";
    }
}
