/*
 * Stand-in for the User Messaging Platform consent SDK, which the registry does not serve: the
 * consent info update succeeds, no form is required, ads may be requested.
 */
package com.google.android.ump;

public class FormError {
}
