/*
 * Stand-in for the User Messaging Platform consent SDK, which the registry does not serve: the
 * consent info update succeeds, no form is required, ads may be requested.
 */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
