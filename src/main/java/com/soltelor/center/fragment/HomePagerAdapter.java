/*
 * Pager adapter whose pages are the fragments list of the HomePageFragment it receives, so page
 * count and order follow that list; it keeps no copy and reads the list on each call.
 */
package com.soltelor.center.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final HomePageFragment homePage;

    public HomePagerAdapter(HomePageFragment homePage,FragmentManager fm) {
        super(fm);
        this.homePage = homePage;
    }

    @Override
    public Fragment getItem(int position) {
        return homePage.fragments.get(position);
    }

    @Override
    public int getCount() {
        return homePage.fragments.size();
    }
}
