package com.talratec;

import androidx.appcompat.app.AppCompatActivity;

public class StockIssue extends AppCompatActivity {
}
