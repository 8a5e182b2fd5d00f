// Stand-in for com.hjq.toast.Toaster (the Toaster toast library). This is a stand-in, not the real
// library: it shows a short android.widget.Toast, always on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Toaster.init(application) was not called");
        }
        // Every message is shown as a plain system Toast with LENGTH_SHORT, whereas the Toaster
        // library applies its own style and display strategy.
        Runnable showIt = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showIt);
        }
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    /** Shows the text of a string resource. */
    public static void show(int id) {
        show(application.getResources().getText(id));
    }
}
