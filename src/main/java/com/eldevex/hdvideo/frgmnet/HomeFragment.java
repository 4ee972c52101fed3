/*
 * The home screen fragment inflates the home layout, binds its views and wires two buttons. One
 * copies clipboard text into the URL field. The other reads that field and passes its text, with
 * the hosting activity, to a new InstagramVideoDownloader, whose DownloadVideo call does the work.
 * The factory stores an int and a String as arguments, the same way as the guide fragment.
 */
package com.eldevex.hdvideo.frgmnet;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.eldevex.hdvideo.R;
import com.eldevex.hdvideo.downloderr.InstagramVideoDownloader;

public class HomeFragment extends Fragment{
    private LinearLayout btndl;
    private EditText webobo;
    private LinearLayout btnpaste;
    private Button btnforpaste,btnshow;
    private ImageView pasteimage,viewimage;
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are stored under the keys someInt and someTitle so they survive fragment
     * recreation.
     */
    public static HomeFragment newInstance(int someInt, String someTitle)
    {
        HomeFragment homeFragment=new HomeFragment();
        Bundle args=new Bundle();
        args.putInt("someInt",someInt);
        args.putString("someTitle",someTitle);
        homeFragment.setArguments(args);
        return  homeFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);

        btndl=view.findViewById(R.id.btndl);
        webobo=view.findViewById(R.id.webobo);
        btnpaste=view.findViewById(R.id.btnpaste);
        btnforpaste=view.findViewById(R.id.btnforpaste);
        pasteimage=view.findViewById(R.id.pasteimage);
        btnshow=view.findViewById(R.id.btnshow);
        viewimage=view.findViewById(R.id.viewimage);




        // Copies the first clipboard item's text into the URL field; a missing or empty clip, or
        // an item with no text, leaves the field unchanged.
        btnforpaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0
                        && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {
                    webobo.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                }

            }
        });

        btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so text typed after pasting is used; an empty
                // field is passed on as an empty string.
                String instagramUrl = webobo.getText().toString();
                // Each tap builds a fresh downloader bound to the current activity and URL; none
                // is kept between taps.
                InstagramVideoDownloader instagramVideoDownloader = new InstagramVideoDownloader(getActivity(), instagramUrl);
                instagramVideoDownloader.DownloadVideo();

            }
        });





        return view;
    }
}
