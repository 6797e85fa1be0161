// Stand-in for the Tingyun / NetworkBench APM agent (com.networkbench.agent.impl.NBSAppAgent), which no registry
// serves. The builder does nothing: no data is collected or sent.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }
}
