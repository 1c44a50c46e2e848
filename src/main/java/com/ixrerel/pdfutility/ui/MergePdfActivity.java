package com.ixrerel.pdfutility.ui;

/**
 * Holds the multi-select extra the file pickers read; no screen starts it.
 */
public class MergePdfActivity extends BaseActivity {
    public static String INTENT_EXTRA_ISREQUIRED_MULTISELECT = "isrequiredmultiselect";
}
