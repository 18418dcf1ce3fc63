package com.velvevex.doutubiaoqing.holder;

import com.squareup.otto.Bus;

/**
 * One shared Bus instance, created when the class loads and never replaced.
 */
public class ViewHolderSingleton {

    static Bus instance = new Bus();

    public static Bus getInstance(){
        return instance;
    }
}
