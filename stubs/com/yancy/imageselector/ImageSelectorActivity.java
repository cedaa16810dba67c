// Small working replacement for yancy ImageSelector (device gallery): there is no gallery, so the
// picker closes at once with RESULT_CANCELED and an empty EXTRA_RESULT list.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>()));
        finish();
    }
}
