/*
 * Base for bindings whose root is a ConstraintLayout, kept as rootLayout once a subclass passes in
 * the mapped root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(View view, ConstraintLayout rootLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;

    }

}
