/*
 * Supplies one InfographTabFragment per option key of the owning InfographFragment. Each tab is
 * titled with the option string and its 1-based number, so position 0 reads "… 1".
 */
package com.dorvoza.depocalc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class InfographPagerAdapter extends FragmentPagerAdapter {
    final InfographFragment owner;

    InfographPagerAdapter(InfographFragment parent, FragmentManager fm) {
        super(fm);
        owner = parent;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle infoPassedOverDoubles = new Bundle();
        Fragment tab = new InfographTabFragment();
        // The looked-up array is also stored on the owner. The tab receives it under
        // ENTERED_VALUES, the key InfographTabFragment reads.
        owner.values = owner.getArguments().getDoubleArray(owner.valueNames[position]);
        infoPassedOverDoubles.putDoubleArray("ENTERED_VALUES", owner.values);
        tab.setArguments(infoPassedOverDoubles);
        return tab;
    }

    @Override
    public int getCount() {
        return owner.valueNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.getString(R.string.option) + " " + (position + 1);
    }
}
