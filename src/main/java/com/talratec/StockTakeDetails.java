package com.talratec;

import androidx.appcompat.app.AppCompatActivity;

public class StockTakeDetails extends AppCompatActivity {
}
