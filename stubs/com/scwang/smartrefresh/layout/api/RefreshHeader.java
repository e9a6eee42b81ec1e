/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which no registry serves:
 * the type of the header passed to onHeaderMoving. The stand-in layout draws no header and passes null.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
