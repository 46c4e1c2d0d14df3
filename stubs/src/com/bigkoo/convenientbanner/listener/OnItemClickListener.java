// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner, not served): page click listener.
package com.bigkoo.convenientbanner.listener;

/**
 * Receives the position of the clicked page within the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
