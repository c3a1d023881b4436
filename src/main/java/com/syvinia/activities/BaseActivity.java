/*
 * Empty common superclass for the app's AppCompat activities.
 */
package com.syvinia.activities;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

}
