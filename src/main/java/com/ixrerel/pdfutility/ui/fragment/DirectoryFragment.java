/*
 * Browses folders from the external storage root and lets the host screen pick one PDF, several
 * PDFs or, in folder mode, shows only folders. onCreate reads the mode flags and any earlier
 * selection from the arguments. onCreateView builds the list and opens the current folder, or the
 * root the first time. Every tap goes to onFileClick, which either opens a folder through
 * listFiles, toggles the PDF in multiSelectedFiles, or reports its single path to the delegate.
 * listFiles rewrites the items list that the adapter and click listener read by position, and
 * onBackPressed_ climbs back toward the root. A delegate must be set, by setDelegate or onAttach,
 * before the view is made, because onCreateView calls it.
 */
package com.ixrerel.pdfutility.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.databinding.DocumentSelectLayoutBinding;
import com.ixrerel.pdfutility.databinding.ItemFileBrowserBinding;
import com.ixrerel.pdfutility.model.PDFSelected;
import com.ixrerel.pdfutility.ui.FilePickerActivity;
import com.ixrerel.pdfutility.ui.MergePdfActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Lists the folders and PDF files of one folder under the storage root (only folders when the
 * picker chooses a folder). A tap on a folder opens it; a tap on a PDF returns it, or toggles it
 * in multi-select mode. The shown folder's absolute path goes to updateToolBarName.
 */
public class DirectoryFragment extends Fragment {

    /**
     * Callbacks to the hosting screen: the toolbar title, the chosen path or paths, and whether to
     * show a done button.
     */
    public interface DocumentSelectActivityDelegate {
        void updateToolBarName(String name);

        void didSelectFiles(DirectoryFragment fragment, ArrayList<String> files);

        void didMultiSelectFiles(DirectoryFragment fragment, ArrayList<PDFSelected> files);

        void startDocumentSelectActivity();

        void showDoneButton(Boolean isToShow);
    }

    /**
     * Set through setDelegate or onAttach, and dropped again by onFragmentDestroy.
     */
    private DocumentSelectActivityDelegate delegate;
    /**
     * Top of the browsable tree; onBackPressed_ stops here.
     */
    private File rootDir;
    /**
     * Null until the first listing; it outlives the view, so a rebuilt view reopens the same
     * folder instead of the root.
     */
    private File currentDir;
    /**
     * Shared by listFiles, the adapter and the click listener; a row's position is its index here.
     */
    private final ArrayList<File> items = new ArrayList<>();
    /**
     * Entries are matched by absolute path; the list starts from the "selected_pdf" argument when
     * one is given.
     */
    private ArrayList<PDFSelected> multiSelectedFiles = new ArrayList<>();
    private boolean isMultiSelect = false;
    private boolean isDirectorySelect = false;
    private FileAdapter adapter;

    public static DirectoryFragment newInstance(Bundle bundle) {
        DirectoryFragment fragment = new DirectoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDelegate(DocumentSelectActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A page the system restores gets no setDelegate call; a screen that is a delegate serves.
        if (delegate == null && context instanceof DocumentSelectActivityDelegate) {
            delegate = (DocumentSelectActivityDelegate) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootDir = Environment.getExternalStorageDirectory();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMultiSelect = bundle.getBoolean(MergePdfActivity.INTENT_EXTRA_ISREQUIRED_MULTISELECT, false);
            isDirectorySelect = bundle.getBoolean(FilePickerActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, false);
            // Earlier picks passed in by the caller, so their rows show as checked on entry.
            ArrayList<PDFSelected> selected = bundle.getParcelableArrayList("selected_pdf");
            if (selected != null) {
                // Copied so later toggles change this fragment's own list and not the one held in
                // the arguments bundle.
                multiSelectedFiles = new ArrayList<>(selected);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DocumentSelectLayoutBinding binding = DocumentSelectLayoutBinding.inflate(inflater, container, false);
        // Must exist before listFiles below, which notifies it.
        adapter = new FileAdapter();
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFileClick(items.get(position));
            }
        });
        // A single tap finishes plain picking, so the done button is needed only for multi-select
        // or folder mode.
        delegate.showDoneButton(isMultiSelect || isDirectorySelect);
        listFiles(currentDir != null ? currentDir : rootDir);
        return binding.getRoot();
    }

    private void onFileClick(File file) {
        // Folders are tested first, so in every mode a tap on a folder only opens it.
        if (file.isDirectory()) {
            listFiles(file);
        } else if (isMultiSelect) {
            // A second tap on a selected PDF removes it, so taps toggle.
            int index = indexOfSelected(file);
            if (index >= 0) {
                multiSelectedFiles.remove(index);
            } else {
                // The index is the list size before adding, and the time is converted from
                // milliseconds to seconds, e.g. 1700000000123 ms gives 1700000000.
                multiSelectedFiles.add(new PDFSelected(multiSelectedFiles.size(), file.getAbsolutePath(), true, file.length(), file.lastModified() / 1000));
            }
            // Rows read their checkbox state from the list, so they are redrawn after every
            // toggle.
            adapter.notifyDataSetChanged();
            delegate.didMultiSelectFiles(this, multiSelectedFiles);
        } else {
            // In single mode one tap ends the pick with a one-element list.
            ArrayList<String> files = new ArrayList<>();
            files.add(file.getAbsolutePath());
            delegate.didSelectFiles(this, files);
        }
    }

    /**
     * Linear search by absolute path that returns -1 when the file is absent; used both for
     * toggling and for each row's checkbox.
     */
    private int indexOfSelected(File file) {
        for (int i = 0; i < multiSelectedFiles.size(); i++) {
            if (file.getAbsolutePath().equals(multiSelectedFiles.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the folders of dir and, unless choosing a folder, its PDF files: folders first, then
     * by name.
     */
    private void listFiles(File dir) {
        currentDir = dir;
        items.clear();
        // The call returns null for a folder that cannot be read, which leaves an empty list on
        // screen.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Folders always pass. Files pass only outside folder mode and only when the name
                // ends in ".pdf" in any case, e.g. "REPORT.PDF"; Locale.ROOT keeps the lowercasing
                // from depending on the device language.
                if (file.isDirectory() || (!isDirectorySelect && file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf"))) {
                    items.add(file);
                }
            }
        }
        // Folders go before files, then names in case-insensitive order; e.g. a folder "b" comes
        // before "A.pdf", and "a.pdf" before "B.pdf".
        Collections.sort(items, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        // The adapter reads items directly, so it is told only after the list is complete and
        // sorted.
        adapter.notifyDataSetChanged();
        delegate.updateToolBarName(dir.getAbsolutePath());
    }

    /**
     * Goes up one folder and answers false; at the storage root answers true, so the caller
     * closes.
     */
    public boolean onBackPressed_() {
        // Nothing has been listed yet, or the root is shown: the caller should close the screen.
        if (currentDir == null || currentDir.equals(rootDir)) {
            return true;
        }
        listFiles(currentDir.getParentFile());
        return false;
    }

    /**
     * Empties the shared list and drops the host reference.
     */
    public void onFragmentDestroy() {
        items.clear();
        delegate = null;
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public File getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable identity, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its binding, so only new rows are inflated.
            ItemFileBrowserBinding row = convertView == null
                    ? ItemFileBrowserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : DataBindingUtil.<ItemFileBrowserBinding>getBinding(convertView);
            File file = items.get(position);
            row.tvFileName.setText(file.getName());
            if (file.isDirectory()) {
                row.ivFileIcon.setImageResource(R.drawable.picker_folder);
                row.tvFileDetails.setText(R.string.picker_folder);
            } else {
                row.ivFileIcon.setImageResource(R.drawable.picker_pdf);
                row.tvFileDetails.setText(Formatter.formatShortFileSize(parent.getContext(), file.length()));
            }
            // The checkbox shows only on PDF rows, and only in multi-select mode.
            row.cbSelect.setVisibility(isMultiSelect && !file.isDirectory() ? View.VISIBLE : View.GONE);
            // The checked state is recomputed for each row because a recycled row can still hold
            // another file's state.
            row.cbSelect.setChecked(indexOfSelected(file) >= 0);
            row.ivMore.setVisibility(View.GONE);
            return row.getRoot();
        }
    }
}
