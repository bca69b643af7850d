package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.EflayerItemModel;
import com.telrevia.boot2.activities.utils.DataManager;

/**
 * One e-flyer, full size.
 * Use the {@link EFlayerDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EFlayerDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Index into the e-flyer list held by DataManager. It stays 0 when no argument is given.
     */
    private int mParam1;

    private ImageView mFlyerImage;
    private TextView mFlyerTitle;
    private Toolbar mToolBar;

    public EFlayerDetailFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 position of the e-flyer in the list.
     * @return A new instance of fragment EFlayerDetailFragment.
     */
    public static EFlayerDetailFragment newInstance(int param1) {
        EFlayerDetailFragment fragment = new EFlayerDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View rootView) {
        mFlyerImage = rootView.findViewById(R.id.eflayer_detail_image);
        mFlyerTitle = rootView.findViewById(R.id.eflayer_detail_title);
        mToolBar = rootView.findViewById(R.id.toolbar_eflayer_detail);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("E-Flyers");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back to the grid
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_eflayer_detail, container, false);
        // Nothing is fetched here. This screen needs EFlayerFragment to have stored a model in
        // DataManager that has an item at position mParam1.
        initUI(rootview);
        // the flyer at this position of the grid EFlayerFragment left in DataManager
        EflayerItemModel.EbannerDatum flyer = DataManager.getInstance().getEflayerItemModel().getEbannerData().get(mParam1);
        mFlyerTitle.setText(flyer.getImageTitle());
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when the
        // fragment is destroyed.
        Glide.with(this).load(flyer.getImagePath()).into(mFlyerImage);
        return rootview;
    }
}
