package com.dornevia.idealmother;

import android.app.Activity;

public class CustomWindow extends Activity {

    // The title bar (layout title_bar) is included in each screen's layout as include1.
    protected void initTitleBar() {
    }
}
