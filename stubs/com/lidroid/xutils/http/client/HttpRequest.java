// Stand-in for xUtils 2 (com.lidroid.xutils.http.client.HttpRequest), which no registry serves: only its
// HttpMethod names, which HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
