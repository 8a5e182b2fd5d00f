// Stand-in for com.bytedance.applog.InitConfig (the AppLog ad-attribution SDK). This is a stand-in,
// not the real library: there is no attribution service here, so the app id, channel and the
// option setters the app calls (a2, v1, R0, S0, f) change nothing.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String aid, String channel) {
    }

    public void a2(int value) {
    }

    public void v1(boolean value) {
    }

    public void R0(boolean value) {
    }

    public void S0(boolean value) {
    }

    public void f() {
    }
}
