/*
 * Numeric password field that never draws its text: it draws six bordered cells side by side and
 * fills one dot per entered character. The constructor fixes the input type, a six-character
 * filter, a hidden cursor and no background; onDraw reads only the text length, and getSixPwd
 * returns the text only when all six are in.
 */
package com.bravorix.yitui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 六位数字密码输入框：画出六个格子，每输入一位显示一个圆点
 */
public class SixPwdView extends AppCompatEditText {

    /**
     * Shared with subclasses for their completion check; the length filter, the cell count and
     * getSixPwd all use it.
     */
    protected static final int PWD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SixPwdView(Context context) {
        this(context, null);
    }

    public SixPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Replaces any filters set from XML, so a seventh character is dropped rather than drawn
        // past the last cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setCursorVisible(false);
        // Removes the default edit-text background so only the cells drawn in onDraw show.
        setBackground(null);
        setMinHeight(dp(44));

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * @return 输满六位时返回密码，否则返回 null
     */
    public String getSixPwd() {
        String pwd = getText() == null ? "" : getText().toString();
        if (pwd.length() != PWD_LENGTH) {
            return null;
        }
        return pwd;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画原始文字，只画格子和圆点
        float stroke = borderPaint.getStrokeWidth();
        // A stroke is centred on its rectangle edge, so one stroke width comes off the total and
        // cells start half a stroke in; e.g. width 600 px with a 2 px stroke gives cells of about
        // 99.67 px, the last ending at 599.
        float cellWidth = (getWidth() - stroke) / PWD_LENGTH;
        float height = getHeight() - stroke;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PWD_LENGTH; i++) {
            float left = stroke / 2 + i * cellWidth;
            // Neighbouring cells share an edge, so their borders overlap into one line.
            rect.set(left, stroke / 2, left + cellWidth, stroke / 2 + height);
            canvas.drawRect(rect, borderPaint);
            if (i < length) {
                // The radius is an eighth of the cell's smaller side, so a dot stays inside both
                // wide and tall cells.
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(cellWidth, height) / 8, dotPaint);
            }
        }
    }

    /**
     * Truncates the pixel value rather than rounding; at density 2, dp(44) is 88.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
