// Stand-in for the old package name of the sticky-list-headers library (com.emilsjolander.components.stickylistheaders,
// not served): the served library (se.emilsjolander:stickylistheaders:2.7.0) has the same adapter interface under
// se.emilsjolander.stickylistheaders, so the old name simply extends it and the app's adapters fit the served list view.
package com.emilsjolander.components.stickylistheaders;

public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
