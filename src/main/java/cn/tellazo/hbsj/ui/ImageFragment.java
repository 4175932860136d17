/*
 * Shows one image as a page of the large-image viewer. newInstance stores the url in the fragment
 * arguments, and onCreateView builds a plain ImageView and loads that url into it.
 */
package cn.tellazo.hbsj.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ralnoria.common.widget.ImageHelper;

/**
 * 大图浏览的单页
 */
public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        // The url goes in the arguments bundle rather than a field, so it survives when the system
        // recreates the fragment.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Arguments are only set through newInstance, so a fragment created any other way gets
        // null here.
        ImageHelper.load(imageView, getArguments().getString("url"));
        return imageView;
    }
}
