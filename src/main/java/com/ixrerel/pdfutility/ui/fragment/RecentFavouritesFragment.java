/*
 * Shows either recent or favourite PDF files, chosen by a boolean argument set through
 * newInstance. Each time the screen resumes, it asks its own view model for that list and redraws
 * the recycler from the delivered list. The add, remove and clear methods build a new list and
 * hand it to the view model. They never edit files directly, so the screen changes only when the
 * observer delivers a list. Row taps and more-option taps go to the hosting activity as an
 * OnPDFClickListener.
 */
package com.ixrerel.pdfutility.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrerel.pdfutility.OnPDFClickListener;
import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;
import com.ixrerel.pdfutility.databinding.FragmentRecentFavouritesFilesBinding;
import com.ixrerel.pdfutility.viewmodel.RecentFilesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent tab or Favourites tab (one instance each), listing the files that still exist.
 */
public class RecentFavouritesFragment extends Fragment {
    /**
     * Tab type passed to onMoreOptionClick so the host knows which list the row came from.
     */
    public static final int TYPE_RECENT = 1;
    public static final int TYPE_FAVOURITE = 2;
    private static final String ARG_IS_RECENT = "is_recent";
    private FragmentRecentFavouritesFilesBinding binding;
    private RecentFilesViewModel viewModel;
    /**
     * Replaced whole by the observer in onResume; the adapter reads it, and it stays empty until
     * the first delivery.
     */
    private List<RecentFavouritedEntity> files = new ArrayList<>();

    public static RecentFavouritesFragment newInstance(boolean isRecent) {
        RecentFavouritesFragment fragment = new RecentFavouritesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_RECENT, isRecent);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isRecent() {
        // Throws if the fragment was made without arguments, so instances should come from
        // newInstance.
        return requireArguments().getBoolean(ARG_IS_RECENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecentFavouritesFilesBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the recent and favourites instances each get their own view
        // model.
        viewModel = new ViewModelProvider(this).get(RecentFilesViewModel.class);
        binding.btnClearRecent.setVisibility(isRecent() ? View.VISIBLE : View.GONE);
        binding.btnClearRecent.setOnClickListener(v -> ((OnPDFClickListener) getActivity()).onClearRecentClick());
        binding.rvFiles.setLayoutManager(new LinearLayoutManager(getContext()));
        // Supplies the count, each row's path and click handling from files, so a new list needs
        // only a notify.
        binding.rvFiles.setAdapter(new AllFilesFragment.FileRowAdapter() {
            @Override
            public int getItemCount() {
                return files.size();
            }

            @Override
            String getPath(int position) {
                return files.get(position).getFilePath();
            }

            @Override
            void onRowClick(int position, boolean isMore) {
                RecentFavouritedEntity entity = files.get(position);
                OnPDFClickListener listener = (OnPDFClickListener) getActivity();
                if (isMore) {
                    // The more-options tap sends the entity, its position and this tab's type.
                    listener.onMoreOptionClick(entity, position, isRecent() ? TYPE_RECENT : TYPE_FAVOURITE);
                } else {
                    listener.onPDFClick(entity.getFilePath(), entity.getFileName(), entity.getId());
                }
            }
        });
        return binding.getRoot();
    }

    // Loads again each time the screen comes back, e.g. from the viewer
    @Override
    public void onResume() {
        super.onResume();
        // Observing with the view's lifecycle stops deliveries once the view is destroyed; each
        // delivery swaps the list and redraws every row.
        viewModel.getRecentPDF(getContext(), isRecent()).observe(getViewLifecycleOwner(), list -> {
            files = list;
            binding.rvFiles.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * Does nothing when the path is already listed. Otherwise the entity goes first in a copy of
     * the list.
     */
    public void addFile(RecentFavouritedEntity entity) {
        for (RecentFavouritedEntity file : files) {
            if (file.getFilePath().equals(entity.getFilePath())) {
                return;
            }
        }
        List<RecentFavouritedEntity> list = new ArrayList<>(files);
        list.add(0, entity);
        viewModel.refreshData(list);
    }

    public void removeFile(int position) {
        List<RecentFavouritedEntity> list = new ArrayList<>(files);
        // A position outside the current list throws IndexOutOfBoundsException.
        list.remove(position);
        viewModel.refreshData(list);
    }

    public void clearFiles() {
        viewModel.refreshData(new ArrayList<>());
    }
}
