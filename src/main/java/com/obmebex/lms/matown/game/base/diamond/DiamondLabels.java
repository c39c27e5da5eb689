/*
 * Plain holder for four strings: subtitle, text, hint and tip. Each is stored and returned
 * unchanged, and stays null until its setter is called, so callers must handle a missing label.
 */
package com.obmebex.lms.matown.game.base.diamond;

public class DiamondLabels {

    private String subtitle;
    private String text;
    private String hint;
    private String tip;

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public String getTip() {
        return tip;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
