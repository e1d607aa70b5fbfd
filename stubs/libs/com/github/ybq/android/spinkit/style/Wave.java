/*
 * Stand-in for the SpinKit library's Wave style (not served by any reachable registry): five bars
 * whose heights rise and fall in turn. Written for this app.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Wave() {
        paint.setColor(Color.parseColor("#0199DA"));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            double wave = Math.sin(2 * Math.PI * (phase - i / (double) BARS));
            float h = b.height() * (0.4f + 0.3f * (float) wave);
            float left = b.left + i * 2 * w;
            float top = b.exactCenterY() - h / 2;
            canvas.drawRect(left, top, left + w, top + h, paint);
        }
    }
}
