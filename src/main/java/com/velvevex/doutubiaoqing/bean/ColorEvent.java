package com.velvevex.doutubiaoqing.bean;

/**
 * Posted on the bus by the caption editor's tabs. from: 0 caption text, 1 text color,
 * 2 background color, 3 font (style is "-1" or an asset path).
 */
public class ColorEvent {
    public int from;
    public int colorText;
    public String text;
    public String style;

    public ColorEvent(int from, int colorText, String text) {
        this.from = from;
        this.colorText = colorText;
        this.text = text;
    }

    public ColorEvent(int from, String style) {
        this.from = from;
        this.style = style;
    }
}
