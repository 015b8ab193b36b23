/*
 * Assembles the HTML page that hosts an ad. It keeps the placement ID, an optional numeric lf ID,
 * two script URLs and a list of inline scripts. toHtml fills these into a fixed template by
 * replacing placeholder tokens.
 */
package com.lanvalor.sdk;

import java.util.ArrayList;
import java.util.List;

public class HtmlBuilder{

    /**
     * String.matches tests the whole string, so "123" passes but "12a" does not.
     */
    private final String lfIdPattern = "\\d+";
    private String lfId;
    private String mraidUrl;
    private String sdkUrl;
    private List<String> scripts;
    private String placementId;

    public HtmlBuilder(String placementId, String lfId) {
        // An lf ID that is null or fails the pattern is stored as null, which later leaves the lf
        // attribute out.
        if(lfId == null)
            this.lfId = null;
        else if(lfId.matches(lfIdPattern))
            this.lfId = lfId;
        else {
            YMLogger.e("<LF_ID_ATTRIBUTE>", "AdRequested with invalid lf id attribute");
            this.lfId = null;
        }

        this.placementId = placementId;

        // set sensible defaults
        mraidUrl = "https://static.adsdk.example/ymmraid.min.js";
        sdkUrl = "https://static.adsdk.example/ym.native.js";
        scripts = new ArrayList<>();
    }

    public void setMraidUrl(String mraidUrl) {
        this.mraidUrl = mraidUrl;
    }

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }

    public void addScript(String js){
        scripts.add(js);
    }

    public String toHtml(){
        final String template =
        "<html>\n" +
        "    <head>\n" +
        "        <script src=\"mraid.js\"></script>\n" +
        "        <script src=\"" + "<YM_MRAID_JS_ENDPOINT>" + "\"></script>\n" +
        "        <ADDITIONAL_SCRIPTS_TAG>\n" +
        "        <script src=\"" + "<JS_SDK_ENDPOINT>" + "\"></script>\n" +
        "    </head>\n" +
        "    <body>\n" +
        "        <div id=\"ym_" + "<PLACEMENT_ID>" + "\" class=\"ym\" " + "<LF_ID_ATTRIBUTE>" + "\"></div>\n" +
        "    </body>\n" +
        "</html>";

        // Example: lf ID "42" gives data-lf-id="42, and the template's own following quote closes
        // the value.
        String lfIdAttribute = lfId == null ? "" : "data-lf-id=\"" + lfId;
        String additionalScripts = joinScripts();

        // String.replace is literal and replaces every occurrence; a null placement ID or URL
        // makes it throw NullPointerException.
        String html = template.replace("<PLACEMENT_ID>", placementId)
                              .replace("<YM_MRAID_JS_ENDPOINT>", mraidUrl)
                              .replace("<JS_SDK_ENDPOINT>", sdkUrl)
                              .replace("<ADDITIONAL_SCRIPTS_TAG>", additionalScripts)
                              .replace("<LF_ID_ATTRIBUTE>", lfIdAttribute);

        System.out.println(html);
        return html;
    }

    private String joinScripts(){
        // Scripts keep the order they were added in: ["a()", "b()"] becomes
        // <script>a()</script><script>b()</script>.
        String wholeScript = "";

        for(String script : scripts){
            wholeScript += wrapScript(script);
        }

        return wholeScript;
    }

    private String wrapScript(String script){
        return "<script>" + script + "</script>";
    }
}
