package com.talratec;

import androidx.appcompat.app.AppCompatActivity;

public class MRPendingIssueDetails extends AppCompatActivity {
}
