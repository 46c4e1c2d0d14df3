// Stand-in for the FancyButtons library (com.github.medyo:fancybuttons, not served): a clickable
// button showing centred text on a background colour.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub is a plain TextView, unlike the library's FancyButton, which is a LinearLayout that
 * builds its own icon and text views from its fb_ attributes; those attributes are ignored here.
 */
public class FancyButton extends TextView {

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
