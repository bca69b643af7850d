package com.telrevia.boot2.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Meet our team (menu 1): hosts the team lists of MeetOurTeamFragment.
 */
public class TeamActivity extends AppCompatActivity {
}
