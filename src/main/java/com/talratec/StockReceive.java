package com.talratec;

import androidx.appcompat.app.AppCompatActivity;

public class StockReceive extends AppCompatActivity {
}
