// Stand-in for the maker's image-picker library (uama.hangzhou.image, not available):
// a tap on a chosen image in a PhotoChoose grid.
package uama.hangzhou.image.listener;

import java.util.List;

public interface SelectedViewClickListener {

    void click(int position, List<String> selectedImageUrlList);
}
