/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener), which no registry
 * serves. The app's build of the library has an extra getTabTitleDesc(): a second line under the
 * title.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    String getTabTitleDesc();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
