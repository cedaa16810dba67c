package com.torratix.main.fragment;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.torratix.carbonlife.ui.CarbonFragment;
import com.torratix.dtcommon.base.BaseFragment2;
import com.torratix.home.ui.DynamicHomeFragment;
import com.torratix.mine.ui.DynamicMoreFragment;
import com.torratix.transfer.ui.TransferFragment;

import java.util.ArrayList;

/**
 * Makes the main screen's fragments and finds them again by bottom-tab position: tab 0 ride
 * (page 0), 1 transfer (page 1), 2 pay button (no page), 3 carbon (page 2), 4 more (page 3).
 */
public class FragmentFactory {

    private final SparseArray<BaseFragment2> byTab = new SparseArray<>();

    public ArrayList<Fragment> createFragments() {
        byTab.clear();
        byTab.put(0, new DynamicHomeFragment());
        byTab.put(1, new TransferFragment());
        byTab.put(3, new CarbonFragment());
        byTab.put(4, new DynamicMoreFragment());
        ArrayList<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < byTab.size(); i++) {
            pages.add(byTab.valueAt(i));
        }
        return pages;
    }

    public BaseFragment2 getFragment(int tabPosition) {
        return byTab.get(tabPosition);
    }
}
