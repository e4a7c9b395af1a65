// Stand-in for Gloading (com.billy.android.loading): only what this app calls.
package com.billy.android.loading;

import android.content.Context;
import android.view.View;

public class Gloading {

    /** Supplies the view shown for a loading status. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    /** What an Adapter gets to build a status view: the context and the retry action. */
    public interface Holder {
        Context getContext();

        Runnable getRetryTask();
    }
}
