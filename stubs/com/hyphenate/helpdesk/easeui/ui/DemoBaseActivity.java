/*
 * Stand-in for the Easemob (Hyphenate) customer-service SDK (com.hyphenate), which no registry
 * serves: the UI kit's base activity, a plain Activity.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;

public class DemoBaseActivity extends Activity {
}
