// Stand-in for the NoHttp library's RequestMethod (com.yolanda.nohttp.RequestMethod): only the methods the app uses.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET,
    POST
}
