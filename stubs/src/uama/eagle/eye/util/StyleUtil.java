// Stand-in for the maker's CCTV (eagle-eye) library (uama.eagle.eye, not available):
// title-bar helper. Puts the title in the screen's title bar (the view named title_text, and the
// activity title) and makes its back button (iv_back) close the screen.
package uama.eagle.eye.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class StyleUtil {

    public static void titleBackKey(final Activity activity, String title) {
        activity.setTitle(title);
        View titleView = find(activity, "title_text");
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
        View back = find(activity, "iv_back");
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /** A view of the screen by its id name (the library does not know the app's R). */
    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }
}
