/*
 * Hosts the infographic. It reads the option keys listed under ENTERED_VALUES in its arguments and
 * shows one tab per key in a ViewPager. InfographPagerAdapter builds each tab from the double
 * array stored under its key, and the tab strip is hidden when there is only one option.
 */
package com.dorvoza.depocalc;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class InfographFragment extends Fragment {

    double[] values;
    String[] valueNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) inflater.inflate(
                R.layout.fragment_infograph, container, false);

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tabs);

        Bundle data = getArguments();
        // This must be read before the adapter is built, because the tab count and the items both
        // come from this array.
        valueNames = data.getStringArray("ENTERED_VALUES");

        // Tab titles are set in adapter
        InfographPagerAdapter pagerAdapter = new InfographPagerAdapter (
                this,
                getChildFragmentManager()
        );
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // A single option, as the simple calculator sends, gets no visible tab strip.
        if (valueNames.length == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        return rootView;
    }
}
