// Stand-in for the maker's image-picker library (uama.hangzhou.image, not available):
// where camera captures would be stored. The system picker used here takes no captures.
package uama.hangzhou.image.album.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
