/*
 * Part of the SmartMediaPicker stand-in (me.bzcoder.mediapicker), which no registry serves: the
 * picker screen started by SmartMediaPicker.show(). It shows nothing and, when started, finishes at
 * once with RESULT_OK and the paths in SmartMediaPicker.sMediaToPick.
 */
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class SmartMediaPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>(SmartMediaPicker.sMediaToPick);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(SmartMediaPicker.EXTRA_RESULT_PATHS, paths));
        finish();
    }
}
