/*
 * Gathers, as string constants, the names used for analytics events and their parameters, so every
 * sender spells them alike.
 */
package com.ixrerel.pdfutility.utils;

/**
 * Event and parameter names passed to BaseActivity.trackEvents.
 */
public class AnalyticsEvents {
    /**
     * Changing a value changes the string that is recorded, so reports keyed on the old name stop
     * matching.
     */
    public static final String EXCEPTION = "exception";
    public static final String PERMISSION_DENIED = "permission_denied";
    public static final String PDF_UTILITY_PROCESS_SUCCESS = "process_success";
    public static final String PDF_UTILITY_PROCESS_FAILURE = "process_failure";
    public static final String PDF_UTILITY_PROCESS_TYPE = "process_type";
    public static final String ATTRIBUTE_EXCEPTION_TYPE = "exception_type";
    public static final String ATTRIBUTE_EXCEPTION_CONTENT = "exception_content";
    /**
     * Tool names, so a success or failure can be told apart by the tool that ran.
     */
    public static final String ATTRIBUTE_ADD_IMAGES_TO_PDF = "add_images_to_pdf";
    public static final String ATTRIBUTE_DELETE_PAGES = "delete_pages";
    public static final String ATTRIBUTE_IMAGE_WATERMARK = "image_watermark";
    public static final String ATTRIBUTE_PDF_PAGEMERGE = "pdf_pagemerge";
}
