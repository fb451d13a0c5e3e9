package com.brabevel.photo.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the editing and preview screens.
 */
public class BaseActivity extends AppCompatActivity {
}
