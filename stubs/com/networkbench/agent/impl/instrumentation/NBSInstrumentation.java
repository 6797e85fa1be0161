// Stand-in for the Tingyun / NetworkBench agent's HTTP wrappers
// (com.networkbench.agent.impl.instrumentation.NBSInstrumentation), which no registry serves. Each call hands on
// to the real Apache / java.net call and returns its result.
package com.networkbench.agent.impl.instrumentation;

import java.io.IOException;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class NBSInstrumentation {
    private NBSInstrumentation() {
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request)
        throws IOException, ClientProtocolException {
        return client.execute(request);
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
