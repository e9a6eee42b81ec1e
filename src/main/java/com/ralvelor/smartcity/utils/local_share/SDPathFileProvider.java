/*
 * Extends FileProvider without adding or overriding any members.
 */
package com.ralvelor.smartcity.utils.local_share;

import android.support.v4.content.FileProvider;

public class SDPathFileProvider extends FileProvider {

}
