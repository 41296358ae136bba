/*
 * Builds the small HTML fragments that Swing labels render, and measures or shortens text to fit a
 * width in pixels (measured in the label font).
 */
package com.ur.util.swing;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

public final class HTML {

    private static final String DOTS = "...";

    private HTML() {
    }

    public static String html(String text) {
        return "<html>" + text + "</html>";
    }

    public static boolean isHtml(String text) {
        return text != null && text.trim().toLowerCase().startsWith("<html>");
    }

    /** Removes the surrounding html element, if there is one. */
    public static String unHtml(String text) {
        if (!isHtml(text)) {
            return text;
        }
        String result = text.trim().substring("<html>".length());
        return result.toLowerCase().endsWith("</html>") ? result.substring(0, result.length() - "</html>".length()) : result;
    }

    public static String br() {
        return "<br>";
    }

    public static String p(String text) {
        return "<p>" + text + "</p>";
    }

    public static String h1(String text) {
        return "<h1>" + text + "</h1>";
    }

    public static String h2(String text) {
        return "<h2>" + text + "</h2>";
    }

    public static String li(String text) {
        return "<li>" + text + "</li>";
    }

    public static String unorderedList(String items) {
        return "<ul>" + items + "</ul>";
    }

    /**
     * Bold text that a label shows on its own too: it opens an html element, which Swing ignores inside another one,
     * and leaves it open so that text after it in a larger fragment is still shown.
     */
    public static String fontBold(String text) {
        return "<html><b>" + text + "</b>";
    }

    public static String fontColor(String color, String text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String fontSize(String size, String text) {
        return "<font size=\"" + size + "\">" + text + "</font>";
    }

    public static String maxWidth(int width, String text) {
        return "<div style=\"width:" + width + "px\">" + text + "</div>";
    }

    public static String indentLeft(int pixels, String text) {
        return "<div style=\"margin-left:" + pixels + "px\">" + text + "</div>";
    }

    public static String tableWithProperties(String properties, String[] rows) {
        StringBuilder result = new StringBuilder("<table").append(properties.isEmpty() ? "" : " " + properties).append(">");
        for (String each : rows) {
            result.append(each);
        }
        return result.append("</table>").toString();
    }

    public static String tableRow(String[] cells) {
        StringBuilder result = new StringBuilder("<tr>");
        for (String each : cells) {
            result.append(each);
        }
        return result.append("</tr>").toString();
    }

    public static String tableCellAlignTop(String text) {
        return "<td valign=\"top\">" + text + "</td>";
    }

    /** Escapes the characters that HTML reserves, and turns line breaks into br elements. */
    public static String convertToHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\r\n", br()).replace("\n", br());
    }

    /** Cuts the text, ending it with dots, so that it is at most the given width wide. */
    public static String truncateTextWithDots(double width, String text) {
        FontMetrics metrics = metrics();
        if (metrics.stringWidth(text) <= width) {
            return text;
        }
        int end = text.length();
        while (end > 0 && metrics.stringWidth(text.substring(0, end) + DOTS) > width) {
            end--;
        }
        return text.substring(0, end) + DOTS;
    }

    /** Cuts every word that is wider than the given width, ending it with dots. */
    public static String truncateLongWordsWithDots(int width, String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (String each : text.split("((?<= )|(?= ))")) {
            result.append(each.equals(" ") ? each : truncateTextWithDots(width, each));
        }
        return result.toString();
    }

    private static FontMetrics metrics() {
        Font font = UIManager.getFont("Label.font");
        if (font == null) {
            font = new Font(Font.DIALOG, Font.PLAIN, 12);
        }
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics().getFontMetrics(font);
    }
}
