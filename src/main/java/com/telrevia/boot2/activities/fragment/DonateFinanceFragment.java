/*
 * Shows a two-tab screen whose tabs swap a Donate or Finance child fragment into one container.
 * initUI sets up the toolbar. onCreateView registers the tab listener and only then adds the tabs,
 * so the automatic selection made by the first addTab already fills the container.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.telrevia.boot2.R;

/**
 * Donate and finance choice (menu 9).
 */
public class DonateFinanceFragment extends BaseFragment {

    private Toolbar mToolBar;
    private TabLayout mTabLayout;

    public DonateFinanceFragment() {
        // Required empty public constructor
    }

    void initUI(View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.donate_finance_tabs);
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_donate_finance);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Donate");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes the whole host activity rather than popping this fragment, so
                // back leaves both tabs at once.
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_donate_finance, container, false);
        initUI(view);

        // tab 0 Donate, tab 1 Finance
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // replace keeps a single child in the container. A new child is built on every
                // selection, so a tab loses its earlier state when the user switches away. The
                // child fragment manager ties both children to this fragment's life.
                getChildFragmentManager().beginTransaction().replace(R.id.donate_finance_container,
                        tab.getPosition() == 0 ? new DonateFragment() : FinanceFragment.newInstance("", "")).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so the child already shown is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // the first tab added is selected, which shows it
        mTabLayout.addTab(mTabLayout.newTab().setText("Donate"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Finance"));

        return view;
    }
}
