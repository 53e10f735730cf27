package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Constraint set of a slice activity's root: captureLayout copies the current constraints of all
 * children, the activity adds the new slice's ones, and applyTo writes them back.
 */
public class SliceConstraints extends ConstraintSet {

    public void captureLayout(ConstraintLayout layout) {
        clone(layout);
    }
}
