/*
 * Shows the tools tab, where each tool button starts its screen with a plain intent. The folder
 * button starts the file picker in folder-only mode. "Open PDF" starts the picker that includes
 * cloud sources and waits for its result. onActivityResult then passes the chosen path and file
 * name to the hosting activity's onPDFClick.
 */
package com.ixrerel.pdfutility.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrerel.pdfutility.OnPDFClickListener;
import com.ixrerel.pdfutility.databinding.FragmentHomeBinding;
import com.ixrerel.pdfutility.ui.AddImagesToPdfActivity;
import com.ixrerel.pdfutility.ui.FilePickerActivity;
import com.ixrerel.pdfutility.ui.FilePickerWithCloudActivity;
import com.ixrerel.pdfutility.ui.ImageWatermarkActivity;
import com.ixrerel.pdfutility.ui.InvertPDFPagesActivity;
import com.ixrerel.pdfutility.ui.PdfPageMergeActivity;

import java.io.File;

/**
 * Tools tab: a button for each tool screen, the output folder picker and "Open PDF".
 */
public class HomeFragment extends Fragment {
    /**
     * Identifies the "Open PDF" result in onActivityResult.
     */
    private static final int REQUEST_CODE_OPEN_PDF = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(inflater, container, false);
        binding.btnInvertColours.setOnClickListener(v -> open(InvertPDFPagesActivity.class));
        binding.btnTwoPagesPerSheet.setOnClickListener(v -> open(PdfPageMergeActivity.class));
        binding.btnAddImages.setOnClickListener(v -> open(AddImagesToPdfActivity.class));
        binding.btnImageWatermark.setOnClickListener(v -> open(ImageWatermarkActivity.class));
        // Sets the same extra key that DirectoryFragment reads for its folder-only listing.
        binding.btnSelectFolder.setOnClickListener(v -> startActivity(new Intent(getActivity(), FilePickerActivity.class)
                .putExtra(FilePickerActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, true)));
        binding.btnOpenPdf.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), FilePickerWithCloudActivity.class), REQUEST_CODE_OPEN_PDF));
        return binding.getRoot();
    }

    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result that carries the path in the "selected_pdf" extra; a
        // cancelled pick or a missing extra is ignored. The host activity must implement
        // OnPDFClickListener, and 0 is passed as the id.
        if (requestCode == REQUEST_CODE_OPEN_PDF && resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("selected_pdf") != null) {
            String path = data.getStringExtra("selected_pdf");
            ((OnPDFClickListener) getActivity()).onPDFClick(path, new File(path).getName(), 0);
        }
    }
}
