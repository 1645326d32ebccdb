/*
 * Application object holding the current car type and subject for the whole app. setup sets both
 * together, and the subject screen calls it when it starts.
 */
package com.cg.utils;

import android.app.Application;

/**
 * 应用：保存当前的车型与科目，供整个应用使用
 */
public class App extends Application {

    public int carType;
    public int subject;

    public void setup(int carType, int subject) {
        this.carType = carType;
        this.subject = subject;
    }
}
