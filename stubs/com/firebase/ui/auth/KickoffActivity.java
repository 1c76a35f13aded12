// Stand-in for FirebaseUI's KickoffActivity, the sign-in screen. Sign-in is not rebuilt: the
// activity shows nothing and finishes as cancelled.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.data.model.FlowParameters;

public class KickoffActivity extends Activity {
    public static final String EXTRA_FLOW_PARAMS = "extra_flow_params";

    /** An intent to this activity carrying the flow parameters. */
    public static Intent createIntent(Context context, FlowParameters flowParams) {
        return new Intent(context, KickoffActivity.class).putExtra(EXTRA_FLOW_PARAMS, flowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
