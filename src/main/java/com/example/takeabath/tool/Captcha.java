/*
 * Builds captcha bitmaps from one shared, chainable configuration: getInstance gives the single
 * Captcha, each setter changes a field and returns it, and create() reads those fields to pick
 * random characters and paint them with random lines. Settings stay on the shared instance, so a
 * setSize or setType made by one caller also applies to every later create() call.
 */
package com.example.takeabath.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a picture captcha: random characters of the chosen TYPE over a background colour, each in
 * a random colour and slightly shifted, crossed by random lines. create() makes a new picture with
 * new characters each time.
 */
public class Captcha {
    private static final String NUMBERS = "0123456789";
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    /**
     * Created on the first getInstance call; every caller after that shares it and its settings.
     */
    private static Captcha instance;

    public enum TYPE {
        NUMBER, LETTER, CHARS
    }

    private final Random random = new Random();
    private TYPE type = TYPE.CHARS;
    private int width = 200;
    private int height = 80;
    private int backgroundColor = Color.WHITE;
    private int length = 4;
    private int lineNumber = 4;
    private int fontSize = 50;
    private int basePaddingLeft = 20;
    private int rangePaddingLeft = 20;
    private int basePaddingTop = 45;
    private int rangePaddingTop = 15;

    public static Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha setType(TYPE type) {
        this.type = type;
        return this;
    }

    public Captcha setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Captcha setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Captcha setLength(int length) {
        this.length = length;
        return this;
    }

    public Captcha setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public Captcha setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    /**
     * Each character goes basePaddingLeft plus up to rangePaddingLeft pixels right of the one
     * before, on a baseline basePaddingTop plus up to rangePaddingTop pixels from the top.
     */
    public Captcha setFontPadding(int basePaddingLeft, int rangePaddingLeft, int basePaddingTop, int rangePaddingTop) {
        this.basePaddingLeft = basePaddingLeft;
        this.rangePaddingLeft = rangePaddingLeft;
        this.basePaddingTop = basePaddingTop;
        this.rangePaddingTop = rangePaddingTop;
        return this;
    }

    public Bitmap create() {
        // NUMBER draws from 10 characters, LETTER from the 48 in LETTERS, and CHARS from both, 58
        // in all.
        String chars = type == TYPE.NUMBER ? NUMBERS : type == TYPE.LETTER ? LETTERS : NUMBERS + LETTERS;
        StringBuilder sb = new StringBuilder();
        // A length of 0 or less gives no characters, only background and lines.
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        String code = sb.toString();

        // Width and height must be positive, since createBitmap and the nextInt calls for the
        // lines reject zero or less.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        int left = 0;
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) gives 0 to 10, so the skew runs from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            // left accumulates: with the defaults each character sits 20 to 40 pixels right of the
            // one before, so the fourth lands between 80 and 160 in the 200-pixel width. A
            // negative range makes nextInt(0) throw.
            left += basePaddingLeft + random.nextInt(rangePaddingLeft + 1);
            // Each baseline is chosen on its own; with the defaults it falls between 45 and 60 of
            // the 80-pixel height.
            int top = basePaddingTop + random.nextInt(rangePaddingTop + 1);
            canvas.drawText(String.valueOf(code.charAt(i)), left, top, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < lineNumber; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each component stays below 200, so no character or line comes out near white.
        return Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
    }
}
