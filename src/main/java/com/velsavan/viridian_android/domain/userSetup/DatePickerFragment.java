package com.velsavan.viridian_android.domain.userSetup;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.velsavan.viridian_android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date picker for the birthday, opening on today's date. The picked date is written as
 * "MMMM d, yyyy" (e.g. "March 4, 1990") into the birthday field of the activity that shows it,
 * which must hold that field.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no offset is added.
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is zero-based, the same as Calendar.set expects (e.g. 2 is March).
        // The time of day stays at the current time.
        calendar.set(year, month, day);

        // Throws NullPointerException if the showing activity has no view with this id.
        TextView birthdayView = getActivity().findViewById(R.id.user_setup_2_birth_response_text);
        birthdayView.setText(new SimpleDateFormat("MMMM d, yyyy").format(calendar.getTime()));
    }
}
