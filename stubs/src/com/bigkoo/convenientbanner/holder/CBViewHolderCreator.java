// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner, not served): makes page holders.
package com.bigkoo.convenientbanner.holder;

/**
 * Called once for every page the banner builds.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
