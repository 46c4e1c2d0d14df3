/*
 * Binds the seven views of PatrolDetailActivity from a source view into the activity's fields and
 * clears them again in unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which fails
 * when the id is absent or the view has a different type. The fields are therefore set before the
 * activity reads them.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.common.view.TitleBar;

public class PatrolDetailActivity_ViewBinding implements Unbinder {
    private PatrolDetailActivity target;

    public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
        // The window's decor view is the root of the whole window, so every id in the activity's
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target, View source) {
        this.target = target;

        // title_bar comes from the R class of this file's import, while the rest use com.braberel.R
        // explicitly.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.kyPeople = Utils.findRequiredViewAsType(source, com.braberel.R.id.ky_people, "field 'kyPeople'", KeyValueTextView.class);
        target.kyFinishTime = Utils.findRequiredViewAsType(source, com.braberel.R.id.ky_finish_time, "field 'kyFinishTime'", KeyValueTextView.class);
        target.kyFinishAddress = Utils.findRequiredViewAsType(source, com.braberel.R.id.ky_finish_address, "field 'kyFinishAddress'", KeyValueTextView.class);
        target.kyFinishResult = Utils.findRequiredViewAsType(source, com.braberel.R.id.ky_finish_result, "field 'kyFinishResult'", KeyValueTextView.class);
        target.tvImageTitle = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_image_title, "field 'tvImageTitle'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, com.braberel.R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PatrolDetailActivity target = this.target;
        // unbind can run once; target is cleared here, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field means the activity no longer holds references to views of the
        // layout after unbind.
        target.titleBar = null;
        target.kyPeople = null;
        target.kyFinishTime = null;
        target.kyFinishAddress = null;
        target.kyFinishResult = null;
        target.tvImageTitle = null;
        target.rvImage = null;
    }
}
