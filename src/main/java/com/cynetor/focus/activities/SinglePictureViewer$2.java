/*
 * Click listener behind the video button. It asks the system to open the activity's imageUri with
 * ACTION_VIEW. If no installed app can handle it, a short toast is shown instead of crashing.
 */
package com.cynetor.focus.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cynetor.focus.R;

class SinglePictureViewer$2 implements View.OnClickListener {
    final SinglePictureViewer activity;

    SinglePictureViewer$2(SinglePictureViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No MIME type is set on the intent, so the handler is resolved from the URI alone.
        Intent i = new Intent("android.intent.action.VIEW", this.activity.imageUri);
        try {
            this.activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), R.string.no_app_to_handle_this_action, Toast.LENGTH_SHORT).show();
        }
    }
}
