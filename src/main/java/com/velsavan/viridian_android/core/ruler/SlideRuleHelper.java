/*
 * Builds a list of range ruler items by calling the given class's int constructor with 1 through
 * range, or blank items when the class is null.
 */
package com.velsavan.viridian_android.core.ruler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class SlideRuleHelper {
    public static ArrayList<ISlideRuleObject> generateGenericObject (int range, Class<? extends ISlideRuleObject> objectClass) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        ArrayList<ISlideRuleObject> output = new ArrayList<ISlideRuleObject>();
        for (int i = 0 ; i < range ; i++) {
            if (objectClass == null) {
                output.add(new BlankSlideRuleObject());
            } else {
                Constructor<? extends ISlideRuleObject> constructor = objectClass.getDeclaredConstructor(int.class);
                // For range 3 and HeightSlideRuleObject this yields heights 1, 2 and 3; a class
                // without an int constructor throws NoSuchMethodException.
                output.add(constructor.newInstance(i + 1));
            }
        }

        return output;
    }
}
