/*
 * Declares an activity that adds nothing to Capacitor's BridgeActivity, so all its behaviour is
 * inherited.
 */
package com.brinodex.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
