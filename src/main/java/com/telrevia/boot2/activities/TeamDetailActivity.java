package com.telrevia.boot2.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One team member's details; the team list adapters start it with the extras "TEAM_ID445" (id)
 * and "TEAM_ID446" (list type).
 */
public class TeamDetailActivity extends AppCompatActivity {
}
