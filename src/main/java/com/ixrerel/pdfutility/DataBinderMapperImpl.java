/*
 * Resolves Android layout resources and their root view tags to concrete data-binding classes, and
 * answers the reverse and name lookups that the androidx data-binding runtime asks a mapper for. A
 * call to getDataBinder first turns the R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number, checks the view's tag string and
 * builds the matching binding class. getLayoutId goes the other way, from a tag string to an
 * R.layout id, through InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup. All
 * three tables are static, filled once during class initialization and only read afterwards, so
 * instances carry no state of their own.
 */
package com.ixrerel.pdfutility;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.databinding.ActivityAddBackgroundColorBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityAddPageNumberBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityAddblankPagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityAddimagetopdfBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityConvertedImagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityDeletePagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityDownloadFileBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityEditMetadataBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityExtractImagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityExtractPagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityExtractTextBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityFilepickerBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityFilesdirectoryBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityImagePagerviewBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityImagePickerBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityImageWaterMarkBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityImagetopdfBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityInvertPdfpagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityMain2BindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityMain3BindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityMainBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityMergePdfBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityPdfCompressBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityPdfPagemergeBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityPdftoimageBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityProtectPdfBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityRemoveBlankPageBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityReorderPagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityRotatePagesBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivitySplitPdf2BindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityTexttoPdfBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityTextviewerBindingImpl;
import com.ixrerel.pdfutility.databinding.ActivityWatermarkPagesBindingImpl;
import com.ixrerel.pdfutility.databinding.DocumentSelectLayoutBindingImpl;
import com.ixrerel.pdfutility.databinding.FragmentAllfilessourceBindingImpl;
import com.ixrerel.pdfutility.databinding.FragmentHomeBindingImpl;
import com.ixrerel.pdfutility.databinding.FragmentRecentFavouritesFilesBindingImpl;
import com.ixrerel.pdfutility.databinding.ItemFileBrowserBindingImpl;
import com.ixrerel.pdfutility.databinding.ListItemImageDraggableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must stay in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and an InnerLayoutIdLookup
 * entry. Leaving out any of the last three makes that layout yield null from getDataBinder or 0
 * from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 39 and must stay positive and distinct, because SparseIntArray.get
   * returns 0 for a key it lacks and getDataBinder reads 0 as "not one of these layouts". The
   * constants follow the alphabetical order of the layout file names, but the switch only needs
   * them distinct.
   */
  private static final int LAYOUT_ACTIVITYADDBACKGROUNDCOLOR = 1;

  private static final int LAYOUT_ACTIVITYADDPAGENUMBER = 2;

  private static final int LAYOUT_ACTIVITYADDBLANKPAGES = 3;

  private static final int LAYOUT_ACTIVITYADDIMAGETOPDF = 4;

  private static final int LAYOUT_ACTIVITYCONVERTEDIMAGES = 5;

  private static final int LAYOUT_ACTIVITYDELETEPAGES = 6;

  private static final int LAYOUT_ACTIVITYDOWNLOADFILE = 7;

  private static final int LAYOUT_ACTIVITYEDITMETADATA = 8;

  private static final int LAYOUT_ACTIVITYEXTRACTIMAGES = 9;

  private static final int LAYOUT_ACTIVITYEXTRACTPAGES = 10;

  private static final int LAYOUT_ACTIVITYEXTRACTTEXT = 11;

  private static final int LAYOUT_ACTIVITYFILEPICKER = 12;

  private static final int LAYOUT_ACTIVITYFILESDIRECTORY = 13;

  private static final int LAYOUT_ACTIVITYIMAGEPAGERVIEW = 14;

  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 15;

  private static final int LAYOUT_ACTIVITYIMAGEWATERMARK = 16;

  private static final int LAYOUT_ACTIVITYIMAGETOPDF = 17;

  private static final int LAYOUT_ACTIVITYINVERTPDFPAGES = 18;

  /**
   * The three main layouts, activity_main, activity_main2 and activity_main3, each get their own
   * number, binding class and tag; a tag from one never satisfies another's case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 19;

  private static final int LAYOUT_ACTIVITYMAIN2 = 20;

  private static final int LAYOUT_ACTIVITYMAIN3 = 21;

  private static final int LAYOUT_ACTIVITYMERGEPDF = 22;

  private static final int LAYOUT_ACTIVITYPDFCOMPRESS = 23;

  private static final int LAYOUT_ACTIVITYPDFPAGEMERGE = 24;

  private static final int LAYOUT_ACTIVITYPDFTOIMAGE = 25;

  private static final int LAYOUT_ACTIVITYPROTECTPDF = 26;

  private static final int LAYOUT_ACTIVITYREMOVEBLANKPAGE = 27;

  private static final int LAYOUT_ACTIVITYREORDERPAGES = 28;

  private static final int LAYOUT_ACTIVITYROTATEPAGES = 29;

  private static final int LAYOUT_ACTIVITYSPLITPDF2 = 30;

  private static final int LAYOUT_ACTIVITYTEXTTOPDF = 31;

  private static final int LAYOUT_ACTIVITYTEXTVIEWER = 32;

  private static final int LAYOUT_ACTIVITYWATERMARKPAGES = 33;

  /**
   * The layouts from here on are not activity screens, yet they follow the same numbering and tag
   * rules as those above.
   */
  private static final int LAYOUT_DOCUMENTSELECTLAYOUT = 34;

  private static final int LAYOUT_FRAGMENTALLFILESSOURCE = 35;

  private static final int LAYOUT_FRAGMENTHOME = 36;

  private static final int LAYOUT_FRAGMENTRECENTFAVOURITESFILES = 37;

  private static final int LAYOUT_ITEMFILEBROWSER = 38;

  /**
   * 39 is both the highest number and the count of layouts, which is why the lookup tables are
   * sized 39.
   */
  private static final int LAYOUT_LISTITEMIMAGEDRAGGABLE = 39;

  /**
   * Translates the app's R.layout resource ids, which are large arbitrary ints, into the dense
   * local numbers above so that getDataBinder can branch on constants defined in this class. A
   * capacity of 39 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Runs once when the class is initialized, before any method can read the table. For example,
    // the resource id of activity_add_background_color is stored as a key with the value 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_background_color, LAYOUT_ACTIVITYADDBACKGROUNDCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_page_number, LAYOUT_ACTIVITYADDPAGENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addblank_pages, LAYOUT_ACTIVITYADDBLANKPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addimagetopdf, LAYOUT_ACTIVITYADDIMAGETOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_converted_images, LAYOUT_ACTIVITYCONVERTEDIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_pages, LAYOUT_ACTIVITYDELETEPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_file, LAYOUT_ACTIVITYDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_metadata, LAYOUT_ACTIVITYEDITMETADATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extract_images, LAYOUT_ACTIVITYEXTRACTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extract_pages, LAYOUT_ACTIVITYEXTRACTPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extract_text, LAYOUT_ACTIVITYEXTRACTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filepicker, LAYOUT_ACTIVITYFILEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filesdirectory, LAYOUT_ACTIVITYFILESDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_pagerview, LAYOUT_ACTIVITYIMAGEPAGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_water_mark, LAYOUT_ACTIVITYIMAGEWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imagetopdf, LAYOUT_ACTIVITYIMAGETOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invert_pdfpages, LAYOUT_ACTIVITYINVERTPDFPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main3, LAYOUT_ACTIVITYMAIN3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merge_pdf, LAYOUT_ACTIVITYMERGEPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_compress, LAYOUT_ACTIVITYPDFCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_pagemerge, LAYOUT_ACTIVITYPDFPAGEMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdftoimage, LAYOUT_ACTIVITYPDFTOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protect_pdf, LAYOUT_ACTIVITYPROTECTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_blank_page, LAYOUT_ACTIVITYREMOVEBLANKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reorder_pages, LAYOUT_ACTIVITYREORDERPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rotate_pages, LAYOUT_ACTIVITYROTATEPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_pdf2, LAYOUT_ACTIVITYSPLITPDF2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_textto_pdf, LAYOUT_ACTIVITYTEXTTOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_textviewer, LAYOUT_ACTIVITYTEXTVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watermark_pages, LAYOUT_ACTIVITYWATERMARKPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_select_layout, LAYOUT_DOCUMENTSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allfilessource, LAYOUT_FRAGMENTALLFILESSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_favourites_files, LAYOUT_FRAGMENTRECENTFAVOURITESFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_browser, LAYOUT_ITEMFILEBROWSER);
    // Last of the 39 puts. A new layout needs its put here as well as a switch case and a tag
    // entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_image_draggable, LAYOUT_LISTITEMIMAGEDRAGGABLE);
  }

  /**
   * Reports one other mapper, the data-binding library's base adapters mapper, as a dependency.
   * The list is sized 1 for that single entry, and a new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name for a BR field id from the two-entry InnerBrLookup table. An id of 0 gives
   * "_all", 1 gives "handler", and any other id gives null because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for one root view. The layout id must be one of the 39 known resources, and
   * the view's tag must be exactly "layout/<layout name>_0". An unknown id returns null, a known
   * id with no tag throws RuntimeException, and a known id with a different tag throws an
   * IllegalArgumentException that quotes the tag received. Example: R.layout.fragment_home maps to
   * 36, the LAYOUT_FRAGMENTHOME case compares the tag with "layout/fragment_home_0", and on a
   * match a new FragmentHomeBindingImpl wraps the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id that was never put into INTERNAL_LAYOUT_ID_LOOKUP comes back as 0, which skips the
    // whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The null check runs before the switch, so an untagged view of a known layout yields a
      // RuntimeException rather than the per-layout IllegalArgumentException that the case would
      // otherwise throw.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 39 local numbers has a case, and each case either returns or throws, so the
      // switch never falls through for a number the lookup can produce.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDBACKGROUNDCOLOR: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String
          // belonging to another layout, simply fails the match instead of throwing.
          if ("layout/activity_add_background_color_0".equals(tag)) {
            return new ActivityAddBackgroundColorBindingImpl(bindingComponent, view);
          }
          // Reached for any tag other than the exact literal, including the tags of other layouts
          // in this table. The message echoes the received tag so the mismatch is visible.
          throw new IllegalArgumentException("The tag for activity_add_background_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPAGENUMBER: {
          if ("layout/activity_add_page_number_0".equals(tag)) {
            return new ActivityAddPageNumberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_page_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBLANKPAGES: {
          if ("layout/activity_addblank_pages_0".equals(tag)) {
            return new ActivityAddblankPagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_addblank_pages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDIMAGETOPDF: {
          if ("layout/activity_addimagetopdf_0".equals(tag)) {
            return new ActivityAddimagetopdfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_addimagetopdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERTEDIMAGES: {
          if ("layout/activity_converted_images_0".equals(tag)) {
            return new ActivityConvertedImagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_converted_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEPAGES: {
          if ("layout/activity_delete_pages_0".equals(tag)) {
            return new ActivityDeletePagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_pages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADFILE: {
          if ("layout/activity_download_file_0".equals(tag)) {
            return new ActivityDownloadFileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITMETADATA: {
          if ("layout/activity_edit_metadata_0".equals(tag)) {
            return new ActivityEditMetadataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_metadata is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRACTIMAGES: {
          if ("layout/activity_extract_images_0".equals(tag)) {
            return new ActivityExtractImagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_extract_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRACTPAGES: {
          if ("layout/activity_extract_pages_0".equals(tag)) {
            return new ActivityExtractPagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_extract_pages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRACTTEXT: {
          if ("layout/activity_extract_text_0".equals(tag)) {
            return new ActivityExtractTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_extract_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEPICKER: {
          if ("layout/activity_filepicker_0".equals(tag)) {
            return new ActivityFilepickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_filepicker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESDIRECTORY: {
          if ("layout/activity_filesdirectory_0".equals(tag)) {
            return new ActivityFilesdirectoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_filesdirectory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPAGERVIEW: {
          if ("layout/activity_image_pagerview_0".equals(tag)) {
            return new ActivityImagePagerviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_pagerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPICKER: {
          if ("layout/activity_image_picker_0".equals(tag)) {
            return new ActivityImagePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEWATERMARK: {
          if ("layout/activity_image_water_mark_0".equals(tag)) {
            return new ActivityImageWaterMarkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_water_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGETOPDF: {
          if ("layout/activity_imagetopdf_0".equals(tag)) {
            return new ActivityImagetopdfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_imagetopdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVERTPDFPAGES: {
          if ("layout/activity_invert_pdfpages_0".equals(tag)) {
            return new ActivityInvertPdfpagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invert_pdfpages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // equals compares the whole string, so a view tagged "layout/activity_main2_0" fails
          // here even though it starts with the same text.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN2: {
          if ("layout/activity_main2_0".equals(tag)) {
            return new ActivityMain2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN3: {
          if ("layout/activity_main3_0".equals(tag)) {
            return new ActivityMain3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERGEPDF: {
          if ("layout/activity_merge_pdf_0".equals(tag)) {
            return new ActivityMergePdfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_merge_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFCOMPRESS: {
          if ("layout/activity_pdf_compress_0".equals(tag)) {
            return new ActivityPdfCompressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPAGEMERGE: {
          if ("layout/activity_pdf_pagemerge_0".equals(tag)) {
            return new ActivityPdfPagemergeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_pagemerge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFTOIMAGE: {
          if ("layout/activity_pdftoimage_0".equals(tag)) {
            return new ActivityPdftoimageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdftoimage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTECTPDF: {
          if ("layout/activity_protect_pdf_0".equals(tag)) {
            return new ActivityProtectPdfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_protect_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOVEBLANKPAGE: {
          if ("layout/activity_remove_blank_page_0".equals(tag)) {
            return new ActivityRemoveBlankPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_remove_blank_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREORDERPAGES: {
          if ("layout/activity_reorder_pages_0".equals(tag)) {
            return new ActivityReorderPagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reorder_pages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROTATEPAGES: {
          if ("layout/activity_rotate_pages_0".equals(tag)) {
            return new ActivityRotatePagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rotate_pages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLITPDF2: {
          if ("layout/activity_split_pdf2_0".equals(tag)) {
            return new ActivitySplitPdf2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_pdf2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTTOPDF: {
          if ("layout/activity_textto_pdf_0".equals(tag)) {
            return new ActivityTexttoPdfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_textto_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTVIEWER: {
          if ("layout/activity_textviewer_0".equals(tag)) {
            return new ActivityTextviewerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_textviewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATERMARKPAGES: {
          if ("layout/activity_watermark_pages_0".equals(tag)) {
            return new ActivityWatermarkPagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_watermark_pages is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSELECTLAYOUT: {
          if ("layout/document_select_layout_0".equals(tag)) {
            return new DocumentSelectLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for document_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLFILESSOURCE: {
          if ("layout/fragment_allfilessource_0".equals(tag)) {
            return new FragmentAllfilessourceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allfilessource is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTFAVOURITESFILES: {
          if ("layout/fragment_recent_favourites_files_0".equals(tag)) {
            return new FragmentRecentFavouritesFilesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent_favourites_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEBROWSER: {
          if ("layout/item_file_browser_0".equals(tag)) {
            return new ItemFileBrowserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_file_browser is invalid. Received: " + tag);
        }
        // Last case. A new layout needs its own case beside it, with its tag literal and binding
        // class.
        case  LAYOUT_LISTITEMIMAGEDRAGGABLE: {
          if ("layout/list_item_image_draggable_0".equals(tag)) {
            return new ListItemImageDraggableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_image_draggable is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper, since every known id returns or
    // throws inside the switch. Null tells the caller that no binding was made here.
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id through InnerLayoutIdLookup. A null tag and a tag
   * absent from the map both give 0; for example, "layout/activity_main_0" gives
   * R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here because no null key is stored, so both paths
    // lead to 0.
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer and checked for null before unboxing, since unboxing the
    // null returned for a missing tag would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant that receives an array of views. A null or empty array returns null at once. For a
   * known layout, the first view's tag must be non-null or a RuntimeException is thrown. The
   * switch has no cases, so every call that gets past these checks returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The null test comes before the length test, so a null array returns null instead of
    // throwing, and an empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case in this switch, so control always leaves it and reaches the return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the BR id names in a nested class, so the table is built on the first use of sKeys
   * rather than when the outer class loads; Java initializes a nested class on its first active
   * use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two names put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 names "_all" and id 1 names "handler"; these are the only ids convertBrIdToString can
      // turn into a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the exact tag literal that the
   * matching switch case accepts, and each value is that layout's R.layout id. Like InnerBrLookup,
   * it is built lazily, on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 39 up to 64 buckets, giving a resize threshold of
     * 48 at the default 0.75 load factor, so the 39 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key must match its getDataBinder literal character for character, or getLayoutId
      // returns 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_add_background_color_0", R.layout.activity_add_background_color);
      sKeys.put("layout/activity_add_page_number_0", R.layout.activity_add_page_number);
      sKeys.put("layout/activity_addblank_pages_0", R.layout.activity_addblank_pages);
      sKeys.put("layout/activity_addimagetopdf_0", R.layout.activity_addimagetopdf);
      sKeys.put("layout/activity_converted_images_0", R.layout.activity_converted_images);
      sKeys.put("layout/activity_delete_pages_0", R.layout.activity_delete_pages);
      sKeys.put("layout/activity_download_file_0", R.layout.activity_download_file);
      sKeys.put("layout/activity_edit_metadata_0", R.layout.activity_edit_metadata);
      sKeys.put("layout/activity_extract_images_0", R.layout.activity_extract_images);
      sKeys.put("layout/activity_extract_pages_0", R.layout.activity_extract_pages);
      sKeys.put("layout/activity_extract_text_0", R.layout.activity_extract_text);
      sKeys.put("layout/activity_filepicker_0", R.layout.activity_filepicker);
      sKeys.put("layout/activity_filesdirectory_0", R.layout.activity_filesdirectory);
      sKeys.put("layout/activity_image_pagerview_0", R.layout.activity_image_pagerview);
      sKeys.put("layout/activity_image_picker_0", R.layout.activity_image_picker);
      sKeys.put("layout/activity_image_water_mark_0", R.layout.activity_image_water_mark);
      sKeys.put("layout/activity_imagetopdf_0", R.layout.activity_imagetopdf);
      sKeys.put("layout/activity_invert_pdfpages_0", R.layout.activity_invert_pdfpages);
      // Kept distinct from the activity_main2 and activity_main3 keys that follow; HashMap matches
      // whole strings, so the shared prefix does not matter.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout/activity_main3_0", R.layout.activity_main3);
      sKeys.put("layout/activity_merge_pdf_0", R.layout.activity_merge_pdf);
      sKeys.put("layout/activity_pdf_compress_0", R.layout.activity_pdf_compress);
      sKeys.put("layout/activity_pdf_pagemerge_0", R.layout.activity_pdf_pagemerge);
      sKeys.put("layout/activity_pdftoimage_0", R.layout.activity_pdftoimage);
      sKeys.put("layout/activity_protect_pdf_0", R.layout.activity_protect_pdf);
      sKeys.put("layout/activity_remove_blank_page_0", R.layout.activity_remove_blank_page);
      sKeys.put("layout/activity_reorder_pages_0", R.layout.activity_reorder_pages);
      sKeys.put("layout/activity_rotate_pages_0", R.layout.activity_rotate_pages);
      sKeys.put("layout/activity_split_pdf2_0", R.layout.activity_split_pdf2);
      sKeys.put("layout/activity_textto_pdf_0", R.layout.activity_textto_pdf);
      sKeys.put("layout/activity_textviewer_0", R.layout.activity_textviewer);
      sKeys.put("layout/activity_watermark_pages_0", R.layout.activity_watermark_pages);
      sKeys.put("layout/document_select_layout_0", R.layout.document_select_layout);
      sKeys.put("layout/fragment_allfilessource_0", R.layout.fragment_allfilessource);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_recent_favourites_files_0", R.layout.fragment_recent_favourites_files);
      sKeys.put("layout/item_file_browser_0", R.layout.item_file_browser);
      // Last of the 39 entries, matching the final switch case in getDataBinder.
      sKeys.put("layout/list_item_image_draggable_0", R.layout.list_item_image_draggable);
    }
  }
}
