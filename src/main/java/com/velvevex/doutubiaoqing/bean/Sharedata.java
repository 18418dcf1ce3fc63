/*
 * A serializable share payload of four strings, title, text, picture address and link, which
 * ShareInfo.transform copies field by field.
 */
package com.velvevex.doutubiaoqing.bean;

import java.io.Serializable;

/**
 * A share payload as the server sends it.
 */
public class Sharedata implements Serializable {
    public String title;
    public String text;
    public String pic;
    public String url;

    @Override
    public String toString() {
        return "Sharedata{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
