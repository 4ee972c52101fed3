/*
 * A fragment that only shows the guide layout. It is created through a factory that attaches an
 * int and a String as its arguments.
 */
package com.eldevex.hdvideo.frgmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eldevex.hdvideo.R;

public class GuideFrgment extends Fragment {

    public GuideFrgment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.guide, container, false);
    }




    /**
     * The values go into the arguments Bundle rather than constructor fields, so Android restores
     * them when it recreates the fragment; that recreation is why the empty public constructor is
     * kept.
     */
    public static GuideFrgment newInstance(int someInt, String someTitle)
    {
        GuideFrgment guideFragment=new GuideFrgment();
        Bundle args=new Bundle();
        args.putInt("someInt",someInt);
        args.putString("someTitle",someTitle);
        guideFragment.setArguments(args);
        return  guideFragment;

    }
}
