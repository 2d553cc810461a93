/*
 * Image view that tints its image from a color state list given in layout attributes and keeps the
 * tint in step with its drawable state. The constructor reads the list and applies it,
 * drawableStateChanged picks the color for each new state, and setColorFilter stores a list and
 * applies its color for the current state, with 0 when no entry matches.
 */
package pito.slideshow.videomaker.comman;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import pito.slideshow.videomaker.R;

@SuppressLint("AppCompatCustomView")
public class TintableImageView extends ImageView {
    public ColorStateList tintList;

    public TintableImageView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TintableImageView, 0, 0);
        // Index 0 is the first attribute of the TintableImageView styleable; an absent attribute
        // leaves tintList null and no filter is set.
        this.tintList = styledAttributes.getColorStateList(0);
        styledAttributes.recycle();
        if (this.tintList != null)
            setColorFilter(this.tintList);
    }

    @Override
    public final void drawableStateChanged(){
        super.drawableStateChanged();
        ColorStateList colorStateList = this.tintList;
        // A non-stateful list has one color, already applied, so only stateful lists are looked up
        // again.
        if(colorStateList != null && colorStateList.isStateful())
            setColorFilter(this.tintList.getColorForState(getDrawableState(), 0));
    }

    /**
     * The list must be non-null, because it is dereferenced at once to resolve the color.
     */
    public void setColorFilter(ColorStateList colorStateList){
        this.tintList = colorStateList;
        super.setColorFilter(this.tintList.getColorForState(getDrawableState(), 0));
    }
}
