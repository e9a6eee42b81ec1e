/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which no registry serves:
 * only the footer text the app assigns. The stand-in layout draws no footer.
 */
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    /** The footer text once there is no more data; the stand-in keeps it but shows no footer. */
    public static String REFRESH_FOOTER_FINISH = "No more data";
}
