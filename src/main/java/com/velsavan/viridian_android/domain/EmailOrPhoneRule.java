/*
 * Saripaar rule that accepts an EditText whose trimmed text is either a valid email address or a
 * ten-digit number.
 */
package com.velsavan.viridian_android.domain;

import android.content.Context;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;

import commons.validator.routines.EmailValidator;

import java.util.regex.Pattern;

public class EmailOrPhoneRule extends QuickRule<EditText> {

    /**
     * Ten ASCII digits only, so separators or a leading plus sign fail.
     */
    private static final Pattern phonePattern = Pattern.compile("^\\d{10}$");

    @Override
    public boolean isValid(EditText editText) {
        String text = editText.getText().toString().trim();

        return EmailValidator.getInstance().isValid(text) || phonePattern.matcher(text).matches();
    }

    @Override
    public String getMessage(Context context) {
        return "Invalid phone or email";
    }
}
