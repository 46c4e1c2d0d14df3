// Stand-in for the maker's image-picker library (uama.hangzhou.image, not available):
// the thumbnail engine a pick is given. The system picker used here draws its own thumbnails.
package uama.hangzhou.image.album.engine.impl;

public class GlideEngine {
}
