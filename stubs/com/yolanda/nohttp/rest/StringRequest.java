// Stand-in for the NoHttp library's StringRequest (com.yolanda.nohttp.rest.StringRequest): a request whose result is the UTF-8 body.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.nio.charset.Charset;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(byte[] body) {
        return new String(body, Charset.forName("UTF-8"));
    }
}
