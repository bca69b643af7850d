/*
 * Adds nothing to AppCompatActivity: onCreate only passes the saved state to the superclass.
 */
package com.telrevia.boot2.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
