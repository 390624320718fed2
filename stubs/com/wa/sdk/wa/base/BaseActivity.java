// Stand-in for the WA SDK's base activity.
package com.wa.sdk.wa.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
