package com.velvevex.doutubiaoqing.holder;

import com.b.a.b_2;

/**
 * One shared b_2 instance, created when the class loads and never replaced.
 */
public class ViewHolderSingleton {

    static b_2 instance = new b_2();

    public static b_2 getInstance(){
        return instance;
    }
}
