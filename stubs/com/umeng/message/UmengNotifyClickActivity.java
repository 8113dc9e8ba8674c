// Stand-in for Umeng push (com.umeng.message), not the real SDK: the activity a notification tap
// opens; on create it hands its intent to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /** Open hook: the intent of the notification tap. */
    public void onMessage(Intent intent) {
    }
}
