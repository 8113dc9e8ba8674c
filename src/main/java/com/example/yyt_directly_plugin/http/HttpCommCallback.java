package com.example.yyt_directly_plugin.http;

/**
 * Answer of one HTTP request: onSuccess for a success code, otherwise onError(code, msg) then
 * onError(code, msg, data); onFinish at the end. Only onSuccess must be written.
 */
public abstract class HttpCommCallback {

    public abstract void onSuccess(int code, String msg, String data);

    public void onError(int code, String msg) {
    }

    public void onError(int code, String msg, String data) {
    }

    public void onFinish() {
    }
}
