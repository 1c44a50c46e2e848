/*
 * Runs the same picking flow as FilePickerActivity, but over two ViewPager tabs, each a
 * DirectoryFragment built from the same extras bundle with this activity as delegate. The delegate
 * callbacks update the toolbar path, store or return selections and toggle the done button. In
 * folder mode the done button saves the toolbar path with no write check. Back presses go through
 * the adapter for the selected tab: the first tab can navigate up, the second lets the activity
 * close at once.
 */
package com.ixrerel.pdfutility.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.model.PDFSelected;
import com.ixrerel.pdfutility.ui.fragment.DirectoryFragment;
import com.ixrerel.pdfutility.utils.Log;
import com.ixrerel.pdfutility.utils.SessionManager;

import java.util.ArrayList;

public class FilePickerWithCloudActivity extends BaseActivity
        implements TabLayout.OnTabSelectedListener, DirectoryFragment.DocumentSelectActivityDelegate {
    /**
     * Same key string as FilePickerActivity's constant, so callers may use either.
     */
    public static String INTENT_EXTRA_ISDIRECTORY_SELECT = "is_directory_select";
    private Toolbar toolbar;
    private TextView tvStoragePath, tvToolbarTitle;
    private ImageView ivFolderBack, ivClose;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton fab;
    private SampleFragmentPagerAdapter mFragmentPagerAdapter;
    private DirectoryFragment mDirectoryFragment;
    private FragmentManager fragmentManager = null;
    /**
     * The delegate handed to every page; assigned to this activity in onCreate before the adapter
     * builds pages.
     */
    private DirectoryFragment.DocumentSelectActivityDelegate OnDocumentSelectActivityDelegateListener;
    private FragmentTransaction fragmentTransaction = null;
    private boolean isMultiSelect = false;
    private boolean isDirectorySelect = false;
    /**
     * Kept as a field because the adapter's getItem builds fragments from it after onCreate.
     */
    Bundle bundle;
    SessionManager session;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private ArrayList<PDFSelected> multiSelectedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker_with_cloud);
        session = new SessionManager(getApplicationContext());
        bundle = getIntent().getExtras();
        if (bundle != null) {
            isMultiSelect = bundle.getBoolean(MergePdfActivity.INTENT_EXTRA_ISREQUIRED_MULTISELECT, false);
            // Null when the extras lack "selected_pdf"; the done button checks for that before
            // returning.
            multiSelectedFiles = bundle.getParcelableArrayList("selected_pdf");
            isDirectorySelect = bundle.getBoolean(FilePickerWithCloudActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, false);
        }
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Directory");
        setSupportActionBar(toolbar);
        tvStoragePath = toolbar.findViewById(R.id.tvStoragePath);
        tvToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ivFolderBack = toolbar.findViewById(R.id.ivFolderBack);
        ivClose = toolbar.findViewById(R.id.ivClose);
        viewPager = findViewById(R.id.viewpager);
        if (isDirectorySelect) {
            tvToolbarTitle.setText("Select Folder");
        } else {
            tvToolbarTitle.setText("Select File");
        }
        // Must be set before the adapter is created, or pages would receive a null delegate.
        OnDocumentSelectActivityDelegateListener = FilePickerWithCloudActivity.this;
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDirectorySelect) {
                    Log.e("tvToolbarTitle", "tvToolbarTitle " + tvStoragePath.getText().toString());
                    // The toolbar path is saved as-is, without the folder access checks used in
                    // FilePickerActivity.
                    session.saveStoragePath(tvStoragePath.getText().toString());
                    Toast.makeText(FilePickerWithCloudActivity.this, tvStoragePath.getText().toString() + " output folder selected successfully.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    if (multiSelectedFiles != null && multiSelectedFiles.size() > 0) {
                        Intent intent = new Intent();
                        // Outside multi-select mode the result carries no extras; single picks
                        // return through didSelectFiles.
                        if (isMultiSelect) {
                            intent.putExtra("selected_pdf", multiSelectedFiles);
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(FilePickerWithCloudActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        ivFolderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // FragmentPagerAdapter keeps both page fragments in this manager, so they outlive page
        // switches.
        mFragmentPagerAdapter = new SampleFragmentPagerAdapter(fragmentManager, FilePickerWithCloudActivity.this);

        viewPager.setAdapter(mFragmentPagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // Tabs get titles from getPageTitle and follow the pager as it is swiped.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void startDocumentSelectActivity() {

    }

    @Override
    public void updateToolBarName(String name) {
        tvStoragePath.setText(name);
    }

    @Override
    public void didSelectFiles(DirectoryFragment fragment, ArrayList<String> files) {
        Log.e("comes ", " pos " + tabLayout.getSelectedTabPosition());
        selectedFiles = files;
        // Single-select mode returns the first path as a String extra and closes; multi-select
        // mode only stores the list.
        if (selectedFiles != null && selectedFiles.size() > 0 && !isMultiSelect) {
            Log.e("file name ", " pos " + selectedFiles.get(0).toString());
            Intent intent = new Intent();
            intent.putExtra("selected_pdf", selectedFiles.get(0).toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void didMultiSelectFiles(DirectoryFragment fragment, ArrayList<PDFSelected> files) {
        multiSelectedFiles = files;
    }


    @Override
    public void onBackPressed() {
        // The adapter decides per tab whether the press closes the activity or stays inside the
        // folder tree.
        if (mFragmentPagerAdapter.onFragmentBackPressed(tabLayout.getSelectedTabPosition())) {
            super.onBackPressed();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's page.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void showDoneButton(Boolean isToShow) {
        if (isToShow) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds the two directory pages and keeps references to them so back presses reach the
     * fragment on screen.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must match the length of tabTitles, since getPageTitle indexes it by position.
         */
        final int PAGE_COUNT = 2;
        private String tabTitles[] = new String[]{"SdCard", "Cloud"};
        private Context context;
        private DirectoryFragment mSDCardDirectoryFragment;
        private DirectoryFragment mCloudDirectoryFragment;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the "SdCard" tab and any other position the "Cloud" tab; both get the
            // same arguments and delegate.
            if (position == 0) {
                mSDCardDirectoryFragment = DirectoryFragment.newInstance(bundle);
                mSDCardDirectoryFragment.setDelegate(OnDocumentSelectActivityDelegateListener);
                return mSDCardDirectoryFragment;
            } else {
                mCloudDirectoryFragment = DirectoryFragment.newInstance(bundle);
                mCloudDirectoryFragment.setDelegate(OnDocumentSelectActivityDelegateListener);
                return mCloudDirectoryFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored after a recreation come back here without getItem.
            DirectoryFragment fragment = (DirectoryFragment) super.instantiateItem(container, position);
            // Refreshing the references here keeps onFragmentBackPressed pointed at live
            // fragments, not ones from a destroyed activity.
            if (position == 0) mSDCardDirectoryFragment = fragment; else mCloudDirectoryFragment = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * True means the activity may close. Position 0 asks the SD card fragment; any other
         * position always returns true, so back from the Cloud tab leaves at once.
         */
        public boolean onFragmentBackPressed(int position) {
            if (position == 0) {
                return mSDCardDirectoryFragment.onBackPressed_();
            } else {
                return true;
            }
        }
    }

}
