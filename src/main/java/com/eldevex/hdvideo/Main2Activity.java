/*
 * Shows a two-page pager, the download page and the guide, above a list of the files in the
 * downloader's folder. The pager's adapter builds a HomeFragment for page 0 and a GuideFrgment for
 * any other page, both titled from one titles array, so that array's length alone sets the page
 * count. The file list is a single ArrayList shared with InstaMyAdapter. showFiles refills it in
 * place and notifies the adapter, on every onResume and after each download.
 */
package com.eldevex.hdvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldevex.hdvideo.downloderr.InstagramVideoDownloader;
import com.eldevex.hdvideo.frgmnet.GuideFrgment;
import com.eldevex.hdvideo.frgmnet.HomeFragment;
import com.eldevex.hdvideo.helper.InstaMyAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen: the download and guide pages, and below them the files saved in the downloader's
 * folder.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Handed to the adapter once, so it is cleared and refilled and never replaced; a new list
     * would leave the adapter showing the old one.
     */
    private final ArrayList<File> files = new ArrayList<>();
    private InstaMyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        final int[] titles = {R.string.home, R.string.guide};
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                String title = getString(titles[position]);
                return position == 0 ? HomeFragment.newInstance(position, title) : GuideFrgment.newInstance(position, title);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });

        RecyclerView list = findViewById(R.id.files);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before onResume runs, because showFiles notifies it.
        adapter = new InstaMyAdapter(this, files);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFiles();
    }

    /**
     * Lists the downloader's folder again; a download calls this once it has saved a file.
     */
    public void showFiles() {
        // A downloader with an empty link is made only for its folder path. listFiles returns null
        // if that path is not a readable directory, which leaves the list empty.
        File[] saved = new File(new InstagramVideoDownloader(this, "").createDirectory()).listFiles();
        files.clear();
        if (saved != null) {
            // Sorting by path keeps rows in the same order across refreshes, e.g. clip.mp4 before
            // song.mp3.
            Arrays.sort(saved);
            files.addAll(Arrays.asList(saved));
        }
        adapter.notifyDataSetChanged();
    }
}
