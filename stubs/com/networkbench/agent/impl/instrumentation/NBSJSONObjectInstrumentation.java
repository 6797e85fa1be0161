// Stand-in for the Tingyun / NetworkBench agent's JSON wrappers
// (com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation), which no registry serves. Each call
// hands on to org.json and returns its result.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    private NBSJSONObjectInstrumentation() {
    }

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
