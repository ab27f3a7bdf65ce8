/*
 * Stand-in for the Adjust attribution SDK's AdjustConfig: the app token and the environment
 * (sandbox or production) that Adjust.onCreate starts with. The context is not needed here.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final String appToken;
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }
}
