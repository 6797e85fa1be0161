// Stand-in for the Tingyun / NetworkBench agent's event-trace hooks
// (com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine), which no registry serves. The hooks do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {
    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}
