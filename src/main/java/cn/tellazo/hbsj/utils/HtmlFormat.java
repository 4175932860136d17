package cn.tellazo.hbsj.utils;

/**
 * Wraps rich text into an html page whose images fit the screen width.
 */
public class HtmlFormat {

    /**
     * html is inserted without escaping, and a null html puts the text "null" in the body.
     */
    public static String getNewContent(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }
}
