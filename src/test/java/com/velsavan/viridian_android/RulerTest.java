/*
 * Checks the slide ruler's value builder and the cells each ruler object renders. SlideRuleHelper
 * builds values 1 to n through an int constructor, or blanks when given no class. Height cells
 * show the feet number on whole feet and the leftover inches between them. Weight cells show their
 * number and blank cells nothing. One activity and one parent layout serve every cell check.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsavan.viridian_android.core.ruler.BlankSlideRuleObject;
import com.velsavan.viridian_android.core.ruler.HeightSlideRuleObject;
import com.velsavan.viridian_android.core.ruler.ISlideRuleObject;
import com.velsavan.viridian_android.core.ruler.SlideRuleHelper;
import com.velsavan.viridian_android.core.ruler.WeightSlideRuleObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The ruler's values and the labels its cells show, plain and magnified. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulerTest extends AppTest {

    /**
     * A plain activity serves only as the context for inflating cells.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LinearLayout parent = new LinearLayout(activity);

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /**
     * A null typeface counts as not bold.
     */
    private static boolean bold(View cell) {
        Typeface face = ((TextView) cell.findViewById(R.id.slide_ruler_generic_text_view)).getTypeface();
        return face != null && face.isBold();
    }

    /**
     * The magnified upper line's background is read as a ColorDrawable; 0 means no colour at all.
     */
    private static int lineColor(View magnified) {
        return ((ColorDrawable) magnified.findViewById(R.id.slide_ruler_magnified_upper_line).getBackground()).getColor();
    }

    @Test
    public void helperBuildsValuesFromOneToTheRange() throws Exception {
        List<ISlideRuleObject> weights = SlideRuleHelper.generateGenericObject(3, WeightSlideRuleObject.class);
        assertEquals(3, weights.size());
        for (int i = 0; i < 3; i++) assertEquals(i + 1, weights.get(i).getValue());
        // Values run from 1, so the 72nd height has value 72.
        assertEquals(72, SlideRuleHelper.generateGenericObject(72, HeightSlideRuleObject.class).get(71).getValue());
        // A zero or negative range gives an empty list, not an exception.
        assertTrue(SlideRuleHelper.generateGenericObject(0, WeightSlideRuleObject.class).isEmpty());
        assertTrue(SlideRuleHelper.generateGenericObject(-4, WeightSlideRuleObject.class).isEmpty());

        // A null class yields blank objects whose value is null.
        List<ISlideRuleObject> blanks = SlideRuleHelper.generateGenericObject(2, null);
        assertEquals(2, blanks.size());
        assertTrue(blanks.get(0) instanceof BlankSlideRuleObject);
        assertNull(blanks.get(1).getValue());
        try {
            // The blank class has no int constructor, and the helper lets the reflective
            // NoSuchMethodException through.
            SlideRuleHelper.generateGenericObject(1, BlankSlideRuleObject.class);
            fail("a cell without an int constructor was built");
        } catch (NoSuchMethodException expected) {
        }
    }

    @Test
    public void heightCellsShowFeetOnWholeFeetAndInchesBetween() {
        int textId = R.id.slide_ruler_generic_text_view, magnifiedId = R.id.slide_ruler_magnified_text_view;
        // Each case holds inches, plain text, boldness and magnified text. 62 = 5 × 12 + 2, so the
        // plain cell shows 2, not bold, and the magnified one 5' 2". Whole feet such as 60, 72 and
        // 12 show the feet number in bold.
        Object[][] cases = {{60, "5", true, "5' 0\""}, {62, "2", false, "5' 2\""}, {71, "11", false, "5' 11\""},
                {72, "6", true, "6' 0\""}, {11, "11", false, "0' 11\""}, {12, "1", true, "1' 0\""}};
        // Each case passes the previous case's cell back as the recycled view. From the second
        // case on, getView must return it, so text and boldness must be fully reset, bold to plain
        // included.
        View recycled = null;
        for (Object[] c : cases) {
            HeightSlideRuleObject height = new HeightSlideRuleObject((Integer) c[0]);
            View cell = height.getView(activity, recycled, parent);
            if (recycled != null) assertSame(recycled, cell);
            recycled = cell;
            assertEquals(c[1], text(cell, textId));
            assertEquals("bold " + c[0], c[2], bold(cell));
            View magnified = height.getMagnifiedView(activity);
            assertEquals(c[3], text(magnified, magnifiedId));
            // Height magnified lines have no colour, unlike weight and blank ones, which use the
            // primary colour.
            assertEquals(0, lineColor(magnified));
            assertEquals(c[0], height.getValue());
        }
    }

    @Test
    public void weightAndBlankCellsShowTheirNumberOrNothing() {
        int textId = R.id.slide_ruler_generic_text_view, magnifiedId = R.id.slide_ruler_magnified_text_view;
        int primary = activity.getResources().getColor(R.color.ColorPrimary, null);
        WeightSlideRuleObject weight = new WeightSlideRuleObject(185);
        View cell = weight.getView(activity, null, parent);
        assertEquals("185", text(cell, textId));
        View magnified = weight.getMagnifiedView(activity);
        assertEquals("185", text(magnified, magnifiedId));
        assertEquals(primary, lineColor(magnified));

        // A blank cell reusing a weight cell clears its text.
        BlankSlideRuleObject blank = new BlankSlideRuleObject();
        // The blank cell must reuse the weight cell it is given and clear the number that cell
        // showed.
        assertSame(cell, blank.getView(activity, cell, parent));
        assertEquals("", text(cell, textId));
        View blankMagnified = blank.getMagnifiedView(activity);
        assertEquals("", text(blankMagnified, magnifiedId));
        assertEquals(primary, lineColor(blankMagnified));
        assertNull(blank.getValue());
    }
}
