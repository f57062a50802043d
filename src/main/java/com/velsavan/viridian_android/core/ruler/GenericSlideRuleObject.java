/*
 * Shared base for ruler cell objects that builds both the small cell shown in the ruler and the
 * enlarged magnified view. Subclasses call setupGenericHolder first, which inflates or reuses the
 * cell layout, caches its holder as the view's tag and stores the view in the view field. They
 * then fill the holder's text and return that field.
 */
package com.velsavan.viridian_android.core.ruler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;

public abstract class GenericSlideRuleObject implements ISlideRuleObject {

    /**
     * Overwritten on each setupGenericHolder call, so it holds only the most recent cell this
     * object produced.
     */
    View view;

    protected SlideRuleGenericViewHolder setupGenericHolder(Context context, View convertView, ViewGroup parent) {
        SlideRuleGenericViewHolder holder;
        if (convertView != null) {
            holder = (SlideRuleGenericViewHolder) convertView.getTag();
        } else {
            // A fresh inflation casts context to Activity, so this path needs an Activity context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.partial_ruler_view, parent, false);
            holder = new SlideRuleGenericViewHolder(convertView);
            convertView.setTag(holder);
        }

        this.view = convertView;

        return holder;
    }

    protected View setupGenericMagnifiedHolder(Context context, String text, boolean shouldShowMagnifier) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates a new layout with no parent on every call; nothing is cached between calls.
        View view = inflater.inflate(R.layout.partial_magnified_ruler_view, null);
        View upper = view.findViewById(R.id.slide_ruler_magnified_upper_line);
        View lower = view.findViewById(R.id.slide_ruler_magnified_lower_line);
        TextView textView = view.findViewById(R.id.slide_ruler_magnified_text_view);
        textView.setText(text);

        // With false, both marker lines get a transparent background and only the text
        // shows.
        if (!shouldShowMagnifier) {
            // Remove background color from magnifier
            upper.setBackgroundColor(Color.TRANSPARENT);
            lower.setBackgroundColor(Color.TRANSPARENT);
        }

        return view;
    }

    static class SlideRuleGenericViewHolder {
        @BindView(R.id.slide_ruler_generic_upper_line)
        View upperLine;
        @BindView(R.id.slide_ruler_generic_text_view)
        TextView text;
        @BindView(R.id.slide_ruler_generic_lower_line)
        View lowerLine;

        public SlideRuleGenericViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
