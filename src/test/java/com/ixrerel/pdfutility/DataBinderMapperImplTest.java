/*
 * Checks the generated data-binding code under Robolectric. The first test inflates each of the 39
 * layouts through DataBindingUtil. It asserts the generated Impl class name, that the binding can
 * be found again from its root view, and that every public view field, including those of included
 * bindings, is filled. The second test drives DataBinderMapperImpl directly: for a layout it does
 * not own it returns null, for a bad tag it throws, and it maps each "layout/<name>_0" tag back to
 * the layout id.
 */
package com.ixrerel.pdfutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * One space-separated string, split into the layout names.
     */
    private static final String[] LAYOUTS = ("activity_add_background_color activity_add_page_number"
            + " activity_addblank_pages activity_addimagetopdf activity_converted_images activity_delete_pages"
            + " activity_download_file activity_edit_metadata activity_extract_images activity_extract_pages"
            + " activity_extract_text activity_filepicker activity_filesdirectory activity_image_pagerview"
            + " activity_image_picker activity_image_water_mark activity_imagetopdf activity_invert_pdfpages"
            + " activity_main activity_main2 activity_main3 activity_merge_pdf activity_pdf_compress"
            + " activity_pdf_pagemerge activity_pdftoimage activity_protect_pdf activity_remove_blank_page"
            + " activity_reorder_pages activity_rotate_pages activity_split_pdf2 activity_textto_pdf"
            + " activity_textviewer activity_watermark_pages document_select_layout fragment_allfilessource"
            + " fragment_home fragment_recent_favourites_files item_file_browser list_item_image_draggable")
            .split(" ");

    private final Context app = RuntimeEnvironment.getApplication();

    private static int layoutId(String name) throws Exception {
        // Reads the static int field of R.layout by name and throws NoSuchFieldException when no
        // such layout exists.
        return R.layout.class.getField(name).getInt(null);
    }

    @Test
    public void everyLayoutInflatesToItsImplWithEveryViewItNames() throws Exception {
        // Catches a name dropped or two names run together, e.g. by a missing space in the string.
        assertEquals(39, LAYOUTS.length);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(app, app.getApplicationInfo().theme));
        for (String name : LAYOUTS) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId(name), null, false);
            StringBuilder impl = new StringBuilder("com.ixrerel.pdfutility.databinding.");
            // Builds the class name from the layout name, e.g. "item_file_browser" becomes
            // ItemFileBrowser, then BindingImpl is appended.
            for (String part : name.split("_")) {
                impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(impl + "BindingImpl", binding.getClass().getName());
            // Inflation tags the root with its binding, so the lookup must return that same
            // object.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertViewsFound(name, binding);
        }
    }

    /** Every public view field, and those of included bindings, must hold a view of the layout. */
    private static void assertViewsFound(String where, Object binding) throws Exception {
        // getFields lists public fields, inherited ones too; static fields are skipped because
        // they are not views of this layout.
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            boolean isView = View.class.isAssignableFrom(field.getType());
            if (isView || ViewBinding.class.isAssignableFrom(field.getType())) {
                Object value = field.get(binding);
                assertNotNull(where + "." + field.getName(), value);
                // Recurses into included layouts, so a failure names the whole chain, e.g.
                // "activity_main.field.field".
                if (!isView) assertViewsFound(where + "." + field.getName(), value);
            }
        }
    }

    @Test
    public void mapperResolvesOnlyItsOwnLayoutsAndTags() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(app);
        // tool_bar is not mapped, so the mapper answers null instead of throwing.
        assertNull(mapper.getDataBinder(null, view, R.layout.tool_bar));
        RuntimeException untagged = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_main3));
        // The exact class is required, so a subclass such as the IllegalArgumentException expected
        // next would fail this check.
        assertEquals(RuntimeException.class, untagged.getClass());

        // A tag from another layout must be rejected with a message naming both layouts.
        view.setTag("layout/activity_main_0");
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_main3));
        assertEquals("The tag for activity_main3 is invalid. Received: layout/activity_main_0",
                wrong.getMessage());

        for (String name : LAYOUTS) {
            assertEquals(name, layoutId(name), mapper.getLayoutId("layout/" + name + "_0"));
        }
        // An unknown tag and a null tag both map to 0.
        assertEquals(0, mapper.getLayoutId("layout/tool_bar_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
