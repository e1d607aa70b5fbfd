package com.talratec;

import androidx.appcompat.app.AppCompatActivity;

public class StockBelowMinQuantity extends AppCompatActivity {
}
