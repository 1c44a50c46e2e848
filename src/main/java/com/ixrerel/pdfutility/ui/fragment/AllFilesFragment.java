/*
 * Lists the PDFs that AllFilesViewModel finds under the external storage root. Loading is skipped
 * until storage permission is granted; MainActivity then calls loadFiles. Each LiveData emission
 * replaces the files list and refreshes the RecyclerView. Row taps and more-button taps go to the
 * hosting activity as OnPDFClickListener calls. FileRowAdapter reads rows only through getPath and
 * onRowClick, so the same row layout can sit over any list.
 */
package com.ixrerel.pdfutility.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.pdfutility.OnPDFClickListener;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.databinding.FragmentAllfilessourceBinding;
import com.ixrerel.pdfutility.databinding.ItemFileBrowserBinding;
import com.ixrerel.pdfutility.model.PDFSelected;
import com.ixrerel.pdfutility.utils.Utils;
import com.ixrerel.pdfutility.viewmodel.AllFilesViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All files tab: every PDF under the storage root, once storage permission is granted.
 */
public class AllFilesFragment extends Fragment {
    private FragmentAllfilessourceBinding binding;
    private AllFilesViewModel viewModel;
    /**
     * Replaced whole on each emission. The anonymous adapter reads this field on every call, so it
     * always sees the current list.
     */
    private List<PDFSelected> files = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAllfilessourceBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(AllFilesViewModel.class);
        binding.rvAllFiles.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvAllFiles.setAdapter(new FileRowAdapter() {
            @Override
            public int getItemCount() {
                return files.size();
            }

            @Override
            String getPath(int position) {
                return files.get(position).getPath();
            }

            @Override
            void onRowClick(int position, boolean isMore) {
                PDFSelected pdf = files.get(position);
                // The hosting activity must implement OnPDFClickListener, or this cast throws
                // ClassCastException.
                OnPDFClickListener listener = (OnPDFClickListener) getActivity();
                if (isMore) {
                    listener.onMoreOptionClick(pdf);
                } else {
                    // The name is derived from the path, e.g. /storage/emulated/0/Download/a.pdf
                    // gives a.pdf.
                    listener.onPDFClick(pdf.getPath(), new File(pdf.getPath()).getName(), pdf.getId());
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the permission the activity asks for it and calls loadFiles once granted.
        if (Utils.isStoragePermissionGranted(getActivity())) {
            loadFiles();
        }
    }

    public void loadFiles() {
        // Needs the fragment's view to exist, since getViewLifecycleOwner throws otherwise. The
        // observer stops when the view is destroyed.
        viewModel.getAllPDF(requireContext().getContentResolver(), Environment.getExternalStorageDirectory().getAbsolutePath())
                .observe(getViewLifecycleOwner(), list -> {
                    files = list;
                    // The adapter is never null here; onCreateView sets it before any load starts.
                    binding.rvAllFiles.getAdapter().notifyDataSetChanged();
                });
    }

    /**
     * Rows on item_file_browser: name, folder and a more button, over the caller's list.
     */
    public abstract static class FileRowAdapter extends RecyclerView.Adapter<FileRowAdapter.RowHolder> {
        /**
         * Subclasses supply the row's path and what a tap does; the item count also comes from the
         * subclass.
         */
        abstract String getPath(int position);

        abstract void onRowClick(int position, boolean isMore);

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(ItemFileBrowserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            File file = new File(getPath(position));
            holder.row.ivFileIcon.setImageResource(R.drawable.picker_pdf);
            holder.row.tvFileName.setText(file.getName());
            // Shows the parent folder, e.g. /storage/emulated/0/Download for
            // /storage/emulated/0/Download/a.pdf.
            holder.row.tvFileDetails.setText(file.getParent());
            // The position is read when the click happens, not when the row is bound, so a row
            // that has moved reports where it is now.
            holder.row.getRoot().setOnClickListener(v -> onRowClick(holder.getAdapterPosition(), false));
            holder.row.ivMore.setOnClickListener(v -> onRowClick(holder.getAdapterPosition(), true));
        }

        static class RowHolder extends RecyclerView.ViewHolder {
            final ItemFileBrowserBinding row;

            RowHolder(ItemFileBrowserBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
